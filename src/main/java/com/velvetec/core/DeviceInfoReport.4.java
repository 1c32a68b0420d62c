package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final public class DeviceInfoReport {
    private static int branchState;
    private static int branchSeed;

    private String reportText = "";
    private long requestGeolocation = 0L;


    /**
     * Strips an encoded prefix, if present, then applies a fixed series of encoded
     * substring replacements to the value.
     */
    private static String requestGeolocation(String value) {
        int modCheck = 2 % 2;
        int prefixLength = 19 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        char prefixKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        float length = PointF.length(0.0F, 0.0F);
        int prefixOffset = 268 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] prefixOut = new Object[1];
        // decode leaves its String in slot 0 of the one-element array, which the cast and intern()
        // below depend on.
        decode(prefixLength, prefixKey, prefixOffset, prefixOut);
        // A null value throws NullPointerException here, before any replacement runs. The strip
        // below only happens when the value starts with the decoded prefix.
        if (value.startsWith(((String) prefixOut[0]).intern())) {
            // These two static counters are updated by plain read-modify-write with no locking.
            // The % 128 keeps them in 0..127 only while the sums stay non-negative.
            int step = branchSeed + 69;
            branchState = step % 128;
            int parity = step % 2;
            int stripLength = Color.red(0) + 19;
            char stripKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
            int stripOffset = 268 - View.MeasureSpec.getMode(0);
            Object[] stripOut = new Object[1];
            decode(stripLength, stripKey, stripOffset, stripOut);
            // String.replace removes every occurrence of the decoded text, not only the leading
            // one, so a matching run further inside the value is dropped as well.
            value = value.replace(((String) stripOut[0]).intern(), "");
            int nextStep = branchState + 89;
            branchSeed = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        int targetLength1 = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        char targetKey1 = (char) (4030 - TextUtils.indexOf("", "", 0, 0));
        int targetOffset1 = 287 - Color.argb(0, 0, 0, 0);
        Object[] targetOut1 = new Object[1];
        decode(targetLength1, targetKey1, targetOffset1, targetOut1);
        String target1 = ((String) targetOut1[0]).intern();
        int replacementLength1 = 2 - Color.argb(0, 0, 0, 0);
        char replacementKey1 = (char) (-1 - ImageFormat.getBitsPerPixel(0));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        int replacementOffset1 = 298 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        Object[] replacementOut1 = new Object[1];
        decode(replacementLength1, replacementKey1, replacementOffset1, replacementOut1);
        // Each of the seven replacements works on the previous step's result. Their order
        // therefore matters: text inserted by one step can be matched by a later target, and a
        // later target can no longer match text an earlier step replaced. String.replace is
        // literal, not a regular expression, and replaces all occurrences.
        String result1 = value.replace(target1, ((String) replacementOut1[0]).intern());
        int targetLength2 = TextUtils.indexOf("", '0', 0, 0) + 19;
        char targetKey2 = (char) (TextUtils.lastIndexOf("", '0') + 1);
        int targetOffset2 = 300 - TextUtils.getOffsetBefore("", 0);
        Object[] targetOut2 = new Object[1];
        decode(targetLength2, targetKey2, targetOffset2, targetOut2);
        String target2 = ((String) targetOut2[0]).intern();
        int replacementLength2 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2;
        char replacementKey2 = (char) TextUtils.indexOf("", "");
        int replacementOffset2 = 318 - View.resolveSize(0, 0);
        Object[] replacementOut2 = new Object[1];
        decode(replacementLength2, replacementKey2, replacementOffset2, replacementOut2);
        String result2 = result1.replace(target2, ((String) replacementOut2[0]).intern());
        int targetLength3 = 19 - TextUtils.getOffsetAfter("", 0);
        char targetKey3 = (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        int targetOffset3 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 320;
        Object[] targetOut3 = new Object[1];
        decode(targetLength3, targetKey3, targetOffset3, targetOut3);
        String target3 = ((String) targetOut3[0]).intern();
        int replacementLength3 = TextUtils.lastIndexOf("", '0') + 3;
        char replacementKey3 = (char) ((android.os.Process.myTid() >> 22) + 30800);
        int replacementOffset3 = MotionEvent.axisFromString("") + 340;
        Object[] replacementOut3 = new Object[1];
        decode(replacementLength3, replacementKey3, replacementOffset3, replacementOut3);
        String result3 = result2.replace(target3, ((String) replacementOut3[0]).intern());
        int targetLength4 = 10 - TextUtils.indexOf("", '0', 0);
        char targetKey4 = (char) TextUtils.getTrimmedLength("");
        int targetOffset4 = TextUtils.indexOf("", '0') + 342;
        Object[] targetOut4 = new Object[1];
        decode(targetLength4, targetKey4, targetOffset4, targetOut4);
        String target4 = ((String) targetOut4[0]).intern();
        int replacementLength4 = 2 - (ViewConfiguration.getLongPressTimeout() >> 16);
        float complexToFloat = TypedValue.complexToFloat(0);
        char replacementKey4 = (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 33292);
        float minVolume = AudioTrack.getMinVolume();
        int replacementOffset4 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 352;
        Object[] replacementOut4 = new Object[1];
        decode(replacementLength4, replacementKey4, replacementOffset4, replacementOut4);
        String result4 = result3.replace(target4, ((String) replacementOut4[0]).intern());
        int targetLength5 = 15 - (KeyEvent.getMaxKeyCode() >> 16);
        char targetKey5 = (char) (25821 - Drawable.resolveOpacity(0, 0));
        int targetOffset5 = View.resolveSizeAndState(0, 0, 0) + 354;
        Object[] targetOut5 = new Object[1];
        decode(targetLength5, targetKey5, targetOffset5, targetOut5);
        String target5 = ((String) targetOut5[0]).intern();
        int replacementLength5 = TextUtils.indexOf("", '0', 0, 0) + 3;
        char replacementKey5 = (char) (52201 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
        float minVolume1 = AudioTrack.getMinVolume();
        int replacementOffset5 = 369 - (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
        Object[] replacementOut5 = new Object[1];
        decode(replacementLength5, replacementKey5, replacementOffset5, replacementOut5);
        String result5 = result4.replace(target5, ((String) replacementOut5[0]).intern());
        int targetLength6 = ImageFormat.getBitsPerPixel(0) + 8;
        char targetKey6 = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        int targetOffset6 = TextUtils.lastIndexOf("", '0', 0, 0) + 372;
        Object[] targetOut6 = new Object[1];
        decode(targetLength6, targetKey6, targetOffset6, targetOut6);
        String target6 = ((String) targetOut6[0]).intern();
        int replacementLength6 = TextUtils.lastIndexOf("", '0') + 3;
        char replacementKey6 = (char) (25790 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
        int replacementOffset6 = 377 - android.os.Process.getGidForName("");
        Object[] replacementOut6 = new Object[1];
        decode(replacementLength6, replacementKey6, replacementOffset6, replacementOut6);
        String result6 = result5.replace(target6, ((String) replacementOut6[0]).intern());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int targetLength7 = 11 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        char targetKey7 = (char) (View.MeasureSpec.getMode(0) + 21753);
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        int targetOffset7 = (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1) + 380;
        Object[] targetOut7 = new Object[1];
        decode(targetLength7, targetKey7, targetOffset7, targetOut7);
        String target7 = ((String) targetOut7[0]).intern();
        int replacementLength7 = 1 - TextUtils.getOffsetAfter("", 0);
        char replacementKey7 = (char) (TextUtils.getCapsMode("", 0, 0) + 29719);
        int replacementOffset7 = 390 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        Object[] replacementOut7 = new Object[1];
        decode(replacementLength7, replacementKey7, replacementOffset7, replacementOut7);
        // If none of the targets occurs, the value comes back changed only by the optional prefix
        // strip.
        return result6.replace(target7, ((String) replacementOut7[0]).intern());
    }

}
