/*
 * Inspects the host app's own package and builds integration suggestions, with each fixed string
 * recovered at run time from a character table that the static initializer loads.
 * getRequestedPermissions and getProviderAndReceiverNames query PackageManager for the app's own
 * package name. The second of these keeps only provider, receiver and service class names that
 * start with a decoded prefix. toSuggestions maps numeric ids through getSuggestion, which picks a
 * table slice, mask and level per id and wraps the decoded text in a
 * VelveTecClientIntegrationSuggestion. All decoding goes through decodeString, which depends on
 * decodedChars and decodeKey being set by initDecodeTable first, while the static counters state,
 * sequence, seed and cursor are rewritten modulo 128 as methods run.
 */
package com.velvetec.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.VelveTecClientIntegrationSuggestion;
import com.velvetec.internal.IndexHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class IntegrationChecker {
    /**
     * Key mixed with a fixed constant in decodeString; the result is multiplied by each
     * character's position, so the mask applied to a character changes along the string.
     */
    private static long decodeKey;
    private static int cursor;
    private static int state;
    /**
     * seed and sequence both start at 1; state is then derived from sequence in the static
     * initializer.
     */
    private static int seed = 1;
    private static int sequence = 1;
    /**
     * Table of 3149 chars read by decodeString at offset plus position; a slice whose offset plus
     * length passes 3149 throws ArrayIndexOutOfBoundsException.
     */
    private static char[] decodedChars;

    static {
        // The table is loaded before anything else in the initializer, so every later call to
        // decodeString finds it filled; if loading throws, class initialization fails with
        // ExceptionInInitializerError and the class cannot be used.
        initDecodeTable();
        ViewConfiguration.getPressedStateDuration();
        Color.blue(0);
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        ViewConfiguration.getDoubleTapTimeout();
        ExpandableListView.getPackedPositionForGroup(0);
        // With sequence still at its initial 1, next is 26 and state starts at 26.
        int next = sequence + 25;
        state = next % 128;
    }

    // Loads the encoded character table used by decodeString.
    static void initDecodeTable() {
        try {
            decodeKey = 5597675557487232671L;
            char[] table = new char[3149];
            // asCharBuffer reads the bytes in big-endian pairs, and ISO-8859-1 gives one byte per
            // source char, so 3149 chars need 6298 bytes; if fewer are available, get throws
            // BufferUnderflowException, which is passed on unchanged.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 3149);
            decodedChars = table;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is inferred as an unchecked type at the call site, so a checked
        // Throwable passes through without a throws clause; callers write throw rethrow(...) so
        // the path visibly ends.
        throw (T) thrown;
    }

    /**
     * Decodes two strings from the table, with arguments that partly come from runtime values, and
     * reports whether their contents are equal.
     */
    public static boolean checkDecoded() {
        int next = state + 23;
        sequence = next % 128;
        int parity = next % 2;
        Object[] first = new Object[1];
        int count = 14 - TextUtils.indexOf("", '0', 0);
        char mask = (char) ((ViewConfiguration.getTouchSlop() >> 8) + 54634);
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The comparison with -1 yields -1, 0 or 1, so offset is 2 when threadTime is below -1, 1
        // when it equals -1, and 0 otherwise.
        int offset = 1 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1));
        decodeString(count, mask, offset, first);
        // decodeString stores its result in first[0], so the cast only happens after that call has
        // filled the slot.
        String decoded = ((String) first[0]).intern();
        Object[] second = new Object[1];
        decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 15, (char) ((android.os.Process.myTid() >> 22) + 54634), KeyEvent.getMaxKeyCode() >> 16, second);
        // equals compares content; interning both strings does not change the outcome.
        boolean equal = decoded.equals(((String) second[0]).intern());
        next = state + 111;
        sequence = next % 128;
        parity = next % 2;
        return equal;
    }

    /**
     * Returns the permission names the app's manifest requests, or an empty list when there are
     * none or the lookup fails in any way.
     */
    public static List<String> getRequestedPermissions(Context context) {
        int next = state + 9;
        sequence = next % 128;
        int parity = next % 2;

        PackageInfo packageInfo;
        try {
            Context appContext = context.getApplicationContext();
            // GET_PERMISSIONS is what makes requestedPermissions populated; without it the field
            // stays null and the method would return an empty list.
            packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest requests no permissions.
            if (packageInfo.requestedPermissions == null) {
                return Collections.emptyList();
            }
        } catch (Throwable e) {
            // Any failure, including a null context or NameNotFoundException, yields the immutable
            // empty list rather than an exception.
            return Collections.emptyList();
        }

        next = state + 105;
        sequence = next % 128;
        parity = next % 2;

        List<String> permissions;
        try {
            // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
            // to or remove from the result.
            permissions = Arrays.asList(packageInfo.requestedPermissions);
        } catch (Throwable e) {
            return Collections.emptyList();
        }

        next = sequence + 117;
        state = next % 128;
        parity = next % 2;
        return permissions;
    }

    /**
     * Collects the class names of the app's providers, receivers and services that start with a
     * decoded prefix, in that order; any exception discards the partial list and returns an empty
     * one.
     */
    public static List<String> getProviderAndReceiverNames(Context context) {
        List<String> names;
        try {
            names = new ArrayList<>();
            Context appContext = context.getApplicationContext();
            // The three flags are combined so one lookup fills the providers, receivers and
            // services arrays; each array stays null when the manifest declares no component of
            // that kind.
            PackageInfo packageInfo = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES);
            if (packageInfo.providers != null) {
                ProviderInfo[] providers = packageInfo.providers;
                int length = providers.length;

                for (int index = 0; index < length; ++index) {
                    ProviderInfo provider = providers[index];
                    String name = provider.name;
                    Object[] result = new Object[1];
                    // The prefix is decoded anew for every element; count, mask and offset select
                    // which slice of the table forms it.
                    int count = 13 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    char mask = (char) (31313 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)));
                    int offset = 16 + MotionEvent.axisFromString("");
                    decodeString(count, mask, offset, result);
                    // Only the prefix is matched, and the full, unmodified component name is added
                    // to the list.
                    if (name.startsWith(((String) result[0]).intern())) {
                        names.add(provider.name);
                    }
                }
            }

            if (packageInfo.receivers != null) {
                ActivityInfo[] receivers = packageInfo.receivers;
                int length = receivers.length;

                for (int index = 0; index < length; ++index) {
                    ActivityInfo receiver = receivers[index];
                    String name = receiver.name;
                    Object[] result = new Object[1];
                    // Receivers use their own decode arguments, so their prefix need not equal the
                    // one used for providers.
                    decodeString(13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (31312 - (ViewConfiguration.getScrollBarSize() >> 8)), 14 - TextUtils.indexOf("", '0', 0, 0), result);
                    if (name.startsWith(((String) result[0]).intern())) {
                        names.add(receiver.name);
                    }
                    int next = sequence + 121;
                    state = next % 128;
                }
            }

            if (packageInfo.services != null) {
                int next = sequence + 119;
                state = next % 128;
                ServiceInfo[] services = packageInfo.services;
                int length = services.length;

                for (int index = 0; index < length; ++index) {
                    ServiceInfo service = services[index];
                    String name = service.name;
                    Object[] result = new Object[1];
                    // Services are checked against a third prefix in the same way.
                    decodeString(TextUtils.indexOf("", '0', 0, 0) + 14, (char) (TextUtils.getCapsMode("", 0, 0) + 31312), 15 - ExpandableListView.getPackedPositionType(0L), result);
                    if (name.startsWith(((String) result[0]).intern())) {
                        next = state + 109;
                        sequence = next % 128;
                        if (next % 2 == 0) {
                            names.add(service.name);
                            int trap = 90 / 0;
                        } else {
                            names.add(service.name);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Throwable is caught here, so failures in PackageManager calls and in decoding both
            // end in an empty list.
            return Collections.emptyList();
        }

        int next = sequence + 7;
        state = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }

        return names;
    }

    /**
     * Converts ids into suggestions in input order, dropping any id that getSuggestion does not
     * recognise; repeated ids give repeated, separate suggestion objects.
     */
    public static List<VelveTecClientIntegrationSuggestion> toSuggestions(int[] ids) {
        List<VelveTecClientIntegrationSuggestion> suggestions = new ArrayList<>();
        // A null array yields an empty ArrayList, which callers may modify.
        if (ids != null) {
            int next = sequence + 117;
            state = next % 128;

            for (int index = 0; index < ids.length; ++index) {
                next = state + 23;
                sequence = next % 128;
                if (next % 2 == 0) {
                    getSuggestion(ids[index]);
                    throw null;
                }

                VelveTecClientIntegrationSuggestion suggestion = getSuggestion(ids[index]);
                // getSuggestion returns null only for ids outside 1 to 13, which are skipped here.
                if (suggestion != null) {
                    suggestions.add(suggestion);
                }
            }
        }

        return suggestions;
    }

    /**
     * Builds the suggestion for one id by decoding its message from the table; ids 1 to 13 are
     * known and any other id returns null.
     */
    private static VelveTecClientIntegrationSuggestion getSuggestion(int id) {
        int next = state + 1;
        sequence = next % 128;
        // Level stays REQUIRED unless the chosen case changes it; ids 5, 6, 9, 11 and 13 switch it
        // to OPTIONAL.
        VelveTecClientIntegrationSuggestion.Level level = VelveTecClientIntegrationSuggestion.Level.REQUIRED;
        SystemClock.currentThreadTimeMillis();
        ViewConfiguration.getMaximumFlingVelocity();
        android.os.Process.getGidForName("");
        if (next % 2 == 0) {
            int trap = 5 / 0;
        }

        Object[] result = new Object[1];
        // Each case sets the three decode arguments, length, mask and start offset, from
        // arithmetic on platform calls, and these pick out a distinct slice of the table.
        switch (id) {
            case 1: {
                // count is the message length in characters; for example, a count of 104 reads 104
                // consecutive table entries starting at offset.
                int count = View.resolveSize(0, 0) + 104;
                char mask = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
                int offset = 27 - TextUtils.indexOf("", '0', 0);
                decodeString(count, mask, offset, result);
                break;
            }
            case 2: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int count = (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 236;
                char mask = (char) (-1 - TextUtils.indexOf("", '0', 0));
                int offset = 132 - TextUtils.getTrimmedLength("");
                decodeString(count, mask, offset, result);
                break;
            }
            case 3: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                int count = (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)) + 254;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char mask = (char) ((scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)) - 1);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                int offset = (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 366;
                decodeString(count, mask, offset, result);
                break;
            }
            case 4: {
                int count = 194 - ExpandableListView.getPackedPositionType(0L);
                char mask = (char) (40598 - TextUtils.getOffsetAfter("", 0));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int offset = (scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)) + 621;
                decodeString(count, mask, offset, result);
                break;
            }
            case 5: {
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int count = 303 - (degrees > 0.0 ? 1 : (degrees == 0.0 ? 0 : -1));
                char mask = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                int offset = 816 - TextUtils.getTrimmedLength("");
                decodeString(count, mask, offset, result);
                // The level is set after decoding, so the message text does not depend on it.
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                int step = sequence + 35;
                state = step % 128;
                if (step % 2 != 0) {
                    int filler = 2 / 5;
                }
                break;
            }
            case 6: {
                int count = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 232;
                char mask = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 20295);
                float complexFloat = TypedValue.complexToFloat(0);
                int offset = (complexFloat > 0.0F ? 1 : (complexFloat == 0.0F ? 0 : -1)) + 1119;
                decodeString(count, mask, offset, result);
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                int step = state + 3;
                sequence = step % 128;
                if (step % 2 == 0) {
                }
                break;
            }
            case 7: {
                int count = TextUtils.indexOf("", '0') + 230;
                char mask = (char) (3563 - (android.os.Process.myTid() >> 22));
                int offset = 1351 - View.resolveSize(0, 0);
                decodeString(count, mask, offset, result);
                break;
            }
            case 8: {
                int count = TextUtils.indexOf("", "", 0) + 400;
                char mask = (char) (42756 - KeyEvent.getDeadChar(0, 0));
                int offset = 1580 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                decodeString(count, mask, offset, result);
                break;
            }
            case 9: {
                int count = 152 - TextUtils.lastIndexOf("", '0');
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char mask = (char) ((scrollFriction > 0.0F ? 1 : (scrollFriction == 0.0F ? 0 : -1)) + 741);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int offset = (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 1979;
                decodeString(count, mask, offset, result);
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                break;
            }
            case 10: {
                int count = 354 - ExpandableListView.getPackedPositionGroup(0L);
                char mask = (char) Gravity.getAbsoluteGravity(0, 0);
                float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                int offset = (complexFraction > 0.0F ? 1 : (complexFraction == 0.0F ? 0 : -1)) + 2133;
                decodeString(count, mask, offset, result);
                break;
            }
            case 11: {
                long threadTime = SystemClock.currentThreadTimeMillis();
                int count = 147 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1));
                char mask = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                int offset = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2487;
                decodeString(count, mask, offset, result);
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                break;
            }
            case 12: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int count = 249 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1));
                char mask = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                float complexFloat = TypedValue.complexToFloat(0);
                int offset = 2633 - (complexFloat > 0.0F ? 1 : (complexFloat == 0.0F ? 0 : -1));
                decodeString(count, mask, offset, result);
                break;
            }
            case 13: {
                int count = ExpandableListView.getPackedPositionType(0L) + 239;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                char mask = (char) ((globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) - 1);
                int offset = 2881 - Color.alpha(0);
                decodeString(count, mask, offset, result);
                level = VelveTecClientIntegrationSuggestion.Level.OPTIONAL;
                break;
            }
            default:
                // Unknown ids return before any decoding, so no table slice is read for them.
                return null;
        }

        // The decoded text becomes the suggestion message; the constructor receives the same id
        // that was passed in.
        String message = ((String) result[0]).intern();
        return new VelveTecClientIntegrationSuggestion(id, level, message);
    }

    // Decodes length characters of the table, starting at offset, into out[0].
    private static void decodeString(int length, char mask, int offset, Object[] out) {
        // One holder index drives both loops and is reset to 0 before each.
        IndexHolder holder = new IndexHolder();
        long[] values = new long[length];
        holder.index = 0;
        int next = seed + 37;
        cursor = next % 128;
        int parity = next % 2;

        while (holder.index < length) {
            // Each table char is XORed with a constant and narrowed to char, then XORed with
            // position times (constant XOR decodeKey) and with mask; for example, with offset 27,
            // position 3 reads decodedChars[30] and uses a key term of 3 times the mixed constant.
            values[holder.index] = (char) (int) (decodedChars[holder.index + offset] ^ 0x33f3616113b8dbb6L) ^ holder.index * (0x33f3616113b8dbb6L ^ decodeKey) ^ mask;
            ++holder.index;
        }

        char[] chars = new char[length];
        holder.index = 0;

        // The second pass keeps only the low 16 bits of each value, which discards the high bits
        // that the long key term introduces.
        while (holder.index < length) {
            next = seed + 83;
            cursor = next % 128;
            parity = next % 2;
            chars[holder.index] = (char) ((int) values[holder.index]);
            ++holder.index;
        }

        String decoded = new String(chars);
        next = seed + 73;
        cursor = next % 128;
        parity = next % 2;
        // The result is passed back through the caller's one-element array, overwriting out[0];
        // callers cast it to String.
        out[0] = decoded;
    }
}
