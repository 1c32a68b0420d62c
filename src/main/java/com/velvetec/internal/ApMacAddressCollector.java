package com.velvetec.internal;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.velvetec.core.ApMacAddress;

import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class ApMacAddressCollector
extends XmlCollector {
    private static int decodeFlowCounter;
    private static int decodeFlowState = 1;
    private static int flowCounter = 1;
    private static int flowState;
    private static boolean useByteInput = true;
    private static char[] charTable = {};
    private static int keyMask = 334507652;
    private static boolean useCharInput = true;
    private final String macAddress;

    public ApMacAddressCollector(CollectorContext context, String macAddress) {
        super(context);
        this.macAddress = macAddress;
    }

    @Override
    protected final String getTag() {
        int step = flowState + 113;
        flowCounter = step % 128;
        int offset = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] result = new Object[1];
        decodeString(null, offset, null, "", result);
        String name = ((String) result[0]).intern();
        int nextStep = flowState + 11;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return name;
    }

    @Override
    final Object load(Context context) {
        int step = flowState + 69;
        flowCounter = step % 128;
        ApMacAddress apMacAddress = loadAddress();
        int nextStep = flowCounter + 95;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            int fault = 41 / 0;
        }
        return apMacAddress;
    }

    /*
     * Decodes an obfuscated string by mapping the reversed input through the character table.
     */
    private static void decodeString(String charSource, int offset, int[] intSource, String byteSource, Object[] result) {
        try {
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("ISO-8859-1") : byteSource);
            char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
            DecodeCursor state = new DecodeCursor();
            char[] table = charTable;
            if (table != null) {
                int length = table.length;
                char[] unmaskedTable = new char[length];
                int index = 0;
                while (index < length) {
                    int step = decodeFlowCounter + 115;
                    decodeFlowState = step % 128;
                    if (step % 2 == 0) {
                        unmaskedTable[index] = (char) (int) (table[index] ^ 0xb5d7851313f02f9aL);
                        index /= 0;
                        continue;
                    }
                    unmaskedTable[index] = (char) (int) (table[index] ^ 0xb5d7851313f02f9aL);
                    index++;
                }
                table = unmaskedTable;
            }
            int mask = (int) (0xb5d7851313f02f9aL ^ keyMask);
            if (useByteInput) {
                state.length = bytes.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    decoded[state.index] = (char) (table[bytes[state.length - 1 - state.index] + offset] - mask);
                    state.index++;
                }
                result[0] = new String(decoded);
                return;
            }
            if (useCharInput) {
                state.length = chars.length;
                char[] decoded = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    decoded[state.index] = (char) (table[chars[state.length - 1 - state.index] - offset] - mask);
                    state.index++;
                }
                result[0] = new String(decoded);
                return;
            }
            state.length = intSource.length;
            char[] decoded = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                int step = decodeFlowCounter + 53;
                decodeFlowState = step % 128;
                decoded[state.index] = (char) (table[intSource[state.length - 1 - state.index] - offset] - mask);
                state.index++;
            }
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private ApMacAddress loadAddress() {
        int step = flowState + 83;
        flowCounter = step % 128;
        ApMacAddress apMacAddress;
        if (step % 2 == 0) {
            apMacAddress = ApMacAddress.parse(this.macAddress);
            int fault = 92 / 0;
        } else {
            apMacAddress = ApMacAddress.parse(this.macAddress);
        }
        int nextStep = flowCounter + 55;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            int fault = 55 / 0;
        }
        return apMacAddress;
    }

    @Override
    protected final Element toElement(Object object) {
        int step = flowCounter + 77;
        flowState = step % 128;
        int parity = step % 2;
        Element element = buildElement((ApMacAddress) object);
        if (parity != 0) {
            int fault = 4 / 0;
        }
        return element;
    }

    private static Element buildElement(ApMacAddress apMacAddress) {
        try {
            int step = flowCounter + 55;
            flowState = step % 128;
            Document document = DocumentFactory.newDocument();
            Element element;
            try {
                Object[] args = new Object[2];
                args[1] = apMacAddress;
                args[0] = document;
                Object method = ReflectionCache.methodCache.get(-1617100976);
                if (method == null) {
                    int classId = 15005 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                    char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    method = ((Class) ReflectionCache.loadClass(classId, classKey,
                            31 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                            .getMethod("getObbDir", Document.class, ApMacAddress.class);
                    ReflectionCache.methodCache.put(-1617100976, method);
                }
                element = (Element) ((Method) method).invoke(null, args);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
            int nextStep = flowCounter + 117;
            flowState = nextStep % 128;
            return element;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
