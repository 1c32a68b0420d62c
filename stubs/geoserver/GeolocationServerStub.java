// Stand-in for the geolocation server: answers POST /geolocation, a JSON body with the Base64
// RiskSentryStreamRequest and the request's custom fields. It opens the request with the session key
// it is given (the key derivation that would give it is not in the tree), locates the caller by its
// address, and answers a RiskSentryStreamResponse sealed under the same key; a session that comes back
// with another user id is marked suspicious. It listens on 127.0.0.1
// at a port chosen at start, and puts its address in the setting that VelveTecClient reads.
package geoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velvetec.client.VelveTecClient;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentry;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitRequest.RiskSentryInnerRequest;
import com.velvetec.risksentry.submitter.grpc.generated.RiskSentrySubmitResponse.GCRSRiskSentryInnerResponse;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

public final class GeolocationServerStub implements Closeable {
    private final HttpServer server;
    private final SecretKey key;

    private GeolocationServerStub(SecretKey key) throws IOException {
        this.key = key;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/geolocation", this::handle);
    }

    public static GeolocationServerStub start(SecretKey key) throws IOException {
        GeolocationServerStub stub = new GeolocationServerStub(key);
        stub.server.start();
        System.setProperty(VelveTecClient.GEOLOCATION_URL_SETTING, "http://127.0.0.1:" + stub.server.getAddress().getPort());
        return stub;
    }

    private final Map<String, String> sessionUsers = new ConcurrentHashMap<>();

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            RiskSentry.RiskSentryStreamRequest request = RiskSentry.RiskSentryStreamRequest.parseFrom(
                    Base64.getDecoder().decode(body.getString("request")));
            byte[] sealed = concat(Base64.getDecoder().decode(request.getEncReq()), HexFormat.of().parseHex(request.getTag()));
            RiskSentryInnerRequest inner = RiskSentryInnerRequest.parseFrom(
                    cipher(Cipher.DECRYPT_MODE, HexFormat.of().parseHex(request.getNonce())).doFinal(sealed));
            JSONObject geolocation = new JSONObject().put("request-id", inner.getReqId())
                    .put("session-id", inner.getSessionId()).put("user-id", inner.getUserId())
                    .put("ip", exchange.getRemoteAddress().getAddress().getHostAddress())
                    .put("custom-fields", body.getJSONObject("custom-fields"));
            String firstUser = sessionUsers.putIfAbsent(inner.getSessionId(), inner.getUserId());
            boolean suspicious = firstUser != null && !firstUser.equals(inner.getUserId());
            byte[] nonce = new byte[12];
            new SecureRandom().nextBytes(nonce);
            byte[] answer = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(GCRSRiskSentryInnerResponse.newBuilder()
                    .setResId(inner.getReqId()).setIsSuspicious(suspicious).setSolution(geolocation.toString()).build().toByteArray());
            reply = RiskSentry.RiskSentryStreamResponse.newBuilder()
                    .setEncRes(Base64.getEncoder().encodeToString(Arrays.copyOf(answer, answer.length - 16)))
                    .setNonce(HexFormat.of().formatHex(nonce))
                    .setTag(HexFormat.of().formatHex(Arrays.copyOfRange(answer, answer.length - 16, answer.length)))
                    .build().toByteArray();
        } catch (Exception e) {
            status = 400;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private Cipher cipher(int mode, byte[] nonce) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, this.key, new GCMParameterSpec(128, nonce));
        return cipher;
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    @Override
    public void close() {
        this.server.stop(0);
    }
}
