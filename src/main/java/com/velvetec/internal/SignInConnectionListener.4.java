/*
 * Builds a JSON request body from a positional array of strings plus an optional string list, then
 * passes it with one header and request options to ResultCallback, returning whatever that call
 * returns. Every JSON key, the header name and value, and the last string argument come from
 * decodeString, which fills a one-element array with its result; the numbers fed to it are derived
 * from platform calls. Slots 0 to 10 are always written, while slots 11 to 19 are written only
 * when they differ from a per-slot decoded sentinel. Any failure while building goes to a handler
 * found by reflection and cached in a shared map, and the exception is then rethrown. Two static
 * counters are rewritten on some of the optional-field paths.
 */
package com.velvetec.internal;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.HashMap;
import org.json.JSONStringer;

/**
 * Keeps no instance state; the only fields are two static counters that the optional-field
 * branches of cancel rewrite.
 */
public final class SignInConnectionListener extends ObservableHttpRequest {
    /**
     * Starts at 1. It is written only on the slot 12 and slot 14 paths, as (callCounter + 9) % 128
     * and (callCounter + 5) % 128, and it is read on the slot 15, 16 and 19 paths.
     */
    private static int savedCallCounter = 1;
    /**
     * Starts at 0. It is written only on the slot 15, 16 and 19 paths, always from
     * savedCallCounter and always as a remainder mod 128. Because both counters start non-negative
     * and each update adds a positive amount before the remainder, both stay within 0..127; for
     * example, savedCallCounter 100 plus 51 gives 151, which is stored as 23.
     */
    private static int callCounter;

