package com.velvetec.provider.integrationchecker.implworker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.VelveTecClientBootBroadcastReceiver;
import com.velvetec.client.VelveTecClientBroadcastReceiver;
import com.velvetec.client.VelveTecClientInitContentProvider;
import com.velvetec.internal.CharDecoder;
import com.velvetec.internal.DecodeCursor;
import com.velvetec.internal.ResultCallback;
import com.velvetec.location.WarmingUpLocationProvidersService;
import com.velvetec.util.IntegrationChecker;
import com.velvetec.util.SdkChecks;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.Data;
import com.velvetec.workmanager.datatypes.WorkerParameters;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DetectWrongIntegrationWorker extends Worker {
    private static int decodeStep;
    private static int decodeTurn = 1;
    private static WeakReference<Object> ownerRef;
    private static int workStep;
    private static char[] keyChars;
    private static long xorKey;
    private static int workTurn;

    public static OneTimeWorkRequest createRequest(Object owner, boolean featureRequired, boolean useAlternateCode) {
        ownerRef = new WeakReference<>(owner);
        Data.Builder builder = new Data.Builder();
        int deadChar = KeyEvent.getDeadChar(0, 0);
        Object[] decodedFirstKey = new Object[1];
        decryptString("", deadChar, decodedFirstKey);
        Data.Builder withFirstFlag = builder.putBoolean(((String) decodedFirstKey[0]).intern(), featureRequired);
        int[] secondKeys = {};
        Object[] decodedSecondKey = new Object[1];
        decryptStringWithKeys(secondKeys, "", false, decodedSecondKey);
        Data data = withFirstFlag.putBoolean(((String) decodedSecondKey[0]).intern(), useAlternateCode).build();
        OneTimeWorkRequest oneTimeWorkRequest = (OneTimeWorkRequest) ((OneTimeWorkRequest.Builder) ((OneTimeWorkRequest.Builder) new OneTimeWorkRequest.Builder(DetectWrongIntegrationWorker.class).addTag("DetectWrongIntegrationWorker")).setInputData(data)).build();
        int step = workTurn + 103;
        workStep = step % 128;
        return oneTimeWorkRequest;
    }

    public DetectWrongIntegrationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Worker.Result doWork() {
        try {
            List<Integer> errorCodes = new ArrayList<>();
            try {
                StringBuilder sbId = new StringBuilder();
                int edgeSlop = ViewConfiguration.getEdgeSlop() >> 16;
                Object[] decodedTag = new Object[1];
                decryptString("", edgeSlop, decodedTag);
                String workTag = sbId.append(((String) decodedTag[0]).intern()).append(getId()).toString();
                // Methods are resolved reflectively and cached by id
                try {
                    Object[] cancelArgs = {workTag};
                    Object cancelMethod = ResultCallback.methodCache.get(-1226904036);
                    if (cancelMethod == null) {
                        int classId = View.combineMeasuredStates(0, 0) + 14374;
                        char classKey = (char) TextUtils.indexOf("", "", 0);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        cancelMethod = ((Class) ResultCallback.loadClass(classId, classKey,
                                (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 34))
                                .getMethod("cancel", String.class);
                        ResultCallback.methodCache.put(-1226904036, cancelMethod);
                    }
                    ((Method) cancelMethod).invoke(null, cancelArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }

                Data data = getInputData();
                if (data == null) {
                    int[] keys = {};
                    Object[] decodedName = new Object[1];
                    decryptStringWithKeys(keys, "", false, decodedName);
                    String name = ((String) decodedName[0]).intern();
                    try {
                        Object[] args = {name};
                        Object account = ResultCallback.methodCache.get(-1226904036);
                        if (account == null) {
                            account = ((Class) ResultCallback.loadClass((ViewConfiguration.getDoubleTapTimeout()
                                    >> 16) + 14374, (char) (KeyEvent.getMaxKeyCode() >> 16),
                                    View.resolveSize(0, 0) + 34)).getMethod("cancel", String.class);
                            ResultCallback.methodCache.put(-1226904036, account);
                        }
                        ((Method) account).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    return new Worker.Result.Success();
                }

                Object owner = ownerRef.get();
                if (owner == null) {
                    int[] keys = {};
                    Object[] decodedName = new Object[1];
                    decryptStringWithKeys(keys, "", false, decodedName);
                    String name = ((String) decodedName[0]).intern();
                    try {
                        Object[] args = {name};
                        Object account = ResultCallback.methodCache.get(-1226904036);
                        if (account == null) {
                            float length = PointF.length(0.0F, 0.0F);
                            int classId = 14374 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                            char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            account = ((Class) ResultCallback.loadClass(classId, classKey,
                                    35 - (elapsedRealtimeNanos < 0L ? -1
                                    : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                    .getMethod("cancel", String.class);
                            ResultCallback.methodCache.put(-1226904036, account);
                        }
                        ((Method) account).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    Worker.Result.Success success = new Worker.Result.Success();
                    int step = workStep + 65;
                    workTurn = step % 128;
                    return success;
                }

                int gravity = Gravity.getAbsoluteGravity(0, 0);
                Object[] decodedFirstKey = new Object[1];
                decryptString("", gravity, decodedFirstKey);
                boolean featureRequired = data.getBoolean(((String) decodedFirstKey[0]).intern(), false);
                int[] secondKeys = {};
                Object[] decodedSecondKey = new Object[1];
                decryptStringWithKeys(secondKeys, "", false, decodedSecondKey);
                boolean useAlternateCode = data.getBoolean(((String) decodedSecondKey[0]).intern(), false);
                boolean requirementsMet = IntegrationChecker.checkDecoded();
                List<String> manifestEntries = IntegrationChecker.getRequestedPermissions(getApplicationContext());
                int entryIndex = TextUtils.lastIndexOf("", '0', 0, 0) + 1;
                Object[] decodedEntry = new Object[1];
                decryptString("", entryIndex, decodedEntry);
                boolean entryDeclared = manifestEntries.contains(((String) decodedEntry[0]).intern());
                if (!entryDeclared) {
                    int[] keys = {};
                    Object[] decodedAltEntry = new Object[1];
                    decryptStringWithKeys(keys, "", true, decodedAltEntry);
                    entryDeclared = manifestEntries.contains(((String) decodedAltEntry[0]).intern());
                }
                int[] reversedKeys = {};
                Object[] decodedReversedEntry = new Object[1];
                decryptStringWithKeys(reversedKeys, "", true, decodedReversedEntry);
                boolean reversedEntryDeclared = manifestEntries.contains(((String) decodedReversedEntry[0]).intern());

                boolean featureEntriesDeclared = false;
                if (featureRequired) {
                    int step = workTurn + 45;
                    workStep = step % 128;
                    boolean featureEnabled;
                    if (step % 2 == 0) {
                        featureEnabled = SdkChecks.isSdkAtLeast31();
                    } else {
                        featureEnabled = SdkChecks.isSdkAtLeast31();
                        int i = 51 / 0;
                    }
                    if (featureEnabled) {
                        int[] keys = {};
                        Object[] decodedFirst = new Object[1];
                        decryptStringWithKeys(keys, "", true, decodedFirst);
                        if (manifestEntries.contains(((String) decodedFirst[0]).intern())) {
                            int[] keys1 = {};
                            Object[] decodedSecond = new Object[1];
                            decryptStringWithKeys(keys1, "", false, decodedSecond);
                            if (manifestEntries.contains(((String) decodedSecond[0]).intern())) {
                                featureEntriesDeclared = true;
                            }
                        }
                    } else {
                        int green = Color.green(0);
                        Object[] decodedFirst = new Object[1];
                        decryptString("", green, decodedFirst);
                        if (manifestEntries.contains(((String) decodedFirst[0]).intern())) {
                            int[] keys = {};
                            Object[] decodedSecond = new Object[1];
                            decryptStringWithKeys(keys, "", false, decodedSecond);
                            if (manifestEntries.contains(((String) decodedSecond[0]).intern())) {
                                featureEntriesDeclared = true;
                            }
                        }
                    }
                }

                CharSequence firstText;
                try {
                    Object method = ResultCallback.methodCache.get(491189187);
                    if (method == null) {
                        int classId = (ViewConfiguration.getTapTimeout() >> 16) + 3519;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ResultCallback.loadClass(classId,
                                (char) (26251
                                - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                AndroidCharacter.getMirror('0') - 9))
                                .getMethod("asyncBidiStreamingCall", null);
                        ResultCallback.methodCache.put(491189187, method);
                    }
                    firstText = (CharSequence) ((Method) method).invoke(owner, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                boolean firstTextPresent;
                if (!TextUtils.isEmpty(firstText)) {
                    int step = workStep + 55;
                    int next = workTurn = step % 128;
                    int step2 = next + 75;
                    workStep = step2 % 128;
                    firstTextPresent = true;
                } else {
                    firstTextPresent = false;
                }

                CharSequence secondText;
                try {
                    Object method = ResultCallback.methodCache.get(1890932284);
                    if (method == null) {
                        method = ((Class) ResultCallback.loadClass(Color.rgb(0, 0, 0) + 16780735,
                                (char) (View.MeasureSpec.getSize(0) + 26250),
                                38 - TextUtils.lastIndexOf("", '0', 0)))
                                .getMethod("", null);
                        ResultCallback.methodCache.put(1890932284, method);
                    }
                    secondText = (CharSequence) ((Method) method).invoke(owner, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                boolean secondTextPresent;
                if (!TextUtils.isEmpty(secondText)) {
                    int step = workTurn + 55;
                    workStep = step % 128;
                    secondTextPresent = true;
                } else {
                    secondTextPresent = false;
                }

                CharSequence thirdText;
                try {
                    Object method = ResultCallback.methodCache.get(-1647990341);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int classId = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)
                                + 3518;
                        char classKey = (char) (26250 - Color.red(0));
                        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ResultCallback.loadClass(classId, classKey,
                                40 - (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1)))
                                .getMethod("getStringId", null);
                        ResultCallback.methodCache.put(-1647990341, method);
                    }
                    thirdText = (CharSequence) ((Method) method).invoke(owner, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                boolean thirdTextEmpty = TextUtils.isEmpty(thirdText);

                Object fourthValue;
                try {
                    Object method = ResultCallback.methodCache.get(-814676673);
                    if (method == null) {
                        int classId = 3519 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        char classKey = (char) (26250 - (KeyEvent.getMaxKeyCode() >> 16));
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        method = ((Class) ResultCallback.loadClass(classId, classKey,
                                (elapsedRealtimeNanos < 0L ? -1
                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 38))
                                .getMethod("", null);
                        ResultCallback.methodCache.put(-814676673, method);
                    }
                    fourthValue = ((Method) method).invoke(owner, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                boolean fourthValuePresent = false;
                if (fourthValue != null) {
                    int step = workTurn + 51;
                    workStep = step % 128;
                    if (step % 2 == 0) {
                        fourthValuePresent = true;
                    }
                }

                boolean pairPresent = false;
                Object fifthValue;
                try {
                    Object method = ResultCallback.methodCache.get(790291427);
                    if (method == null) {
                        int classId = (ViewConfiguration.getScrollBarFadeDuration() >> 16)
                                + 3519;
                        char classKey = (char) (TextUtils.indexOf("", "", 0, 0) + 26250);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ResultCallback.loadClass(classId, classKey,
                                39 - (packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1)))
                                .getMethod("printStackTrace", null);
                        ResultCallback.methodCache.put(790291427, method);
                    }
                    fifthValue = ((Method) method).invoke(owner, null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                if (fifthValue != null) {
                    Object sixthValue;
                    try {
                        Object method = ResultCallback.methodCache.get(-964287075);
                        if (method == null) {
                            float length = PointF.length(0.0F, 0.0F);
                            method = ((Class) ResultCallback.loadClass(3519
                                    - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                    (char) (26250 - Gravity.getAbsoluteGravity(0, 0)),
                                    39 - TextUtils.indexOf("", "", 0, 0)))
                                    .getMethod("", null);
                            ResultCallback.methodCache.put(-964287075, method);
                        }
                        sixthValue = ((Method) method).invoke(owner, null);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    if (sixthValue != null) {
                        pairPresent = true;
                    }
                }

                List<String> servicesAndProviders = IntegrationChecker.getProviderAndReceiverNames(getApplicationContext());
                boolean service = servicesAndProviders.contains(WarmingUpLocationProvidersService.class.getName());
                boolean contentProvider = servicesAndProviders.contains(VelveTecClientInitContentProvider.class.getName());
                boolean broadcastReceivers = servicesAndProviders.contains(VelveTecClientBootBroadcastReceiver.class.getName()) && servicesAndProviders.contains(VelveTecClientBroadcastReceiver.class.getName());
                if (!requirementsMet) {
                    errorCodes.add(1);
                }
                if (!entryDeclared) {
                    errorCodes.add(2);
                }
                if (featureRequired && !featureEntriesDeclared) {
                    int step = workTurn + 77;
                    workStep = step % 128;
                    errorCodes.add(3);
                }
                if (!reversedEntryDeclared) {
                    errorCodes.add(4);
                }
                if (!broadcastReceivers) {
                    errorCodes.add(5);
                }
                if (!service) {
                    errorCodes.add(6);
                }
                if (!pairPresent) {
                    errorCodes.add(7);
                }
                if (!firstTextPresent) {
                    errorCodes.add(8);
                }
                if (!secondTextPresent) {
                    errorCodes.add(9);
                }
                if (thirdTextEmpty) {
                    errorCodes.add(10);
                }
                if (!fourthValuePresent) {
                    if (useAlternateCode) {
                        errorCodes.add(12);
                    } else {
                        errorCodes.add(11);
                    }
                }
                if (!contentProvider) {
                    errorCodes.add(13);
                }
            } catch (Exception e) {
                int size = View.MeasureSpec.getSize(0);
                Object[] decodedLogTag = new Object[1];
                decryptString("", size, decodedLogTag);
                String logTag = ((String) decodedLogTag[0]).intern();
                Object[] messageArgs = {e.getMessage()};
                try {
                    Object[] logArgs = new Object[4];
                    logArgs[3] = messageArgs;
                    logArgs[2] = logTag;
                    logArgs[1] = false;
                    logArgs[0] = e;
                    Object logMethod = ResultCallback.methodCache.get(-2120539436);
                    if (logMethod == null) {
                        int classId = (byte) KeyEvent.getModifierMetaStateMask() + 14375;
                        char classKey = (char) KeyEvent.keyCodeFromString("");
                        float minVolume = AudioTrack.getMinVolume();
                        logMethod = ((Class) ResultCallback.loadClass(classId, classKey,
                                34 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                                .getMethod("getObbDir", Throwable.class, boolean.class, String.class, Object[].class);
                        ResultCallback.methodCache.put(-2120539436, logMethod);
                    }
                    ((Method) logMethod).invoke(null, logArgs);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                Worker.Result.failure();
            }

            Data.Builder resultBuilder = new Data.Builder();
            int[] keys = {};
            Object[] decodedCodesKey = new Object[1];
            decryptStringWithKeys(keys, "", true, decodedCodesKey);
            String codesKey = ((String) decodedCodesKey[0]).intern();
            int[] codes;
            try {
                Object[] args = {errorCodes};
                Object toArrayMethod = ResultCallback.methodCache.get(1385877209);
                if (toArrayMethod == null) {
                    float maxVolume = AudioTrack.getMaxVolume();
                    toArrayMethod = ((Class) ResultCallback.loadClass(14969 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (char) ((android.os.Process.myPid() >> 22) + 15528), 37 - Color.red(0)))
                            .getMethod("ResultCallback", List.class);
                    ResultCallback.methodCache.put(1385877209, toArrayMethod);
                }
                codes = (int[]) ((Method) toArrayMethod).invoke(null, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw t;
            }
            return Worker.Result.success(resultBuilder.putIntArray(codesKey, codes).build());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void decryptString(String str, int length, Object[] out) {
        int step = decodeStep + 105;
        decodeTurn = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        char[] cArr = str != null ? str.toCharArray() : null;
        CharDecoder builder = new CharDecoder();
        char[] decoded = CharDecoder.decode(xorKey
                ^ 0xe8bc8df1cf03a916L, cArr, length);
        builder.position = 4;
        int step2 = decodeTurn + 67;
        decodeStep = step2 % 128;
        while (builder.position < decoded.length) {
            builder.index = builder.position - 4;
            decoded[builder.position] = (char) (int) (decoded[builder.position] ^ decoded[builder.position % 4]
                    ^ builder.index * (xorKey ^ 0xe8bc8df1cf03a916L));
            builder.position++;
        }
        out[0] = new String(decoded, 4, decoded.length - 4);
    }

    private static void decryptStringWithKeys(int[] keys, String str, boolean reverse, Object[] out) {
        try {
            Object source = str;
            if (str != null) {
                int step = decodeTurn + 71;
                decodeStep = step % 128;
                if (step % 2 != 0) {
                    str.getBytes("ISO-8859-1");
                    ((Object) null).hashCode();
                    throw null;
                }
                source = str.getBytes("ISO-8859-1");
            }
            byte[] bArr = (byte[]) source;
            DecodeCursor cursor = new DecodeCursor();
            int offset = keys[0];
            int count = keys[1];
            int shift = keys[2];
            int rotation = keys[3];
            char[] k = keyChars;
            if (k != null) {
                int step = decodeStep + 81;
                decodeTurn = step % 128;
                int tableLength;
                char[] decodedTable;
                int position;
                if (step % 2 == 0) {
                    tableLength = k.length;
                    decodedTable = new char[tableLength];
                    position = 1;
                } else {
                    tableLength = k.length;
                    decodedTable = new char[tableLength];
                    position = 0;
                }
                for (; position < tableLength; position++) {
                    decodedTable[position] = (char) (int) (k[position] ^ 0x67cc6155e58cdde6L);
                }
                k = decodedTable;
            }
            char[] chars = new char[count];
            System.arraycopy(k, offset, chars, 0, count);
            if (bArr != null) {
                int step = decodeTurn + 19;
                decodeStep = step % 128;
                char[] expanded;
                char previous;
                if (step % 2 != 0) {
                    expanded = new char[count];
                    cursor.index = 1;
                    previous = '\u0001';
                } else {
                    expanded = new char[count];
                    cursor.index = 0;
                    previous = '\0';
                }
                while (cursor.index < count) {
                    if (bArr[cursor.index] == 1) {
                        expanded[cursor.index] = (char) (chars[cursor.index] * 2 + 1 - previous);
                        int step2 = decodeStep + 9;
                        decodeTurn = step2 % 128;
                    } else {
                        expanded[cursor.index] = (char) (chars[cursor.index] * 2 - previous);
                    }
                    previous = expanded[cursor.index];
                    cursor.index++;
                }
                chars = expanded;
            }
            if (rotation > 0) {
                int step = decodeTurn + 27;
                decodeStep = step % 128;
                char[] copy = new char[count];
                System.arraycopy(chars, 0, copy, 0, count);
                int split = count - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            if (reverse) {
                int step = decodeStep + 125;
                decodeTurn = step % 128;
                char[] reversed;
                if (step % 2 == 0) {
                    reversed = new char[count];
                    cursor.index = 1;
                } else {
                    reversed = new char[count];
                    cursor.index = 0;
                }
                while (cursor.index < count) {
                    reversed[cursor.index] = chars[count - cursor.index - 1];
                    cursor.index++;
                }
                chars = reversed;
            }
            if (shift > 0) {
                cursor.index = 0;
                while (cursor.index < count) {
                    chars[cursor.index] = (char) (chars[cursor.index] - keys[2]);
                    cursor.index++;
                }
            }
            out[0] = new String(chars);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        workTurn = 1;
        initKeys();
        ExpandableListView.getPackedPositionGroup(0L);
        ViewConfiguration.getScrollDefaultDelay();
        int step = workStep + 77;
        workTurn = step % 128;
    }

    static void initKeys() {
        xorKey = 7130803237133458360L;
        keyChars = new char[]{};
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
