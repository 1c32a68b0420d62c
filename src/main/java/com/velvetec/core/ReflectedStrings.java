/*
 * Builds an object holding four strings and a string array. Four of the values come from calling a
 * static no-argument method found through ReflectionCache, and one comes from the local decrypt
 * routine. Only create sets the fields; the getters return them after stepping shared static
 * counters. Each method is looked up once and kept in ReflectionCache.methods under a fixed
 * integer key, so later calls skip class loading and getMethod. Any failure, including a checked
 * exception from a reflected call, leaves create through sneakyThrow without being declared.
 */
package com.velvetec.core;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;

public final class ReflectedStrings {
    // Counters stepped on every call
    private static int ticketIndex = 1;
    /**
     * Like ticketIndex, kept modulo 128 and shared by every instance with no locking, so
     * concurrent callers interleave their updates.
     */
    private static int ticketState = 0;
    /**
     * The four key characters are read only by decrypt, each XORed with the same long mask and cut
     * back to a char before use.
     */
    private static char keyThree = 34702;
    private static char keyFour = 65361;
    /**
     * rotationA and rotationB are stepped only by decrypt, apart from the ticket counters used by
     * create and the getters.
     */
    private static int rotationB = 1;
    private static int rotationA = 0;
    private static char keyOne = 21117;
    private static char keyTwo = 47311;
    /**
     * Set once by create and read through the getters; with no setters, each instance keeps the
     * values it was built with.
     */
    private String decoded;
    private String secondary;
    private String primary;
    private String extra;
    private String[] names;

