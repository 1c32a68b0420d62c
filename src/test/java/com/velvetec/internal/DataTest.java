package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.util.Pair;

import com.velvetec.interfaces.ILogger;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitRequest.RiskSentryInnerRequest;

import java.util.List;
import java.util.Map;

import javax.crypto.SecretKey;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    @After
    public void emptyTheSharedSlot() {
        // Robolectric keeps the registry across test classes: later ones start without a clock
        ReflectionCache.methodCache.remove(111863415);
    }

    private static RiskSentryInnerRequest open(Pair<RiskSentry.RiskSentryStreamRequest, SecretKey> sent) throws Exception {
        RiskSentry.RiskSentryStreamRequest request = sent.first;
        return RiskSentryInnerRequest.parseFrom(TestKeys.open(sent.second, request.getEncReq(), request.getNonce(), request.getTag()));
    }

    @Test
    public void sendsTheDueCategoriesOfTheCache() throws Exception {
        // the time helper is a hidden class: its cache slot gets the platform's clock
        ReflectionCache.cache.put(111863415, System.class.getMethod("currentTimeMillis"));
        TestKeys keys = new TestKeys();
        ILogger logger = TestKeys.logger();
        DataCache cache = new DataCache();
        PublicIpData.Result lookup = new PublicIpData.Result();
        lookup.setStunIp("stun-ip");
        lookup.setIpVersion(1);
        cache.put(DataType.PUBLIC_IP, new PublicIpData(List.of(lookup)));
        Data data = new Data(logger, keys.codec(logger), cache, new ProtoConverters(Map.of(DataType.PUBLIC_IP,
                new PublicIpDataSerializer(new FeatureConfig(true), logger))), new TimingRecorder());
        RemoteConfig config = RemoteConfig.parse("{\"version\":\"7\",\"categories\":{\"LATENCY_INFO\":"
                + "{\"frequency\":3600,\"data-types\":[\"PUBLIC_IP\"]}}}", 0);
        SubmitConfig submit = new SubmitConfig("v1", keys.publicKey);

        RiskSentryInnerRequest inner = open(data.prepareRequest(submit, config, "session", "req", null, "akey", "url"));
        assertEquals("7", inner.getConfigVersion());
        assertEquals("session", inner.getSessionId());
        RiskSentryInnerRequest.StunMetrics.Data stun = inner.getLatencyData().getStunMetrics().getStunData(0);
        assertEquals("stun-ip", stun.getStunIp());
        assertEquals("ipv4", stun.getStunIpType());

        data.markSubmitted();
        assertFalse(open(data.prepareRequest(submit, config, "session", "req2", null, "akey", "url")).hasLatencyData());

        // the reply's nonce and tag go through the hidden hex helper
        try {
            data.parseResponse(RiskSentry.RiskSentryStreamResponse.getDefaultInstance(), keys.bundle.getKey());
            fail("reply read");
        } catch (VelveTecException e) {
            assertEquals(ErrorCode.SUBMIT_DECRYPT_FAILED, e.getCode());
        }
    }
}
