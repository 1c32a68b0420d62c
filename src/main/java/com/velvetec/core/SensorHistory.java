/*
 * Keeps a bounded, oldest-first list of sensor samples for one sensor and turns it into formatted
 * text. addSample first runs a sample's values through an optional AltitudeAdjuster, then keeps
 * the sample only if it differs enough from the last kept one, judged by a Matcher if set or else
 * by summed absolute difference against threshold. When the list outgrows maxSize, the oldest
 * entry is removed. serialize joins every sample into one string, while toStringList gives one
 * string per sample; both use a DecimalFormat whose pattern and separators come from decodeString,
 * and both skip formatting when disabled is nonzero.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.ReflectionCache;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SensorHistory {
    /**
     * These four static counters are shared by every instance and advanced modulo 128 by most
     * methods. Their parity picks between branches, so their values depend on how many calls came
     * before, across all instances.
     */
    private static int decodeTick;
    private static int decodeTock = 1;
    private static int flowTick = 1;
    private static int flowTock;
    /**
     * Key table read by decodeString. Each entry is XORed with the long constant before use, and
     * the array itself is never modified.
     */
    private static char[] keyChars = {};
    /**
     * XORed with the same constant and narrowed to int, this gives the amount decodeString
     * subtracts from each looked-up char.
     */
    private static int keySeed = 334507968;
    private static boolean decodeFromChars = true;

    private AltitudeAdjuster adjuster = null;
    private Matcher matcher = null;
    /**
     * Static, so it governs every decodeString call: when true, input comes from the ISO-8859-1
     * bytes of str2 and the other two input paths are never reached.
     */
    private static boolean requestLocationAtInterval = true;

    /**
     * Minimum summed difference for a new sample to count as a change when no Matcher is set. The
     * second constructor leaves it at 0, so with a null matcher every non-NaN sample is kept.
     */
    private float threshold = 0.0F;
    public int kind;
    public String label;
    /**
     * Ordered oldest first; trimming always removes index 0.
     */
    private final ArrayList<SensorSample> samples = new ArrayList<>();
    public long duration;
    public final int maxSize;
    /**
     * The most recently kept sample; every new sample is compared with it, and dropped samples
     * never replace it.
     */
    private SensorSample last = null;

    /**
     * Any nonzero value makes serialize return "" and toStringList return null.
     */
    public int disabled = 0;

    /**
     * Without an adjuster or matcher, changes are judged only by threshold.
     */
    public SensorHistory(int kind, String label, float threshold, long duration, int maxSize) {
        this.kind = kind;
        this.label = label;
        this.duration = duration;
        this.maxSize = maxSize;
        this.threshold = threshold;
    }

    /**
     * Number of kept samples, already trimmed to maxSize.
     */
    public final int count() {
        int i1 = flowTock + 11;
        flowTick = i1 % 128;
        if (i1 % 2 == 0) {
            this.samples.size();
            throw null;
        }
        int size = this.samples.size();
        int i2 = flowTick + 107;
        flowTock = i2 % 128;
        return size;
    }

    /**
     * Change detection is delegated to matcher and values are reshaped by altitudeAdjuster; either
     * may be null.
     */
    public SensorHistory(int kind, String label, long duration, int maxSize, AltitudeAdjuster altitudeAdjuster, Matcher matcher) {
        this.kind = 6;
        this.label = label;
        this.duration = duration;
        this.maxSize = maxSize;
        this.adjuster = altitudeAdjuster;
        this.matcher = matcher;
    }

    /**
     * Maps a non-empty array to two entries: the first value, read as pressure, and the altitude
     * SensorManager derives from it against standard sea-level pressure; any further entries are
     * dropped. For [1013.25] the result is [1013.25, 0.0]. An empty array is returned unchanged.
     */
    public static AltitudeAdjuster createAdjuster() {
        AltitudeAdjuster adjuster = new AltitudeAdjuster() {
            @Override
            public final float[] adjust(float[] fArr) {
                if (fArr.length > 0) {
                    float f = fArr[0];
                    return new float[]{f, SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, f)};
                }
                return fArr;
            }
        };
        int i1 = flowTock + 13;
        flowTick = i1 % 128;
        return adjuster;
    }

    /**
     * A pair counts as changed when either component moved by at least its own limit. With f=1 and
     * f2=0.5, [10, 100] against [10.4, 100.6] gives 0.4 and 0.6, and 0.6 >= 0.5 makes it true.
     */
    public static Matcher createMatcher(final float f, final float f2) {
        Matcher matcher = new Matcher() {
            private float minX = f;
            private float minY = f2;

            @Override
            public final boolean matches(float[] fArr, float[] fArr2) {
                // Arrays that are not pairs always count as a change, so they are never dropped.
                if (fArr.length != 2 || fArr2.length != 2) {
                    return true;
                }
                float abs = Math.abs(fArr[0] - fArr2[0]);
                float abs2 = Math.abs(fArr[1] - fArr2[1]);
                return abs >= this.minX || abs2 >= this.minY;
            }
        };
        int i1 = flowTick + 81;
        flowTock = i1 % 128;
        return matcher;
    }

    /**
     * True means the new values should be kept. A null on either side counts as a change.
     */
    private boolean differs(float[] fArr, float[] fArr2) {
        int i1 = flowTick;
        int i2 = i1 + 9;
        flowTock = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (fArr != null && fArr2 != null) {
            Matcher matcher = this.matcher;
            if (matcher == null) {
                i1 += 43;
                flowTock = i1 % 128;
                if (i1 % 2 != 0) {
                    int i3 = 3 / 2;
                }
                float f = 0.0f;
                // Runs over the first array's length, so a shorter second array throws
                // ArrayIndexOutOfBoundsException. With threshold 0.5, [1, 2] against [1.2, 2.2]
                // sums to 0.4, so the sample is dropped.
                for (int i3 = 0; i3 < fArr.length; i3++) {
                    int i4 = flowTock + 67;
                    flowTick = i4 % 128;
                    f += Math.abs(fArr[i3] - fArr2[i3]);
                }
                // Uses >=, so a sum equal to threshold is a change, and with threshold 0 identical
                // values are kept too.
                if (f >= this.threshold) {
                    int i3 = flowTick + 77;
                    flowTock = i3 % 128;
                    return true;
                }
                return false;
            }
            return matcher.matches(fArr, fArr2);
        }
        return true;
    }

    /**
     * Returns the input as is when there is no adjuster or the values are null.
     */
    private float[] applyAdjuster(float[] fArr) {
        int i1 = flowTock + 89;
        int i2 = i1 % 128;
        flowTick = i2;
        AltitudeAdjuster adjuster = this.adjuster;
        if (adjuster != null) {
            int i4 = i2 + 49;
            flowTock = i4 % 128;
            if (fArr != null) {
                return adjuster.adjust(fArr);
            }
        }
        i2 += 47;
        flowTock = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return fArr;
    }

    public final void addSample(SensorSample sample) {
        // Replaces the values on the caller's sample object, so the stored sample and later
        // comparisons both use adjusted values.
        sample.values = applyAdjuster(sample.values);
        SensorSample previous = this.last;
        // The first sample is always kept and skips the size check.
        if (previous == null) {
            this.samples.add(sample);
            this.last = sample;
            return;
        }
        // Comparing against the last kept sample rather than the last seen one stops slow drift
        // from being lost. With threshold 1, the values 0, 0.6 and 1.2 keep 0, drop 0.6 (0.6 < 1),
        // then keep 1.2 (1.2 >= 1 from 0).
        if (differs(previous.values, sample.values)) {
            int i1 = flowTick + 1;
            flowTock = i1 % 128;
            this.samples.add(sample);
            this.last = sample;
            // Removing one entry is enough, because each kept sample grows the list by exactly
            // one.
            if (this.maxSize < this.samples.size()) {
                this.samples.remove(0);
                int i3 = flowTick + 115;
                flowTock = i3 % 128;
                if (i3 % 2 != 0) {
                    int i4 = 4 / 5;
                }
            }
        }
    }

    public final String serialize() {
        if (this.disabled != 0) {
            int i1 = flowTock + 119;
            flowTick = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Separators follow the locale held in Defaults.locale rather than the device default.
        Locale locale = Defaults.locale;
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
        Object[] objArr2 = new Object[1];
        decodeString(null, 127 - (android.os.Process.myPid() >> 22), null, "", objArr2);
        // decodeString writes the pattern into objArr2[0], which is cast and interned before use.
        NumberFormat decimalFormat = new DecimalFormat(((String) objArr2[0]).intern(), decimalFormatSymbols);
        for (int i2 = 0; i2 < this.samples.size(); i2++) {
            int i3 = flowTock + 59;
            flowTick = i3 % 128;
            SensorSample sample = this.samples.get(i2);
            for (float f : sample.values) {
                sb.append(decimalFormat.format(f));
                long uptimeMillis = SystemClock.uptimeMillis();
                Object[] objArr3 = new Object[1];
                // A separator follows every value, including the last one before the time.
                decodeString(null, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 126, null, "", objArr3);
                sb.append(((String) objArr3[0]).intern());
            }
            // The time is appended by StringBuilder directly, not through the number format.
            sb.append(sample.time);
            // The join separator goes between samples only, not after the last one.
            if (i2 < this.samples.size() - 1) {
                Object[] objArr4 = new Object[1];
                decodeString(null, 127 - View.resolveSize(0, 0), null, "", objArr4);
                sb.append(((String) objArr4[0]).intern());
            }
        }
        String result = sb.toString();
        int i5 = flowTock + 69;
        flowTick = i5 % 128;
        return result;
    }

    /**
     * Gives the same per-sample layout as serialize, one string per sample with no joining
     * separator, or an empty list when there are no samples. If formatting throws, the exception
     * and a message go to a reflectively resolved handler and null is returned.
     */
    public final List<String> toStringList() {
        try {
            if (this.disabled != 0) {
                int i1 = flowTock + 75;
                flowTick = i1 % 128;
                if (i1 % 2 == 0) {
                    int i2 = 51 / 0;
                }
                return null;
            }
            try {
                List<String> arrayList = new ArrayList<>();
                StringBuilder sb = new StringBuilder();
                Locale locale = Defaults.locale;
                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(locale);
                Object[] objArr3 = new Object[1];
                decodeString(null, 127 - ExpandableListView.getPackedPositionType(0L), null, "", objArr3);
                NumberFormat decimalFormat = new DecimalFormat(((String) objArr3[0]).intern(), decimalFormatSymbols);
                int i14 = 0;
                while (i14 < this.samples.size()) {
                    // One builder is reused, so it is cleared before each sample.
                    sb.setLength(0);
                    SensorSample sample = this.samples.get(i14);
                    float[] fArr = sample.values;
                    int length2 = fArr.length;
                    int i2 = flowTick + 23;
                    flowTock = i2 % 128;
                    int i15 = 0;
                    while (i15 < length2) {
                        int i16 = flowTick + 37;
                        flowTock = i16 % 128;
                        if (i16 % 2 != 0) {
                            sb.append(decimalFormat.format(fArr[i15]));
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Object[] objArr4 = new Object[1];
                            decodeString(null, 66 % (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), null, "", objArr4);
                            sb.append(((String) objArr4[0]).intern());
                            i15 += 45;
                        } else {
                            sb.append(decimalFormat.format(fArr[i15]));
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Object[] objArr5 = new Object[1];
                            decodeString(null, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 126, null, "", objArr5);
                            sb.append(((String) objArr5[0]).intern());
                            i15++;
                        }
                    }
                    sb.append(sample.time);
                    arrayList.add(sb.toString());
                    i14++;
                }
                return arrayList;
            } catch (Exception e) {
                StringBuilder sb2 = new StringBuilder();
                Object[] objArr6 = new Object[1];
                decodeString(null, 127 - (android.os.Process.getThreadPriority(0) + 20 >> 6), null, "", objArr6);
                // The message is a decoded prefix followed by the exception's own message.
                String message = sb2.append(((String) objArr6[0]).intern()).append(e.getMessage()).toString();
                Object[] objArr7 = new Object[0];
                // Reports the failure through a reflectively resolved handler
                try {
                    Object[] params = new Object[3];
                    params[2] = objArr7;
                    params[1] = message;
                    params[0] = e;
                    // The resolved Method is stored in ReflectionCache.cache under a fixed key, so
                    // later failures can skip the class lookup.
                    Object obj = ReflectionCache.cache.get(163182530);
                    if (obj == null) {
                        obj = ((Class) ReflectionCache.findClass(ImageFormat.getBitsPerPixel(0) + 14375,
                                (char) Color.argb(0, 0, 0, 0), (ViewConfiguration.getJumpTapTimeout() >> 16) + 34))
                                .getMethod("getObbDir", Throwable.class, String.class, Object[].class);
                        ReflectionCache.cache.put(163182530, obj);
                    }
                    ((Method) obj).invoke(null, params);
                    return null;
                } catch (Throwable e1) {
                    // Reflection wraps errors thrown by the handler, so the cause is rethrown to
                    // surface the handler's own exception.
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
            }
        } catch (Throwable t) {
            // Rethrows checked throwables unchecked, since the method declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Reshapes a sample's values before comparison and storage. The result may have a different
     * length from the input.
     */
    public interface AltitudeAdjuster {
        float[] adjust(float[] fArr);
    }

    /**
     * Returns true when the second array should be kept as a change from the first.
     */
    public interface Matcher {
        boolean matches(float[] fArr, float[] fArr2);
    }

    // Decodes an obfuscated string and stores the result in objArr[0]
    private static void decodeString(String str, int i, int[] iArr, String str2, Object[] objArr) {
        try {
            Object chars = str;
            // Java bytes are signed, so each byte contributes a value from -128 to 127 before the
            // offset i is added.
            byte[] bytes = (byte[]) (str2 != null ? str2.getBytes("ISO-8859-1") : str2);
            if (str != null) {
                int i2 = decodeTick + 27;
                decodeTock = i2 % 128;
                if (i2 % 2 == 0) {
                    chars = str.toCharArray();
                    int i3 = 51 / 0;
                } else {
                    chars = str.toCharArray();
                }
            }
            char[] charArray = (char[]) chars;
            DecodeCursor cursor = new DecodeCursor();
            // The table is unmasked into a fresh array on every call.
            char[] cArr = keyChars;
            if (cArr != null) {
                int i2 = decodeTock + 5;
                decodeTick = i2 % 128;
                int length;
                char[] unmasked;
                int i3;
                if (i2 % 2 != 0) {
                    length = cArr.length;
                    unmasked = new char[length];
                    i3 = 1;
                } else {
                    length = cArr.length;
                    unmasked = new char[length];
                    i3 = 0;
                }
                for (; i3 < length; i3++) {
                    // Narrowing to char keeps only the low 16 bits of the XOR with the 64-bit
                    // constant.
                    unmasked[i3] = (char) (int) (cArr[i3] ^ 0xb5d7851313f02f9aL);
                }
                int i4 = decodeTock + 45;
                decodeTick = i4 % 128;
                if (i4 % 2 != 0) {
                    int i5 = 4 % 3;
                }
                cArr = unmasked;
            }
            int i10 = (int) (0xb5d7851313f02f9aL ^ keySeed);
            // Only one input form is read per call: str2's bytes, then str's chars, then iArr.
            // Only the chosen input needs to be non-null.
            if (requestLocationAtInterval) {
                cursor.length = bytes.length;
                char[] cArr2 = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // Output is built in reverse. For three inputs, output[0] comes from input[2].
                    cArr2[cursor.index] = (char) (cArr[bytes[cursor.length - 1 - cursor.index] + i] - i10);
                    cursor.index++;
                }
                objArr[0] = new String(cArr2);
                return;
            }
            if (decodeFromChars) {
                int i11 = decodeTick + 5;
                decodeTock = i11 % 128;
                cursor.length = charArray.length;
                char[] cArr3 = new char[cursor.length];
                cursor.index = 0;
                while (cursor.index < cursor.length) {
                    // This path subtracts i from each input value, where the byte path adds it.
                    cArr3[cursor.index] = (char) (cArr[charArray[cursor.length - 1 - cursor.index] - i] - i10);
                    cursor.index++;
                }
                String str3 = new String(cArr3);
                int i16 = decodeTick + 123;
                decodeTock = i16 % 128;
                if (i16 % 2 == 0) {
                    throw null;
                }
                objArr[0] = str3;
                return;
            }
            cursor.length = iArr.length;
            char[] cArr4 = new char[cursor.length];
            cursor.index = 0;
            while (cursor.index < cursor.length) {
                // The int-array path works like the char path, subtracting i before the table
                // lookup.
                cArr4[cursor.index] = (char) (cArr[iArr[cursor.length - 1 - cursor.index] - i] - i10);
                cursor.index++;
            }
            objArr[0] = new String(cArr4);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged and no
        // RuntimeException is ever returned. Callers write throw sneakyThrow(t) only to satisfy
        // flow analysis.
        throw (T) thrown;
    }
}
