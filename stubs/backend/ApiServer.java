/*
 * Stand-in for the app's REST backend (https://api.audioshow.example/api/), which can't be had
 * here: a small HTTP server on a port of this machine that serves every endpoint the app's Api
 * interfaces declare (unnamed.UserApi, DeviceApi, ContentApi, WishlistApi, ChannelApi, ReviewApi,
 * ReportApi, SearchApi, LibraryApi, PlaylistApi, OrderApi, NotificationApi), with their methods,
 * paths, query and body fields. Backend holds the state and computes each answer, Catalogue the
 * data file. User endpoints need the bearer token of a log-in; errors answer {"statusText": ...}
 * as the app's ErrorNetworkModel reads it. The app finds the server through the system property
 * api.base.url (see unnamed.ApiClient).
 *
 * Start: java -cp <classes>:<gson.jar> backend.ApiServer [port, default 8080] [catalogue file,
 * default stubs/backend/catalogue.json]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    /** An answer other than 200: its status and the statusText the app shows. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String statusText) {
            super(statusText);
            this.status = status;
        }
    }

    /** One request: its path parameters, query, JSON body and the user of its bearer token. */
    static final class Call {
        final List<String> params;
        final Map<String, List<String>> query;
        final JsonObject body;
        final Long userId;

        Call(List<String> params, Map<String, List<String>> query, JsonObject body, Long userId) {
            this.params = params;
            this.query = query;
            this.body = body;
            this.userId = userId;
        }

        /** The user endpoints' gate: a log-in token is required. */
        long user() {
            if (userId == null) {
                throw new ApiError(401, "Please log in first");
            }
            return userId;
        }

        String param(int index) {
            return params.get(index);
        }

        long id(int index) {
            try {
                return Long.parseLong(params.get(index));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "Not found");
            }
        }

        List<String> all(String name) {
            return query.getOrDefault(name, Collections.emptyList());
        }

        String first(String name) {
            List<String> values = all(name);
            return values.isEmpty() ? null : values.get(0);
        }

        Boolean flag(String name) {
            String value = first(name);
            return value == null ? null : Boolean.valueOf(value);
        }

        Long number(String name) {
            String value = first(name);
            return value == null ? null : Long.valueOf(value);
        }
    }

    private interface Handler {
        JsonElement handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, Pattern path, Handler handler) {
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private final Backend backend;
    private final HttpServer server;

    private ApiServer(Backend backend, int port) throws IOException {
        this.backend = backend;
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::serve);
        server.start();
    }

    /** The servers started in this process, by base URL. */
    private static final Map<String, ApiServer> RUNNING = new LinkedHashMap<>();

    /** Starts a server on the port (0: a free one) with the catalogue of the data file. */
    public static ApiServer start(int port, String cataloguePath) throws IOException {
        ApiServer started = new ApiServer(new Backend(new Catalogue(cataloguePath)), port);
        synchronized (RUNNING) {
            RUNNING.put(started.baseUrl(), started);
        }
        return started;
    }

    /** The server this process started at the base URL (e.g. the app's api.base.url), or null. */
    public static ApiServer running(String baseUrl) {
        synchronized (RUNNING) {
            return RUNNING.get(baseUrl);
        }
    }

    /** The base URL to give the app (api.base.url). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /** The recovery code last mailed to the email and not yet used, or null (what its owner reads in the mail). */
    public String recoveryCode(String email) {
        synchronized (backend) {
            return backend.recoveryCode(email);
        }
    }

    public void stop() {
        synchronized (RUNNING) {
            RUNNING.remove(baseUrl());
        }
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String catalogue = args.length > 1 ? args[1] : "stubs/backend/catalogue.json";
        ApiServer server = start(port, catalogue);
        System.out.println("[backend] serving " + server.baseUrl() + " (start the app with -Dapi.base.url=" + server.baseUrl() + ")");
    }

    private void routes() {
        Backend b = backend;
        route("POST", "user/login", c -> b.login(c.body));
        route("POST", "users", c -> b.signUp(c.body));
        route("GET", "user/drm/{}/{}", c -> b.drmToken(c.user(), c.param(0), c.param(1)));
        route("GET", "user/me/v2/favorite-content-details", c -> b.wishlist(c.user()));
        route("GET", "user/me/library/video", c -> wrap("library", b.library(c.user(), "MOVIE", c.flag("archived"))));
        route("GET", "user/me/library/audio", c -> wrap("library", b.library(c.user(), "ALBUM", c.flag("archived"))));
        route("GET", "user/me/library/series", c -> wrap("series", b.library(c.user(), "SERIES", c.flag("archived"))));
        route("GET", "user/me/library/series/{}", c -> b.librarySeries(c.user(), c.id(0)));
        route("GET", "user/me/followed-channels", c -> b.followedChannels(c.user()));
        route("GET", "user/me/playlist", c -> b.playlists(c.user()));
        route("POST", "user/me/playlist", c -> b.createPlaylist(c.user(), c.body));
        route("GET", "user/me/playlist/{}", c -> b.playlist(c.user(), c.id(0)));
        route("PATCH", "user/me/playlist/{}", c -> b.updatePlaylist(c.user(), c.id(0), c.body));
        route("DELETE", "user/me/playlist/{}", c -> b.deletePlaylist(c.user(), c.id(0)));
        route("POST", "user/me/playlist/{}/content", c -> b.addToPlaylist(c.user(), c.id(0), c.body));
        route("PATCH", "user/me/playlist/{}/content/{}", c -> b.reorderPlaylist(c.user(), c.id(0), c.id(1), c.body));
        route("DELETE", "user/me/playlist/{}/content/{}", c -> b.removeFromPlaylist(c.user(), c.id(0), c.id(1)));
        route("POST", "user/{}/email-password-reset", c -> b.sendRecoveryCode(c.param(0)));
        route("GET", "user/{}", c -> b.verifyRecoveryCode(c.param(0), c.first("code")));
        route("PATCH", "user/{}", c -> b.updateUser(c.param(0), c.body));

        route("POST", "device-management", c -> b.registerDevice(c.user(), c.body));
        route("GET", "device-management/check/{}", c -> b.checkDevice(c.user(), c.param(0)));

        route("GET", "content-sections", c -> b.sections(c.first("page")));
        route("GET", "content-sections/{}", c -> b.section(c.id(0)));
        route("GET", "content/list", c -> b.contentList(c.all("ids[]"), Boolean.TRUE.equals(c.flag("onlyProducts")), c.all("types[]"), c.userId));
        route("GET", "content/related/{}", c -> b.related(c.id(0), c.userId));
        route("GET", "content/{}/subtitles", c -> b.subtitles(c.id(0)));
        route("GET", "content/{}/v2/favorite-status", c -> b.favoriteStatus(c.user(), c.id(0)));
        route("POST", "content/{}/v2/favorite", c -> b.favorite(c.user(), c.id(0), true));
        route("POST", "content/{}/v2/unfavorite", c -> b.favorite(c.user(), c.id(0), false));
        route("GET", "content/{}", c -> b.view(b.node(c.id(0)), c.userId));
        route("POST", "products/list", c -> b.products(c.body));

        route("GET", "channels/{}", c -> b.channel(c.id(0)));
        route("GET", "channels/{}/follow-status", c -> b.followStatus(c.user(), c.id(0)));
        route("POST", "channels/{}/follow", c -> b.follow(c.user(), c.id(0), true));
        route("POST", "channels/{}/unfollow", c -> b.follow(c.user(), c.id(0), false));

        route("GET", "reviews/userReview/{}", c -> b.userReview(c.user(), c.id(0)));
        route("GET", "reviews/{}", c -> b.reviews(c.id(0)));
        route("POST", "reviews/{}", c -> b.addReview(c.user(), c.id(0), c.body));
        route("PATCH", "reviews/{}", c -> b.updateReview(c.user(), c.id(0), c.body));
        route("POST", "reports", c -> b.report(c.user(), c.body));

        route("GET", "categories", c -> b.categories());
        route("GET", "content-search", c -> b.search(c.first("q"),
                Boolean.TRUE.equals(c.flag("viewAllTypesResults")) ? Collections.emptyList() : c.all("types[]"),
                c.number("genre"), c.all("tags[]"),
                c.first("offset") == null ? 0 : Integer.parseInt(c.first("offset")),
                c.first("limit") == null ? 50 : Integer.parseInt(c.first("limit")), c.userId));

        route("POST", "orders", c -> b.createOrder(c.user(), c.body));
        route("GET", "notifications/settings", c -> b.notificationSettings(c.user()));
        route("POST", "notifications/settings", c -> b.updateNotificationSettings(c.user(), c.body));
        route("POST", "notifications/registerDevice", c -> b.registerPushDevice(c.user(), c.body));
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    /** A route of a method and a path under api/, where {} stands for one path segment. */
    private void route(String method, String path, Handler handler) {
        StringBuilder regex = new StringBuilder();
        String[] parts = path.split("\\{\\}", -1);
        for (int i = 0; i < parts.length; i++) {
            regex.append(Pattern.quote(parts[i]));
            if (i < parts.length - 1) {
                regex.append("([^/]+)");
            }
        }
        routes.add(new Route(method, Pattern.compile(regex + "/?"), handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            synchronized (backend) {
                answer = dispatch(exchange);
            }
        } catch (ApiError e) {
            status = e.status;
            answer = wrapText(e.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            status = 400;
            answer = wrapText("validation error: " + e.getMessage());
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject wrapText(String statusText) {
        JsonObject out = new JsonObject();
        out.addProperty("statusText", statusText);
        return out;
    }

    private JsonElement dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring("/api/".length());
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                List<String> params = new ArrayList<>();
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    params.add(decode(matcher.group(i).replace("+", "%2B")));
                }
                Long userId = null;
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                if (authorization != null && authorization.startsWith("Bearer ")) {
                    userId = backend.session(authorization.substring("Bearer ".length()));
                }
                Call call = new Call(params, query(exchange.getRequestURI().getRawQuery()), body(exchange), userId);
                return route.handler.handle(call);
            }
        }
        throw new ApiError(404, "Not found");
    }

    private static Map<String, List<String>> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                out.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return out;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static String decode(String text) throws UnsupportedEncodingException {
        return URLDecoder.decode(text, "UTF-8");
    }
}
