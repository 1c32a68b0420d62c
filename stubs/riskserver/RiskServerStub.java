// Stand-in for the Risk Sentry config server: issues bearer tokens at /token, and answers POST /config
// that carries the current token (else 401): it opens the encrypted request with the session key it
// is given (the key derivation that would give it is not in the tree), and answers the config it
// holds for the request's platform, sealed under the same key (400 to a request it cannot open); 404
// to any other path. It listens on 127.0.0.1 at a port chosen at start, and puts its address in the
// setting (system property) URL_SETTING.
package riskserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;

public final class RiskServerStub implements Closeable {
    public static final String URL_SETTING = "velvetec.riskserver.url";

    /** The config it serves: its version, and the flags of every platform, named after it. */
    private static final String CONFIG = "{\"version\":\"1\",\"flags\":{\"android_risk_sentry_218_enabled_bool\":true,"
            + "\"android_risk_sentry_218_frequency_check_second_int\":60,"
            + "\"android_risk_sentry_218_first_submission_timeout_second_int\":30}}";

    private final HttpServer server;
    private final SecretKey key;
    private final List<String> configTokens = new CopyOnWriteArrayList<>();
    private volatile String token = UUID.randomUUID().toString();

    private RiskServerStub(SecretKey key) throws IOException {
        this.key = key;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this::handle);
    }

    public static RiskServerStub start(SecretKey key) throws IOException {
        RiskServerStub stub = new RiskServerStub(key);
        stub.server.start();
        System.setProperty(URL_SETTING, "http://127.0.0.1:" + stub.server.getAddress().getPort());
        return stub;
    }

    /** The token that /config accepts now. */
    public String currentToken() {
        return this.token;
    }

    /** The bearer token of each POST /config, in order. */
    public List<String> configTokens() {
        return this.configTokens;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/token")) {
            this.token = UUID.randomUUID().toString();
            reply(exchange, 200, this.token);
        } else if (path.equals("/config")) {
            String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            this.configTokens.add(authorization.replaceFirst("^Bearer ", ""));
            if (authorization.equals("Bearer " + this.token)) {
                String config;
                try {
                    config = configFor(new JSONObject(body));
                } catch (Exception e) {
                    reply(exchange, 400, String.valueOf(e));
                    return;
                }
                reply(exchange, 200, config);
            } else {
                reply(exchange, 401, "");
            }
        } else {
            reply(exchange, 404, "");
        }
    }

    /** Opens the request and seals the config for its platform: payload, nonce and tag. */
    private String configFor(JSONObject request) throws Exception {
        byte[] ciphertext = Base64.getDecoder().decode(request.getString("payload"));
        byte[] tag = HexFormat.of().parseHex(request.getString("tag"));
        byte[] sealed = Arrays.copyOf(ciphertext, ciphertext.length + tag.length);
        System.arraycopy(tag, 0, sealed, ciphertext.length, tag.length);
        JSONObject payload = new JSONObject(new String(cipher(Cipher.DECRYPT_MODE,
                HexFormat.of().parseHex(request.getString("nonce"))).doFinal(sealed), StandardCharsets.UTF_8));
        JSONObject all = new JSONObject(CONFIG);
        JSONObject flags = new JSONObject();
        for (String name : (Iterable<String>) all.getJSONObject("flags")::keys) {
            if (name.startsWith(payload.getString("platform") + "_")) {
                flags.put(name, all.getJSONObject("flags").get(name));
            }
        }
        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        byte[] answer = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(all.put("flags", flags).toString()
                .getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("payload", Base64.getEncoder().encodeToString(Arrays.copyOf(answer, answer.length - 16)))
                .put("nonce", HexFormat.of().formatHex(nonce))
                .put("tag", HexFormat.of().formatHex(Arrays.copyOfRange(answer, answer.length - 16, answer.length)))
                .toString();
    }

    private Cipher cipher(int mode, byte[] nonce) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, this.key, new GCMParameterSpec(128, nonce));
        return cipher;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        this.server.stop(0);
    }
}
