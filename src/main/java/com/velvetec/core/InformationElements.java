/*
 * Collects the information elements of one Wi-Fi scan result into four typed record lists (ids 7,
 * 11, 45 and 221) and a list of other requested ids. It moves that data between three forms: scan
 * elements in the constructor, XML attributes in writeAttributes, and JSON in toJson and its
 * inverse parse. Every attribute name and JSON key is produced at runtime by decodeDelta or
 * decodeBlocks. Those methods read static tables that the static initializer fills through
 * initKeys, so the tables are set before any instance method runs. Failures are passed to a static
 * reporting method loaded through RuntimeClasses and cached in its methodCache. After a report,
 * the constructor keeps its partial lists, toJson returns a partial object, parse returns null,
 * and instantiate skips the entry.
 */
package com.velvetec.core;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.wifi.ScanResult;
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

import com.velvetec.internal.CipherState;
import com.velvetec.internal.DecoderState;
import com.velvetec.internal.RuntimeClasses;
import com.velvetec.util.RecordParser;
import com.google.android.gms.common.util.CollectionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * Information elements of a Wi-Fi scan result, grouped by element id.
 */
public final class InformationElements {

    /**
     * Stepped modulo 128 by decodeDelta and decodeBlocks only; stateCounter and stateCounterAlt
     * are stepped the same way by the instance methods and other helpers, and all four are shared
     * by every instance.
     */
    private static int opCounter;
    private static int opCounterAlt = 1;
    /**
     * Table read by decodeDelta; whenever it is non-null it takes priority, and only when it is
     * null are values read from decodeShorts instead.
     */
    private static byte[] decodeBytes;
    private static short[] decodeShorts;
    /**
     * Like decodeOffset and decodeSkew, stored masked: each is XORed with a 64-bit constant and
     * cast back to int where it is used, so only the low 32 bits of that XOR matter.
     */
    private static int decodeBase;
    private static int decodeOffset;
    private static int decodeSkew;
    private static int stateCounterAlt;
    /**
     * Round keys for decodeBlocks, each XORed with a 64-bit constant and narrowed to char when
     * used, which keeps only the low 16 bits.
     */
    private static char decodeCharA;
    private static char decodeCharB;
    private static char decodeCharC;
    private static char decodeCharD;
    private static int stateCounter;

    /**
     * One list per record type, filled in element order by the constructor or from JSON by parse;
     * writeAttributes and toJson read them in list order.
     */
    private final List<RecordParser.TextRecord> textRecords = new ArrayList<>();
    private final List<RecordParser.FrameRecord> frameRecords = new ArrayList<>();
    private final List<RecordParser.LevelRecord> levelRecords = new ArrayList<>();
    private final List<RecordParser.BytesRecord> bytesRecords = new ArrayList<>();
    /**
     * Requested element ids that have no record type here; writeAttributes can also append to it,
     * so toJson called after writeAttributes includes any ids that call added.
     */
    private final List<Integer> ids = new ArrayList<>();

    /**
     * Leaves every list empty; parse uses it and then fills the lists directly through the fields.
     */
    public InformationElements() {

    }

