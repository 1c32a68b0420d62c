package com.briroTo.thirdParty.threatMetrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import profilingserver.ProfilingServer;
import profilingserver.TrustedServer;

/** TMXClient called as the native side calls it on the running app. */
@RunWith(RobolectricTestRunner.class)
public class TMXClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static Map<Object, Object> settings(String orgId, String server) {
        Map<Object, Object> settings = new HashMap<>();
        settings.put("organisationId", orgId);
        settings.put("fingerprintServer", server);
        return settings;
    }

    private static String awaitLog(String start) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("[TMXClient]")) {
                if (item.msg.startsWith(start)) {
                    return item.msg;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void profileBeforeConfigureDoesNothing() {
        TMXClient client = new TMXClient();
        client.profile();
        assertEquals("", client.getSessionId());
    }

    @Test
    public void profileGivesTheSessionIdAtOnceThenCompletesAndScans() throws Exception {
        try (ProfilingServer server = TrustedServer.start()) {
            assertTrue(TMXClient.configure(settings("org-1", server.getAddress()), app));
            String before = TMXClient.getSessionID();
            TMXClient.doProfile();
            String sessionId = TMXClient.getSessionID();
            assertTrue(sessionId.matches("[0-9a-f]{32}"));
            assertNotEquals(before, sessionId);

            // The pinned client's HTTP verbs are emptied strings, so the post fails and the status tells so.
            String completed = awaitLog("Profile completed");
            assertTrue(completed, completed.contains("TMX_ConnectionError") && completed.endsWith(sessionId));
            assertEquals("Scan is completed", awaitLog("Scan is completed"));
        }
    }
}
