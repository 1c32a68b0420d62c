package com.velvetec.internal;
import java.nio.ByteBuffer;

public final class SignInConnectionListener extends putIntArray {
    private static char[] charTable;
    private static long tableSeed;

    // Loads the packed character table from its ISO-8859-1 encoded form.
    static void getObbDir() {
        try {
            tableSeed = -5491275461320007568L;
            char[] cs = new char[1486];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 1486);
            charTable = cs;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
