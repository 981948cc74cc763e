/*
 * Stand-in for Branch's link service (https://api2.branch.io/), which can't be had here: a small
 * HTTPS server on a port of this machine answering the requests the Branch SDK
 * (io.branch.sdk.android:library 5.0.1) sends in the app's jobs, JSON in and out:
 * - v1/url makes a short link on this server's address for the posted link "data" and keeps it
 *   ({"url": ...}, which ServerRequestCreateUrl reads);
 * - v1/install and v1/open start a session ({"session_id", "identity_id", "link" (the user's long
 *   link), "device_fingerprint_id", "data"}, which the SDK keeps); "data" is the kept data of the
 *   link the app was opened with (its click id "link_identifier", from
 *   breaker://open?link_click_id=<code>, or the link itself, "android_app_link_url"), else no link's;
 * - v1/close ends the session.
 * The SDK takes only https URLs (PrefHelper.getAPIBaseUrl), so the server has a certificate of its
 * own for 127.0.0.1, made with the JDK's keytool when it starts, and this process's HTTPS clients
 * are told to trust it. The app finds the server through the system property branch.api.url (see
 * com.drarafen.core.BreakerApp); the tests and the start run it in their own process.
 */
package branch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class LinkServer {
    private static final char[] STORE_PASSWORD = "link-server".toCharArray();

    private final HttpsServer server;
    /** The data of each link made, by the link's code (also its click id). */
    private final Map<String, JsonObject> links = new HashMap<>();

    private LinkServer(int port) throws IOException {
        SSLContext tls;
        try {
            tls = tls();
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("no certificate for the server", e);
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/v1/", this::serve);
        server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** Starts the server on the port (0 picks a free one) and returns it running. */
    public static LinkServer start(int port) throws IOException {
        return new LinkServer(port);
    }

    /** The URL to give the app (branch.api.url). */
    public String apiUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A key and certificate for 127.0.0.1, trusted by this process's HTTPS clients too. */
    private static SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
        File store = File.createTempFile("link-server", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "link-server", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                "-validity", "365", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(STORE_PASSWORD)).inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool could not make the server's certificate");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, STORE_PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return tls;
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        int status = 200;
        synchronized (links) {
            if (path.equals("/v1/url")) {
                String code = Integer.toString(links.size() + 1, 36);
                links.put(code, body.has("data") ? body.getAsJsonObject("data") : new JsonObject());
                answer.addProperty("url", apiUrl() + code);
            } else if (path.equals("/v1/install") || path.equals("/v1/open")) {
                answer.addProperty("session_id", UUID.randomUUID().toString());
                String identity = text(body, "identity_id", UUID.randomUUID().toString());
                answer.addProperty("identity_id", identity);
                answer.addProperty("link", apiUrl() + "a/" + identity);
                answer.addProperty("device_fingerprint_id", text(body, "device_fingerprint_id", UUID.randomUUID().toString()));
                String appLink = text(body, "android_app_link_url", "");
                String code = text(body, "link_identifier", appLink.startsWith(apiUrl()) ? appLink.substring(apiUrl().length()) : "");
                JsonObject data = links.containsKey(code) ? links.get(code).deepCopy() : new JsonObject();
                data.addProperty("+clicked_branch_link", links.containsKey(code));
                data.addProperty("+is_first_session", path.equals("/v1/install"));
                answer.addProperty("data", data.toString());
            } else if (!path.equals("/v1/close")) {
                status = 404;
                answer.addProperty("error", "Not found: " + path);
            }
        }
        System.out.println("[branch] " + exchange.getRequestMethod() + " " + path + " -> " + status);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The body's text field, or the fallback where it is missing. */
    private static String text(JsonObject body, String name, String fallback) {
        JsonElement value = body.get(name);
        return value == null ? fallback : value.getAsString();
    }
}