    public static ReflectedStrings create() {
        try {
            ReflectedStrings strings = new ReflectedStrings();
            String primary;
            try {
                // On a cache miss the class is loaded and the method resolved; the put stores it
                // so later create calls invoke the cached Method directly.
                Object method = ReflectionCache.methods.get(-899645974);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(14968
                            - (ViewConfiguration.getTapTimeout() >> 16),
                            (char) (15527 - TextUtils.lastIndexOf("", '0')), 36 - TextUtils.indexOf("", '0', 0, 0)))
                            .getMethod("ResultCallback", null);
                    ReflectionCache.methods.put(-899645974, method);
                }
                // A null receiver with no arguments means the target must be a static method
                // returning a String.
                primary = (String) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                // Method.invoke wraps the target's exception in InvocationTargetException, so
                // rethrowing the cause surfaces the original error; failures without a cause, such
                // as a missing method, are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            strings.primary = primary;
            String secondary;
            try {
                Object method = ReflectionCache.methods.get(77230274);
                if (method == null) {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // The comparison maps the timeout to -1, 0 or 1, so a positive timeout gives a
                    // class id of 14968.
                    int classId = 14969 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    char classKey = (char) (15528 - (ViewConfiguration.getScrollBarSize() >> 8));
                    float minVolume = AudioTrack.getMinVolume();
                    method = ((Class) ReflectionCache.loadClass(classId, classKey,
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 37)).getMethod("cancel", null);
                    ReflectionCache.methods.put(77230274, method);
                }
                secondary = (String) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            strings.secondary = secondary;
            long uptimeMillis = SystemClock.uptimeMillis();
            // Uptime is positive once the device has run for a millisecond, giving a length of 7;
            // this length caps how many decoded characters are kept.
            int decodedLength = 8 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            Object[] result = new Object[1];
            decrypt("", decodedLength, result);
            // decrypt returns through the one-element array, and interning makes equal decoded
            // text share one String instance.
            strings.decoded = ((String) result[0]).intern();
            String extra;
            try {
                Object method = ReflectionCache.methods.get(-1113503877);
                if (method == null) {
                    int classId = TextUtils.getTrimmedLength("") + 14968;
                    char classKey = (char) (15527 - TextUtils.indexOf("", '0', 0, 0));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Here the thread time is compared with -1, so any non-negative value adds 1
                    // to give 37.
                    method = ((Class) ReflectionCache.loadClass(classId, classKey,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 36))
                            .getMethod("", null);
                    ReflectionCache.methods.put(-1113503877, method);
                }
                extra = (String) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            strings.extra = extra;
            String[] names;
            try {
                Object method = ReflectionCache.methods.get(807419803);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", "") + 14968,
                            (char) (View.MeasureSpec.getMode(0) + 15528),
                            ExpandableListView.getPackedPositionGroup(0L) + 37)).getMethod("", null);
                    ReflectionCache.methods.put(807419803, method);
                }
                // Unlike the other lookups, the result is cast to String[], so the target must
                // return a string array.
                names = (String[]) ((Method) method).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            strings.names = names;
            // Steps the ticket counters once per successful build; the getters advance the same
            // shared pair.
            int next = ticketIndex + 69;
            ticketState = next % 128;
            return strings;
        } catch (Throwable thrown) {
            // Nothing is wrapped: the original throwable, checked or not, leaves create as it was
            // thrown.
            throw sneakyThrow(thrown);
        }
    }

    public final String getPrimary() {
        // ticketState is read once, so both writes to ticketIndex derive from it and the second
        // overwrites the first; a state of 0 leaves ticketIndex at 9.
        int state = ReflectedStrings.ticketState;
        int next = state + 51;
        ticketIndex = next % 128;
        String value = this.primary;
        int after = state + 9;
        ticketIndex = after % 128;
        return value;
    }

    public final String getSecondary() {
        int state = ReflectedStrings.ticketState;
        int next = state + 87;
        ticketIndex = next % 128;
        String value = this.secondary;
        int after = state + 71;
        ticketIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return value;
    }

    public final String getDecoded() {
        // Reads ticketIndex and writes ticketState, the reverse direction of getPrimary and
        // getSecondary.
        int index = ReflectedStrings.ticketIndex;
        int next = index + 111;
        ticketState = next % 128;
        String value = this.decoded;
        int after = index + 21;
        ticketState = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    public final String getExtra() {
        int next = ticketState + 79;
        ticketIndex = next % 128;
        int parity = next % 2;
        String value = this.extra;
        if (parity == 0) {
            int crash = 68 / 0;
        }
        return value;
    }

    public final String[] getNames() {
        int next = ticketState + 3;
        // Chains both counters: ticketState feeds ticketIndex, and the new index feeds
        // ticketState; starting from 0 and 0, this sets the index to 3 and the state to 22.
        int index = ticketIndex = next % 128;
        String[] value = this.names;
        int after = index + 19;
        ticketState = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    // Decodes the characters in pairs over 16 rounds with the four key characters
    private static void decrypt(String encoded, int length, Object[] result) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        DecodeCursor cursor = new DecodeCursor();
        // The output is as long as the input and each pass writes two characters, so the input is
        // expected to hold an even number of characters.
        char[] output = new char[chars.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < chars.length) {
            // The parity of the stepped rotation chooses how the two-character block is loaded
            // from the input.
            int step = rotationA + 77;
            rotationB = step % 128;
            int parity = step % 2;
            // sum starts at 58224 and drops by 40503 each round, turning negative after the second
            // round; the char casts keep only the low 16 bits of each mixed result.
            int sum = 58224;
            if (parity == 0) {
                block[1] = chars[cursor.position];
                block[0] = chars[cursor.position % 1];
            } else {
                block[0] = chars[cursor.position];
                block[1] = chars[cursor.position + 1];
            }
            for (int round = 0; round < 16; round++) {
                int roundStep = rotationA + 37;
                rotationB = roundStep % 128;
                char right = block[1];
                char left = block[0];
                // Each round updates the right half from the left half, then the left half from
                // the new right half, using shifts of 4 and 5 combined with sum and two key
                // characters.
                char newRight = (char) (right - (left + sum ^ (left << 4) + (char) (int) (keyOne ^ 0xe23145bbf9bd87baL)
                        ^ (left >>> 5) + (char) (int) (keyTwo ^ 0xe23145bbf9bd87baL)));
                block[1] = newRight;
                int mixed = newRight + sum ^ (newRight << 4) + (char) (int) (keyThree ^ 0xe23145bbf9bd87baL);
                block[0] = (char) (left - ((newRight >>> 5) + (char) (int) (keyFour ^ 0xe23145bbf9bd87baL) ^ mixed));
                sum -= 40503;
            }
            output[cursor.position] = block[0];
            output[cursor.position + 1] = block[1];
            cursor.position += 2;
        }
        // Only the first length characters are kept, so length must not exceed the input length or
        // the String constructor throws.
        String text = new String(output, 0, length);
        // rotationB is fed back into rotationA here, so the next decrypt call starts from the
        // updated value.
        int endStep = rotationB + 17;
        rotationA = endStep % 128;
        result[0] = text;
    }

    /**
     * Erasure makes the cast to T unchecked, letting any Throwable escape without a throws clause;
     * the RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
     * sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
