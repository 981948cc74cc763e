/*
 * Stand-in for the DRMtoday licence server (https://lic.drmtoday.com), which can't be had here:
 * a small HTTP server on a port of this machine that refuses every request. Licence and
 * provisioning requests (any method, any path, e.g. license-proxy-widevine/cenc/ or
 * license-proxy-headerauth/drmtoday/RightsManager.asmx) get HTTP 403 with DRMtoday's status
 * headers x-dt-resp-code / x-dt-resp-message, which the SDK's DrmUtils and LicenseException read.
 * No licence is ever granted. The app reaches it through the system property drm.license.url
 * (see unnamed.DrmRequest.LICENSE_SERVER_URL), e.g. -Ddrm.license.url=http://127.0.0.1:8081
 *
 * Start: java -cp <classes> drmtoday.LicenseServer [port, default 8081]
 */
package drmtoday;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenseServer {
    static final String REFUSAL_CODE = "7000";
    static final String REFUSAL_MESSAGE = "No licence: this licence server grants none";

    private LicenseServer() {
    }

    /** Starts the server on the port (0 picks a free one) and returns it running. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", LicenseServer::refuse);
        server.start();
        return server;
    }

    private static void refuse(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            while (in.read(buffer) != -1) {
                // The request is read whole, then refused.
            }
        }
        byte[] body = ("{\"error\":\"" + REFUSAL_MESSAGE + "\",\"path\":\""
                + exchange.getRequestURI().getPath().replace("\"", "") + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.getResponseHeaders().add("x-dt-resp-code", REFUSAL_CODE);
        exchange.getResponseHeaders().add("x-dt-resp-message", REFUSAL_MESSAGE);
        exchange.sendResponseHeaders(403, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        HttpServer server = start(port);
        System.out.println("DRM licence server stand-in refusing every request on http://127.0.0.1:"
                + server.getAddress().getPort());
    }
}
