/*
 * Builds lists of name and value pairs from Android system settings for a caller-supplied set of
 * keys. loadGlobal reads each key through readSetting, which picks Settings.Global or
 * Settings.System from SdkChecks.isAlwaysTrueE(), while loadSecure reads Settings.Secure directly.
 * Before reading, each loader decodes a string with decodeString and passes it, with false, to a
 * static method found through DynamicLoader and cached in DynamicLoader.methodCache under a fixed
 * integer key. A key that fails to read is handed, with its exception and message, to another such
 * method, and the loop moves on to the next key. The static int fields are shared by every call,
 * and any throwable leaving a loader goes out unchanged through rethrow.
 */
package com.velvetec.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.internal.DecodeState;
import com.velvetec.internal.DynamicLoader;
import com.velvetec.util.SdkChecks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SettingEntry {
    // Encoded string table read by decodeString.
    private static byte[] byteData = {-64, -38, 47, -45, 35, -42, -39, 36, -123, 101, -34, 39, -41, 44,
            -48, -123, 98, -35, 41, 37, -43, -45, -111, 122, -57, 40, 47, -42, 43, -38, -107, 122, -101, 111, -37, -56,
            -11, 34, 22, -42, 33, -47, -104, 123, -36, -97, 122, 42, -59, 39, -48, 41, -6, -34, -38, 47, -45, 35, -42,
            -39, 36, -123, 101, -34, 39, -41, 44, -48, -123, 98, -35, 41, 37, -43, -45, -111, 111, 47, -45, 35, -57, 40,
            47, -42, 43, -38, -107, 122, -44, -57, 59, -9, -54, -101, 99, -115, 48, 17, -38, 47, -45, 35, -42, -39, 36,
            -123, 101, -34, 39, -41, 44, -48, -123, 98, -35, 41, 37, -43, -45, -111, 111, 47, -45, 35, -57, 40, 47, -42,
            43, -38, -107, 109, 47, -43, -41, 39, -127, 106, 41, 37, -42, 43, -60, -42, 34, -103, 120, -43, 43, -42, -5,
            -64, -38, 47, -45, 35, -42, -39, 36, -123, 101, -34, 39, -41, 44, -48, -123, 109, 37, 43, -60, 40, 36, -123,
            122, -57, 40, 47, -42, 43, -38, -107, 122, -101, 111, -37, -56, -11, 34, 22, -42, 33, -47, -104, 123, -36,
            -97, 122, 42, -59, 39, -48, 41, -6, -34, -38, 47, -45, 35, -42, -39, 36, -123, 101, -34, 39, -41, 44, -48,
            -123, 109, 37, 43, -60, 40, 36, -123, 111, 47, -45, 35, -57, 40, 47, -42, 43, -38, -107, 122, -44, -57, 59,
            -9, -54, -101, 99, -115, 48, 17, -38, 47, -45, 35, -42, -39, 36, -123, 101, -34, 39, -41, 44, -48, -123,
            109, 37, 43, -60, 40, 36, -123, 111, 47, -45, 35, -57, 40, 47, -42, 43, -38, -107, 109, 47, -43, -41, 39,
            -127, 106, 41, 37, -42, 43, -60, -42, 34, -103, 120, -43, 43, -42, -5};
    /**
     * Shared step value paired with tick; each update takes a sum modulo 128, so for non-negative
     * sums it stays within 0 to 127.
     */
    private static int counter;
    /**
     * Second shared step value, written by the same modulo-128 updates as counter.
     */
    private static int tick = 1;
    /**
     * XORed with the 64-bit constant in decodeString and added to the start argument to give the
     * first decoded character.
     */
    private static int cursorA = -168291314;
    /**
     * Alternate table that decodeString reads only on the branches where byteData is null.
     */
    private static short[] shortData;
    /**
     * Written by decodeString from cursorB, modulo 128.
     */
    private static int decodeCounter;
    /**
     * Read by decodeString when it updates decodeCounter.
     */
    private static int cursorB = 1;
    /**
     * XORed with the 64-bit constant in decodeString, both to test the size argument and to adjust
     * a length read from the table.
     */
    private static int keyMask = -1790949175;
    /**
     * XORed with the 64-bit constant in decodeString to give the base index that the call's index
     * argument is added to.
     */
    private static int keyOffset = -92562630;
    /**
     * Settings key this entry was read for, exactly as it appeared in the caller's set.
     */
    private String name;
    /**
     * String returned by the settings provider for the key; Settings getString returns null when
     * the key has no entry, so this can be null.
     */
    private String value;

    /**
     * Entries are created only by readSetting and loadSecure, one per key that was read without an
     * exception.
     */
    private SettingEntry(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    /**
     * Returns the stored key; the counter arithmetic around it only updates tick and does not
     * change the result.
     */
    public final String getName() {
        int i2 = counter;
        int i3 = i2 + 11;
        tick = i3 % 128;
        String str = this.name;
        int i5 = i2 + 3;
        tick = i5 % 128;
        return str;
    }

    /**
     * Returns the stored value unchanged, including null for a key with no entry.
     */
    public final String getValue() {
        int i2 = tick;
        int i3 = i2 + 17;
        counter = i3 % 128;
        String str = this.value;
        int i5 = i2 + 119;
        counter = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Reads every key in the set from the table chosen by readSetting and returns one entry per
     * key that did not throw, so the list can be shorter than the set.
     */
    public static List<SettingEntry> loadGlobal(Context context, Set<String> set) {
        try {
            int i2 = counter + 33;
            tick = i2 % 128;
            if (i2 % 2 == 0) {
                set.isEmpty();
                ((Object) null).hashCode();
                throw null;
            }
            // An empty set returns the immutable empty list before the context is looked at, so a
            // null context with no keys makes no reflective call at all.
            if (set.isEmpty()) {
                return Collections.emptyList();
            }
            // With no context there is no ContentResolver; the method decodes a string, passes it
            // to the cached access$10200 method, and then falls through to the empty list returned
            // further down.
            if (context == null) {
                int i4 = tick + 85;
                counter = i4 % 128;
                Object[] objArr = new Object[1];
                // Each argument comes from a platform call with a fixed result on these inputs;
                // for example TextUtils.getCapsMode on an empty string with no mode bits gives 0,
                // so the size argument is -32.
                decodeString((short) (-1 - TextUtils.indexOf("", '0', 0)), -1866191852 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (byte) (-1 - TextUtils.lastIndexOf("", '0')), TextUtils.getCapsMode("", 0, 0) - 32, MotionEvent.axisFromString("") - 1622695060, objArr);
                String intern = ((String) objArr[0]).intern();
                try {
                    Object[] objArr2 = new Object[2];
                    objArr2[1] = intern;
                    objArr2[0] = false;
                    // The Method is looked up by its integer key first; on a miss it is resolved
                    // once through DynamicLoader.loadClass and getMethod and stored, so later
                    // calls of either loader skip the lookup.
                    Object obj = DynamicLoader.methodCache.get(927302211);
                    if (obj == null) {
                        obj = ((Class) DynamicLoader.loadClass((android.os.Process.myTid() >> 22) + 14374, (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), Color.rgb(0, 0, 0) + 16777250)).getMethod("access$10200", new Class[]{Boolean.TYPE, String.class});
                        DynamicLoader.methodCache.put(927302211, obj);
                    }
                    ((Method) obj).invoke((Object) null, objArr2);
                } catch (Throwable th) {
                    // Reflection wraps the target's own exception; rethrowing its cause lets
                    // callers see that exception, while a throwable with no cause, such as a
                    // lookup failure, is rethrown as it is.
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
            } else {
                // One ContentResolver is fetched and reused for every key in the loop.
                ContentResolver contentResolver = context.getContentResolver();
                List<SettingEntry> arrayList = new ArrayList<>();
                Object[] objArr3 = new Object[1];
                // Same decode pattern as the null-context branch but with another index and start,
                // so a different string is produced and passed to the ResultCallback method.
                decodeString((short) (ViewConfiguration.getScrollBarSize() >> 8), -1866191799 - (android.os.Process.myPid() >> 22), (byte) TextUtils.getTrimmedLength(""), -32 - KeyEvent.keyCodeFromString(""), KeyEvent.getDeadChar(0, 0) - 1622695045, objArr3);
                String intern2 = ((String) objArr3[0]).intern();
                try {
                    Object[] objArr4 = new Object[2];
                    objArr4[1] = intern2;
                    objArr4[0] = false;
                    Object obj2 = DynamicLoader.methodCache.get(1737089076);
                    if (obj2 == null) {
                        int classId = 14374 - (ViewConfiguration.getTouchSlop() >> 8);
                        char classKey = (char) ExpandableListView.getPackedPositionType(0L);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        obj2 = ((Class) DynamicLoader.loadClass(classId, classKey, 35 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).getMethod("ResultCallback", new Class[]{Boolean.TYPE, String.class});
                        DynamicLoader.methodCache.put(1737089076, obj2);
                    }
                    ((Method) obj2).invoke((Object) null, objArr4);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 == null) {
                        throw th2;
                    }
                    throw cause2;
                }
                // Entries are added in the order of the set's iterator, so the result order
                // depends on the Set implementation passed in.
                Iterator<String> it = set.iterator();
                int i6 = counter + 1;
                tick = i6 % 128;
                while (it.hasNext()) {
                    String next = it.next();
                    try {
                        // A failure for one key drops only that key; the catch below reports it
                        // and the loop carries on with the next key.
                        arrayList.add(readSetting(contentResolver, next));
                    } catch (Exception e) {
                        Object[] objArr5 = new Object[1];
                        // With no exception from the platform calls, PointF.length(0, 0) is 0 so
                        // the index is -1866191760, getMirror('0') returns '0' so the mask is 0,
                        // and a positive elapsed-time sign makes the size -32.
                        short key = (short) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
                        float length = PointF.length(0.0F, 0.0F);
                        int index = -1866191760 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                        byte mask = (byte) (48 - AndroidCharacter.getMirror('0'));
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int size = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 33;
                        // For a thread at priority 0 the sum is 20, and 20 shifted right by 6 is
                        // 0, giving a start of -1622695059.
                        int start = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1622695059;
                        Object[] objArr7 = new Object[1];
                        decodeString(key, index, mask, size, start, objArr7);
                        String intern3 = ((String) objArr7[0]).intern();
                        // getMessage can be null; it is passed inside a one-element array as the
                        // fourth argument.
                        objArr5[0] = e.getMessage();
                        try {
                            // Argument order must match the getObbDir signature: the exception,
                            // false, the decoded text and the array holding the message.
                            Object[] objArr6 = new Object[4];
                            objArr6[3] = objArr5;
                            objArr6[2] = intern3;
                            objArr6[1] = false;
                            objArr6[0] = e;
                            Object obj3 = DynamicLoader.methodCache.get(-2120539436);
                            if (obj3 == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
                                obj3 = ((Class) DynamicLoader.loadClass((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 14375, (char) (-1 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1)), Color.blue(0) + 34)).getMethod("getObbDir", new Class[]{Throwable.class, Boolean.TYPE, String.class, Object[].class});
                                DynamicLoader.methodCache.put(-2120539436, obj3);
                            }
                            ((Method) obj3).invoke((Object) null, objArr6);
                        } catch (Throwable th3) {
                            Throwable cause3 = th3.getCause();
                            if (cause3 == null) {
                                throw th3;
                            }
                            throw cause3;
                        }
                    }
                }
                // The filled list is a mutable ArrayList, unlike the immutable empty lists
                // returned on the early paths.
                return arrayList;
            }
            return Collections.emptyList();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through rethrow, so the method needs
            // no throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Same flow as loadGlobal, except that each key is read straight from Settings.Secure and the
     * per-key code sits inline instead of in readSetting.
     */
    public static List<SettingEntry> loadSecure(Context context, Set<String> set) {
        try {
            int i2 = counter + 25;
            tick = i2 % 128;
            if (i2 % 2 == 0) {
                set.isEmpty();
                ((Object) null).hashCode();
                throw null;
            } else if (set.isEmpty()) {
                int i3 = counter + 5;
                tick = i3 % 128;
                return Collections.emptyList();
            } else if (context == null) {
                // Packed position 0 is a group position, so getPackedPositionChild returns -1 and
                // the key becomes 0; the minimum AudioTrack volume is 0.0, so the index is
                // -1866191701 and the mask is 0.
                short key = (short) (ExpandableListView.getPackedPositionChild(0L) + 1);
                float minVolume = AudioTrack.getMinVolume();
                int index = -1866191701 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                float minVolume1 = AudioTrack.getMinVolume();
                byte mask = (byte) (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1);
                int size = -32 - TextUtils.getCapsMode("", 0, 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                // Scroll friction is positive, so its sign is 1 and the start is -1622695061.
                int start = -1622695060 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
                Object[] objArr = new Object[1];
                decodeString(key, index, mask, size, start, objArr);
                String intern = ((String) objArr[0]).intern();
                try {
                    Object[] objArr2 = new Object[2];
                    objArr2[1] = intern;
                    objArr2[0] = false;
                    // Shares cache key 927302211 with loadGlobal, so whichever loader resolves
                    // access$10200 first fills the entry for both.
                    Object obj = DynamicLoader.methodCache.get(927302211);
                    if (obj == null) {
                        obj = ((Class) DynamicLoader.loadClass(TextUtils.lastIndexOf("", '0', 0) + 14375, (char) ExpandableListView.getPackedPositionType(0L), 34 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getMethod("access$10200", new Class[]{Boolean.TYPE, String.class});
                        DynamicLoader.methodCache.put(927302211, obj);
                    }
                    ((Method) obj).invoke((Object) null, objArr2);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
                // After reporting the missing context the caller gets the immutable empty list.
                return Collections.emptyList();
            } else {
                ContentResolver contentResolver = context.getContentResolver();
                List<SettingEntry> arrayList = new ArrayList<>();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                short key = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                // As with the other shifted platform values here, the shift drops the value to 0
                // in the usual case, leaving an index of -1866191648.
                int index = -1866191648 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                float minVolume = AudioTrack.getMinVolume();
                byte mask = (byte) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int size = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 32;
                int start = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 1622695045;
                Object[] objArr3 = new Object[1];
                decodeString(key, index, mask, size, start, objArr3);
                String intern2 = ((String) objArr3[0]).intern();
                try {
                    Object[] objArr4 = new Object[2];
                    objArr4[1] = intern2;
                    objArr4[0] = false;
                    Object obj2 = DynamicLoader.methodCache.get(1737089076);
                    if (obj2 == null) {
                        obj2 = ((Class) DynamicLoader.loadClass((ViewConfiguration.getDoubleTapTimeout() >> 16) + 14374, (char) KeyEvent.keyCodeFromString(""), 34 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))).getMethod("ResultCallback", new Class[]{Boolean.TYPE, String.class});
                        DynamicLoader.methodCache.put(1737089076, obj2);
                    }
                    ((Method) obj2).invoke((Object) null, objArr4);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 == null) {
                        throw th2;
                    }
                    throw cause2;
                }
                // Keys are read one at a time with the same resolver; a null value is still stored
                // as an entry, and only an exception skips a key.
                for (String next : set) {
                    try {
                        arrayList.add(new SettingEntry(next, Settings.Secure.getString(contentResolver, next)));
                    } catch (Exception e) {
                        Object[] objArr5 = new Object[1];
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        // A positive zoom-controls timeout has sign 1, so the key comes out as 0.
                        short entryKey = (short) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                        int entryIndex = -1866191609 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        byte entryMask = (byte) KeyEvent.getDeadChar(0, 0);
                        int entrySize = TextUtils.getCapsMode("", 0, 0) - 32;
                        int entryStart = -1622695059 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        Object[] objArr7 = new Object[1];
                        decodeString(entryKey, entryIndex, entryMask, entrySize, entryStart, objArr7);
                        String intern3 = ((String) objArr7[0]).intern();
                        objArr5[0] = e.getMessage();
                        try {
                            Object[] objArr6 = new Object[4];
                            objArr6[3] = objArr5;
                            objArr6[2] = intern3;
                            objArr6[1] = false;
                            objArr6[0] = e;
                            Object obj3 = DynamicLoader.methodCache.get(-2120539436);
                            if (obj3 == null) {
                                // getAbsoluteGravity(0, 0) is 0, so the class id is 14374, the
                                // same id the other getObbDir lookups reach.
                                int classId = 14374 - Gravity.getAbsoluteGravity(0, 0);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                obj3 = ((Class) DynamicLoader.loadClass(classId, (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), Color.alpha(0) + 34)).getMethod("getObbDir", new Class[]{Throwable.class, Boolean.TYPE, String.class, Object[].class});
                                DynamicLoader.methodCache.put(-2120539436, obj3);
                            }
                            ((Method) obj3).invoke((Object) null, objArr6);
                            // Once the failure has been reported, continue skips the counter
                            // update below, so that update runs only after a key read without an
                            // exception.
                            continue;
                        } catch (Throwable th3) {
                            Throwable cause3 = th3.getCause();
                            if (cause3 == null) {
                                throw th3;
                            }
                            throw cause3;
                        }
                    }
                    int i5 = counter + 81;
                    tick = i5 % 128;
                }
                // One entry per key that did not throw, in the set's iteration order.
                return arrayList;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads one key from the table that SdkChecks.isAlwaysTrueE() selects. Exceptions from the settings
     * provider are not caught here; they reach the caller's per-key handler.
     */
    private static SettingEntry readSetting(ContentResolver contentResolver, String str) {
        int i2 = tick + 81;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            SdkChecks.isAlwaysTrueE();
            throw null;
        }
        String string;
        // SdkChecks.isAlwaysTrueE() picks the table, Settings.Global or Settings.System,
        // for every key in a loadGlobal call. The same key can therefore give different values
        // depending on that flag.
        if (SdkChecks.isAlwaysTrueE()) {
            int i3 = tick + 45;
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                Settings.Global.getString(contentResolver, str);
                throw null;
            }
            // A null string here means the key has no entry in the chosen table; it is stored as
            // is.
            string = Settings.Global.getString(contentResolver, str);
        } else {
            string = Settings.System.getString(contentResolver, str);
        }
        // The key passed in is kept as the entry's name even when the table had no value for it.
        return new SettingEntry(str, string);
    }

    // Decodes an obfuscated string from the encoded tables into objArr[0].
    private static void decodeString(short s, int i, byte b, int i2, int i3, Object[] objArr) {
        DecodeState state = new DecodeState();
        StringBuilder sb = new StringBuilder();
        // The size argument plus the XOR-derived constant selects the mode: only a sum of -1 makes
        // the length come from the table; otherwise the sum itself is the number of characters to
        // produce.
        int i6 = i2 + ((int) (((long) keyMask) ^ 0x750a883d954048d6L));
        boolean z = true;
        if (i6 == -1) {
            int i7 = decodeCounter + 69;
            cursorB = i7 % 128;
        } else {
            z = false;
        }
        if (z) {
            byte[] bArr2 = byteData;
            if (bArr2 != null) {
                int length2 = bArr2.length;
                // The XORed copy only decides which branch runs; the length read below still
                // indexes byteData directly and XORs that one element.
                byte[] bArr = new byte[length2];
                for (int i9 = 0; i9 < length2; i9++) {
                    bArr[i9] = (byte) ((int) (bArr2[i9] ^ 0x750a883d954048d6L));
                }
                bArr2 = bArr;
            }
            if (bArr2 != null) {
                // The length byte sits at the keyOffset-derived base plus the index argument, and
                // the keyMask-derived value is added to it.
                i6 = (byte) (((byte) ((int) (byteData[((int) (((long) keyOffset) ^ 0x750a883d954048d6L)) + i] ^ 0x750a883d954048d6L))) + ((int) (((long) keyMask) ^ 0x750a883d954048d6L)));
            } else {
                i6 = (short) (((short) ((int) (shortData[((int) (((long) keyOffset) ^ 0x750a883d954048d6L)) + i] ^ 0x750a883d954048d6L))) + ((int) (((long) keyMask) ^ 0x750a883d954048d6L)));
            }
        }
        // A length of zero or below skips the loop, and objArr[0] is set to the empty string.
        if (i6 > 0) {
            // Characters are read from the table starting at this position and moving downward,
            // one per step, for the even case.
            state.position = i + i6 - 2 + ((int) (((long) keyOffset) ^ 0x750a883d954048d6L)) + (z ? 1 : 0);
            // The first character does not come from the table; it is the start argument plus the
            // cursorA-derived value.
            state.current = (char) (i3 + ((int) (((long) cursorA) ^ 0x750a883d954048d6L)));
            sb.append(state.current);
            state.previous = state.current;
            byte[] bArr3 = byteData;
            if (bArr3 != null) {
                int length3 = bArr3.length;
                byte[] bArr4 = new byte[length3];
                for (int i10 = 0; i10 < length3; i10++) {
                    bArr4[i10] = (byte) ((int) (bArr3[i10] ^ 0x750a883d954048d6L));
                    int i11 = cursorB + 15;
                    decodeCounter = i11 % 128;
                }
                bArr3 = bArr4;
            }
            boolean z2 = bArr3 != null;
            // The first character counts as one, so the loop adds length minus one more and the
            // result has exactly the length worked out above.
            state.count = 1;
            while (state.count < i6) {
                if (z2) {
                    int i13 = cursorB + 45;
                    decodeCounter = i13 % 128;
                    int i14;
                    if (i13 % 2 != 0) {
                        byte b1 = (byte) ((int) (byteData[state.position = state.position] / 8433703050283075798L));
                        i14 = state.previous % ((byte) (b1 * s) | b);
                    } else {
                        // Each table byte is XORed with the constant, has s added, is XORed with
                        // b, and the result is added to the previous character; each character is
                        // therefore a running sum over the bytes read so far.
                        byte b1 = (byte) ((int) (byteData[state.position--] ^ 0x750a883d954048d6L));
                        i14 = state.previous + ((byte) (b1 + s) ^ b);
                    }
                    state.current = (char) i14;
                } else {
                    // Same running-sum rule as the byte branch, applied to the short table.
                    short s1 = (short) ((int) (shortData[state.position--] ^ 0x750a883d954048d6L));
                    state.current = (char) (state.previous + ((short) (s1 + s) ^ b));
                }
                sb.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // objArr[0] is always set, so callers can cast and intern it without a null check.
        objArr[0] = sb.toString();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
