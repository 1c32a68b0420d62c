/*
 * Keeps strings in a private SharedPreferences file whose name, like the key prefixes and log
 * messages, comes from initConstants during class initialization. fetchValue is the main path. It
 * checks the context, the key and storage capability, then saveValues encrypts the joined list and
 * commits it under a secondary-prefixed key. takeValue then reads the primary-prefixed entry and
 * overwrites it with null, and fetchValue returns that value or an empty string. getString and
 * putString instead work on a preferences object opened once in the constructor. Reads, editor
 * creation and writes all go through BuildInfo.PrefsAccess.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class PreferenceStore {

    /**
     * Snapshot of secondaryKeyPrefix, taken in the static initializer after initConstants has set
     * it.
     */
    private static String cachedListKeyPrefix;

    static String cachedPrefsFileName;

    // State for the opaque checks guarding loops that never run with the initial values
    public static int controlStateA = 0x659;
    /**
     * Starts at 0xe12, and controlStateA at 0x659. Guards on B test "at most 0xe11" or "XOR 0xe12
     * non-zero", and guards on A test "at most 0x658" or "XOR 0x659 non-zero". Every one of these
     * tests is false at the initial values, so the guarded blocks are skipped.
     */
    public static int controlStateB = 0xe12;
    private static String cachedPrimaryKeyPrefix;

    static String noContextMessage;
    static String primaryKeyPrefix;
    static String nullListMessage;
    private static String logTag;
    static String secondaryKeyPrefix;
    static String prefsFileName;

    static String emptyListMessage;

    static {
        // Must run before the three copies below. Static String fields start as null, so copying
        // first would capture null.
        initConstants(false);
        cachedListKeyPrefix = secondaryKeyPrefix;
        cachedPrefsFileName = prefsFileName;
        cachedPrimaryKeyPrefix = primaryKeyPrefix;
        logTag = AgentLog.tagOf(PreferenceStore.class);
    }

    // The preferences getString and putString keep single values in.
    private final SharedPreferences preferences;

    /**
     * Mode 0 is Context.MODE_PRIVATE. fetchValue opens the same file name, so both paths reach the
     * same store.
     */
    PreferenceStore(@Nonnull Context context) {
        this.preferences = context.getSharedPreferences(prefsFileName.intern(), 0);
    }

    @Nullable
    String getString(@Nonnull String key) {
        // Passes null as the default, so an absent key comes back as null.
        return BuildInfo.PrefsAccess.readString(preferences, key, null);
    }

    void putString(@Nonnull String key, @Nullable String value) {
        SharedPreferences.Editor editor = BuildInfo.PrefsAccess.openEditor(preferences);
        BuildInfo.PrefsAccess.writeString(key, value, editor);
        // apply() queues the write asynchronously and reports no outcome. saveValues, by contrast,
        // uses commit() and returns its result.
        editor.apply();
    }

    /**
     * Builds the key that takeValue reads and then overwrites: the primary prefix followed by str
     * unchanged.
     */
    static String toPrimaryKey(@Nonnull String str) {
        return primaryKeyPrefix.intern() + str;
    }

    /**
     * Called once from the static initializer, where controlStateB still holds 0xe12, so both
     * guarded loops here are skipped. Each ixQfce argument is a literal or the low 16 bits of a
     * Constants key XORed with a literal. For example, a prefsFileKey whose low half is 0x0001
     * gives 0x0001 ^ 0x4752 = 0x4753.
     */
    static void initConstants(boolean ignored) {
        emptyListMessage = ixQfce.uKjjiz("",
                0x1dc);
        noContextMessage = ixQfce.aAAPza("",
                507);
        nullListMessage = ixQfce.aBkdtz("",
                0x1ec);
        int i = Constants.secondaryPrefixKey & 0xffff;

        if (controlStateB <= 0xe11) {
            while (true) {
                int state = controlStateB;

                int next = state + 0xd;
                if (next != 0x14) {
                    continue;
                }
                controlStateB = ((state >> 0x1c) + state + state);
            }
        }
        // Uses i, the key's low half taken before the guard; & 0xffff followed by ^ 0x4feb yields
        // a value from 0 to 0xffff.
        secondaryKeyPrefix = ixQfce.plfNpX("",
                i ^ 0x4feb);
        primaryKeyPrefix = ixQfce.uKjjiz("",
                0x1f3);
        if (controlStateB <= 0xe11) {
            int state;
            while (true) {
                state = controlStateB;

                int next = state + 0x1a;
                if (next == 0x3c) {
                    break;
                }
                if (next != 0xe7) {
                    if (next != 0xfb) {
                        if (next != 0x12a) {
                            continue;
                        }
                    } else {
                        controlStateB = state * 0x1c ^ 0x649;
                    }
                    controlStateB = (controlStateB >> 0x5f) * 0x19;
                }
                controlStateB = (controlStateB + state) * 0x47 ^ 0xefa;
            }
            while (true) {
                controlStateB = controlStateB + state + state;
            }
        }
        prefsFileName = ixQfce.aAAPza("",
                Constants.prefsFileKey & 0xffff ^ 0x4752);
    }

    /**
     * Returns false, letting fetchValue continue, only when both storage capabilities are
     * reported. In every other case it returns true. With controlStateA at 0x659 the guarded block
     * is skipped and the final return applies.
     */
    private static boolean shouldSkipStore() {
        if ((BuildInfo.PrefsAccess.canUseStorage() && BuildInfo.PrefsAccess.canWriteString())) {
            return false;
        }
        if (controlStateA <= 0x658) {
            int state;
            do {
                state = controlStateA;
            } while ((state + 0x27) != 0x18);
            controlStateA = (state + state + state);
            if (controlStateB <= 0xe11) {
                while (true) {
                    int stateB = controlStateB;

                    int next = stateB + 0x27;
                    if (next != 0x5e) {
                        if (next != 0xff) {
                            continue;
                        }
                    } else {
                        controlStateB = (stateB % 0x2a ^ 0x11e6);
                    }
                    while (true) {
                        controlStateB = (controlStateB * 0x9 ^ 0x7fc);
                    }
                }
            }
            return true;
        }
        return true;
    }

    static String toSecondaryKey(@Nonnull String str) {
        return secondaryKeyPrefix.intern() + str;
    }

    /**
     * Returns true only when the list is non-empty, the encrypted text is not blank, an editor is
     * available and commit() succeeds. Every other case returns false, with a debug message for a
     * null or empty list and for a blank encryption result.
     */
    boolean saveValues(@Nonnull SharedPreferences sharedPreferences, @Nonnull String str, @Nullable List<String> list) {
        if (!(list == null || list.isEmpty())) {
            String separator = "".intern();
            // Skipped while controlStateB holds 0xe12, so the separator goes straight to the join
            // below.
            if ((controlStateB ^ 0xe12) != 0) {
                while (true) {
                    int state = controlStateB;

                    int next = state + 0x5b;
                    if (next == 0x49) {
                        break;
                    }
                    if (next != 0x110) {
                        if (next != 0x176) {
                            if (next != 0x224) {
                                continue;
                            }
                            while (true) {
                                controlStateB = (controlStateB % 0x79 >> 0x3e);
                            }
                        }
                    } else {
                        controlStateB = (state * 0x49 + state);
                    }
                    controlStateB = controlStateB + state + state ^ 0xd43;
                }
                while (true) {
                    controlStateB = (controlStateB >> 0x34) % 0x43;
                }
            }
            // str is used twice: as the second argument to encryption here and, below, as the
            // suffix of the stored key name.
            String encrypt = SecureStringCodec.encryptDefault(StringUtil.join(list, separator, true), str);
            if ((controlStateB ^ 0xe12) != 0) {
                while (true) {
                    int state = controlStateB;

                    if ((state + 0x27) != 0x36) {
                        continue;
                    }
                    controlStateB = (state + state) * 0x735;
                }
            }
            // A blank encryption result is not stored; the method logs it and returns false
            // instead.
            if (!StringUtil.isBlank(encrypt)) {
                SharedPreferences.Editor openEditor = BuildInfo.PrefsAccess.openEditor(sharedPreferences);
                // openEditor may yield null, and that case returns false before any write is
                // attempted.
                if (openEditor == null) {
                    return false;
                }
                // Stored under the secondary-prefixed key. takeValue reads only the
                // primary-prefixed key, so the two methods work on different entries.
                BuildInfo.PrefsAccess.writeString(toSecondaryKey(str), encrypt, openEditor);
                // commit() writes synchronously and returns whether the change reached storage,
                // and that boolean becomes the method's result.
                return openEditor.commit();
            }
            AgentLog.NoOpLog.debug(logTag, emptyListMessage.intern());
            return false;
        }
        AgentLog.NoOpLog.debug(logTag, nullListMessage.intern());
        return false;
    }

    @Nullable
    String takeValue(@Nonnull SharedPreferences sharedPreferences, @Nonnull String str) {
        // Computed once, so the read and the overwrite below use the same key.
        String primaryKey = toPrimaryKey(str);
        // With controlStateB at 0xe12 and controlStateA at 0x659, both guarded blocks in this
        // method are skipped, and execution goes straight to the read.
        if ((controlStateB ^ 0xe12) != 0) {
            int state;
            do {
                state = controlStateB;
            } while ((state + 0xd) != 0x18);
            controlStateB = (state ^ 0x13ca) + state;
        }
        if ((controlStateA ^ 0x659) != 0) {
            int state;
            settle:
            {
                if (controlStateB <= 0xe11) {
                    while (true) {
                        state = controlStateB;

                        int next = state + 0x34;
                        if (next != 0x4) {
                            if (next == 0x6f) {
                                break settle;
                            }
                            if (next != 0x93) {
                                if (next != 0xfa) {
                                    continue;
                                }
                            } else {
                                controlStateB = (state >> 4) * 0x5f ^ 0x97b;
                            }
                            controlStateB = (controlStateB ^ 0x146c) % 0x52;
                        }
                        controlStateB = (controlStateB >> 0x1a ^ 0x760) * 0x5b;
                        break;
                    }
                }
                cycle:
                while (true) {
                    int stateA = controlStateA;

                    int next = stateA + 0x27;
                    shift:
                    {
                        scramble:
                        {
                            if (next != 0x40) {
                                if (next == 0x96) {
                                    break shift;
                                }
                                if (next == 0xd7) {
                                    break scramble;
                                }
                                if (next != 0x195) {
                                    continue;
                                }
                            } else {
                                controlStateA = stateA ^ 0xf66;
                                if (controlStateB <= 0xe11) {
                                    while (true) {
                                        int stateB = controlStateB;
                                        int nextB = stateB + 0x68;
                                        if (nextB != 0x1d) {
                                            if (nextB != 0x2d) {
                                                if (nextB != 0xed) {
                                                    continue;
                                                }
                                                controlStateB = stateB + stateB + stateB;
                                                continue;
                                            }
                                            controlStateB = stateB + stateB >> 0x73;
                                        }
                                        controlStateB *= 0x992;
                                    }
                                }
                            }
                            int scaled = controlStateA * 0x68;
                            int stateB = controlStateB;
                            if ((stateB ^ 0xe12) != 0) {
                                while (controlStateB + 0x82 != 0x3e) {}
                                while (true) {
                                    controlStateB = (controlStateB ^ 0x149d) * 0x36;
                                }
                            }
                            controlStateA = scaled >> 0x1e ^ 0xc5d;
                            if (stateB <= 0xe11) {
                                while (true) {
                                    int stateC = controlStateB;
                                    int nextC = stateC + 0x5b;
                                    if (nextC != 0x51) {
                                        if (nextC != 0xd7) {
                                            if (nextC != 0xf8) {
                                                continue;
                                            }
                                            while (true) {
                                                controlStateB = controlStateB * 0x65 + stateC;
                                            }
                                        }
                                        controlStateB = stateC % 3 + stateC;
                                        break;
                                    }
                                    controlStateB = stateC + stateC >> 4 ^ 0x1169;
                                }
                            }
                        }
                        controlStateA >>= 0x1a;
                    }
                    int sum = controlStateA + stateA;
                    if (controlStateB <= 0xe11) {
                        int stateB;
                        do {
                            stateB = controlStateB;
                        } while (stateB + 0x75 != 0x4f);
                        controlStateB = stateB ^ 0x1daf;
                    }
                    controlStateA = (sum + stateA) * 0x46;
                    if (controlStateB <= 0xe11) {
                        while (true) {
                            state = controlStateB;
                            int nextB = state + 0x34;
                            if (nextB != 0x4) {
                                if (nextB == 0x6f) {
                                    break cycle;
                                }
                                if (nextB != 0x93) {
                                    if (nextB != 0xfa) {
                                        continue;
                                    }
                                } else {
                                    controlStateB = (state >> 4) * 0x5f ^ 0x97b;
                                }
                                controlStateB = (controlStateB ^ 0x146c) % 0x52;
                            }
                            controlStateB = (controlStateB >> 0x1a ^ 0x760) * 0x5b;
                            break;
                        }
                    }
                }
            }
            while (true) {
                controlStateB = (controlStateB + state) % 0x42;
            }
        }
        // A missing entry returns null without opening an editor.
        String readString = BuildInfo.PrefsAccess.readString(sharedPreferences, primaryKey, null);
        if (readString == null) {
            return null;
        }
        SharedPreferences.Editor openEditor = BuildInfo.PrefsAccess.openEditor(sharedPreferences);
        // With no editor the value is not returned, even though it was read, so the caller gets
        // null.
        if (openEditor == null) {
            return null;
        }
        // Writes null over the entry after reading it and applies the change asynchronously. The
        // value already read is returned whenever that write completes.
        BuildInfo.PrefsAccess.writeString(primaryKey, null, openEditor);
        openEditor.apply();
        return readString;
    }

    @Nonnull
    public String fetchValue(@Nonnull Context context, @Nonnull String str, @Nullable List<String> list) {
        // Checked in this order, so shouldSkipStore is consulted only for a non-null context and a
        // non-blank str.
        if (context == null || StringUtil.isBlank(str) || shouldSkipStore()) {
            AgentLog.NoOpLog.verbose(logTag, noContextMessage.intern());
            return "".intern();
        }
        // Opens the file by the same name the constructor uses, so this method and
        // getString/putString share one store.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsFileName.intern(), 0);
        // The boolean from saveValues is ignored; a failed or skipped save does not stop the
        // lookup below.
        saveValues(sharedPreferences, str, list);
        // Skipped while controlStateA holds 0x659, and the guard after takeValue likewise while
        // controlStateB holds 0xe12.
        if ((controlStateA ^ 0x659) != 0) {
            while (true) {
                int state = controlStateA;

                int next = state + 0x41;
                if (next != 0x3b) {
                    if (next != 0x64) {
                        continue;
                    }
                    do {
                        controlStateA = controlStateA * 0x26 % 0x18 + state;
                    } while ((controlStateB ^ 0xe12) == 0);
                    while (true) {
                        int stateB = controlStateB;
                        int nextB = stateB + 0x5b;
                        if (nextB != 0x8) {
                            if (nextB != 0x24) {
                                if (nextB != 0xe3) {
                                    if (nextB != 0xec) {
                                        continue;
                                    }
                                    while (true) {
                                        controlStateB = (controlStateB + stateB) * 0x57 ^ 0x14ea;
                                    }
                                }
                                controlStateB = (stateB >> 0x25) % 0x1c >> 0x3d;
                                continue;
                            }
                            while (true) {
                                controlStateB = controlStateB * 0x6e ^ 0x358;
                            }
                        }
                        while (true) {
                            controlStateB = (controlStateB ^ 0xe67) >> 0x2c;
                        }
                    }
                }
                while (true) {
                    controlStateA = controlStateA + state + state;
                    if (controlStateB <= 0xe11) {
                        int stateB;
                        while (true) {
                            stateB = controlStateB;
                            int nextB = stateB + 0x4e;
                            int result;
                            if (nextB != 0x2d) {
                                if (nextB == 0xa6) {
                                    result = stateB + stateB ^ 0x1520;
                                } else {
                                    if (nextB == 0xad) {
                                        break;
                                    }
                                    if (nextB != 0xc1) {
                                        continue;
                                    }
                                    controlStateB = stateB + stateB + stateB;
                                    result = (controlStateB + stateB) * 0x3d % 0x3d;
                                }
                            } else {
                                result = (controlStateB + stateB) * 0x3d % 0x3d;
                            }
                            controlStateB = result;
                            break;
                        }
                        controlStateB = controlStateB + stateB ^ 0x8fb;
                    }
                }
            }
        }
        // Reads and overwrites the primary-prefixed entry, which is separate from the
        // secondary-prefixed entry saveValues has just written.
        String takeValue = takeValue(sharedPreferences, str);
        if ((controlStateB ^ 0xe12) != 0) {
            int state;
            while (true) {
                state = controlStateB;

                int next = state + 0x41;
                if (next != 0x44) {
                    if (next == 0x101) {
                        break;
                    }
                    if (next != 0x13b) {
                        continue;
                    }
                    controlStateB = (state % 0xc ^ 0x1ecb);
                }
                controlStateB = (controlStateB + state) % 0x6d;
                break;
            }
            while (true) {
                controlStateB = controlStateB + state + state + state;
            }
        }
        // Turns a null from takeValue into the empty string, keeping the non-null return that
        // @Nonnull declares.
        return takeValue == null ? "".intern() : takeValue;
    }
}
