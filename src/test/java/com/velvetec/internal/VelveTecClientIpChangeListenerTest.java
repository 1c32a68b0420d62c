package com.velvetec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VelveTecClientIpChangeListenerTest {
    private final VelveTecClientIpChangeListener codec = new VelveTecClientIpChangeListener(TestKeys.logger());

    private static void part(ByteArrayOutputStream out, byte[] bytes) {
        out.write(ByteBuffer.allocate(4).putInt(bytes.length).array(), 0, 4);
        out.write(bytes, 0, bytes.length);
    }


    @Test
    public void everyLicenceIsRefused() {
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        part(blob, Base64.encode(new byte[32], Base64.NO_WRAP));
        part(blob, "{\"jwt\":\"x\"}".getBytes(StandardCharsets.UTF_8));
        part(blob, "v1".getBytes(StandardCharsets.UTF_8));
        blob.write(new byte[28], 0, 28);
        assertCode(ErrorCode.LICENSE_DECRYPTION_FAILED, () -> codec.decodeLicense(Base64.encodeToString(blob.toByteArray(), Base64.NO_WRAP)));
        assertCode(ErrorCode.LICENSE_DECRYPTION_FAILED, () -> codec.decodeLicense(Base64.encodeToString(new byte[]{0, 0, 0, 99, 1}, Base64.NO_WRAP)));
    }

    @Test
    public void requestKeysAndSealingStopWithTheirCodes() throws Exception {
        TestKeys keys = new TestKeys();
        // no KDF without a licence, and the seed cipher's name is not in the string table
        assertCode(ErrorCode.CONFIG_ENCRYPT_FAILED, () -> codec.submitBuilder("v1"));
        assertCode(ErrorCode.SUBMIT_ENCRYPT_FAILED, () -> codec.keyBundleForSubmit("v1"));
        assertCode(ErrorCode.CONFIG_ENCRYPT_FAILED, () -> codec.configBuilder("{}", keys.bundle, keys.publicKey));
        assertCode(ErrorCode.SUBMIT_ENCRYPT_FAILED, () -> codec.encryptSubmit(new byte[]{1}, keys.bundle, keys.publicKey));
    }

    private interface Call {
        void run() throws VelveTecException;
    }

    private static void assertCode(ErrorCode code, Call call) {
        try {
            call.run();
            fail("no " + code);
        } catch (VelveTecException e) {
            assertEquals(code, e.getCode());
        }
    }

    @Test
    public void submitReplyStopsAtTheHiddenHexHelper() throws Exception {
        TestKeys keys = new TestKeys();
        EncryptedRequest sealed = TestKeys.seal(new byte[]{8, 1}, keys.bundle, keys.publicKey);
        RiskSentry.RiskSentryStreamResponse reply = RiskSentry.RiskSentryStreamResponse.newBuilder()
                .setEncRes(sealed.getCiphertext()).setNonce(sealed.getNonce()).setTag(sealed.getTag()).build();
        assertCode(ErrorCode.SUBMIT_DECRYPT_FAILED, () -> codec.decodeSubmit(reply, keys.bundle.getKey()));
    }
}
