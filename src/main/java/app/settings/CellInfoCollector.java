/*
 * Reads the device's cell list from the platform TelephonyManager and turns its registered cells
 * into two results: a map of signal readings and a string of cell identifiers. Both collecting
 * methods get the list through fetchCellInfo, which returns null when support is missing, the
 * service is missing or any exception is thrown, and both treat null or an empty list as nothing
 * to report. getCellType picks the cell subclass, putSignalData fills the map under fixed keys,
 * and appendCellId writes the identity fields once isValidCellId accepts them. The keys and the
 * service name are set by the static initializer, so they are ready before any method reads them,
 * and the two public guard counters are shared by several methods.
 */
package app.settings;

import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import com.lexisnexisrisk.threatmetrix.ixQfce;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class CellInfoCollector {
    /**
     * Map key for the dBm reading; putSignalData writes it on every call, so each registered cell
     * overwrites the previous value.
     */
    static String dbmKey;
    /**
     * Map key for the text of the cell's CellIdentity, written on every putSignalData call.
     */
    static String cellIdKey;
    /**
     * Map key for the signal level, written on every putSignalData call.
     */
    static String levelKey;
    // Guard values; the branches that change them only run when they leave their start values.
    public static int controlCounter = 8399;
    /**
     * The start value 2948 equals the 0xb84 mask used in the xor tests and is one above the 2947
     * bound in the <= tests, just as the counter's 8399 equals 0x20cf and is one above 8398. So
     * with both start values, every xor test yields 0 and every <= test is false.
     */
    public static int controlState = 2948;
    /**
     * Map key for the ASU level; unlike the other keys it is skipped when the reading equals the
     * sentinel checked in putSignalData.
     */
    static String asuLevelKey;
    /**
     * Field value that appendCellId leaves out of the identifier string; CDMA cells pass it as the
     * MCC, so their strings never carry one.
     */
    private static final int noValue = -1;
    /**
     * Log tag from AgentLog.tagOf, assigned after init because init does not use it.
     */
    private static String logTag;
    /**
     * Message text for the verbose log entry written when reading the cell list throws
     * SecurityException.
     */
    static String securityErrorTag;
    /**
     * Service name handed to Context.getSystemService; fetchCellInfo expects the result to be a
     * TelephonyManager.
     */
    static String telephonyServiceName;

    static {
        // init runs first so every key and the service name are assigned before the log tag and
        // before any method can run.
        CellInfoCollector.init(false);
        CellInfoCollector.logTag = AgentLog.tagOf(CellInfoCollector.class);
    }

    /**
     * Assigns every string the class reads; it must finish before collectSignalStrengths,
     * buildCellIdentifiers or fetchCellInfo run, or they would see null keys and names.
     */
    static void init(boolean ignored) {
        // Each string comes from an ixQfce call with an empty string and an int; for these first
        // two, the int is the seed's low 16 bits xored with a fixed number.
        CellInfoCollector.securityErrorTag = ixQfce.uKjjiz("", Constants.securityErrorKeySeed & 65535 ^ 43359);
        CellInfoCollector.cellIdKey = ixQfce.aAAPza("", Constants.cellIdKeySeed & 65535 ^ 45309);
        // With the start value, 2948 ^ 0xb84 is 0, so the loop is skipped and init leaves
        // controlState at 2948.
        if ((CellInfoCollector.controlState ^ 0xb84) != 0) {
            while (true) {
                int state = CellInfoCollector.controlState;
                int probe = state + 13;
                if (probe != 83) {
                    int next;
                    if (probe != 146) {
                        if (probe != 269) {
                            continue;
                        }
                        next = (state ^ 4593) % 81;
                    } else {
                        next = state + state ^ 3731;
                    }
                    CellInfoCollector.controlState = next;
                }
                CellInfoCollector.controlState = (CellInfoCollector.controlState ^ 2004) % 73 >> 10;
                break;
            }
        }

        // The remaining four strings use fixed ints instead of seeds.
        CellInfoCollector.telephonyServiceName = ixQfce.aBkdtz("", 392);
        CellInfoCollector.asuLevelKey = ixQfce.plfNpX("", 241);
        CellInfoCollector.levelKey = ixQfce.uKjjiz("", 480);
        CellInfoCollector.dbmKey = ixQfce.aAAPza("", 544);
    }

    // Returns null when a registered cell leaves fewer than three entries in the map.
    static Map<String, String> collectSignalStrengths(@Nonnull Context context) {
        // When the list is null or empty this map is returned still empty, so callers can get an
        // empty map here and null from the size check below.
        Map<String, String> signalData = new HashMap<>();
        List<CellInfo> cells = CellInfoCollector.fetchCellInfo(context);
        if (cells != null && !cells.isEmpty()) {
            for (CellInfo cell : cells) {
                // Unregistered cells add nothing and skip the size check.
                if (cell.isRegistered()) {
                    handled: {
                        // Each case casts to the subclass that getCellType matched, which happens
                        // only after that type's availability check passed.
                        switch (CellInfoCollector.getCellType(cell)) {
                            case WCDMA: {
                                CellInfoWcdma wcdma = (CellInfoWcdma) cell;
                                CellInfoCollector.putSignalData(wcdma.getCellSignalStrength(), wcdma.getCellIdentity().toString(), signalData);
                                // 8399 ^ 0x20cf is 0, so with the start counter the WCDMA and GSM
                                // cases leave through break handled and reach the size check.
                                if ((CellInfoCollector.controlCounter ^ 0x20cf) != 0) {
                                    break;
                                }
                                break handled;
                            }
                            case GSM: {
                                CellInfoGsm gsm = (CellInfoGsm) cell;
                                CellInfoCollector.putSignalData(gsm.getCellSignalStrength(), gsm.getCellIdentity().toString(), signalData);
                                if ((CellInfoCollector.controlCounter ^ 0x20cf) != 0) {
                                    break;
                                }
                                break handled;
                            }
                            case LTE: {
                                CellInfoLte lte = (CellInfoLte) cell;
                                CellInfoCollector.putSignalData(lte.getCellSignalStrength(), lte.getCellIdentity().toString(), signalData);
                                // LTE goes straight to the size check with no guard.
                                break handled;
                            }
                            case CDMA: {
                                CellInfoCdma cdma = (CellInfoCdma) cell;
                                CellInfoCollector.putSignalData(cdma.getCellSignalStrength(), cdma.getCellIdentity().toString(), signalData);
                                // With the start value, 2948 <= 2947 is false, so the CDMA case
                                // also leaves through break handled.
                                if (CellInfoCollector.controlState <= 2947) {
                                    while (true) {
                                        int state = CellInfoCollector.controlState;
                                        int probe = state + 39;
                                        if (probe != 76) {
                                            if (probe != 88) {
                                                continue;
                                            }
                                            while (true) {
                                                CellInfoCollector.controlState = CellInfoCollector.controlState % 119 ^ 1461;
                                            }
                                        }
                                        CellInfoCollector.controlState = state % 101 ^ 5314;
                                        break;
                                    }
                                }
                                break handled;
                            }
                            // An UNKOWN cell adds no entries; if it is the first registered cell,
                            // the map is still empty and the check below returns null even when
                            // later cells are LTE or GSM.
                            default:
                                break handled;
                        }
                        while (CellInfoCollector.controlCounter + 39 != 40) {
                        }
                        do {
                            CellInfoCollector.controlCounter = (CellInfoCollector.controlCounter % 94 >> 94) % 8;
                        } while ((CellInfoCollector.controlState ^ 0xb84) == 0);
                        int state;
                        do {
                            state = CellInfoCollector.controlState;
                        } while (state + 143 != 36);
                        while (true) {
                            CellInfoCollector.controlState = CellInfoCollector.controlState + state + state;
                        }
                    }
                    // The check runs after each registered cell, not once at the end. The keys are
                    // fixed fields, so each later registered cell overwrites the earlier cell's
                    // dBm, level and identity, and the map ends up holding the last registered
                    // cell's values.
                    if (signalData.size() < 3) {
                        return null;
                    }
                }
                // With the start counter, 8399 <= 8398 is false, so the loop moves on to the next
                // cell.
                if (CellInfoCollector.controlCounter <= 8398) {
                    if ((CellInfoCollector.controlState ^ 0xb84) != 0) {
                        while (true) {
                            int state = CellInfoCollector.controlState;
                            int probe = state + 130;
                            if (probe != 90) {
                                if (probe != 184) {
                                    continue;
                                }
                            } else {
                                CellInfoCollector.controlState = state >> 34 ^ 4320;
                            }
                            CellInfoCollector.controlState = CellInfoCollector.controlState >> 28 >> 79;
                        }
                    }
                    while (true) {
                        int counter = CellInfoCollector.controlCounter;
                        int probe = counter + 104;
                        if (probe != 77) {
                            if (probe != 188) {
                                continue;
                            }
                            do {
                                CellInfoCollector.controlCounter = CellInfoCollector.controlCounter * 23 >> 70 ^ 4642;
                            } while (CellInfoCollector.controlState > 2947);
                            while (true) {
                                int state = CellInfoCollector.controlState;
                                int stateProbe = state + 169;
                                if (stateProbe != 37) {
                                    if (stateProbe != 69) {
                                        continue;
                                    }
                                    while (true) {
                                        CellInfoCollector.controlState = CellInfoCollector.controlState % 48 % 45;
                                    }
                                }
                                CellInfoCollector.controlState = state * 117 % 78 >> 74;
                            }
                        }
                        while (true) {
                            CellInfoCollector.controlCounter = CellInfoCollector.controlCounter + counter + counter;
                            if (CellInfoCollector.controlState <= 2947) {
                                int state;
                                do {
                                    state = CellInfoCollector.controlState;
                                } while (state + 156 != 18);
                                CellInfoCollector.controlState = (state + state ^ 1315) + state;
                            }
                        }
                    }
                }
            }
        }

        // Holds the readings of the last registered cell, or stays empty when there was no cell
        // list.
        return signalData;
    }

    // Appends the first registered cell, then only cells of a type with lower priority than the last one taken.
    static String buildCellIdentifiers(@Nonnull Context context) {
        // Stays empty when there is no cell list or no cell passes isValidCellId, so the method
        // returns "" rather than null.
        StringBuilder builder = new StringBuilder();
        List<CellInfo> cells = CellInfoCollector.fetchCellInfo(context);
        // This start value only ever becomes previousType for the first registered cell, which
        // takes the first branch without a comparison, so it never affects the output.
        LocaleProvider.CellNetworkType currentType = LocaleProvider.CellNetworkType.LTE;
        if (cells != null && !cells.isEmpty()) {
            // Used as a flag: 1 until the first registered cell is taken, then 0.
            int first = 1;
            for (CellInfo cell : cells) {
                LocaleProvider.CellNetworkType previousType;
                skipped: {
                    if (cell.isRegistered()) {
                        // previousType keeps the last taken type so a skipped cell can be undone
                        // at the bottom of the loop.
                        previousType = currentType;
                        currentType = CellInfoCollector.getCellType(cell);
                        if (first != 0) {
                            // With the start value, 2948 <= 2947 is false, so the first registered
                            // cell goes straight to the switch below.
                            if (CellInfoCollector.controlState <= 2947) {
                                int state;
                                while (true) {
                                    state = CellInfoCollector.controlState;
                                    int probe = state + 65;
                                    if (probe == 65) {
                                        break;
                                    }
                                    if (probe != 170) {
                                        continue;
                                    }
                                    CellInfoCollector.controlState = state + state >> 31;
                                }
                                while (true) {
                                    CellInfoCollector.controlState = ((CellInfoCollector.controlState >> 32) + state) * 64;
                                }
                            }
                            first = 0;
                        } else if (previousType.getPriority() <= currentType.getPriority()) {
                            // With the start counter, 8399 <= 8398 is false, so a skipped cell
                            // goes straight to break skipped.
                            if (CellInfoCollector.controlCounter <= 8398) {
                                int state;
                                settled: {
                                    if (CellInfoCollector.controlState <= 2947) {
                                        int probe;
                                        do {
                                            state = CellInfoCollector.controlState;
                                            probe = state + 78;
                                            if (probe == 17) {
                                                break settled;
                                            }
                                        } while (probe != 20);
                                        CellInfoCollector.controlState = (state * 89 ^ 5469) + state;
                                    }
                                    counting: while (true) {
                                        int counter = CellInfoCollector.controlCounter;
                                        int probe = counter + 39;
                                        if (probe == 54) {
                                            while (true) {
                                                CellInfoCollector.controlCounter = CellInfoCollector.controlCounter % 77 % 42 >> 17;
                                            }
                                        }
                                        if (probe != 151) {
                                            continue;
                                        }
                                        CellInfoCollector.controlCounter = (counter ^ 2571) >> 74 ^ 4069;
                                        if (CellInfoCollector.controlState <= 2947) {
                                            int stateProbe;
                                            do {
                                                state = CellInfoCollector.controlState;
                                                stateProbe = state + 78;
                                                if (stateProbe == 17) {
                                                    break counting;
                                                }
                                            } while (stateProbe != 20);
                                            CellInfoCollector.controlState = (state * 89 ^ 5469) + state;
                                        }
                                    }
                                }
                                while (true) {
                                    CellInfoCollector.controlState = CellInfoCollector.controlState % 68 + state + state;
                                }
                            }
                            // Jumps to the line that sets currentType back to previousType, so the
                            // next comparison still uses the last taken type, not the skipped
                            // cell's type.
                            break skipped;
                        }
                        appended: {
                            // Each typed case reads its identity fields, appends them, and leaves
                            // with continue, so currentType stays at this cell's type for the next
                            // comparison.
                            switch (currentType) {
                                case WCDMA: {
                                    CellIdentityWcdma cellIdentity = ((CellInfoWcdma) cell).getCellIdentity();
                                    // WCDMA and GSM both pass cid as the cell id and lac as the
                                    // area code.
                                    int cid = cellIdentity.getCid();
                                    int mcc = cellIdentity.getMcc();
                                    CellInfoCollector.appendCellId(currentType, cid, cellIdentity.getMnc(), mcc, cellIdentity.getLac(), builder);
                                    // With the start counter, 8399 <= 8398 is false, so this case
                                    // ends with continue like GSM.
                                    if (CellInfoCollector.controlCounter <= 8398) {
                                        if (CellInfoCollector.controlState <= 2947) {
                                            break appended;
                                        }
                                        break;
                                    }
                                    continue;
                                }
                                case GSM: {
                                    CellIdentityGsm cellIdentity = ((CellInfoGsm) cell).getCellIdentity();
                                    int cid = cellIdentity.getCid();
                                    int mcc = cellIdentity.getMcc();
                                    CellInfoCollector.appendCellId(currentType, cid, cellIdentity.getMnc(), mcc, cellIdentity.getLac(), builder);
                                    continue;
                                }
                                case LTE: {
                                    CellIdentityLte cellIdentity = ((CellInfoLte) cell).getCellIdentity();
                                    // LTE uses ci and tac where WCDMA and GSM use cid and lac.
                                    int ci = cellIdentity.getCi();
                                    int mcc = cellIdentity.getMcc();
                                    CellInfoCollector.appendCellId(currentType, ci, cellIdentity.getMnc(), mcc, cellIdentity.getTac(), builder);
                                    // 8399 ^ 0x20cf is 0, so with the start counter this case also
                                    // ends with continue.
                                    if ((CellInfoCollector.controlCounter ^ 0x20cf) != 0) {
                                        break;
                                    }
                                    continue;
                                }
                                case CDMA: {
                                    CellIdentityCdma cellIdentity = ((CellInfoCdma) cell).getCellIdentity();
                                    // CDMA puts the base station id in the cell id slot, the
                                    // system id in the MNC slot and the network id in the area
                                    // slot, and passes noValue as the MCC so appendCellId leaves
                                    // it out.
                                    CellInfoCollector.appendCellId(currentType, cellIdentity.getBasestationId(), cellIdentity.getSystemId(), CellInfoCollector.noValue,
                                            cellIdentity.getNetworkId(), builder);
                                    // With the start counter, 8399 <= 8398 is false, so this case
                                    // ends with continue.
                                    if (CellInfoCollector.controlCounter <= 8398) {
                                        if (CellInfoCollector.controlState <= 2947) {
                                            break appended;
                                        }
                                        break;
                                    }
                                    continue;
                                }
                                // An UNKOWN cell appends nothing, but it still stays as
                                // currentType, so later cells are compared against its priority.
                                default:
                                    continue;
                            }
                            while (true) {
                                int counter = CellInfoCollector.controlCounter;
                                if (counter + 78 != 99) {
                                    continue;
                                }
                                CellInfoCollector.controlCounter = (counter >> 89) + counter;
                                if ((CellInfoCollector.controlState ^ 0xb84) != 0) {
                                    break;
                                }
                            }
                        }
                        while (CellInfoCollector.controlState + 156 != 45) {
                        }
                        while (true) {
                            CellInfoCollector.controlState = (CellInfoCollector.controlState >> 41) * 33;
                        }
                    }
                    // Reached only for unregistered cells; together with the next line it leaves
                    // currentType unchanged.
                    previousType = currentType;
                }
                currentType = previousType;
            }
        }

        // Cells appear in list order, each as type, id, MCC, MNC and area code with any noValue
        // field left out.
        return builder.toString();
    }

    /**
     * Returns the platform's cell list, or null when the reflector reports no cell signal support,
     * the service is not a TelephonyManager, or any exception is thrown.
     */
    @Nullable
    private static List<CellInfo> fetchCellInfo(@Nonnull Context context) {
        // Checked before the service is touched, so on unsupported builds no telephony call is
        // made.
        if (!BuildInfo.CellInfoReflector.hasCellSignalStrength()) {
            return null;
        }
        try {
            // intern() returns the canonical instance of the same text, and the service is then
            // looked up by that name.
            Object systemService = context.getSystemService(CellInfoCollector.telephonyServiceName.intern());
            // instanceof is false for null as well, so a missing service also returns null.
            if (!(systemService instanceof TelephonyManager)) {
                return null;
            }
            // The list is returned as the platform gives it; getAllCellInfo may itself return
            // null, and both callers handle that.
            return ((TelephonyManager) systemService).getAllCellInfo();
        } catch (SecurityException e) {
            // The failure is logged at verbose level, then passed to ErrorReporter twice, once
            // through report and once through log.
            AgentLog.NoOpLog.verbose(CellInfoCollector.logTag, CellInfoCollector.securityErrorTag.intern(), AgentLog.describe(e));
            ErrorReporter.getInstance().report(e);
            ErrorReporter.getInstance().log(e);
            // With the start counter, 8399 <= 8398 is false, so control leaves the catch block and
            // returns null at the end.
            if (CellInfoCollector.controlCounter <= 8398) {
                if (CellInfoCollector.controlState <= 2947) {
                    while (true) {
                        int state = CellInfoCollector.controlState;
                        int probe = state + 52;
                        if (probe != 51) {
                            if (probe == 118) {
                                while (true) {
                                    CellInfoCollector.controlState = CellInfoCollector.controlState % 64 + state;
                                }
                            }
                            if (probe != 140) {
                                if (probe != 302) {
                                    continue;
                                }
                                while (true) {
                                    CellInfoCollector.controlState = (CellInfoCollector.controlState ^ 5441) >> 57 ^ 2808;
                                }
                            }
                        } else {
                            CellInfoCollector.controlState = state % 122 + state;
                        }
                        while (true) {
                            CellInfoCollector.controlState = CellInfoCollector.controlState % 59 >> 32;
                        }
                    }
                }
                int counter;
                int probe;
                do {
                    counter = CellInfoCollector.controlCounter;
                    probe = counter + 39;
                    if (probe == 26) {
                        CellInfoCollector.controlCounter = counter >> 16 ^ 1064;
                        break;
                    }
                } while (probe != 34);
                do {
                    CellInfoCollector.controlCounter = CellInfoCollector.controlCounter + counter ^ 4155;
                } while (CellInfoCollector.controlState > 2947);
                while (true) {
                    int state = CellInfoCollector.controlState;
                    int stateProbe = state + 78;
                    if (stateProbe != 65) {
                        if (stateProbe != 125) {
                            continue;
                        }
                        CellInfoCollector.controlState = (state + state) % 97;
                    }
                    CellInfoCollector.controlState = CellInfoCollector.controlState % 31 >> 93;
                }
            }
        } catch (Exception e) {
            AgentLog.info(CellInfoCollector.logTag, AgentLog.describe(e));
            ErrorReporter.getInstance().log(e);
        }
        return null;
    }

    /**
     * 2147483647 is Integer.MAX_VALUE, which the platform's CellIdentity getters return for a
     * field that is unavailable.
     */
    private static boolean isValidCellId(int cellId, int mnc, int mcc, int areaCode) {
        if (cellId != 2147483647) {
            // With the start value, 2948 <= 2947 is false, so this branch is skipped.
            if (CellInfoCollector.controlState <= 2947) {
                while (true) {
                    int state = CellInfoCollector.controlState;
                    int probe = state + 52;
                    int next;
                    if (probe != 85) {
                        if (probe != 249) {
                            if (probe != 322) {
                                if (probe != 442) {
                                    continue;
                                }
                                CellInfoCollector.controlState = (state ^ 2772) % 87 + state;
                                break;
                            }
                            next = ((state ^ 4181) >> 23) % 87;
                        } else {
                            next = CellInfoCollector.controlState * 6 ^ 2762;
                        }
                    } else {
                        CellInfoCollector.controlState = state + state ^ 1393;
                        next = CellInfoCollector.controlState * 6 ^ 2762;
                    }
                    CellInfoCollector.controlState = next;
                    break;
                }
            }

            // All four fields must differ from Integer.MAX_VALUE. A field of -1 still passes, as
            // with CDMA's MCC, and is then left out by appendCellId.
            if (mcc != 2147483647 && mnc != 2147483647 && areaCode != 2147483647) {
                // 2948 ^ 0xb84 is 0, so with the start value the method returns true at the later
                // return.
                if ((CellInfoCollector.controlState ^ 0xb84) != 0) {
                    while (true) {
                        int state = CellInfoCollector.controlState;
                        int probe = state + 39;
                        int next;
                        if (probe != 76) {
                            if (probe != 275) {
                                if (probe != 436) {
                                    continue;
                                }
                                break;
                            }
                            next = (state + state) * 17 >> 9;
                        } else {
                            next = state + state >> 79;
                        }
                        CellInfoCollector.controlState = next;
                        break;
                    }
                    CellInfoCollector.controlState = (CellInfoCollector.controlState ^ 4179) % 34 ^ 2400;
                    return true;
                }

                return true;
            }
        }

        // Any one unavailable field, such as a cell id of 2147483647, rejects the whole cell, so
        // appendCellId writes nothing for it, not even the type.
        return false;
    }

    @Nonnull
    private static LocaleProvider.CellNetworkType getCellType(CellInfo info) {
        // Each instanceof test runs only after the BuildInfo.CellInfoReflector check for that type
        // passes; if the check says no, even a matching cell falls through and becomes UNKOWN.
        if (BuildInfo.CellInfoReflector.isWcdmaCellInfoAvailable() && (info instanceof CellInfoWcdma)) {
            return LocaleProvider.CellNetworkType.WCDMA;
        }

        if (BuildInfo.CellInfoReflector.isGsmCellInfoAvailable() && (info instanceof CellInfoGsm)) {
            return LocaleProvider.CellNetworkType.GSM;
        }

        if (BuildInfo.CellInfoReflector.isLteCellInfoAvailable() && (info instanceof CellInfoLte)) {
            return LocaleProvider.CellNetworkType.LTE;
        }

        // A cell that matches none of the four subclasses also gets UNKOWN, which both callers
        // treat as adding nothing.
        if (!BuildInfo.CellInfoReflector.isCdmaCellInfoAvailable() || !(info instanceof CellInfoCdma)) {
            return LocaleProvider.CellNetworkType.UNKOWN;
        }

        return LocaleProvider.CellNetworkType.CDMA;
    }

    /**
     * The parameters arrive as cell id, MNC, MCC and area code, but they are written as type, cell
     * id, MCC, MNC and area code. For example, an LTE cell with ci 12345, MNC 260, MCC 310 and TAC
     * 100 appends LTE, then 12345, 310, 260 and 100 in that order.
     */
    private static void appendCellId(LocaleProvider.CellNetworkType type, int cellId, int mnc, int mcc, int areaCode, StringBuilder builder) {
        if (CellInfoCollector.isValidCellId(cellId, mnc, mcc, areaCode)) {
            builder.append(type).append("");
            // With the start value, 2948 <= 2947 is false, so the type is followed directly by the
            // cell id.
            if (CellInfoCollector.controlState <= 2947) {
                int state;
                do {
                    state = CellInfoCollector.controlState;
                } while (state + 143 != 42);
                CellInfoCollector.controlState = state + state + state + state;
            }
            // Each field is checked against noValue on its own, so dropping one field keeps the
            // rest.
            if (cellId != CellInfoCollector.noValue) {
                StringBuilder cellIdBuilder = builder.append(cellId);
                // 2948 ^ 0xb84 is 0, so with the start value the cell id is written straight away.
                if ((CellInfoCollector.controlState ^ 0xb84) != 0) {
                    while (true) {
                        int state = CellInfoCollector.controlState;
                        int probe = state + 39;
                        if (probe != 92) {
                            if (probe != 211) {
                                if (probe != 410) {
                                    continue;
                                }
                                CellInfoCollector.controlState = (state >> 7 ^ 1615) + state;
                            }
                            while (true) {
                                CellInfoCollector.controlState = (CellInfoCollector.controlState >> 38) * 25;
                            }
                        }
                        while (true) {
                            CellInfoCollector.controlState = CellInfoCollector.controlState >> 118 ^ 4858;
                        }
                    }
                }
                cellIdBuilder.append("");
            }
            if (mcc != CellInfoCollector.noValue) {
                // 8399 ^ 0x20cf is 0, so with the start counter the MCC is appended at once.
                if ((CellInfoCollector.controlCounter ^ 0x20cf) != 0) {
                    if ((CellInfoCollector.controlState ^ 0xb84) != 0) {
                        while (true) {
                            int state = CellInfoCollector.controlState;
                            int probe = state + 78;
                            int next;
                            if (probe != 55) {
                                if (probe != 57) {
                                    if (probe == 154) {
                                        while (true) {
                                            CellInfoCollector.controlState = CellInfoCollector.controlState + state + state >> 89;
                                        }
                                    }
                                    if (probe != 294) {
                                        continue;
                                    }
                                    CellInfoCollector.controlState = state + state + state;
                                }
                                next = CellInfoCollector.controlState % 74 * 114;
                            } else {
                                next = (state ^ 5478) % 8;
                            }
                            CellInfoCollector.controlState = next;
                            break;
                        }
                    }
                    int counter;
                    do {
                        counter = CellInfoCollector.controlCounter;
                    } while (counter + 78 != 43);
                    do {
                        CellInfoCollector.controlCounter = CellInfoCollector.controlCounter % 62 + counter;
                    } while ((CellInfoCollector.controlState ^ 0xb84) == 0);
                    int state;
                    while (true) {
                        state = CellInfoCollector.controlState;
                        int probe = state + 91;
                        int next;
                        if (probe != 44) {
                            if (probe != 132) {
                                if (probe != 134) {
                                    continue;
                                }
                                break;
                            }
                            next = state % 16 % 84;
                        } else {
                            next = CellInfoCollector.controlState * 10976;
                        }
                        CellInfoCollector.controlState = next;
                        break;
                    }
                    while (true) {
                        CellInfoCollector.controlState = (CellInfoCollector.controlState + state) * 100 + state;
                        CellInfoCollector.controlState *= 10976;
                    }
                }
                builder.append(mcc).append("");
            }
            if (mnc != CellInfoCollector.noValue) {
                builder.append(mnc).append("");
            }
            // With the start value, 2948 <= 2947 is false, so the area code check follows
            // directly.
            if (CellInfoCollector.controlState <= 2947) {
                while (CellInfoCollector.controlState + 182 != 25) {
                }
                while (true) {
                    CellInfoCollector.controlState = (CellInfoCollector.controlState ^ 4681) >> 103;
                }
            }
            // For CDMA cells this slot holds the network id.
            if (areaCode != CellInfoCollector.noValue) {
                builder.append(areaCode);
            }
        }
    }

    /**
     * Every value is stored as its decimal string, and the identity is whatever the CellIdentity's
     * toString produced.
     */
    private static void putSignalData(@Nonnull CellSignalStrength strength, String cellIdentity, @Nonnull Map<String, String> signalData) {
        // The ASU reading is compared with a value derived from Constants.asuSentinelSeed; when
        // they are equal, no ASU entry is written, so an entry left by an earlier cell stays in
        // the map.
        if (strength.getAsuLevel() != (Constants.asuSentinelSeed >>> 24 & 255 ^ 5)) {
            signalData.put(CellInfoCollector.asuLevelKey, String.valueOf(strength.getAsuLevel()));
        }

        // dBm and level are written for every cell, without any check on their values.
        signalData.put(CellInfoCollector.dbmKey, String.valueOf(strength.getDbm()));
        signalData.put(CellInfoCollector.levelKey, String.valueOf(strength.getLevel()));
        // The identity text goes in last, under the same key for every cell type.
        signalData.put(CellInfoCollector.cellIdKey, cellIdentity);
    }
}
