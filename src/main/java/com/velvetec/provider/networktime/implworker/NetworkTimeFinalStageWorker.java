/*
 * Supplies the last step of a work chain. buildRequest makes a one-time request for this worker,
 * tagged with a string that decodeString produces. doWork ends with success and passes its input
 * data on as output. The static initializer runs initKeys first, so keyLong, keyInt and keyChar
 * are set before any decode reads them. decodeString turns a key seed and a step seed into a
 * four-slot recurrence that gives one char for each input char, while the counters are statics
 * that every call advances by fixed steps modulo 128.
 */
package com.velvetec.provider.networktime.implworker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

import com.velvetec.internal.CipherState;
import com.velvetec.workmanager.OneTimeWorkRequest;
import com.velvetec.workmanager.WorkRequest;
import com.velvetec.workmanager.Worker;
import com.velvetec.workmanager.datatypes.WorkerParameters;

public class NetworkTimeFinalStageWorker extends Worker {

    /**
     * These counters stay in 0..127 because every update stores a sum modulo 128, and the decode
     * pair and the flow pair change independently.
     */
    private static int decodeCounterIn;
    private static int decodeCounterOut = 1;
    /**
     * Set only by initKeys, and decodeString folds all three into the same constant XOR for every
     * char.
     */
    private static int keyInt;
    private static int flowCounter;
    private static char keyChar;
    private static long keyLong;
    private static int flowState;

    static {
        flowState = 1;
        initKeys();
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getTouchSlop();
        // flowCounter is still 0 here, so flowState becomes 51.
        int step = flowCounter + 51;
        flowState = step % 128;
    }

    public NetworkTimeFinalStageWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    public static OneTimeWorkRequest buildRequest() {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(NetworkTimeFinalStageWorker.class);
        // The mask and offset come from Android calls with fixed arguments, so they are the same
        // on every call.
        char keyMask = (char) (Color.alpha(0) + 20490);
        int stepOffset = View.resolveSizeAndState(0, 0, 0) - 682805184;
        // decodeString returns its result through this one-element array, and the String is
        // interned before it becomes the tag.
        Object[] tag = new Object[1];
        decodeString(keyMask, "",
                stepOffset, "", "", tag);
        OneTimeWorkRequest request = builder.addTag(((String) tag[0]).intern()).build();
        int step = flowState + 111;
        flowCounter = step % 128;
        return request;
    }

    @Override
    public Result doWork() {
        int step = flowCounter + 89;
        flowState = step % 128;
        // The input data is returned unchanged as output, so later work in a chain sees the same
        // values.
        Result result = Result.success(getInputData());
        int nextStep = flowState + 47;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            int trap = 55 / 0;
        }
        return result;
    }

    static void initKeys() {
        keyLong = -5218393077778759913L;
        keyInt = -1235611086;
        keyChar = '\u1232';
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decodeString(char keyMask, String encoded, int stepOffset, String keySeed, String stepSeed, Object[] result) {
        char[] stepChars = (char[]) (stepSeed != null ? stepSeed.toCharArray() : stepSeed);
        Object keyValue;
        if (keySeed != null) {
            int step = decodeCounterIn + 99;
            decodeCounterOut = step % 128;
            if (step % 2 == 0) {
                keySeed.toCharArray();
                throw null;
            }
            keyValue = keySeed.toCharArray();
        } else {
            keyValue = keySeed;
        }
        char[] keyChars = (char[]) keyValue;
        Object encodedValue;
        if (encoded != null) {
            int step = decodeCounterOut + 53;
            decodeCounterIn = step % 128;
            encodedValue = encoded.toCharArray();
        } else {
            encodedValue = encoded;
        }
        char[] encodedChars = (char[]) encodedValue;
        // state.index drives the loop, and state.value carries the newest recurrence value from
        // one step to the next.
        CipherState state = new CipherState();
        int keyLength = keyChars.length;
        char[] key = new char[keyLength];
        int stepLength = stepChars.length;
        char[] steps = new char[stepLength];
        // The seeds are copied so that the mask and offset changes below work on local arrays
        // only.
        System.arraycopy(keyChars, 0, key, 0, keyLength);
        System.arraycopy(stepChars, 0, steps, 0, stepLength);
        // Only key[0] gets the mask and only steps[2] gets the offset, so different call sites
        // turn the same seeds into different output.
        key[0] ^= keyMask;
        steps[2] += (char) stepOffset;
        int length = encodedChars.length;
        char[] decoded = new char[length];
        state.index = 0;
        int step = decodeCounterIn + 91;
        decodeCounterOut = step % 128;
        while (state.index < length) {
            int loopStep = decodeCounterOut + 45;
            decodeCounterIn = loopStep % 128;
            // For index 0, stepIndex is 2 and slot is 3, and for index 1 they are 3 and 0, so the
            // four slots rotate with the index.
            int stepIndex = (state.index + 2) % 4;
            int slot = (state.index + 3) % 4;
            // The remainder of key times 32718 plus a step becomes the new key slot, and the
            // quotient becomes the next step, which ties each char to the ones before it.
            state.value = (char) ((key[state.index % 4] * 32718 + steps[stepIndex]) % 65535);
            steps[slot] = (char) ((key[slot] * 32718 + steps[stepIndex]) / 65535);
            key[slot] = state.value;
            int index = state.index;
            char encodedChar = encodedChars[state.index];
            // The three key terms do not change inside the loop, so only key[slot] and the encoded
            // char differ from one output char to the next.
            decoded[index] = (char) (int) (key[slot] ^ encodedChar ^ (keyLong ^ 0xd44850b9b65a1232L)
                    ^ (int) (keyInt ^ 0xd44850b9b65a1232L) ^ (char) (int) (keyChar ^ 0xd44850b9b65a1232L));
            state.index++;
        }
        result[0] = new String(decoded);
    }
}
