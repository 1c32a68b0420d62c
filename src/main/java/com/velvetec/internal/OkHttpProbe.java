package com.velvetec.internal;

/**
 * Tells whether the app brings OkHttp, which the WebSocket probes need.
 */
final class OkHttpProbe {
    private OkHttpProbe() {
    }

    /** OkHttp's version, or "" when the app has no OkHttp. */
    static String ResultCallback() {
        try {
            return (String) Class.forName("okhttp3.OkHttp").getField("VERSION").get(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return "";
        }
    }
}
