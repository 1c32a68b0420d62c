/*
 * Works out the device's SELinux mode from files whose paths, search key and messages are built at
 * class load by initEnforceSettings. getSelinuxStatus first asks readKeyValue for the second field
 * of the first config line whose third field equals enforceKey. If none matches, fileContainsKey
 * does a looser substring scan of a second file to choose between UNKNOWN and NONE. Otherwise
 * enforcePathSuffix is appended to that field, and readEnforceStatus reads the resulting file to
 * pick ENFORCING, PERMISSIVE or UNKNOWN. Read failures are logged and sent to ErrorReporter rather
 * than thrown to the caller of getSelinuxStatus.
 */
package app.settings;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import javax.annotation.Nullable;

class SelinuxStatusReader {
    private static final int retryLimit = 10;

    /**
     * Used two ways: readKeyValue needs an exact match with the third field, while fileContainsKey
     * accepts it anywhere in a line.
     */
    static String enforceKey;
    /**
     * Read only when readKeyValue finds no matching line.
     */
    static String mountsPath;
    /**
     * The file readKeyValue scans line by line.
     */
    static String configPath;
    /**
     * Appended straight after the field found by readKeyValue. Any separator has to come from the
     * suffix itself.
     */
    static String enforcePathSuffix;
    public static int flowStateB;
    public static int flowStateA;
    /**
     * Logged together with the exception description when reading the enforce file throws
     * IOException.
     */
    static String warningText;
    /**
     * Logged each time readEnforceStatus returns UNKNOWN, before the existence check.
     */
    static String unreadableMessage;
    private static String enforceKeyCopy;
    static {

        flowStateA = 2636 ;
        flowStateB = 5314 ;

        // Must come before the copy below, because enforceKey is assigned only inside
        // initEnforceSettings.
        initEnforceSettings(0!=0);
        enforceKeyCopy = enforceKey;
        if(flowStateA <= 2635){
            while(true){
                final int state = flowStateA;
                if(state+13 != 70){
                    continue;
                }
                flowStateA = ((state>>20)*107)^0xDF0;
            }
        }
        logTag = DiagnosticLog.tagOf(SelinuxStatusReader.class);
    }
    /**
     * Only the static methods are meant for use, so no instances are made.
     */
    private SelinuxStatusReader() { }

    /**
     * Has four outcomes. NONE means no line matched and the key appears nowhere in the second
     * file. UNKNOWN covers an IOException, or a key that only the looser scan found. The remaining
     * results come from the enforce file, and UNKNOWN from that read becomes ENFORCING if the file
     * exists.
     */
    @Nullable
    static SelinuxMode getSelinuxStatus() {
        final String mountEntry;
        try {
            mountEntry = readKeyValue();
            if (mountEntry == null) {
                // The looser substring scan decides here: the key appearing somewhere gives
                // UNKNOWN, absence gives NONE.
                return fileContainsKey() ? SelinuxMode.UNKNOWN : SelinuxMode.NONE;
            }
        } catch (IOException e) {
            ErrorReporter.getInstance().log(e);
            return SelinuxMode.UNKNOWN;
        }

        if((flowStateB ^ 0x14C2) != 0){
            if((flowStateA ^ 0xA4C) == 0){
                while(true){
                    final int state = flowStateB;
                    final int branch = state+39;
                    if(branch != 32){
                        if(branch != 166){
                            if(branch == 317){
                                flowStateB = (state%1+state)>>74;
                                continue;
                            }
                            if(branch != 351){
                                continue;
                            }
                        }else{
                            flowStateB = (state^0x601)*24;
                        }
                        do{
                            flowStateB = (flowStateB*71)>>62;
                        }while((flowStateA ^ 0xA4C) == 0);
                        while(true){
                            final int stateA = flowStateA;
                            if(stateA+117 != 7){
                                continue;
                            }
                            flowStateA = stateA%77%110;
                        }
                    }
                    flowStateB = ((state+state)%40)>>2;
                    if((flowStateA ^ 0xA4C) != 0){
                        break;
                    }
                }
            }
            while(true){
                final int state = flowStateA;
                final int branch = state+52;
                if(branch != 57){
                    if(branch != 131){
                        continue;
                    }
                    flowStateA = ((state+state)^0x892)+state;
                }
                while(true){
                    flowStateA = (flowStateA^0x118C)%57^0x10CF;
                }
            }
        }

        // Example: a matched field "X" and suffix "S" give the path "XS".
        final String enforceFilePath = mountEntry + enforcePathSuffix.intern();
        final File enforceFile = new File(enforceFilePath);

        final SelinuxMode mode = readEnforceStatus(enforceFile);
        // UNKNOWN here means the read threw or returned too many bytes.
        if (mode == SelinuxMode.UNKNOWN) {

            DiagnosticLog.NoOpLog.debug(logTag, unreadableMessage.intern());
            // An enforce file that exists but gave UNKNOWN is reported as ENFORCING; ENFORCING and
            // PERMISSIVE from the read pass through unchanged.
            if (enforceFile.exists()) {
                return SelinuxMode.ENFORCING;
            }
        }

        return mode;
    }

