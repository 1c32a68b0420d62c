/*
 * Builds one cached DrmPropertyReader that, while being constructed, probes the platform MediaDrm
 * and stores what it reads. The constructor decodes its string constants with decodeString and
 * decodeShifted and records a long from a reflected static method as valueBefore. When
 * SdkChecks.isAlwaysTrueA() is true, it walks a list of crypto-scheme UUIDs and opens a MediaDrm
 * for each supported one. With the flag set, loadProperty, loadFirstProperty and loadSecondary
 * fill valueA, cachedValue and valueB; readByteArray then fills valueC, and a second call to the
 * same reflected method gives valueAfter. getInstance decides whether to reuse or rebuild the
 * instance, and the getters only return stored fields.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.media.MediaDrm;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.ReflectionCache;
import com.velvetec.internal.ShiftCursor;
import com.velvetec.util.SdkChecks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Reads property values from the device's MediaDrm and keeps the values reported before and after the read.
 */
public final class DrmPropertyReader {
    // Counters that only carry the obfuscator's control-flow state.
    private static int scrambleIndexA;
    private static int scrambleIndexB = 1;

    /**
     * keyChar, xorKeyLong, xorKeyInt and xorKeyInt2 are mixed into every decoded character:
     * decodeString folds in keyChar, xorKeyLong and xorKeyInt2, and decodeShifted subtracts a
     * value derived from xorKeyInt. Changing any of them changes every decoded string.
     */
    private static char keyChar = '\u20f1';
    /**
     * stateCounter and stateIndex are shared by all instances and static methods. Each method
     * assigns them a step taken modulo 128, so they start non-negative and stay within 0..127.
     */
    private static int stateCounter = 1;
    private static long xorKeyLong = -3150179180787133902L;
    private static int stateIndex;
    private static int xorKeyInt = 1277852865;
    /**
     * Holds the instance that getInstance returns. It is replaced only when getInstance has to
     * build a new reader.
     */
    private static DrmPropertyReader instance;
    private static int xorKeyInt2 = -1235611086;

    /**
     * nameA through nameH are decoded and interned once in the constructor and are final
     * afterwards, so they cannot be reassigned after construction.
     */
    private final String nameA;

    private final String nameB;

    private final String nameC;

    private final String nameD;

    /**
     * Starts as a decoded default in the constructor and is overwritten by loadProperty only when
     * the DRM property string is non-empty.
     */
    private String valueA;

    private final String nameE;

    /**
     * Long returned by the reflected no-argument static method before any DRM work;
     * getValueDifference subtracts it from valueAfter.
     */
    private long valueBefore;
    /**
     * Starts as a decoded default in the constructor; loadSecondary may replace it with a
     * non-empty property string or with another decoded default.
     */
    private String valueB;

    /**
     * Records whether this instance was built with the three string-property reads enabled;
     * getInstance compares it when deciding whether to reuse the instance.
     */
    private final boolean flag;

    private final String nameF;

    private final String nameG;

    private final String nameH;

    /**
     * Set by readByteArray when the encoded byte-array property is non-empty, or by the
     * constructor's else branch; otherwise it stays null.
     */
    private String valueC;

    /**
     * Long from the same reflected method as valueBefore, read after all DRM work has finished.
     */
    private long valueAfter;

    /**
     * Written only by loadFirstProperty, so it stays null unless the flag was set and that method
     * stored a value.
     */
    private String cachedValue;

