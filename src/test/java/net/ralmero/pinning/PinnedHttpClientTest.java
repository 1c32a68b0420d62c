package net.ralmero.pinning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.lexisnexisrisk.threatmetrix.TMXProfilingConnectionsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import profilingserver.ProfilingServer;
import profilingserver.TrustedServer;

/** The pinned client against the HTTPS stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class PinnedHttpClientTest {

    @Test
    public void requestsStopAtTheEmptiedHttpVerbAndRetriesCallBackWithTheCode() throws Exception {
        try (ProfilingServer server = TrustedServer.start()) {
            String url = "https://" + server.getAddress() + "/profile";
            byte[] certificatePin = ByteUtils.digest(TrustedServer.keyStore().getCertificate("server").getEncoded());
            PinnedHttpClient client = new PinnedHttpClient(new byte[][] {certificatePin}, null, 5000);
            // The GET and POST verbs are emptied strings: the connection refuses them before connecting.
            assertEquals(-1, client.fetchUrl(url));
            assertEquals(-1, client.postData(url, "a=1".getBytes("UTF-8")));

            LogFacade.setLoggingEnabled(true);
            AtomicInteger calls = new AtomicInteger();
            AtomicReference<InputStream> body = new AtomicReference<>();
            new BuildConstants(new PinnedHttpClient(null, null, 5000), TMXProfilingConnectionsInterface.HttpMethod.POST,
                    url, Collections.singletonMap("Content-Type", "text/plain"), "a=1".getBytes("UTF-8"), 2,
                    (code, stream) -> {
                        calls.incrementAndGet();
                        assertEquals(-1, code.getHttpResponseCode());
                        body.set(stream);
                    }).run();
            assertEquals(1, calls.get());
            assertNull(body.get());
            // logging switched on, each failed attempt is warned of
            assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.WARN && log.msg.contains(url)));
            assertNull(server.awaitProfile(200));
        }
    }
}