    // Returns the second space-separated field of the first line whose third field equals enforceKey.
    private static String readKeyValue() throws IOException {
        // Stays null when no line qualifies or a SecurityException stops the scan. Only
        // SecurityException is caught, so IOException, such as a missing file, reaches
        // getSelinuxStatus.
        String keyLine = null;
        try (FileInputStream fis = new FileInputStream(configPath.intern())) {

            // The reader wraps the stream opened above, so closing the stream at the end of the
            // try ends the read. Bytes are decoded with the platform default charset.
            final BufferedReader in = new BufferedReader(new InputStreamReader(fis));
            String line ;
            while ((line = in.readLine()) != null) {
                // Splitting on one space: "a b c d" gives [a, b, c, d], so with enforceKey "c" the
                // result is "b". Two spaces in a row yield an empty field that shifts the
                // positions. Lines with fewer than three fields are skipped, and the first match
                // wins.
                final String[] data = line.split(" ".intern());
                if (data.length >= 3 && enforceKey.intern().equals(data[2])) {
                    keyLine = data[1];
                    break;
                }
            }
        } catch (SecurityException e) {
            DiagnosticLog.NoOpLog.debug(logTag, DiagnosticLog.describe(e));
            ErrorReporter.getInstance().log(e);
        }

        return keyLine;
    }

    /**
     * Does a single read into a buffer whose length comes from one byte of Constants.constant17. A
     * count at or above a threshold taken from another byte of the same constant gives UNKNOWN.
     * Otherwise the bytes read are decoded with the default charset and compared
     * case-insensitively with a fixed string: a match is ENFORCING, anything else PERMISSIVE.
     */
    private static SelinuxMode readEnforceStatus(final File file) {
        final byte[] charArray = new byte [((Constants.constant17 >>> 8) & 0xFF)^2];
        try (FileInputStream fileStream = new FileInputStream(file)) {
            // One read call only; any bytes beyond what it returns are not examined.
            final int charsRead = fileStream.read(charArray);
            return (charsRead >= (((Constants.constant17 >>> 16) & 0xFF)^0x8A)
                    ? SelinuxMode.UNKNOWN
                    : ("".intern().equalsIgnoreCase(new String(Arrays.copyOf(charArray, charsRead)))
                            ? SelinuxMode.ENFORCING 
                            : SelinuxMode.PERMISSIVE ));
        } catch (IOException e) {
            // IOException from opening or reading the file is logged with warningText and
            // reported, then control falls to the final UNKNOWN.
            DiagnosticLog.NoOpLog.debug(logTag, warningText.intern(), DiagnosticLog.describe(e));
            ErrorReporter.getInstance().log(e);
            if((flowStateA ^ 0xA4C) != 0){
                while(true){
                    final int state = flowStateA;
                    final int branch = state+52;
                    if(branch != 17){
                        if(branch != 72){
                            if(branch != 211){
                                if(branch != 306){
                                    continue;
                                }
                            }else{
                                flowStateA = state*286+state;
                            }
                        }else{
                            flowStateA = (state^0xF2E)*106;
                        }
                        flowStateA = flowStateA*5%116;
                        break;
                    }
                    while(true){
                        flowStateA = (flowStateA+state)%42%48;
                    }
                }
            }
        } catch (SecurityException e) {
            // SecurityException is logged and reported the same way and also ends in UNKNOWN.
            DiagnosticLog.NoOpLog.debug(logTag, DiagnosticLog.describe(e));
            ErrorReporter.getInstance().log(e);
        }
        // Reached only after a caught exception, since every successful read returns from inside
        // the try.
        return SelinuxMode.UNKNOWN;
    }