    /**
     * Private, so instances come only from getInstance. All reading happens here, and any
     * Throwable, checked or not, leaves through rethrow without being wrapped.
     */
    private DrmPropertyReader(boolean flag) {
        try {
            // Each decodeString call takes a seed char and an offset computed from platform calls,
            // and returns its string through a one-element Object array that the next line reads
            // back and interns.
            char nameASeed = (char) (50690 - TextUtils.getOffsetBefore("", 0));
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            int nameAOffset = convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1;
            Object[] nameAResult = new Object[1];
            decodeString(nameASeed, "", nameAOffset, "", "", nameAResult);
            nameA = ((String) nameAResult[0]).intern();
            char nameBSeed = (char) Color.green(0);
            int nameBOffset = TextUtils.indexOf("", "");
            Object[] nameBResult = new Object[1];
            decodeString(nameBSeed, "", nameBOffset, "", "", nameBResult);
            nameB = ((String) nameBResult[0]).intern();
            // decodeShifted takes a shift base, a rotation and an output length, plus a reverse
            // flag. The length must not exceed the input's length, and a positive rotation must
            // not exceed the length.
            int nameCBase = (byte) KeyEvent.getModifierMetaStateMask() + 198;
            int nameCRotation = 7 - KeyEvent.keyCodeFromString("");
            int nameCLength = (byte) KeyEvent.getModifierMetaStateMask() + 14;
            Object[] nameCResult = new Object[1];
            decodeShifted(nameCBase, "", nameCRotation, nameCLength, false, nameCResult);
            nameC = ((String) nameCResult[0]).intern();
            int nameDBase = 163 - ImageFormat.getBitsPerPixel(0);
            int nameDRotation = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 9;
            float maxVolume = AudioTrack.getMaxVolume();
            int nameDLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 10;
            Object[] nameDResult = new Object[1];
            decodeShifted(nameDBase, "", nameDRotation, nameDLength, false, nameDResult);
            nameD = ((String) nameDResult[0]).intern();
            int nameEBase = 169 - TextUtils.indexOf("", '0');
            int nameERotation = 4 - TextUtils.getTrimmedLength("");
            int nameELength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 7;
            Object[] nameEResult = new Object[1];
            decodeShifted(nameEBase, "", nameERotation, nameELength, true, nameEResult);
            nameE = ((String) nameEResult[0]).intern();
            char nameFSeed = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            int nameFOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1;
            Object[] nameFResult = new Object[1];
            decodeString(nameFSeed, "", nameFOffset, "", "", nameFResult);
            nameF = ((String) nameFResult[0]).intern();
            char nameGSeed = (char) View.MeasureSpec.getSize(0);
            int nameGOffset = View.MeasureSpec.getSize(0);
            Object[] nameGResult = new Object[1];
            decodeString(nameGSeed, "", nameGOffset, "", "", nameGResult);
            nameG = ((String) nameGResult[0]).intern();
            char nameHSeed = (char) (Color.rgb(0, 0, 0) + 16777216);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            int nameHOffset = 1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
            Object[] nameHResult = new Object[1];
            decodeString(nameHSeed, "", nameHOffset, "", "", nameHResult);
            nameH = ((String) nameHResult[0]).intern();
            // valueA and valueB receive decoded defaults before any DRM read, so their getters
            // return these if the later property reads find nothing.
            int valueABase = (android.os.Process.myPid() >> 22) + 170;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            int valueARotation = 5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
            int valueALength = Gravity.getAbsoluteGravity(0, 0) + 7;
            Object[] valueAResult = new Object[1];
            decodeShifted(valueABase, "", valueARotation, valueALength, true, valueAResult);
            valueA = ((String) valueAResult[0]).intern();
            float originLength = PointF.length(0.0F, 0.0F);
            int valueBBase = 164 - (originLength > 0.0F ? 1 : originLength == 0.0F ? 0 : -1);
            int valueBRotation = android.os.Process.getGidForName("") + 10;
            int valueBLength = View.resolveSizeAndState(0, 0, 0) + 11;
            Object[] valueBResult = new Object[1];
            decodeShifted(valueBBase, "", valueBRotation, valueBLength, false, valueBResult);
            valueB = ((String) valueBResult[0]).intern();
            // Assigned before the DRM loop because that loop reads the constructor parameter
            // directly, while getInstance reads this field afterwards.
            this.flag = flag;
            long startValue;
            try {
                // Resolves the reflected method once and caches it under its id.
                Object method = ReflectionCache.methods.get(111863415);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass(14968 - TextUtils.indexOf("", ""),
                            (char) (Color.red(0) + 15528), TextUtils.getOffsetAfter("", 0) + 37))
                            .getMethod("", null);
                    ReflectionCache.methods.put(111863415, method);
                }
                // invoke with a null receiver means the target is static; its boxed Long result is
                // unboxed into startValue.
                startValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable invocationError) {
                // When the reflected call itself threw, invoke wraps the error and getCause
                // exposes the original, so callers see that exception rather than the reflection
                // wrapper. Errors without a cause, such as a missing method, are rethrown as they
                // are.
                Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invocationError;
            }
            valueBefore = startValue;
            // The DRM probe runs only when this check returns true; otherwise the else branch just
            // sets a decoded valueC.
            if (SdkChecks.isAlwaysTrueA()) {
                // The list holds two identical UUIDs, so the loop below visits the same scheme
                // twice and may reach the store steps twice.
                List list = new ArrayList<>();
                list.add(new UUID(-1301668207276963122L, -6645017420763422227L));
                list.add(new UUID(-1301668207276963122L, -6645017420763422227L));
                // Declared outside both try blocks so the outer catch and the code after it can
                // close whichever MediaDrm was last opened.
                MediaDrm drm = null;
                try {
                    try {
                        int tagBase = android.os.Process.getGidForName("") + 187;
                        int tagRotation = 10 - Color.green(0);
                        int tagLength = 29 - TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] tagResult = new Object[1];
                        // The decoded tag is passed as the String argument of a reflected static
                        // call made before any scheme is checked.
                        decodeShifted(tagBase, "", tagRotation, tagLength, false, tagResult);
                        String tag = ((String) tagResult[0]).intern();
                        try {
                            // The slot order must match getMethod(boolean, String) below: index 0
                            // holds the boolean and index 1 holds the tag.
                            Object[] arguments = new Object[2];
                            arguments[1] = tag;
                            arguments[0] = false;
                            Object method = ReflectionCache.methods.get(1737089076);
                            if (method == null) {
                                int classId = 14373 - ImageFormat.getBitsPerPixel(0);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.loadClass(classId,
                                        (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                        34 - TextUtils.getTrimmedLength("")))
                                        .getMethod("", boolean.class, String.class);
                                ReflectionCache.methods.put(1737089076, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        // An exception thrown in any iteration leaves the loop, because the catch
                        // below wraps the whole loop, so later schemes are skipped rather than
                        // retried.
                        for (int index = 0; index < list.size(); index++) {
                            UUID uuid = (UUID) list.get(index);
                            // For an unsupported scheme no MediaDrm is created; the code builds a
                            // message and hands it to a reflected one-String static method, then
                            // moves on.
                            if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
                                StringBuilder builder = new StringBuilder();
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                int prefixBase = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 184;
                                int prefixRotation = 21 - (ViewConfiguration.getTapTimeout() >> 16);
                                int prefixLength = 74 - AndroidCharacter.getMirror('0');
                                Object[] prefixResult = new Object[1];
                                decodeShifted(prefixBase, "", prefixRotation, prefixLength, true, prefixResult);
                                // The message embeds the 1-based position of the scheme, so for
                                // index 0 the number 1 sits between the decoded prefix and the
                                // decoded suffix.
                                StringBuilder withIndex = builder.append(((String) prefixResult[0]).intern())
                                        .append(index + 1);
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                int suffixBase = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 188;
                                int suffixRotation = 7 - TextUtils.getOffsetBefore("", 0);
                                int suffixLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14;
                                Object[] suffixResult = new Object[1];
                                decodeShifted(suffixBase, "", suffixRotation, suffixLength, true, suffixResult);
                                String message = withIndex.append(((String) suffixResult[0]).intern()).toString();
                                try {
                                    Object[] arguments = {message};
                                    // Uses the cache id -1226904036 for the one-String method.
                                    // readByteArray uses the same id for its empty-result message,
                                    // so whichever runs first fills the cache.
                                    Object method = ReflectionCache.methods.get(-1226904036);
                                    if (method == null) {
                                        method = ((Class) ReflectionCache.loadClass(14374
                                                - (android.os.Process.myTid() >> 22),
                                                (char) KeyEvent.keyCodeFromString(""), Color.blue(0) + 34))
                                                .getMethod("", String.class);
                                        ReflectionCache.methods.put(-1226904036, method);
                                    }
                                    ((Method) method).invoke(null, arguments);
                                } catch (Throwable invocationError) {
                                    Throwable cause = invocationError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invocationError;
                                }
                                // Skips the MediaDrm creation below for this scheme only; the
                                // remaining list entries are still checked.
                                continue;
                            }
                            // drm is reassigned on each supported iteration, and only the instance
                            // it holds when the loop ends is closed below.
                            drm = new MediaDrm(uuid);
                            // The three string-property reads run only when the caller asked for
                            // them; each catches its own Exception and logs it, so a failing read
                            // does not stop the next one.
                            if (flag) {
                                loadProperty(drm);
                                loadFirstProperty(drm);
                                loadSecondary(drm);
                            }
                            // Runs for every supported scheme whatever the flag is. It has no
                            // catch of its own, so its failures land in the catch below.
                            readByteArray(drm);
                        }
                    } catch (Exception e) {
                        // Builds a decoded prefix followed by the exception's message; getMessage
                        // may return null, which StringBuilder appends as the text "null".
                        StringBuilder builder = new StringBuilder();
                        int errorBase = 180 - TextUtils.getOffsetAfter("", 0);
                        int errorRotation = 10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int errorLength = View.MeasureSpec.getSize(0) + 37;
                        Object[] errorResult = new Object[1];
                        decodeShifted(errorBase, "", errorRotation, errorLength, false, errorResult);
                        String message = builder.append(((String) errorResult[0]).intern()).append(e.getMessage())
                                .toString();
                        try {
                            Object[] arguments = {message};
                            // Cache id 670612917 is shared with the error paths of loadProperty,
                            // loadFirstProperty and loadSecondary, since all four pass one String
                            // to the same reflected method.
                            Object method = ReflectionCache.methods.get(670612917);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionGroup(0L)
                                        + 14374, (char) TextUtils.getOffsetBefore("", 0),
                                        34 - (android.os.Process.myPid() >> 22)))
                                        .getMethod("", String.class);
                                ReflectionCache.methods.put(670612917, method);
                            }
                            ((Method) method).invoke(null, arguments);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                    }
                } catch (Throwable failure) {
                    // On any failure that escapes the inner block, the open MediaDrm is closed
                    // before the Throwable is rethrown, so the session is not left open.
                    if (drm != null) {
                        // Picks close() or release() by the same check used elsewhere; both end
                        // the MediaDrm session.
                        if (SdkChecks.isAlwaysTrueA()) {
                            drm.close();
                        } else {
                            drm.release();
                        }
                    }
                    throw failure;
                }
                // The normal path closes the last drm the same way. drm is still null if no scheme
                // was supported, in which case nothing is closed.
                if (drm != null) {
                    if (SdkChecks.isAlwaysTrueA()) {
                        drm.close();
                    } else {
                        drm.release();
                    }
                }
            } else {
                // Reached only when the check is false; valueC then gets a decoded string instead
                // of a DRM value, and cachedValue stays null.
                float zeroLength = PointF.length(0.0F, 0.0F);
                char valueCSeed = (char) (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1);
                float volume = AudioTrack.getMaxVolume();
                int valueCOffset = 1 - (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1);
                Object[] valueCResult = new Object[1];
                decodeString(valueCSeed, "", valueCOffset, "", "", valueCResult);
                valueC = ((String) valueCResult[0]).intern();
            }
            long endValue;
            try {
                // By now the cache normally holds id 111863415 from the first read, so the lookup
                // is skipped; the fallback load uses equivalent class arguments.
                Object method = ReflectionCache.methods.get(111863415);
                if (method == null) {
                    method = ((Class) ReflectionCache.loadClass((ViewConfiguration.getDoubleTapTimeout()
                            >> 16) + 14968, (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 15528),
                            37 - TextUtils.getCapsMode("", 0, 0))).getMethod("", null);
                    ReflectionCache.methods.put(111863415, method);
                }
                endValue = (Long) ((Method) method).invoke(null, null);
            } catch (Throwable invocationError) {
                Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invocationError;
            }
            // valueAfter is set only if every earlier step completed, because any escaping
            // Throwable ends the constructor before this point.
            valueAfter = endValue;
        } catch (Throwable thrown) {
            // rethrow always throws; the throw keyword here only tells the compiler that this path
            // does not complete normally.
            throw rethrow(thrown);
        }
    }

    /**
     * Reads one MediaDrm string property under a decoded key and keeps it in valueA when it is
     * non-empty; null or empty results leave the decoded default in place.
     */
    private void loadProperty(MediaDrm drm) {
        try {
            // Advances the shared counters like every other method; the resulting value does not
            // affect which property is read.
            int step = stateCounter + 55;
            stateIndex = step % 128;
            try {
                int keyBase = 197 - TextUtils.getTrimmedLength("");
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int keyRotation = 7 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int keyLength = 14 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                Object[] keyResult = new Object[1];
                decodeShifted(keyBase, "", keyRotation, keyLength, false, keyResult);
                // getPropertyString may throw for an unknown key or a failing device; that lands
                // in the catch below instead of escaping to the constructor.
                String propertyString = drm.getPropertyString(((String) keyResult[0]).intern());
                if (!TextUtils.isEmpty(propertyString)) {
                    int storeStep = stateCounter + 37;
                    int storeIndex = stateIndex = storeStep % 128;
                    valueA = propertyString;
                    int doneStep = storeIndex + 111;
                    stateCounter = doneStep % 128;
                }
            } catch (Exception e) {
                // The failure is reported as decoded prefix plus exception message through the
                // shared one-String method, and then swallowed.
                StringBuilder builder = new StringBuilder();
                char messageSeed = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                long uptimeMillis = SystemClock.uptimeMillis();
                int messageOffset = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1740351916;
                Object[] messageResult = new Object[1];
                decodeString(messageSeed, "", messageOffset, "", "", messageResult);
                String message = builder.append(((String) messageResult[0]).intern()).append(e.getMessage()).toString();
                try {
                    Object[] arguments = {message};
                    Object method = ReflectionCache.methods.get(670612917);
                    if (method == null) {
                        long uptime = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass((uptime < 0L ? -1
                                : uptime == 0L ? 0 : 1) + 14373,
                                (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), Color.alpha(0) + 34))
                                .getMethod("", String.class);
                        ReflectionCache.methods.put(670612917, method);
                    }
                    ((Method) method).invoke(null, arguments);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a string property into cachedValue. When SdkChecks.isAlwaysTrueA() is false, it stores
     * a decoded default instead and returns without touching the MediaDrm.
     */
    private void loadFirstProperty(MediaDrm drm) {
        try {
            int step = stateIndex + 59;
            stateCounter = step % 128;
            try {
                if (!SdkChecks.isAlwaysTrueA()) {
                    char defaultSeed = (char) Drawable.resolveOpacity(0, 0);
                    int defaultOffset = TextUtils.indexOf("", "", 0, 0);
                    Object[] defaultResult = new Object[1];
                    decodeString(defaultSeed, "", defaultOffset, "", "", defaultResult);
                    cachedValue = ((String) defaultResult[0]).intern();
                    return;
                }
                int branchStep = stateCounter + 89;
                stateIndex = branchStep % 128;
                // The parity of the shared counter step picks between two seeds, so the key string
                // decoded, and thus the property read, depends on counter state left by earlier
                // calls.
                int branchParity = branchStep % 2;
                String propertyString;
                if (branchParity != 0) {
                    char keySeed = (char) (1 << (byte) KeyEvent.getModifierMetaStateMask());
                    int keyOffset = TextUtils.getTrimmedLength("");
                    Object[] keyResult = new Object[1];
                    decodeString(keySeed, "", keyOffset, "", "", keyResult);
                    propertyString = drm.getPropertyString(((String) keyResult[0]).intern());
                    // An empty or null property returns early, leaving cachedValue unchanged (null
                    // on a fresh instance).
                    if (TextUtils.isEmpty(propertyString)) {
                        return;
                    }
                } else {
                    char keySeed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                    int keyOffset = TextUtils.getTrimmedLength("");
                    Object[] keyResult = new Object[1];
                    decodeString(keySeed, "", keyOffset, "", "", keyResult);
                    propertyString = drm.getPropertyString(((String) keyResult[0]).intern());
                    if (TextUtils.isEmpty(propertyString)) {
                        return;
                    }
                }
                // Reached from either parity branch only with a non-empty propertyString.
                cachedValue = propertyString;
            } catch (Exception e) {
                // Exceptions from decoding or from getPropertyString are logged through the
                // reflected method and swallowed.
                StringBuilder builder = new StringBuilder();
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int messageBase = 181 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int messageRotation = 47 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                int messageLength = 45 - TextUtils.indexOf("", '0', 0, 0);
                Object[] messageResult = new Object[1];
                decodeShifted(messageBase, "", messageRotation, messageLength, true, messageResult);
                String message = builder.append(((String) messageResult[0]).intern()).append(e.getMessage()).toString();
                try {
                    Object[] arguments = {message};
                    Object method = ReflectionCache.methods.get(670612917);
                    if (method == null) {
                        int classId = 14374 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionCache.loadClass(classId,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                View.getDefaultSize(0, 0) + 34)).getMethod("", String.class);
                        ReflectionCache.methods.put(670612917, method);
                    }
                    ((Method) method).invoke(null, arguments);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Updates valueB from a MediaDrm string property, or from a decoded default when the check is
     * false; only an even counter step reaches these branches.
     */
    private void loadSecondary(MediaDrm drm) {
        try {
            int step = stateCounter + 59;
            stateIndex = step % 128;
            int parity = step % 2;
            try {
                String propertyString;
                if (parity == 0) {
                    if (SdkChecks.isAlwaysTrueA()) {
                        char keySeed = (char) (ExpandableListView.getPackedPositionType(0L) + 50690);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int keyOffset = 1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                        Object[] keyResult = new Object[1];
                        decodeString(keySeed, "", keyOffset, "", "", keyResult);
                        // A non-empty property falls through to the store step below; an empty or
                        // null one returns and leaves valueB as it was.
                        propertyString = drm.getPropertyString(((String) keyResult[0]).intern());
                        if (TextUtils.isEmpty(propertyString)) {
                            return;
                        }
                    } else {
                        // When the check is false the MediaDrm is not queried, and valueB is
                        // replaced with a decoded default string.
                        char defaultSeed = (char) Gravity.getAbsoluteGravity(0, 0);
                        int defaultOffset = -1 - TextUtils.indexOf("", '0', 0, 0);
                        Object[] defaultResult = new Object[1];
                        decodeString(defaultSeed, "", defaultOffset, "", "", defaultResult);
                        valueB = ((String) defaultResult[0]).intern();
                        return;
                    }
                } else {
                    SdkChecks.isAlwaysTrueA();
                    ((Object) null).hashCode();
                    throw null;
                }
                int index = stateIndex;
                int storeStep = index + 37;
                stateCounter = storeStep % 128;
                int storeParity = storeStep % 2;
                if (storeParity != 0) {
                    // Stores the non-empty property read above, replacing the default set in the
                    // constructor.
                    valueB = propertyString;
                } else {
                    valueB = propertyString;
                    ((Object) null).hashCode();
                    throw null;
                }
                index += 55;
                stateCounter = index % 128;
            } catch (Exception e) {
                // Like the other readers, this builds a decoded prefix plus the exception text,
                // passes it to the shared one-String method, and does not rethrow.
                StringBuilder builder = new StringBuilder();
                float complexToFloat = TypedValue.complexToFloat(0);
                char messageSeed = (char) (28907 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int messageOffset = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                Object[] messageResult = new Object[1];
                decodeString(messageSeed, "", messageOffset, "", "", messageResult);
                String message = builder.append(((String) messageResult[0]).intern()).append(e.getMessage()).toString();
                try {
                    Object[] arguments = {message};
                    Object method = ReflectionCache.methods.get(670612917);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass(14374
                                - ExpandableListView.getPackedPositionType(0L),
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), 34 - Color.argb(0, 0, 0, 0)))
                                .getMethod("", String.class);
                        ReflectionCache.methods.put(670612917, method);
                    }
                    ((Method) method).invoke(null, arguments);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a byte-array property and converts it to a String through a reflected static call; a
     * non-empty result becomes valueC, and an empty one triggers a decoded log message.
     */
    private void readByteArray(MediaDrm drm) {
        try {
            int step = stateCounter + 53;
            stateIndex = step % 128;
            long uptimeMillis = SystemClock.uptimeMillis();
            int keyBase = 193 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
            int keyRotation = (ViewConfiguration.getEdgeSlop() >> 16) + 10;
            int keyLength = 14 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            Object[] keyResult = new Object[1];
            decodeShifted(keyBase, "", keyRotation, keyLength, false, keyResult);
            // getPropertyByteArray failures are not caught here; they leave through rethrow and
            // end the constructor's scheme loop.
            byte[] propertyByteArray = drm.getPropertyByteArray(((String) keyResult[0]).intern());
            String encoded;
            try {
                // The slot order must match getMethod(byte[], int): index 0 holds the bytes and
                // index 1 holds the int 2.
                Object[] arguments = new Object[2];
                arguments[1] = 2;
                arguments[0] = propertyByteArray;
                Object method = ReflectionCache.methods.get(-1723593455);
                if (method == null) {
                    int classId = 14967 - ImageFormat.getBitsPerPixel(0);
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    method = ((Class) ReflectionCache.loadClass(classId,
                            (char) (15527 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            (byte) KeyEvent.getModifierMetaStateMask() + 38))
                            .getMethod("", byte[].class, int.class);
                    ReflectionCache.methods.put(-1723593455, method);
                }
                encoded = (String) ((Method) method).invoke(null, arguments);
            } catch (Throwable invocationError) {
                Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invocationError;
            }
            // TextUtils.isEmpty treats a null result and "" alike, so both take the logging path
            // and leave valueC unchanged.
            if (!TextUtils.isEmpty(encoded)) {
                int storeStep = stateIndex + 81;
                stateCounter = storeStep % 128;
                valueC = encoded;
                return;
            }
            // The decoded message carries no exception text, because no exception occurred; the
            // conversion just gave an empty result.
            char messageSeed = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 59462);
            int messageOffset = -1500710859 - TextUtils.indexOf("", "", 0, 0);
            Object[] messageResult = new Object[1];
            decodeString(messageSeed, "", messageOffset, "", "", messageResult);
            String message = ((String) messageResult[0]).intern();
            try {
                Object[] arguments = {message};
                Object method = ReflectionCache.methods.get(-1226904036);
                if (method == null) {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    method = ((Class) ReflectionCache.loadClass(14374
                            - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            (char) View.resolveSize(0, 0), 33 - TextUtils.indexOf("", '0', 0, 0)))
                            .getMethod("", String.class);
                    ReflectionCache.methods.put(-1226904036, method);
                }
                ((Method) method).invoke(null, arguments);
            } catch (Throwable invocationError) {
                Throwable cause = invocationError.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw invocationError;
            }
            // The counter update runs only on the empty-result path, because the success path has
            // already returned.
            int doneStep = stateIndex + 35;
            stateCounter = doneStep % 128;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reuses the stored instance when the caller does not need the property reads, or when the
     * stored instance already did them. Otherwise a new reader is built, which repeats all the DRM
     * work, and replaces the stored one.
     */
    public static DrmPropertyReader getInstance(boolean flag) {
        int step = stateCounter + 77;
        int index = step % 128;
        stateIndex = index;
        DrmPropertyReader current = DrmPropertyReader.instance;
        if (current != null) {
            // With flag false any existing instance is returned, even one built with flag true, so
            // earlier reads are never discarded on the way down.
            if (!flag) {
                return DrmPropertyReader.instance;
            }
            index += 7;
            stateCounter = index % 128;
            if (index % 2 == 0) {
                boolean currentFlag = current.flag;
                throw null;
            }
            // With flag true, an instance built with flag false fails this test and falls through
            // to be rebuilt. For example, getInstance(false) then getInstance(true) constructs
            // twice, while a later getInstance(false) returns the second instance.
            if (current.flag) {
                return DrmPropertyReader.instance;
            }
        }
        // Construction runs on the calling thread and can throw whatever the constructor rethrows;
        // the old instance stays stored if it does.
        DrmPropertyReader.instance = new DrmPropertyReader(flag);
        return DrmPropertyReader.instance;
    }

    /**
     * Returns valueA: the non-empty DRM property string if loadProperty found one, otherwise the
     * constructor's decoded default.
     */
    public final String getValueA() {
        int step = stateIndex + 3;
        int index = stateCounter = step % 128;
        String value = this.valueA;
        int nextStep = index + 21;
        stateIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Returns valueC, which is null unless readByteArray stored a non-empty result or the
     * constructor's else branch ran.
     */
    public final String getValueC() {
        int index = DrmPropertyReader.stateIndex;
        int step = index + 37;
        stateCounter = step % 128;
        String value = valueC;
        int nextStep = index + 87;
        stateCounter = nextStep % 128;
        return value;
    }

    /**
     * Returns cachedValue, which loadFirstProperty alone can set, so it is null for instances
     * built with flag false.
     */
    public final String getCachedValue() {
        int counter = stateCounter;
        int step = counter + 97;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        String value = this.cachedValue;
        counter += 11;
        stateIndex = counter % 128;
        if (counter % 2 != 0) {
            int failure = 71 / 0;
        }
        return value;
    }

    /**
     * Returns valueB: the decoded default, a non-empty DRM property from loadSecondary, or that
     * method's other decoded default.
     */
    public final String getValueB() {
        int step = stateCounter + 13;
        int index = stateIndex = step % 128;
        String value = this.valueB;
        int nextStep = index + 25;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int failure = 18 / 0;
        }
        return value;
    }

    /**
     * Returns the long recorded before the DRM probe; it is set on every instance that
     * construction returned.
     */
    public final long getValueBefore() {
        int counter = stateCounter;
        int step = counter + 29;
        stateIndex = step % 128;
        long value = this.valueBefore;
        int nextStep = counter + 79;
        stateIndex = nextStep % 128;
        return value;
    }

    /**
     * Returns the long recorded after the DRM probe, from the same reflected method as
     * valueBefore.
     */
    public final long getValueAfter() {
        int step = stateIndex + 3;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return valueAfter;
    }

    public final long getValueDifference() {
        int step = stateCounter + 93;
        int index = stateIndex = step % 128;
        // Plain long subtraction: valueBefore 1000 and valueAfter 1250 give 250. The result is
        // negative if the second value came back smaller.
        long difference = valueAfter - valueBefore;
        int nextStep = index + 63;
        stateCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int failure = 51 / 0;
        }
        return difference;
    }

    // Decodes an obfuscated string with a rolling four-slot key schedule.
    private static void decodeString(char seed, String input, int offset, String keyText, String stateText,
                                     Object[] result) {
        // keyText and stateText are copied into fresh arrays below because the loop rewrites both
        // schedules; the caller's strings stay unchanged.
        char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        Object inputValue;
        if (input != null) {
            int step = scrambleIndexA + 121;
            scrambleIndexB = step % 128;
            inputValue = input.toCharArray();
        } else {
            inputValue = input;
        }
        char[] inputChars = (char[]) inputValue;
        DecodeCursor cursor = new DecodeCursor();
        // The loop indexes key and state at slots 0 to 3, so both texts need at least four chars.
        int keyLength = keyChars.length;
        char[] key = new char[keyLength];
        int stateLength = stateChars.length;
        char[] state = new char[stateLength];
        System.arraycopy(keyChars, 0, key, 0, keyLength);
        System.arraycopy(stateChars, 0, state, 0, stateLength);
        // The seed perturbs key slot 0 and the offset perturbs state slot 2, so one key text
        // yields different output for different seed and offset pairs.
        key[0] ^= seed;
        state[2] += (char) offset;
        int inputLength = inputChars.length;
        char[] output = new char[inputLength];
        cursor.position = 0;
        while (cursor.position < inputLength) {
            int step = scrambleIndexA + 123;
            scrambleIndexB = step % 128;
            // For position 0, the source slot is 2 and the target slot is 3; for position 1 they
            // are 3 and 0, so the slots rotate every four characters.
            int sourceSlot = (cursor.position + 2) % 4;
            int targetSlot = (cursor.position + 3) % 4;
            // With key[0] = 1 and state[2] = 2 at position 0, carry becomes (32718 + 2) % 65535 =
            // 32720, and that value is written into key[3] two lines down.
            cursor.carry = (char) ((key[cursor.position % 4] * 32718 + state[sourceSlot]) % 65535);
            // The quotient of the same kind of product feeds state for later positions, so each
            // output char depends on every earlier step; decoding must run from position 0 in
            // order.
            state[targetSlot] = (char) ((key[targetSlot] * 32718 + state[sourceSlot]) / 65535);
            key[targetSlot] = cursor.carry;
            int position = cursor.position;
            char inputChar = inputChars[cursor.position];
            // XORs the updated key slot with the input char and with fixed values derived from the
            // static key fields, then narrows to a char. Output length always equals input length.
            output[position] = (char) (int) (key[targetSlot] ^ inputChar ^ (xorKeyLong ^ 0xd44850b9b65a1232L)
                    ^ (int) (xorKeyInt2 ^ 0xd44850b9b65a1232L)
                    ^ (char) (int) (keyChar ^ 0xd44850b9b65a1232L));
            cursor.position++;
            int nextStep = scrambleIndexB + 117;
            scrambleIndexA = nextStep % 128;
        }
        result[0] = new String(output);
    }

    // Decodes an obfuscated string by shifting each char, then rotating and optionally reversing the result.
    private static void decodeShifted(int base, String input, int rotation, int length, boolean reverse,
                                      Object[] result) {
        // Produces exactly length chars taken from the first length chars of input, so length must
        // not exceed input.length().
        char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
        ShiftCursor cursor = new ShiftCursor();
        char[] output = new char[length];
        cursor.position = 0;
        int step = scrambleIndexA + 39;
        while (true) {
            scrambleIndexB = step % 128;
            if (cursor.position >= length) {
                break;
            }
            cursor.current = inputChars[cursor.position];
            // Each char is shifted up by base and then down by a value derived from xorKeyInt,
            // wrapping within the 16-bit char range.
            output[cursor.position] = (char) (cursor.current + base);
            output[cursor.position] -= (int) (xorKeyInt ^ 0x9d9ec3b84c2a7c9bL);
            cursor.position++;
            step = scrambleIndexA + 31;
        }
        // A positive rotation rotates left by that many slots: with length 5 and rotation 2, abcde
        // becomes cdeab. A rotation of zero or less leaves the order unchanged.
        if (rotation > 0) {
            int rotateStep = scrambleIndexB + 107;
            scrambleIndexA = rotateStep % 128;
            cursor.rotation = rotation;
            char[] copy = new char[length];
            System.arraycopy(output, 0, copy, 0, length);
            // The first rotation chars move to the tail and the rest move to the front; a rotation
            // greater than length would make these arraycopy calls throw.
            System.arraycopy(copy, 0, output, length - cursor.rotation, cursor.rotation);
            System.arraycopy(copy, cursor.rotation, output, 0, length - cursor.rotation);
        }
        // Reversing happens after rotating, so abcde with rotation 2 and reverse true ends as
        // baedc.
        if (reverse) {
            char[] reversed = new char[length];
            cursor.position = 0;
            while (cursor.position < length) {
                int reverseStep = scrambleIndexA + 83;
                scrambleIndexB = reverseStep % 128;
                reversed[cursor.position] = output[length - cursor.position - 1];
                cursor.position++;
            }
            output = reversed;
        }
        result[0] = new String(output);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
