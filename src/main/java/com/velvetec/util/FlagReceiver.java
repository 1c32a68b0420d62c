package com.velvetec.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.velvetec.internal.XorCipherState;

public final class FlagReceiver extends BroadcastReceiver {
    private static int decodeCounter;
    private static int decodeParity = 1;
    private static int receiveCounter = 1;
    private static int receiveParity;
    private static long key = 6750166952674256412L;

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {
                int next = receiveCounter + 53;
                receiveParity = next % 128;
                if (intent.getExtras() != null) {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    boolean currentFlag = ((Class) com.velvetec.internal.ResultCallback.loadClass(15005
                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            (char) (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1),
                            (byte) KeyEvent.getModifierMetaStateMask() + 31)).getField("cancel").getBoolean(null);
                    boolean flag = true;
                    // A flag that is already set stays set; otherwise it takes the value from the extras.
                    if (!currentFlag) {
                        Bundle extras = intent.getExtras();
                        int step = Color.red(0) + 33457;
                        Object[] out = new Object[1];
                        decodeString("", step, out);
                        if (!extras.getBoolean(((String) out[0]).intern())) {
                            flag = false;
                        }
                    }
                    int classId = 15005 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    ((Class) com.velvetec.internal.ResultCallback.loadClass(classId,
                            (char) (complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1),
                            30 - Color.alpha(0))).getField("cancel").setBoolean(null, flag);
                    try {
                        context.unregisterReceiver(this);
                    } catch (Exception unused) {
                    }
                    return;
                }
            }
            int next = receiveParity + 65;
            receiveCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decodes an obfuscated string constant with a position-dependent XOR and stores it in out[0].
    private static void decodeString(String encoded, int step, Object[] out) {
        Object source = encoded;
        int next = decodeCounter + 115;
        decodeParity = next % 128;
        if (next % 2 == 0) {
            int failure = 77 / 0;
            if (encoded != null) {
                source = encoded.toCharArray();
            }
        } else if (encoded != null) {
            source = encoded.toCharArray();
        }
        char[] chars = (char[]) source;
        XorCipherState state = new XorCipherState();
        state.step = step;
        int length = chars.length;
        long[] values = new long[length];
        state.index = 0;
        int flow = decodeCounter + 55;
        decodeParity = flow % 128;
        while (state.index < chars.length) {
            int loopFlow = decodeCounter + 35;
            decodeParity = loopFlow % 128;
            values[state.index] = chars[state.index] ^ (long) state.index * state.step
                    ^ (key ^ 0xf56a1a89c0f6295fL);
            state.index++;
        }
        char[] result = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            result[state.index] = (char) (int) values[state.index];
            state.index++;
        }
        String decoded = new String(result);
        int end = decodeParity + 35;
        decodeCounter = end % 128;
        if (end % 2 != 0) {
            int failure = 90 / 0;
            out[0] = decoded;
            return;
        }
        out[0] = decoded;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