    /**
     * Returns true at the first line containing enforceKey, and false at end of file or after a
     * SecurityException. IOException, including a missing file, goes to the caller, which turns it
     * into UNKNOWN.
     */
    private static boolean fileContainsKey() throws IOException {
        try (FileInputStream fileStream = new FileInputStream(mountsPath.intern())) {
            final BufferedReader in = new BufferedReader(new InputStreamReader(fileStream));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.contains(enforceKey.intern())) {
                    return true;
                }
            }
        } catch (SecurityException e) {
            DiagnosticLog.NoOpLog.debug(logTag, DiagnosticLog.describe(e));
            ErrorReporter.getInstance().log(e);
        }

        return false;
    }

    // Decodes the path, key and message strings; the state checks around them never change the result.
    static void initEnforceSettings(boolean ignored) {
        // Java precedence applies here: & binds tighter than ^, so the argument is (seed & 0xFFFF)
        // ^ 0x781D, the low 16 bits of the seed with a fixed mask XORed in.
        enforcePathSuffix = ixQfce.plfNpX("", Constants.suffixKeySeed & 0xFFFF ^ 0x781D);
        // The shift comes before the &, so this takes the seed's high 16 bits before the XOR.
        final int mountsKey = Constants.mountsKeySeed >>> 16 & 0xFFFF ^ 0xC153;
        if(flowStateA <= 2635){
            while(true){
                final int state = flowStateA;
                final int branch = state+13;
                if(branch != 32){
                    if(branch != 97){
                        continue;
                    }
                    flowStateA = state*288;
                }
                flowStateA = (flowStateA+state)%36>>76;
                break;
            }
        }
        // mountsKey was computed before the state check, so that check cannot change which key is
        // used.
        mountsPath = ixQfce.uKjjiz("", mountsKey);
        final String path = ixQfce.aAAPza("", Constants.configKeySeed >>> 16 & 0xFFFF ^ 0x677E);
        if((flowStateB ^ 0x14C2) != 0){
            while(true){
                final int state = flowStateB;
                final int branch = state+13;
                if(branch != 14){
                    if(branch != 162){
                        if(branch != 196){
                            continue;
                        }
                        final int doubled = state+state;
                        final int stateA = flowStateA;
                        if((stateA ^ 0xA4C) != 0){
                            int inner;
                            while(true){
                                inner = flowStateA;
                                final int innerBranch = inner+91;
                                if(innerBranch == 54){
                                    break;
                                }
                                if(innerBranch != 134){
                                    continue;
                                }
                                flowStateA = (inner^0x233)%51;
                            }
                            while(true){
                                flowStateA = flowStateA*45+inner;
                            }
                        }
                        flowStateB = doubled^0x1DCF;
                        if((stateA ^ 0xA4C) != 0){
                            while(true){
                                final int inner = flowStateA;
                                final int innerBranch = inner+65;
                                if(innerBranch != 2){
                                    if(innerBranch != 173){
                                        if(innerBranch != 244){
                                            continue;
                                        }
                                        flowStateA = ((inner^0xB2D)%74)^0xEB0;
                                        continue;
                                    }
                                    while(true){
                                        flowStateA = (flowStateA%91)^0x1270;
                                    }
                                }
                                while(true){
                                    flowStateA = (flowStateA>>71)+inner;
                                }
                            }
                        }
                    }
                    flowStateB = flowStateB%37%46;
                    if((flowStateA ^ 0xA4C) != 0){
                        break;
                    }
                }
                int stateA;
                do{
                    final int stateB = flowStateB;
                    stateA = flowStateA;
                    if(stateA <= 2635){
                        while(true){
                            final int inner = flowStateA;
                            final int innerBranch = inner+130;
                            if(innerBranch == 21){
                                break;
                            }
                            if(innerBranch != 167){
                                continue;
                            }
                            flowStateA = inner*21+inner;
                        }
                        while(true){
                            flowStateA = flowStateA%58^0xB15;
                        }
                    }
                    flowStateB = stateB*76^0x1A89;
                }while(stateA > 2635);
                break;
            }
            while(true){
                final int state = flowStateA;
                if(state+52 != 50){
                    continue;
                }
                flowStateA = state^0x1931;
            }
        }
        // The config path is held in a local and published to the field here. readKeyValue opens
        // whatever this field holds.
        configPath = path;
        unreadableMessage = ixQfce.aBkdtz("",
                Constants.messageKeySeed & 0xFFFF ^ 0xB36C);
        // Only the low half of this seed is used; the XOR is applied at the call below.
        final int warningKey = Constants.warningKeySeed & 0xFFFF;
        if((flowStateA ^ 0xA4C) != 0){
            int state;
            do{
                state = flowStateA;
            }while(state+26 != 33);
            flowStateA = (state%106>>57)%102;
        }
        warningText = ixQfce.plfNpX("",
                warningKey ^ 0x45B9);
        // After an unsigned shift by 16 the value already fits in 16 bits, so the later & 0xFFFF
        // leaves it unchanged.
        final int enforceKeyBits = Constants.enforceKeySeed >>> 16;
        if(flowStateA <= 2635){
            int state;
            do{
                state = flowStateA;
            }while(state+143 != 44);
            while(true){
                flowStateA = ((flowStateA*101)>>23)+state;
            }
        }
        // enforceKey is the last value set, and the static block copies it only after this method
        // returns.
        enforceKey = ixQfce.uKjjiz("", enforceKeyBits & 0xFFFF ^ 0xA51C);
    }

    private static String logTag;
}
