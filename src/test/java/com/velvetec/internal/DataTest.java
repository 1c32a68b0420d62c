package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.velvetec.interfaces.ILogger;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @Test
    public void theRequestStopsAtTheHiddenTimeHelperAndTheReplyAtTheHiddenHexHelper() throws Exception {
        TestKeys keys = new TestKeys();
        ILogger logger = TestKeys.logger();
        Data data = new Data(logger, keys.codec(logger), new DataCache(), new ProtoConverters(Map.of()), new TimingRecorder());
        RemoteConfig config = RemoteConfig.parse("{}", 0);
        try {
            data.prepareRequest(new SubmitConfig("v1", keys.publicKey), config, "session", "req", null, "akey", "url");
            fail("request built");
        } catch (VelveTecException e) {
            assertEquals(ErrorCode.SUBMIT_BUILD_REQUEST_FAILED, e.getCode());
            assertEquals("hidden class 14968/15528/37", e.getCause().getMessage());
        }

        // the reply's nonce and tag go through the hidden hex helper
        try {
            data.parseResponse(RiskSentry.RiskSentryStreamResponse.getDefaultInstance(), keys.bundle.getKey());
            fail("reply read");
        } catch (VelveTecException e) {
            assertEquals(ErrorCode.SUBMIT_DECRYPT_FAILED, e.getCode());
        }
    }
}
