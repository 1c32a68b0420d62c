package com.velvetec.core;
import java.nio.ByteBuffer;

public final class DeviceInfoReport {

    private static long key;
    private static int counter;
    private static char[] buffer;
    private String label = "";

    // Sets the key and fills the character table from the encoded string.
    static void loadBuffer() {
        try {
            key = -5824579065818044556L;
            final char[] toCharArray = new char[13280];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(toCharArray, 0, 13280);
            buffer = toCharArray;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
