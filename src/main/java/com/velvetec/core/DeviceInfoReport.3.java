package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;

import org.json.JSONObject;

public final class DeviceInfoReport {
   // Counters stepped by the inserted branch checks.
   private static int branchCounter;
   private static int branchSeed;
   private String firstValue = "";
   private String secondValue = "";
   private String thirdValue = "";
   private String fourthValue = "";
   private String fifthValue = "";
   private String sixthValue = "";
   private String seventhValue = "";
   private String eighthValue = "";
   private String ninthValue = "";

   // Builds a report from the keys present in the JSON object; the key names are decoded at runtime.
   public static DeviceInfoReport fromJson(JSONObject json) throws Exception {
      try {
         int i = 2 % 2;
         DeviceInfoReport report = new DeviceInfoReport();
         Throwable failure;
         failed: {
            fourthKey: {
               try {
                  int length1 = 11 - KeyEvent.getDeadChar(0, 0);
                  long uptimeMillis = SystemClock.uptimeMillis();
                  char seed1 = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                  int offset1 = ViewConfiguration.getTapTimeout() >> 16;
                  Object[] decoded1 = new Object[1];
                  decodeString(length1, seed1, offset1, decoded1);
                  if (json.has(((String) decoded1[0]).intern())) {
                     int valueLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11;
                     char valueSeed = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                     long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                     int valueOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1;
                     Object[] valueDecoded = new Object[1];
                     decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                     report.setFirstEntry(json.getString(((String) valueDecoded[0]).intern()));
                  }
                  int length2 = 3 - TextUtils.lastIndexOf("", '0');
                  char seed2 = (char) Drawable.resolveOpacity(0, 0);
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  int offset2 = 12 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                  Object[] decoded2 = new Object[1];
                  decodeString(length2, seed2, offset2, decoded2);
                  if (json.has(((String) decoded2[0]).intern())) {
                     int valueLength = (ViewConfiguration.getEdgeSlop() >> 16) + 4;
                     char valueSeed = (char) TextUtils.getOffsetAfter("", 0);
                     int valueOffset = TextUtils.getOffsetBefore("", 0) + 11;
                     Object[] valueDecoded = new Object[1];
                     decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                     report.setSecondEntry(json.getString(((String) valueDecoded[0]).intern()));
                  }
                  int length3 = Drawable.resolveOpacity(0, 0) + 8;
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  char seed3 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                  long uptimeMillis1 = SystemClock.uptimeMillis();
                  int offset3 = 16 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1);
                  Object[] decoded3 = new Object[1];
                  decodeString(length3, seed3, offset3, decoded3);
                  if (json.has(((String) decoded3[0]).intern())) {
                     int valueLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 8;
                     char valueSeed = (char) Color.red(0);
                     long elapsedRealtime = SystemClock.elapsedRealtime();
                     int valueOffset = 16 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                     Object[] valueDecoded = new Object[1];
                     decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                     report.setThirdEntry(json.getString(((String) valueDecoded[0]).intern()));
                  }
                  long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                  int length4 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 8;
                  char seed4 = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                  float maxVolume = AudioTrack.getMaxVolume();
                  int offset4 = 24 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                  Object[] decoded4 = new Object[1];
                  decodeString(length4, seed4, offset4, decoded4);
                  if (!json.has(((String) decoded4[0]).intern())) {
                     break fourthKey;
                  }
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
               int step = branchSeed + 119;
               branchCounter = step % 128;
               int parity = step % 2;
               try {
                  int valueLength = 7 - TextUtils.indexOf("", '0', 0);
                  char valueSeed = (char) TextUtils.getTrimmedLength("");
                  int valueOffset = 23 - ExpandableListView.getPackedPositionGroup(0L);
                  Object[] valueDecoded = new Object[1];
                  decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setFourthEntry(json.getString(((String) valueDecoded[0]).intern()));
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
            }
            fifthKey: {
               try {
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  int length5 = 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  char seed5 = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                  int offset5 = KeyEvent.normalizeMetaState(0) + 31;
                  Object[] decoded5 = new Object[1];
                  decodeString(length5, seed5, offset5, decoded5);
                  if (!json.has(((String) decoded5[0]).intern())) {
                     break fifthKey;
                  }
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
               int step = branchSeed + 115;
               branchCounter = step % 128;
               int parity = step % 2;
               try {
                  int valueLength = View.MeasureSpec.getSize(0) + 9;
                  long uptimeMillis = SystemClock.uptimeMillis();
                  char valueSeed = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                  int packedPositionChild = ExpandableListView.getPackedPositionChild(0L);
                  Object[] valueDecoded = new Object[1];
                  decodeString(valueLength, valueSeed, 30 - packedPositionChild, valueDecoded);
                  report.setFifthEntry(json.getString(((String) valueDecoded[0]).intern()));
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
            }
            seventhKey: {
               try {
                  int length6 = ExpandableListView.getPackedPositionChild(0L) + 12;
                  char seed6 = (char) (TextUtils.indexOf("", '0') + 54997);
                  int offset6 = 39 - TextUtils.indexOf("", '0', 0);
                  Object[] decoded6 = new Object[1];
                  decodeString(length6, seed6, offset6, decoded6);
                  if (json.has(((String) decoded6[0]).intern())) {
                     long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                     int valueLength = 10 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                     float maxVolume = AudioTrack.getMaxVolume();
                     char valueSeed = (char) (54997 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                     int valueOffset = 40 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                     Object[] valueDecoded = new Object[1];
                     decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                     report.setSixthEntry(json.getString(((String) valueDecoded[0]).intern()));
                  }
                  int length7 = 7 - ExpandableListView.getPackedPositionGroup(0L);
                  float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  char seed7 = (char) (63971 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                  int offset7 = 51 - (KeyEvent.getMaxKeyCode() >> 16);
                  Object[] decoded7 = new Object[1];
                  decodeString(length7, seed7, offset7, decoded7);
                  if (!json.has(((String) decoded7[0]).intern())) {
                     break seventhKey;
                  }
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
               int step = branchSeed + 33;
               branchCounter = step % 128;
               int parity = step % 2;
               try {
                  int valueLength = TextUtils.indexOf("", "", 0) + 7;
                  char valueSeed = (char) (Drawable.resolveOpacity(0, 0) + 63971);
                  int valueOffset = 51 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                  Object[] valueDecoded = new Object[1];
                  decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setSeventhEntry(json.getString(((String) valueDecoded[0]).intern()));
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
            }
            eighthKey: {
               try {
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  int length8 = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 10;
                  char seed8 = (char) (42435 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                  int offset8 = (ViewConfiguration.getTouchSlop() >> 8) + 58;
                  Object[] decoded8 = new Object[1];
                  decodeString(length8, seed8, offset8, decoded8);
                  if (!json.has(((String) decoded8[0]).intern())) {
                     break eighthKey;
                  }
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
               int step = branchCounter + 43;
               branchSeed = step % 128;
               int parity = step % 2;
               try {
                  String valueKey;
                  if (parity == 0) {
                     int valueLength = TextUtils.lastIndexOf("", '\u0002', 0, 1) * 57;
                     char valueSeed = (char) (42435 % (ViewConfiguration.getMaximumDrawingCacheSize() >>> 29));
                     int valueOffset = 9 << ImageFormat.getBitsPerPixel(0);
                     Object[] valueDecoded = new Object[1];
                     decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                     valueKey = ((String) valueDecoded[0]).intern();
                  } else {
                     int valueLength = 8 - TextUtils.lastIndexOf("", '0', 0, 0);
                     char valueSeed = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 42435);
                     int valueOffset = ImageFormat.getBitsPerPixel(0) + 59;
                     Object[] valueDecoded = new Object[1];
                     decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                     valueKey = ((String) valueDecoded[0]).intern();
                  }
                  report.setEighthEntry(json.getString(valueKey));
               } catch (Exception caught) {
                  failure = caught;
                  break failed;
               }
            }
            try {
               long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
               int length9 = 11 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
               float complexToFloat = TypedValue.complexToFloat(0);
               char seed9 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
               int offset9 = 67 - View.MeasureSpec.makeMeasureSpec(0, 0);
               Object[] decoded9 = new Object[1];
               decodeString(length9, seed9, offset9, decoded9);
               if (json.has(((String) decoded9[0]).intern())) {
                  int valueLength = Gravity.getAbsoluteGravity(0, 0) + 10;
                  char valueSeed = (char) ExpandableListView.getPackedPositionGroup(0L);
                  int valueOffset = 67 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                  Object[] valueDecoded = new Object[1];
                  decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setNinthEntry(json.getString(((String) valueDecoded[0]).intern()));
               }
               int length10 = 8 - Drawable.resolveOpacity(0, 0);
               char seed10 = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 30777);
               double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
               int offset10 = (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 77;
               Object[] decoded10 = new Object[1];
               decodeString(length10, seed10, offset10, decoded10);
               if (json.has(((String) decoded10[0]).intern())) {
                  int valueLength = 8 - View.MeasureSpec.makeMeasureSpec(0, 0);
                  long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
                  char valueSeed = (char) ((elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1)
                        + 30776);
                  long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                  int valueOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 76;
                  Object[] valueDecoded = new Object[1];
                  decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setTenthEntry(json.getString(((String) valueDecoded[0]).intern()));
               }
               int length11 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16;
               char seed11 = (char) TextUtils.getOffsetAfter("", 0);
               int offset11 = TextUtils.indexOf("", '0', 0, 0) + 86;
               Object[] decoded11 = new Object[1];
               decodeString(length11, seed11, offset11, decoded11);
               if (json.has(((String) decoded11[0]).intern())) {
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  int valueLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15;
                  char valueSeed = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  int valueOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 86;
                  Object[] valueDecoded = new Object[1];
                  decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setEleventhEntry(json.getString(((String) valueDecoded[0]).intern()));
               }
               long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
               int length12 = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 9;
               char seed12 = (char) (34681 - (ViewConfiguration.getJumpTapTimeout() >> 16));
               int offset12 = 101 - TextUtils.indexOf("", "", 0);
               Object[] decoded12 = new Object[1];
               decodeString(length12, seed12, offset12, decoded12);
               if (json.has(((String) decoded12[0]).intern())) {
                  long uptimeMillis = SystemClock.uptimeMillis();
                  int valueLength = 10 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                  long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                  char valueSeed = (char) (34681
                        - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1));
                  int valueOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 102;
                  Object[] valueDecoded = new Object[1];
                  decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setTwelfthEntry(json.getString(((String) valueDecoded[0]).intern()));
               }
               int length13 = 14 - TextUtils.getOffsetAfter("", 0);
               char seed13 = (char) Color.green(0);
               long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
               int offset13 = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 109;
               Object[] decoded13 = new Object[1];
               decodeString(length13, seed13, offset13, decoded13);
               if (json.has(((String) decoded13[0]).intern())) {
                  float minVolume = AudioTrack.getMinVolume();
                  int valueLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 14;
                  char valueSeed = (char) (android.os.Process.myTid() >> 22);
                  int valueOffset = 109 - (byte) KeyEvent.getModifierMetaStateMask();
                  Object[] valueDecoded = new Object[1];
                  decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setFirstNumber(json.getLong(((String) valueDecoded[0]).intern()));
               }
               int length14 = 12 - (ViewConfiguration.getTapTimeout() >> 16);
               char seed14 = (char) TextUtils.indexOf("", "", 0);
               int offset14 = 124 - (ViewConfiguration.getPressedStateDuration() >> 16);
               Object[] decoded14 = new Object[1];
               decodeString(length14, seed14, offset14, decoded14);
               if (json.has(((String) decoded14[0]).intern())) {
                  float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                  int valueLength = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 12;
                  char valueSeed = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                  int valueOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 124;
                  Object[] valueDecoded = new Object[1];
                  decodeString(valueLength, valueSeed, valueOffset, valueDecoded);
                  report.setSecondNumber(json.getLong(((String) valueDecoded[0]).intern()));
               }
            } catch (Exception caught) {
               failure = caught;
               break failed;
            }
            int step = branchSeed + 115;
            branchCounter = step % 128;
            if (step % 2 != 0) {
               throw null;
            }
            return report;
         }
         int messageLength = (ViewConfiguration.getEdgeSlop() >> 16) + 66;
         float maxVolume = AudioTrack.getMaxVolume();
         char messageSeed = (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 49676);
         int messageOffset = 202 - View.getDefaultSize(0, 0);
         Object[] messageDecoded = new Object[1];
         decodeString(messageLength, messageSeed, messageOffset, messageDecoded);
         String message = ((String) messageDecoded[0]).intern();
         Object[] details = {failure.getMessage()};
         // Hands the failure to a reflectively loaded handler, then rethrows it.
         try {
            Object[] arguments = new Object[3];
            arguments[2] = details;
            arguments[1] = message;
            arguments[0] = failure;
            Object handler = ReflectionCache.methodCache.get(163182530);
            if (handler == null) {
               int classLength = 14374 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
               char classSeed = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
               long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
               handler = ((Class) ReflectionCache.loadClass(classLength, classSeed,
                     34 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                     .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
               ReflectionCache.methodCache.put(163182530, handler);
            }
            ((Method) handler).invoke(null, arguments);
         } catch (Throwable caught) {
            Throwable cause = caught.getCause();
            if (cause != null) {
               throw cause;
            }
            throw caught;
         }
         throw failure;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
}