    /**
     * values is read by index from 0 through 19, so it needs at least twenty entries; a shorter
     * array throws ArrayIndexOutOfBoundsException inside the build and takes the failure path.
     * Slots 11 to 19 are dereferenced by equals, so a null in any of them also fails the build,
     * while slots 0 to 10 reach the stringer without being dereferenced. items may be null.
     * endpoint and priority are passed through unchanged to the final call.
     */
    public final Object cancel(String endpoint, String[] values, String[] items, Priority priority) {
        try {
            android.os.Process.getThreadPriority(0);
            View.getDefaultSize(0, 0);
            ViewConfiguration.getLongPressTimeout();
            ViewConfiguration.getMaximumFlingVelocity();
            CdmaCellLocation.convertQuartSecToDecDegrees(0);
            ExpandableListView.getPackedPositionForGroup(0);
            // Holds exactly one entry, added a few lines below, and is passed as the second
            // argument of the final call.
            AbstractMap<String, String> headers = new HashMap<>();
            double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            // The name's length, seed and offset are computed from platform calls before decoding.
            // Every other decodeString call in this method follows the same pattern: three derived
            // numbers, then a one-element output array that is read back right after the call.
            int nameLen = 12 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1);
            char nameSeed = (char) (android.os.Process.myPid() >> 22);
            int nameOff = 297 - (android.os.Process.myPid() >> 22);
            Object[] nameOut = new Object[1];
            decodeString(nameLen, nameSeed, nameOff, nameOut);
            // The decoded result is cast to String and interned, as every decoded key and sentinel
            // below is. A failure here, before the stringer exists, skips the reporting handler
            // and goes straight to the outer catch.
            String headerName = ((String) nameOut[0]).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int headerValueLen = 31 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
            char headerValueSeed = (char) (11307 - (KeyEvent.getMaxKeyCode() >> 16));
            int headerValueOff = 357 - AndroidCharacter.getMirror('0');
            Object[] headerValueOut = new Object[1];
            decodeString(headerValueLen, headerValueSeed, headerValueOff, headerValueOut);
            headers.put(headerName, ((String) headerValueOut[0]).intern());
            // Must be driven in strict order: object() first and endObject() last. JSONStringer
            // rejects keys outside an open object, and the body is read from it only after it is
            // closed.
            JSONStringer stringer = new JSONStringer();
            // A successful build leaves this block by break built and jumps to the options and
            // send code. Any other exit from the inner blocks runs the failure handler, which
            // never completes normally.
            built: {
                Throwable e;
                // Each catch in here stores the exception in e and uses break failed to jump to
                // the handler that follows this block, so e is assigned on every path that reaches
                // the handler.
                failed: {
                    // Optional values are written only when they differ from their decoded sentinel.
                    skip12: {
                        try {
                            // Opens the top-level object. Slots 0 to 10 follow unconditionally in
                            // index order, each written as a decoded key with the raw slot string
                            // as its value.
                            stringer.object();
                            int len0 = 4 - TextUtils.indexOf("", "", 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            char seed0 = (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
                            int off0 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 339;
                            Object[] out0 = new Object[1];
                            decodeString(len0, seed0, off0, out0);
                            // Every key comes from a separate decode, so the key order of the body
                            // is fixed by this code: slots 0 to 10 first, then any optional slots
                            // in index order, then the array.
                            stringer.key(((String) out0[0]).intern()).value(values[0]);
                            int len1 = 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                            char seed1 = (char) (Color.rgb(0, 0, 0) + 16777216);
                            int off1 = ImageFormat.getBitsPerPixel(0) + 1011;
                            Object[] out1 = new Object[1];
                            decodeString(len1, seed1, off1, out1);
                            stringer.key(((String) out1[0]).intern()).value(values[1]);
                            int len2 = ExpandableListView.getPackedPositionChild(0L) + 9;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            char seed2 = (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                    - 1);
                            int off2 = (ViewConfiguration.getEdgeSlop() >> 16) + 1020;
                            Object[] out2 = new Object[1];
                            decodeString(len2, seed2, off2, out2);
                            stringer.key(((String) out2[0]).intern()).value(values[2]);
                            int len3 = 7 - TextUtils.lastIndexOf("", '0');
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char seed3 = (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                            int off3 = 453 - Drawable.resolveOpacity(0, 0);
                            Object[] out3 = new Object[1];
                            decodeString(len3, seed3, off3, out3);
                            stringer.key(((String) out3[0]).intern()).value(values[3]);
                            int len4 = ExpandableListView.getPackedPositionChild(0L) + 12;
                            char seed4 = (char) KeyEvent.getDeadChar(0, 0);
                            int off4 = android.os.Process.getGidForName("") + 1029;
                            Object[] out4 = new Object[1];
                            decodeString(len4, seed4, off4, out4);
                            stringer.key(((String) out4[0]).intern()).value(values[4]);
                            int len5 = Color.argb(0, 0, 0, 0) + 2;
                            char seed5 = (char) (-16725650 - Color.rgb(0, 0, 0));
                            int off5 = 646 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Object[] out5 = new Object[1];
                            decodeString(len5, seed5, off5, out5);
                            stringer.key(((String) out5[0]).intern()).value(values[5]);
                            int len6 = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 11;
                            char seed6 = (char) (58082 - (android.os.Process.myPid() >> 22));
                            int off6 = AndroidCharacter.getMirror('0') + 451;
                            Object[] out6 = new Object[1];
                            decodeString(len6, seed6, off6, out6);
                            stringer.key(((String) out6[0]).intern()).value(values[6]);
                            int len7 = View.resolveSize(0, 0) + 6;
                            char seed7 = (char) (3049 - View.getDefaultSize(0, 0));
                            int off7 = KeyEvent.getDeadChar(0, 0) + 640;
                            Object[] out7 = new Object[1];
                            decodeString(len7, seed7, off7, out7);
                            stringer.key(((String) out7[0]).intern()).value(values[7]);
                            int len8 = 6 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            char seed8 = (char) (49635 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            int off8 = 1039 - ExpandableListView.getPackedPositionGroup(0L);
                            Object[] out8 = new Object[1];
                            decodeString(len8, seed8, off8, out8);
                            stringer.key(((String) out8[0]).intern()).value(values[8]);
                            int len9 = TextUtils.indexOf("", "", 0) + 11;
                            char seed9 = (char) (11914 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            float minVolume = AudioTrack.getMinVolume();
                            int off9 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1045;
                            Object[] out9 = new Object[1];
                            decodeString(len9, seed9, off9, out9);
                            stringer.key(((String) out9[0]).intern()).value(values[9]);
                            int len10 = (ViewConfiguration.getPressedStateDuration() >> 16) + 16;
                            char seed10 = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int off10 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1056;
                            Object[] out10 = new Object[1];
                            decodeString(len10, seed10, off10, out10);
                            stringer.key(((String) out10[0]).intern()).value(values[10]);
                            // Slot 11 uses the simpler guard, an if around the write. A value
                            // equal to the sentinel just omits the key, and the code goes on to
                            // slot 12 in the same try.
                            String value11 = values[11];
                            int sentinelLen11 = android.os.Process.getGidForName("") + 8;
                            char sentinelSeed11 = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            int sentinelOff11 = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 1072;
                            Object[] sentinelOut11 = new Object[1];
                            decodeString(sentinelLen11, sentinelSeed11, sentinelOff11, sentinelOut11);
                            // String.equals compares content, so interning the sentinel does not
                            // change the outcome. A value equal to the sentinel text leaves the
                            // key out of the body entirely.
                            if (!value11.equals(((String) sentinelOut11[0]).intern())) {
                                int len11 = 4 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                char seed11 = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 46395);
                                int off11 = 449 - Gravity.getAbsoluteGravity(0, 0);
                                Object[] out11 = new Object[1];
                                decodeString(len11, seed11, off11, out11);
                                stringer.key(((String) out11[0]).intern()).value(values[11]);
                            }
                            String value12 = values[12];
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            int sentinelLen12 = 22 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                            char sentinelSeed12 = (char) TextUtils.getOffsetBefore("", 0);
                            float sentinelVolume = AudioTrack.getMinVolume();
                            int sentinelOff12 = 1079 - (sentinelVolume > 0.0F ? 1 : sentinelVolume == 0.0F ? 0 : -1);
                            Object[] sentinelOut12 = new Object[1];
                            decodeString(sentinelLen12, sentinelSeed12, sentinelOff12, sentinelOut12);
                            // Slot 12 uses a labeled break instead. When the value is equal, break
                            // skip12 leaves the whole block, skipping both the counter update and
                            // the write, and control continues at the slot 13 block; when it
                            // differs, the try ends normally and the code below runs.
                            if (value12.equals(((String) sentinelOut12[0]).intern())) {
                                break skip12;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                        // Reached only when slot 12 differs from its sentinel; for example,
                        // callCounter 0 gives 9, which is stored in savedCallCounter as 9.
                        int counter = callCounter + 9;
                        savedCallCounter = counter % 128;
                        try {
                            int len12 = View.MeasureSpec.makeMeasureSpec(0, 0) + 18;
                            float minVolume = AudioTrack.getMinVolume();
                            char seed12 = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int off12 = 1099 - TextUtils.indexOf("", '0');
                            Object[] out12 = new Object[1];
                            decodeString(len12, seed12, off12, out12);
                            // The write sits in its own try, so a failure here still lands in e
                            // and reaches the shared handler.
                            stringer.key(((String) out12[0]).intern()).value(values[12]);
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                    }
                    // Has the same two-guard shape as the previous block: slot 13 is guarded by an
                    // if, and slot 14 by break skip14, which also skips the counter update below.
                    skip14: {
                        try {
                            String value13 = values[13];
                            int sentinelLen13 = 7 - ExpandableListView.getPackedPositionGroup(0L);
                            char sentinelSeed13 = (char) (ExpandableListView.getPackedPositionChild(0L) + 1);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int sentinelOff13 = 1119 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            Object[] sentinelOut13 = new Object[1];
                            decodeString(sentinelLen13, sentinelSeed13, sentinelOff13, sentinelOut13);
                            if (!value13.equals(((String) sentinelOut13[0]).intern())) {
                                float minVolume = AudioTrack.getMinVolume();
                                int len13 = 8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                                char seed13 = (char) ExpandableListView.getPackedPositionGroup(0L);
                                int off13 = 441 - TextUtils.indexOf("", "", 0);
                                Object[] out13 = new Object[1];
                                decodeString(len13, seed13, off13, out13);
                                stringer.key(((String) out13[0]).intern()).value(values[13]);
                            }
                            String value14 = values[14];
                            int sentinelLen14 = AndroidCharacter.getMirror('0') - 31;
                            char sentinelSeed14 = (char) (ExpandableListView.getPackedPositionType(0L) + 49723);
                            int sentinelOff14 = TextUtils.indexOf("", '0', 0, 0) + 1126;
                            Object[] sentinelOut14 = new Object[1];
                            decodeString(sentinelLen14, sentinelSeed14, sentinelOff14, sentinelOut14);
                            // An exception from equals, such as one caused by values[14] being
                            // null, is caught below and sends the build to the failure handler
                            // rather than skipping the slot.
                            if (value14.equals(((String) sentinelOut14[0]).intern())) {
                                break skip14;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                        // Runs only when slot 14 was not equal to its sentinel; for example,
                        // callCounter 120 gives 125, which is stored as 125.
                        int counter = callCounter + 5;
                        savedCallCounter = counter % 128;
                        try {
                            int len14 = 14 - View.MeasureSpec.getMode(0);
                            char seed14 = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 64431);
                            int off14 = Color.blue(0) + 863;
                            Object[] out14 = new Object[1];
                            decodeString(len14, seed14, off14, out14);
                            stringer.key(((String) out14[0]).intern()).value(values[14]);
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                    }
                    // Holds slot 15 alone, guarded only by the labeled break.
                    skip15: {
                        try {
                            String value15 = values[15];
                            int sentinelLen15 = TextUtils.getTrimmedLength("") + 17;
                            long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                            char sentinelSeed15 = (char) (1
                                    - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1));
                            int sentinelOff15 = 1142 - (android.os.Process.myTid() >> 22);
                            Object[] sentinelOut15 = new Object[1];
                            decodeString(sentinelLen15, sentinelSeed15, sentinelOff15, sentinelOut15);
                            if (value15.equals(((String) sentinelOut15[0]).intern())) {
                                break skip15;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                        // This branch and the two after it write callCounter from
                        // savedCallCounter, the reverse of the slot 12 and slot 14 branches.
                        int counter = savedCallCounter + 51;
                        callCounter = counter % 128;
                        try {
                            int len15 = TextUtils.lastIndexOf("", '0', 0) + 19;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            char seed15 = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                            int off15 = TextUtils.indexOf("", '0') + 386;
                            Object[] out15 = new Object[1];
                            decodeString(len15, seed15, off15, out15);
                            stringer.key(((String) out15[0]).intern()).value(values[15]);
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                    }
                    // Slot 16 has the same shape as slot 15: a labeled break on equality, then a
                    // counter update and the write.
                    skip16: {
                        try {
                            String value16 = values[16];
                            int sentinelLen16 = 12 - ExpandableListView.getPackedPositionChild(0L);
                            char sentinelSeed16 = (char) View.resolveSize(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int sentinelOff16 = 1160 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            Object[] sentinelOut16 = new Object[1];
                            decodeString(sentinelLen16, sentinelSeed16, sentinelOff16, sentinelOut16);
                            if (value16.equals(((String) sentinelOut16[0]).intern())) {
                                break skip16;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                        int counter = savedCallCounter + 121;
                        callCounter = counter % 128;
                        try {
                            int len16 = TextUtils.getOffsetAfter("", 0) + 10;
                            char seed16 = (char) TextUtils.getOffsetAfter("", 0);
                            int off16 = 358 - TextUtils.getTrimmedLength("");
                            Object[] out16 = new Object[1];
                            decodeString(len16, seed16, off16, out16);
                            stringer.key(((String) out16[0]).intern()).value(values[16]);
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                        // This second update overwrites the one made before the write. When slot
                        // 16 is written, callCounter therefore ends as (savedCallCounter + 41) %
                        // 128; for example, 1 + 41 gives 42.
                        int nextCounter = savedCallCounter + 41;
                        callCounter = nextCounter % 128;
                    }
                    // Slots 17 and 18 are guarded by if statements, and slot 19 uses break skip19.
                    // All three share one try, so an exception in any of their sentinel
                    // comparisons abandons the rest of the group and the build.
                    skip19: {
                        try {
                            String value17 = values[17];
                            int sentinelLen17 = TextUtils.getOffsetAfter("", 0) + 16;
                            char sentinelSeed17 = (char) (41315 - android.os.Process.getGidForName(""));
                            int sentinelOff17 = View.resolveSize(0, 0) + 1172;
                            Object[] sentinelOut17 = new Object[1];
                            decodeString(sentinelLen17, sentinelSeed17, sentinelOff17, sentinelOut17);
                            // Unlike the labeled-break slots, an if-guarded slot such as this one
                            // never changes either counter.
                            if (!value17.equals(((String) sentinelOut17[0]).intern())) {
                                int len17 = KeyEvent.normalizeMetaState(0) + 9;
                                char seed17 = (char) (TextUtils.getOffsetBefore("", 0) + 38378);
                                int off17 = KeyEvent.normalizeMetaState(0) + 403;
                                Object[] out17 = new Object[1];
                                decodeString(len17, seed17, off17, out17);
                                stringer.key(((String) out17[0]).intern()).value(values[17]);
                            }
                            String value18 = values[18];
                            int sentinelLen18 = ImageFormat.getBitsPerPixel(0) + 20;
                            char sentinelSeed18 = (char) (34202 - TextUtils.getOffsetAfter("", 0));
                            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                            int sentinelOff18 = 1188 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1);
                            Object[] sentinelOut18 = new Object[1];
                            decodeString(sentinelLen18, sentinelSeed18, sentinelOff18, sentinelOut18);
                            if (!value18.equals(((String) sentinelOut18[0]).intern())) {
                                int len18 = TextUtils.getOffsetAfter("", 0) + 16;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                char seed18 = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                int off18 = (KeyEvent.getMaxKeyCode() >> 16) + 1207;
                                Object[] out18 = new Object[1];
                                decodeString(len18, seed18, off18, out18);
                                stringer.key(((String) out18[0]).intern()).value(values[18]);
                            }
                            String value19 = values[19];
                            int sentinelLen19 = Color.rgb(0, 0, 0) + 16777239;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char sentinelSeed19 = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                    + 49706);
                            int sentinelOff19 = Gravity.getAbsoluteGravity(0, 0) + 1223;
                            Object[] sentinelOut19 = new Object[1];
                            decodeString(sentinelLen19, sentinelSeed19, sentinelOff19, sentinelOut19);
                            if (value19.equals(((String) sentinelOut19[0]).intern())) {
                                break skip19;
                            }
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                        // Reached only when slot 19 differs from its sentinel and is about to be
                        // written.
                        int counter = savedCallCounter + 55;
                        callCounter = counter % 128;
                        try {
                            int len19 = (ViewConfiguration.getWindowTouchSlop() >> 8) + 17;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            char seed19 = (char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                    + 42927);
                            int off19 = 368 - (ViewConfiguration.getTapTimeout() >> 16);
                            Object[] out19 = new Object[1];
                            decodeString(len19, seed19, off19, out19);
                            stringer.key(((String) out19[0]).intern()).value(values[19]);
                        } catch (Exception caught) {
                            e = caught;
                            break failed;
                        }
                    }
                    // Runs after every optional block, whichever slots were skipped, and is the
                    // only path to break built.
                    try {
                        int listLen = View.combineMeasuredStates(0, 0) + 3;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char listSeed = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                        int listOff = MotionEvent.axisFromString("") + 535;
                        Object[] listOut = new Object[1];
                        decodeString(listLen, listSeed, listOff, listOut);
                        // Opens an array under a decoded key. The key is always present in the
                        // body; when items is null or empty, it holds an empty array.
                        stringer.key(((String) listOut[0]).intern()).array();
                        if (items != null) {
                            for (String item : items) {
                                // Each element is written as given, in array order, and duplicates
                                // are kept.
                                stringer.value(item);
                            }
                        }
                        // Closing the array and then the object, in this order, leaves the
                        // stringer holding a complete JSON object.
                        stringer.endArray();
                        stringer.endObject();
                        break built;
                    } catch (Exception caught) {
                        // A failure in the list part reaches the handler below by falling out of
                        // the failed block.
                        e = caught;
                    }
                }
                // Building the payload failed: report the exception through a reflectively loaded handler.
                long errorThreadTime = SystemClock.currentThreadTimeMillis();
                // This is reached from any break failed. At that point the stringer may hold an
                // unclosed object, so once the handler returns the exception is rethrown and
                // nothing is sent.
                int errorLen = (errorThreadTime < -1L ? -1 : errorThreadTime == -1L ? 0 : 1) + 41;
                char errorSeed = (char) View.resolveSizeAndState(0, 0, 0);
                int errorOff = TextUtils.lastIndexOf("", '0', 0) + 1247;
                Object[] errorOut = new Object[1];
                decodeString(errorLen, errorSeed, errorOff, errorOut);
                String errorFormat = ((String) errorOut[0]).intern();
                // Wrapped in an Object[] so it can be passed as the handler's third parameter;
                // e.getMessage() may be null.
                Object[] messageArgs = {e.getMessage()};
                try {
                    // The positions match the parameter types looked up below: Throwable, String,
                    // Object[].
                    Object[] invokeArgs = new Object[3];
                    invokeArgs[2] = messageArgs;
                    invokeArgs[1] = errorFormat;
                    invokeArgs[0] = e;
                    // The Method is cached in the shared map under a fixed integer key. The class
                    // lookup and getMethod run only while the map has no entry under that key;
                    // later failures reuse the cached object.
                    Object reportMethod = com.velvetec.internal.ResultCallback.getApMldMacAddress.get(163182530);
                    if (reportMethod == null) {
                        // On a cache miss, ResultCallback.cancel supplies the class to search.
                        // That class must expose a public method with this name and exactly these
                        // three parameter types; otherwise getMethod throws NoSuchMethodException
                        // into the catch below.
                        reportMethod = ((Class) com.velvetec.internal.ResultCallback.cancel(14374 - Color.green(0),
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                ImageFormat.getBitsPerPixel(0) + 35))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        com.velvetec.internal.ResultCallback.getApMldMacAddress.put(163182530, reportMethod);
                    }
                    ((Method) reportMethod).invoke(null, invokeArgs);
                } catch (Throwable thrown) {
                    // When the handler itself throws, invoke wraps that exception in
                    // InvocationTargetException, and getCause unwraps it so that the handler's own
                    // exception is rethrown in place of e. Lookup failures that have no cause are
                    // rethrown as they are.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Reached only if the handler returns normally. The original build exception then
                // propagates to the outer catch.
                throw e;
            }
            // Both settings take 30000. This line runs only after a successful build.
            ObservableHttpRequest.RequestOptions options = new ObservableHttpRequest.RequestOptions().getObbDir(30000).setReadTimeout(30000);
            // This is the stringer's current text, a closed JSON object.
            String body = stringer.toString();
            // The last string argument to the send call is decoded here, after the body has been
            // read, using the same pattern of derived numbers.
            int argLen = 4 - Color.red(0);
            char argSeed = (char) View.combineMeasuredStates(0, 0);
            long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
            int argOff = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) + 566;
            Object[] argOut = new Object[1];
            decodeString(argLen, argSeed, argOff, argOut);
            // Arguments are passed in this order: endpoint, the one-entry header map, the JSON
            // text, the decoded string, the options and priority. Whatever the call returns
            // becomes cancel's result, and anything it throws goes to the outer catch.
            return ResultCallback(endpoint, headers, body, ((String) argOut[0]).intern(), options, priority);
        } catch (Throwable undeclared) {
            // Every Throwable from the method body ends up here, including the rethrows from the
            // failure handler. It is handed to sneakyThrow and the returned value is thrown, so
            // both checked and unchecked failures leave cancel through this one catch.
            throw sneakyThrow(undeclared);
        }
    }
}