    /**
     * Builds records only for elements whose id, written in decimal, is in attrs. For example,
     * with attrs {"11", "50"}, filterIds puts 50 into ids and an element with id 11 becomes one
     * FrameRecord, while an element with id 45 is ignored. Any exception from filterIds or a
     * record's parse is reported, and the object keeps whatever was added before the failure.
     */
    public InformationElements(Set<String> attrs, List<ScanResult.InformationElement> infoElements) {
        try {
            try {

                // Requested ids that have no record type of their own
                filterIds(attrs);

                // CollectionUtils.isEmpty is true for both null and an empty list, so a scan
                // result without elements leaves only the ids from filterIds.
                if (!CollectionUtils.isEmpty(infoElements)) {
                    for (ScanResult.InformationElement infoElement : infoElements) {

                        // Only requested element ids
                        if (attrs.contains(String.valueOf(infoElement.getId()))) {

                            // Chunks we are interested in
                            switch (infoElement.getId()) {
                                // Decimal ids 11, 45, 221 and 7, the same four that filterIds
                                // keeps out of ids.
                                case 0x0b:
                                    RecordParser.FrameRecord frameRecord = new RecordParser.FrameRecord();
                                    frameRecord.parse(infoElement);
                                    // Each record parses its own element; if one throws, the loop
                                    // ends in the catch below and records added before it stay in
                                    // their lists.
                                    frameRecords.add(frameRecord);
                                    break;
                                case 0x2d:
                                    RecordParser.LevelRecord levelRecord = new RecordParser.LevelRecord();
                                    levelRecord.parse(infoElement);
                                    levelRecords.add(levelRecord);
                                    break;
                                case 0xdd:
                                    RecordParser.BytesRecord bytesRecord = new RecordParser.BytesRecord();
                                    bytesRecord.parse(infoElement);
                                    bytesRecords.add(bytesRecord);
                                    break;
                                case 0x07:
                                    RecordParser.TextRecord textRecord = new RecordParser.TextRecord();
                                    textRecord.parse(infoElement);
                                    textRecords.add(textRecord);
                                    break;
                                // Requested ids outside these four were already placed in ids by
                                // filterIds, so nothing more is needed here.
                                default:
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Object[] logArgs = new Object[1];
                // The decodeDelta arguments combine platform calls with constants; the decoded
                // string becomes the message key handed to the reporter with the exception's
                // message.
                short delta = (short) (121 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                int offset = 1788476745 - View.resolveSizeAndState(0, 0, 0);
                byte mask = (byte) ExpandableListView.getPackedPositionType(0L);
                float minVolume = AudioTrack.getMinVolume();
                int encodedLength = -4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                int seed = 1396671415 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
                Object[] keyOut = new Object[1];
                decodeDelta(delta, offset, mask, encodedLength, seed, keyOut);
                String logKey = ((String) keyOut[0]).intern();
                // getMessage may be null, in which case the reporter receives an array holding
                // null.
                logArgs[0] = e.getMessage();
                // Reports the exception through a method resolved at runtime
                try {
                    // Argument order follows the looked-up signature (Throwable, String,
                    // Object[]): the exception, the message key, then the array holding the
                    // message.
                    Object[] invokeArgs = new Object[3];
                    invokeArgs[2] = logArgs;
                    invokeArgs[1] = logKey;
                    invokeArgs[0] = e;
                    // The key 163182530 is shared by all four reporting blocks, so the class is
                    // loaded and the method found once, by whichever report runs first; later
                    // reports reuse the cached Method. Invoking with a null target means the found
                    // method must be static.
                    Object reportMethod = RuntimeClasses.methodCache.get(163182530);
                    if (reportMethod == null) {
                        int classId = TextUtils.indexOf("", "", 0) + 14374;
                        char classKey = (char) KeyEvent.keyCodeFromString("");
                        float minVolume1 = AudioTrack.getMinVolume();
                        reportMethod = ((Class) RuntimeClasses.loadClass(classId, classKey,
                                (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 34))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        RuntimeClasses.methodCache.put(163182530, reportMethod);
                    }
                    ((Method) reportMethod).invoke(null, invokeArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
        } catch (Throwable th) {
            // rethrow never returns, so this throw only tells the compiler the path ends; the
            // caught Throwable itself propagates, checked or not.
            throw rethrow(th);
        }
    }

    /**
     * Appends to ids every requested id other than the four with record types; for example {"7",
     * "50", "221"} adds only 50, and the set's iteration order decides the order in ids. A string
     * that is not a decimal integer makes Integer.valueOf throw NumberFormatException, which ends
     * the loop and reaches the constructor's report.
     */
    private void filterIds(Set<String> filterIds) {
        int next = stateCounter + 53;
        stateCounterAlt = next % 128;
        // Do not include the following:
        List<Integer> notIds = Arrays.asList(0x07, 0x0b, 0x2d, 0xdd);

        for (String id : filterIds) {
            int next2 = stateCounterAlt + 111;
            stateCounter = next2 % 128;
            if (!notIds.contains(Integer.valueOf(id))) {
                ids.add(Integer.valueOf(id));
                int next3 = stateCounter + 39;
                stateCounterAlt = next3 % 128;
            }
        }
        int next4 = stateCounter + 121;
        stateCounterAlt = next4 % 128;
        if (next4 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Adds the records, or the ids of requested elements without records, to the element as attributes.
     */
    public final void writeAttributes(Element element, Set<String> attrs) {
        // Decoded once and reused between values in every attribute below and between the ids
        // written at the end.
        Object[] separatorOut = new Object[1];
        decodeBlocks("", 1 - TextUtils.indexOf("", "", 0, 0), separatorOut);
        String separator = ((String) separatorOut[0]).intern();

        // Each of the four blocks follows one pattern. With records, the values of present records
        // are joined by the separator into one attribute. Without records, the type's id goes into
        // ids if attrs holds the checked key, so the final ids attribute still names it. These
        // blocks must run before the ids attribute is written, since they can append to ids.
        if (textRecords.isEmpty()) {
            if (attrs.contains("")) {
                int next = stateCounterAlt + 7;
                stateCounter = next % 128;
                ids.add(Integer.valueOf(7));
            }
        } else {
            StringBuilder values = new StringBuilder();
            int index = 0;
            while (index < textRecords.size()) {
                RecordParser.TextRecord record = textRecords.get(index);
                // A record that reports not present contributes nothing, not even an empty slot.
                if (record.isPresent()) {
                    if (index != 0) {
                        values.append(separator);
                    }
                    values.append(record.getText());
                }
                index++;
                int next = stateCounterAlt + 113;
                stateCounter = next % 128;
            }
            float scrollFriction = ViewConfiguration.getScrollFriction();
            short delta = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 27);
            int offset = 1788476791 - KeyEvent.keyCodeFromString("");
            byte mask = (byte) KeyEvent.keyCodeFromString("");
            int encodedLength = -44 - Color.alpha(0);
            int seed = 1396671446 - ExpandableListView.getPackedPositionChild(0L);
            Object[] keyOut = new Object[1];
            decodeDelta(delta, offset, mask, encodedLength, seed, keyOut);
            element.setAttribute(((String) keyOut[0]).intern(), values.toString());
        }

        // With no frame records, id 11 becomes the fallback entry in ids when attrs holds the
        // checked key.
        if (frameRecords.isEmpty()) {
            if (attrs.contains("")) {
                ids.add(Integer.valueOf(11));
            }
        } else {
            // The three builders stay aligned: a present record appends to all three, separator
            // included, so the nth value in each attribute comes from the same record.
            StringBuilder stationCounts = new StringBuilder();
            StringBuilder channelUtilizations = new StringBuilder();
            StringBuilder capacities = new StringBuilder();
            for (int index = 0; index < frameRecords.size(); index++) {
                int next = stateCounter + 67;
                stateCounterAlt = next % 128;
                RecordParser.FrameRecord record = frameRecords.get(index);
                if (record.isPresent()) {
                    if (index != 0) {
                        int next2 = stateCounter + 27;
                        stateCounterAlt = next2 % 128;
                        stationCounts.append(separator);
                        channelUtilizations.append(separator);
                        capacities.append(separator);
                    }
                    stationCounts.append(record.getFieldA());
                    channelUtilizations.append(record.getFieldB());
                    capacities.append(record.getFieldC());
                }
            }
            // Three attribute names are decoded here, one per builder: two through decodeBlocks
            // and the last through decodeDelta.
            int keyLength = Color.argb(0, 0, 0, 0) + 13;
            Object[] keyOut = new Object[1];
            decodeBlocks("", keyLength, keyOut);
            element.setAttribute(((String) keyOut[0]).intern(), stationCounts.toString());
            float pointLength = PointF.length(0.0F, 0.0F);
            int keyLength1 = 19 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            Object[] keyOut1 = new Object[1];
            decodeBlocks("", keyLength1, keyOut1);
            element.setAttribute(((String) keyOut1[0]).intern(), channelUtilizations.toString());
            short delta = (short) (Color.blue(0) + 70);
            int offset = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1788476797;
            byte mask = (byte) (MotionEvent.axisFromString("") + 1);
            int encodedLength = TextUtils.indexOf("", '0') - 22;
            int seed = 1396671445 - Color.blue(0);
            Object[] keyOut2 = new Object[1];
            decodeDelta(delta, offset, mask, encodedLength, seed, keyOut2);
            element.setAttribute(((String) keyOut2[0]).intern(), capacities.toString());
            int next = stateCounter + 41;
            stateCounterAlt = next % 128;
            if (next % 2 != 0) {
                int unused = 5 % 3;
            }
        }

        // With no level records, id 45 becomes the fallback entry in ids when attrs holds the
        // checked key.
        if (levelRecords.isEmpty()) {
            if (attrs.contains("")) {
                ids.add(Integer.valueOf(45));
            }
        } else {
            // One value per present record, taken from getLevel and joined with the separator.
            StringBuilder values = new StringBuilder();
            for (int index = 0; index < levelRecords.size(); index++) {
                int next = stateCounterAlt + 105;
                stateCounter = next % 128;
                RecordParser.LevelRecord record = levelRecords.get(index);
                if (record.isPresent()) {
                    int counter = stateCounter;
                    int next2 = counter + 65;
                    stateCounterAlt = next2 % 128;
                    if (index != 0) {
                        counter += 31;
                        stateCounterAlt = counter % 128;
                        values.append(separator);
                    }
                    values.append(record.getLevel());
                }
            }
            float complexToFloat = TypedValue.complexToFloat(0);
            short delta = (short) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 75);
            int offset = 1788476824 + (ViewConfiguration.getTapTimeout() >> 16);
            byte mask = (byte) TextUtils.indexOf("", "", 0, 0);
            int encodedLength = -25 - (ViewConfiguration.getLongPressTimeout() >> 16);
            int seed = 1396671457 - TextUtils.getTrimmedLength("");
            Object[] keyOut = new Object[1];
            decodeDelta(delta, offset, mask, encodedLength, seed, keyOut);
            element.setAttribute(((String) keyOut[0]).intern(), values.toString());
        }

        if (bytesRecords.isEmpty()) {
            if (attrs.contains("")) {
                int next = stateCounterAlt + 1;
                stateCounter = next % 128;
                List<Integer> list;
                int id;
                if (next % 2 == 0) {
                    list = ids;
                    id = 22346;
                } else {
                    list = ids;
                    id = 221;
                }
                list.add(Integer.valueOf(id));
            }
        } else {
            // One value per present record, taken from getValue and joined with the separator.
            StringBuilder values = new StringBuilder();
            for (int index = 0; index < bytesRecords.size(); index++) {
                int next = stateCounter + 107;
                stateCounterAlt = next % 128;
                RecordParser.BytesRecord record;
                if (next % 2 != 0) {
                    record = bytesRecords.get(index);
                    boolean valid = record.isPresent();
                    int unused = 88 / 0;
                    if (!valid) {
                        continue;
                    }
                } else {
                    record = bytesRecords.get(index);
                    if (!record.isPresent()) {
                        continue;
                    }
                }
                if (index != 0) {
                    values.append(separator);
                }
                values.append(record.getValue());
            }
            short delta = (short) (-78 - View.MeasureSpec.getMode(0));
            int offset = TextUtils.getTrimmedLength("") + 1788476849;
            byte mask = (byte) KeyEvent.normalizeMetaState(0);
            int encodedLength = -42 - android.os.Process.getGidForName("");
            int seed = 1396671466 - View.resolveSize(0, 0);
            Object[] keyOut = new Object[1];
            decodeDelta(delta, offset, mask, encodedLength, seed, keyOut);
            element.setAttribute(((String) keyOut[0]).intern(), values.toString());
        }

        // Written last so it includes ids appended above; TextUtils.join renders each Integer with
        // toString, so ids [50, 7] become "50", separator, "7". No attribute is written when the
        // list is empty.
        if (!ids.isEmpty()) {
            String id = TextUtils.join(separator, ids);
            int keyLength = Drawable.resolveOpacity(0, 0) + 15;
            Object[] keyOut = new Object[1];
            decodeBlocks("", keyLength, keyOut);
            element.setAttribute(((String) keyOut[0]).intern(), id);
        }
    }

    /**
     * Puts one JSON array per record list, each element being that record's own toJson output, and
     * a fifth array holding the ids, all under keys decoded at runtime. A JSONException is
     * reported and the object is still returned with the keys already put, so a caller can receive
     * a partial object instead of an exception.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            try {
                int keyLength = 11 - Drawable.resolveOpacity(0, 0);
                Object[] keyOut = new Object[1];
                decodeBlocks("", keyLength, keyOut);
                jsonObject.put(((String) keyOut[0]).intern(), toJsonArray(this.textRecords));
                int keyLength1 = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 11;
                Object[] keyOut1 = new Object[1];
                decodeBlocks("", keyLength1, keyOut1);
                jsonObject.put(((String) keyOut1[0]).intern(), toJsonArray(this.frameRecords));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                short delta = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 39);
                int offset = 1788476858 - TextUtils.indexOf("", "", 0, 0);
                byte mask = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
                int encodedLength = -33 - View.combineMeasuredStates(0, 0);
                long uptimeMillis = SystemClock.uptimeMillis();
                int seed = 1396671453 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] keyOut2 = new Object[1];
                decodeDelta(delta, offset, mask, encodedLength, seed, keyOut2);
                jsonObject.put(((String) keyOut2[0]).intern(), toJsonArray(this.levelRecords));
                int keyLength3 = 7 - TextUtils.getCapsMode("", 0, 0);
                Object[] keyOut3 = new Object[1];
                decodeBlocks("", keyLength3, keyOut3);
                jsonObject.put(((String) keyOut3[0]).intern(), toJsonArray(this.bytesRecords));

                // Ids go in as JSON numbers in list order.
                JSONArray infoIds = new JSONArray();
                for (Integer id : ids) {
                    int next = stateCounter + 117;
                    stateCounterAlt = next % 128;
                    if (next % 2 == 0) {
                        infoIds.put(id);
                    } else {
                        infoIds.put(id);
                        throw null;
                    }
                }
                int keyLength4 = 15 - (android.os.Process.myTid() >> 22);
                Object[] keyOut4 = new Object[1];
                decodeBlocks("", keyLength4, keyOut4);
                jsonObject.put(((String) keyOut4[0]).intern(), infoIds);
            } catch (JSONException e) {
                // Same reporting path as in the constructor, with its own decoded message key; a
                // failure inside the reporter propagates through rethrow.
                Object[] logArgs = new Object[1];
                short delta = (short) (-109 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                int offset = 1788476874 + (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                byte mask = (byte) (ViewConfiguration.getPressedStateDuration() >> 16);
                int encodedLength = View.resolveSizeAndState(0, 0, 0) + 9;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                int seed = 1396671416 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                Object[] keyOut = new Object[1];
                decodeDelta(delta, offset, mask, encodedLength, seed, keyOut);
                String logKey = ((String) keyOut[0]).intern();
                logArgs[0] = e.getMessage();
                // Reports the exception through a method resolved at runtime
                try {
                    Object[] invokeArgs = new Object[3];
                    invokeArgs[2] = logArgs;
                    invokeArgs[1] = logKey;
                    invokeArgs[0] = e;
                    Object reportMethod = RuntimeClasses.methodCache.get(163182530);
                    if (reportMethod == null) {
                        int classId = View.combineMeasuredStates(0, 0) + 14374;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        reportMethod = ((Class) RuntimeClasses.loadClass(classId,
                                (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                34 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        RuntimeClasses.methodCache.put(163182530, reportMethod);
                    }
                    ((Method) reportMethod).invoke(null, invokeArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            int next = stateCounterAlt + 25;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                int unused = 74 / 0;
            }
            return jsonObject;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Generic over RecordSource so one loop serves all four lists; an empty list gives an empty
     * array, and elements are appended in list order.
     */
    private static <T extends RecordParser.RecordSource> JSONArray toJsonArray(List<T> records) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (T t : records) {
            int next = stateCounter + 57;
            stateCounterAlt = next % 128;
            jsonArray.put(t.toJson());
            int next2 = stateCounterAlt + 101;
            stateCounter = next2 % 128;
        }
        return jsonArray;
    }

    /**
     * Rebuilds an instance from JSON by reading five arrays under decoded keys. Four arrays go
     * through instantiate into the record lists, and the fifth fills ids via getInt. Any
     * exception, such as malformed text or a key that getJSONArray cannot find, is reported and
     * null is returned, so callers must handle null.
     */
    public static InformationElements parse(String str) {
        try {
            try {
                // Created first so each list can be filled directly through the private fields of
                // the new instance.
                InformationElements ie = new InformationElements();
                JSONObject jsonObject = new JSONObject(str);
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int keyLength = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 11;
                Object[] keyOut = new Object[1];
                decodeBlocks("", keyLength, keyOut);
                ie.textRecords.addAll(instantiate(jsonObject.getJSONArray(((String) keyOut[0]).intern()),
                        RecordParser.TextRecord.class));
                int keyLength1 = Color.blue(0) + 11;
                Object[] keyOut1 = new Object[1];
                decodeBlocks("", keyLength1, keyOut1);
                ie.frameRecords.addAll(instantiate(jsonObject.getJSONArray(((String) keyOut1[0]).intern()),
                        RecordParser.FrameRecord.class));
                short delta = (short) (-38 - Color.argb(0, 0, 0, 0));
                int offset = 1788476858 - ExpandableListView.getPackedPositionGroup(0L);
                byte mask = (byte) ExpandableListView.getPackedPositionType(0L);
                int encodedLength = -33 - (ViewConfiguration.getTouchSlop() >> 8);
                int seed = 1396671452 - (ViewConfiguration.getTouchSlop() >> 8);
                Object[] keyOut2 = new Object[1];
                decodeDelta(delta, offset, mask, encodedLength, seed, keyOut2);
                ie.levelRecords.addAll(instantiate(jsonObject.getJSONArray(((String) keyOut2[0]).intern()),
                        RecordParser.LevelRecord.class));
                long threadTimeMillis = SystemClock.currentThreadTimeMillis();
                int keyLength3 = 8 - (threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1);
                Object[] keyOut3 = new Object[1];
                decodeBlocks("", keyLength3, keyOut3);
                ie.bytesRecords.addAll(instantiate(jsonObject.getJSONArray(((String) keyOut3[0]).intern()),
                        RecordParser.BytesRecord.class));
                int keyLength4 = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 15;
                Object[] keyOut4 = new Object[1];
                decodeBlocks("", keyLength4, keyOut4);
                JSONArray jsonArray = jsonObject.getJSONArray(((String) keyOut4[0]).intern());
                int next = stateCounter + 103;
                stateCounterAlt = next % 128;

                int index = 0;

                while (index < jsonArray.length()) {
                    int next2 = stateCounter + 93;
                    stateCounterAlt = next2 % 128;
                    if (next2 % 2 != 0) {
                        ie.ids.add(Integer.valueOf(jsonArray.getInt(index)));
                        index += 54;
                    } else {
                        ie.ids.add(Integer.valueOf(jsonArray.getInt(index)));
                        index++;
                    }
                }

                return ie;
            } catch (Exception e) {
                Object[] logArgs = new Object[1];
                short delta = (short) (106 - TextUtils.lastIndexOf("", '0', 0));
                int offset = 1788476934 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                byte mask = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
                int encodedLength = 8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int seed = TextUtils.indexOf("", "", 0, 0) + 1396671415;
                Object[] keyOut = new Object[1];
                decodeDelta(delta, offset, mask, encodedLength, seed, keyOut);
                String logKey = ((String) keyOut[0]).intern();
                logArgs[0] = e.getMessage();
                // Reports the exception through a method resolved at runtime
                try {
                    Object[] invokeArgs = new Object[3];
                    invokeArgs[2] = logArgs;
                    invokeArgs[1] = logKey;
                    invokeArgs[0] = e;
                    Object reportMethod = RuntimeClasses.methodCache.get(163182530);
                    if (reportMethod == null) {
                        int classId = (android.os.Process.myTid() >> 22) + 14374;
                        float minVolume = AudioTrack.getMinVolume();
                        reportMethod = ((Class) RuntimeClasses.loadClass(classId,
                                (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 34))
                                .getMethod("", Throwable.class, String.class, Object[].class);
                        RuntimeClasses.methodCache.put(163182530, reportMethod);
                    }
                    ((Method) reportMethod).invoke(null, invokeArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // Reached only after a report, so a failed parse yields null rather than a partly
            // filled instance.
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Turns each array entry into a T by reading it as a string and calling T's declared
     * one-String constructor reflectively. A failing entry is reported and skipped, so the result
     * keeps array order but may be shorter than the array. If T has no such constructor accessible
     * from here, every entry fails the same way, giving an empty list and one report per entry.
     */
    private static <T> List<T> instantiate(JSONArray jsonArray, Class<T> aClass) {
        try {
            List<T> list = new ArrayList<>();
            int next = stateCounterAlt + 39;
            stateCounter = next % 128;
            int index = 0;
            while (index < jsonArray.length()) {
                try {
                    list.add(aClass.getDeclaredConstructor(String.class).newInstance(jsonArray.getString(index)));
                } catch (Exception e) {
                    Object[] logArgs = new Object[1];
                    // The message key here comes from decodeBlocks rather than decodeDelta, but
                    // the reporter and its cache entry are the same as elsewhere.
                    int keyLength = 56 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] keyOut = new Object[1];
                    decodeBlocks("", keyLength, keyOut);
                    String logKey = ((String) keyOut[0]).intern();
                    logArgs[0] = e.getMessage();
                    // Reports the exception through a method resolved at runtime
                    try {
                        Object[] invokeArgs = new Object[3];
                        invokeArgs[2] = logArgs;
                        invokeArgs[1] = logKey;
                        invokeArgs[0] = e;
                        Object reportMethod = RuntimeClasses.methodCache.get(163182530);
                        if (reportMethod == null) {
                            reportMethod = ((Class) RuntimeClasses.loadClass(KeyEvent.normalizeMetaState(0) + 14374,
                                    (char) Gravity.getAbsoluteGravity(0, 0),
                                    34 - ExpandableListView.getPackedPositionGroup(0L)))
                                    .getMethod("", Throwable.class, String.class, Object[].class);
                            RuntimeClasses.methodCache.put(163182530, reportMethod);
                        }
                        ((Method) reportMethod).invoke(null, invokeArgs);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
                index++;
                int next2 = stateCounter + 51;
                stateCounterAlt = next2 % 128;
            }
            return list;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in later writeAttributes
     * and toJson output.
     */
    public final List<RecordParser.FrameRecord> getFrameRecords() {
        int next = stateCounterAlt + 119;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.frameRecords;
    }

    /**
     * Like getFrameRecords, hands out the list object itself.
     */
    public final List<RecordParser.TextRecord> getTextRecords() {
        int next = stateCounterAlt + 41;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.textRecords;
    }

    /**
     * Like getFrameRecords, hands out the list object itself.
     */
    public final List<RecordParser.LevelRecord> getLevelRecords() {
        int counter = stateCounterAlt;
        int next = counter + 15;
        stateCounter = next % 128;
        List<RecordParser.LevelRecord> list = this.levelRecords;
        int next2 = counter + 117;
        stateCounter = next2 % 128;
        if (next2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return list;
    }

    /**
     * Like getFrameRecords, hands out the list object itself.
     */
    public final List<RecordParser.BytesRecord> getBytesRecords() {
        int next = stateCounter + 37;
        int counter = next % 128;
        stateCounterAlt = counter;
        List<RecordParser.BytesRecord> list;
        if (next % 2 != 0) {
            list = this.bytesRecords;
            int unused = 16 / 0;
        } else {
            list = this.bytesRecords;
        }
        counter += 33;
        stateCounter = counter % 128;
        return list;
    }

    // Decodes a string from the delta-encoded table
    private static void decodeDelta(short delta, int offset, byte mask, int encodedLength, int seed, Object[] out) {
        // The length n is encodedLength plus the unmasked decodeSkew, and n equal to -1 means the
        // length is stored in the table at offset plus the unmasked decodeBase. The first char is
        // the unmasked decodeOffset plus seed; each later char adds ((table value + delta) ^ mask)
        // to the previous char. For instance, a previous char of 65 with value + delta equal to 3
        // and mask 0 gives 68. When n is at most 0 the result is the empty string; it is returned
        // through out[0].
        DecoderState state = new DecoderState();
        StringBuilder sb = new StringBuilder();
        int n = encodedLength + ((int) (decodeSkew ^ 0x750a883d954048d6L));
        boolean lengthFromTable = n == -1;

        if (lengthFromTable) {
            byte[] table = decodeBytes;

            if (table != null) {
                int size = table.length;
                byte[] decoded = new byte[size];
                for (int i4 = 0; i4 < size; i4++) {
                    decoded[i4] = (byte) (table[i4] ^ 0x750a883d954048d6L);
                }

                int next = opCounter + 29;
                opCounterAlt = next % 128;
                table = decoded;
            }

            // Values from decodeBytes are narrowed to byte and those from decodeShorts to short
            // before the skew is added, so a stored length is sign-extended.
            if (table != null) {
                n = (byte) (((byte) (decodeBytes[offset + ((int) (decodeBase ^ 0x750a883d954048d6L))] ^ 0x750a883d954048d6L)) + ((int) (decodeSkew ^ 0x750a883d954048d6L)));
            } else {
                n = (short) (((short) (decodeShorts[offset + ((int) (decodeBase ^ 0x750a883d954048d6L))] ^ 0x750a883d954048d6L)) + ((int) (decodeSkew ^ 0x750a883d954048d6L)));
            }
        }

        if (n > 0) {
            int extra;
            // With a stored length, extra shifts the start one slot right, so the backward reads
            // cover offset+base+n-1 down to offset+base+1 and skip the slot that held the length;
            // otherwise they cover offset+base+n-2 down to offset+base.
            if (lengthFromTable) {
                int next = opCounter + 39;
                opCounterAlt = next % 128;
                extra = 1;
            } else {
                extra = 0;
            }
            state.pos = (offset + n) - 2 + ((int) (decodeBase ^ 0x750a883d954048d6L)) + extra;
            state.current = (char) (((int) (decodeOffset ^ 0x750a883d954048d6L)) + seed);
            sb.append(state.current);
            state.previous = state.current;
            byte[] table = decodeBytes;

            if (table != null) {
                int next2 = opCounter + 25;
                opCounterAlt = next2 % 128;
                int size = table.length;
                byte[] decoded = new byte[size];

                for (int i5 = 0; i5 < size; i5++) {
                    decoded[i5] = (byte) (table[i5] ^ 0x750a883d954048d6L);
                    int next3 = opCounterAlt + 71;
                    opCounter = next3 % 128;
                }

                table = decoded;
            }

            // Fixed once for the whole loop, so one table supplies every character after the
            // first.
            boolean hasBytes = table != null;

            for (state.index = 1; state.index < n; state.index++) {
                if (hasBytes) {
                    // pos-- reads the current slot and then moves left; the value is unmasked
                    // inline, and the cast to byte before the XOR wraps value plus delta into
                    // -128..127, after which the char cast keeps the low 16 bits of the sum.
                    byte value = (byte) (decodeBytes[state.pos--] ^ 0x750a883d954048d6L);
                    state.current = (char) (state.previous + ((byte) (value + delta) ^ mask));
                } else {
                    short value = (short) (decodeShorts[state.pos--] ^ 0x750a883d954048d6L);
                    state.current = (char) (state.previous + ((short) (value + delta) ^ mask));
                }

                sb.append(state.current);
                state.previous = state.current;
            }
        }

        String string = sb.toString();
        int next = opCounter + 121;
        opCounterAlt = next % 128;

        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }

        out[0] = string;
    }

    // Decodes a block-ciphered string, two chars at a time
    private static void decodeBlocks(String str, int length, Object[] out) {
        // Reads the input as pairs of chars and undoes 16 rounds on each pair. Each round
        // subtracts from the second char a mix of the first char shifted left by 4 and right by 5,
        // keyed by decodeCharD, decodeCharC and a running sum. It then does the same to the first
        // char with decodeCharA and decodeCharB. The first length chars are returned through
        // out[0]. A null input fails at charArray.length, an odd length fails reading index + 1,
        // and a length beyond the array makes the String constructor throw.
        Object source;
        if (str != null) {
            int next = opCounter + 11;
            opCounterAlt = next % 128;
            source = str.toCharArray();
        } else {
            source = str;
        }
        char[] charArray = (char[]) source;
        CipherState state = new CipherState();
        char[] decoded = new char[charArray.length];
        state.index = 0;
        char[] temp = new char[2];
        int next = opCounterAlt + 37;
        opCounter = next % 128;

        while (state.index < charArray.length) {
            temp[0] = charArray[state.index];
            temp[1] = charArray[state.index + 1];

            // The sum starts at 58224 and drops by 40503 each round (58224, 17721, -22782, ...);
            // every result is narrowed to char, so only the sum's low 16 bits affect the output.
            int i2 = 58224;
            for (int i3 = 0; i3 < 16; i3++) {
                temp[1] = (char) (temp[1] - ((((temp[0] << 4) + ((char) (decodeCharD ^ 0xe23145bbf9bd87baL))) ^ (temp[0] + i2)) ^ ((temp[0] >>> 5) + ((char) (decodeCharC ^ 0xe23145bbf9bd87baL)))));
                temp[0] = (char) (temp[0] - ((((temp[1] << 4) + ((char) (decodeCharA ^ 0xe23145bbf9bd87baL))) ^ (temp[1] + i2)) ^ ((temp[1] >>> 5) + ((char) (decodeCharB ^ 0xe23145bbf9bd87baL)))));
                i2 -= 40503;
            }

            // Each decoded pair is written back at the positions it was read from, so the output
            // array matches the input length before truncation.
            decoded[state.index] = temp[0];
            decoded[state.index + 1] = temp[1];
            state.index += 2;
        }

        String result = new String(decoded, 0, length);
        int next2 = opCounter + 105;
        opCounterAlt = next2 % 128;

        out[0] = result;
    }

    /**
     * Fills the masked constants, the byte table and the four round keys that decodeDelta and
     * decodeBlocks read; decodeShorts is not set here.
     */
    static void initKeys() {
        decodeOffset = 964703322;
        decodeBase = 2509409;
        decodeSkew = -1790949147;
        decodeBytes = new byte[]{};
        decodeCharA = (char) 39573;
        decodeCharB = (char) 21340;
        decodeCharC = (char) 63168;
        decodeCharD = (char) 60070;
    }

    // Initialization
    static {
        stateCounter = 1;
        // Runs during class initialization, before any constructor, parse or writeAttributes call
        // can reach the decoders.
        initKeys();
        ViewConfiguration.getDoubleTapTimeout();
        ExpandableListView.getPackedPositionChild(0L);
        ExpandableListView.getPackedPositionForGroup(0);
        ExpandableListView.getPackedPositionForGroup(0);
        View.resolveSize(0, 0);
        ViewConfiguration.getLongPressTimeout();
        TextUtils.lastIndexOf("", '0', 0);
        android.os.Process.getGidForName("");
        TextUtils.getOffsetAfter("", 0);
        int next = stateCounterAlt + 121;
        stateCounter = next % 128;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is,
        // without wrapping; callers write throw rethrow(th) so the compiler treats their path as
        // ending there.
        throw (T) thrown;
    }
}
