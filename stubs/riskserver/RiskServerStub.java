// Stand-in for the Risk Sentry config server: issues bearer tokens at /token, answers POST /config
// with the config reply it holds when the request carries the current token (else 401), and 404 to
// any other path. It listens on 127.0.0.1 at a port chosen at start, and puts its address in the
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
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RiskServerStub implements Closeable {
    public static final String URL_SETTING = "velvetec.riskserver.url";

    private final HttpServer server;
    private final List<String> configTokens = new CopyOnWriteArrayList<>();
    private volatile String token = UUID.randomUUID().toString();
    private volatile String configReply = "{}";

    private RiskServerStub() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this::handle);
    }

    public static RiskServerStub start() throws IOException {
        RiskServerStub stub = new RiskServerStub();
        stub.server.start();
        System.setProperty(URL_SETTING, "http://127.0.0.1:" + stub.server.getAddress().getPort());
        return stub;
    }

    /** The token that /config accepts now. */
    public String currentToken() {
        return this.token;
    }

    /** The reply body of an authorized POST /config. */
    public void setConfigReply(String body) {
        this.configReply = body;
    }

    /** The bearer token of each POST /config, in order. */
    public List<String> configTokens() {
        return this.configTokens;
    }

    private void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/token")) {
            this.token = UUID.randomUUID().toString();
            reply(exchange, 200, this.token);
        } else if (path.equals("/config")) {
            String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            this.configTokens.add(authorization.replaceFirst("^Bearer ", ""));
            if (authorization.equals("Bearer " + this.token)) {
                reply(exchange, 200, this.configReply);
            } else {
                reply(exchange, 401, "");
            }
        } else {
            reply(exchange, 404, "");
        }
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
