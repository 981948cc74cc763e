/*
 * Part of the stand-in for the app's REST backend (https://api.audioshow.example/api/): what each
 * endpoint does. Users, sessions, devices, recovery codes, wishlists, follows, reviews, reports,
 * playlists, orders and notification settings are kept in memory; every answer is computed from
 * that state and the catalogue, in the JSON shape the app's response models read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Backend {
    private final Catalogue catalogue;
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;

    private final Map<String, JsonObject> usersByEmail = new LinkedHashMap<>();
    private final Map<Long, JsonObject> users = new HashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> recoveryCodes = new HashMap<>();
    private final Map<Long, Map<String, JsonObject>> devices = new HashMap<>();
    private final Map<Long, Map<Long, JsonObject>> favorites = new HashMap<>();
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    private final Map<Long, JsonObject> reviews = new LinkedHashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<Long, JsonObject> playlists = new LinkedHashMap<>();
    private final Map<Long, JsonObject> notificationSettings = new HashMap<>();
    private final Map<Long, JsonObject> pushDevices = new HashMap<>();

    private static final String[] NOTIFICATION_KEYS = {"all", "otherDeviceSignedIn", "channelRelease", "availableForDownload", "contentReviewRequest"};

    Backend(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    // ---- account ----

    /** The user a bearer token was issued to, or null. */
    Long session(String token) {
        return sessions.get(token);
    }

    JsonObject signUp(JsonObject body) {
        String email = text(body, "email");
        if (email.isEmpty() || !email.contains("@")) {
            throw new ApiServer.ApiError(422, "validation error: email is not valid");
        }
        checkNewPassword(body);
        if (usersByEmail.containsKey(key(email))) {
            throw new ApiServer.ApiError(409, "A user with this email already exists");
        }
        JsonObject user = new JsonObject();
        long id = nextId++;
        user.addProperty("id", id);
        user.addProperty("gen_pubkey", token(16));
        user.addProperty("email", email);
        user.addProperty("confirmed", false);
        updateProfile(user, body);
        usersByEmail.put(key(email), user);
        users.put(id, user);
        passwords.put(id, hash(text(body, "password")));
        return user;
    }

    /** PATCH user/{email}: with a recovery code it changes the password, without one it finishes sign-up. */
    JsonObject updateUser(String email, JsonObject body) {
        JsonObject user = userByEmail(email);
        long id = user.get("id").getAsLong();
        if (body.has("code")) {
            checkRecoveryCode(email, text(body, "code"));
            checkNewPassword(body);
            passwords.put(id, hash(text(body, "password")));
            recoveryCodes.remove(key(email));
            return user;
        }
        if (!hash(text(body, "password")).equals(passwords.get(id))) {
            throw new ApiServer.ApiError(401, "Wrong email or password");
        }
        updateProfile(user, body);
        user.addProperty("confirmed", true);
        return user;
    }

    JsonObject login(JsonObject body) {
        JsonObject user = usersByEmail.get(key(text(body, "email")));
        if (user == null || !hash(text(body, "password")).equals(passwords.get(user.get("id").getAsLong()))) {
            throw new ApiServer.ApiError(401, "Wrong email or password");
        }
        if (!user.get("confirmed").getAsBoolean()) {
            throw new ApiServer.ApiError(403, "Sign-up is not finished");
        }
        String token = token(24);
        sessions.put(token, user.get("id").getAsLong());
        JsonObject out = new JsonObject();
        out.add("user", user);
        out.addProperty("token", token);
        return out;
    }

    /** Sends a recovery code: here the outbox is the server's console. */
    JsonObject sendRecoveryCode(String email) {
        userByEmail(email);
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        recoveryCodes.put(key(email), code);
        System.out.println("[backend] mail to " + email + ": your recovery code is " + code);
        return new JsonObject();
    }

    /** The last recovery code mailed to the email and not yet used, or null: the mailbox's view. */
    String recoveryCode(String email) {
        return recoveryCodes.get(key(email));
    }

    JsonObject verifyRecoveryCode(String email, String code) {
        userByEmail(email);
        checkRecoveryCode(email, code);
        return new JsonObject();
    }

    /** A DRM token for a file of content the user may play: free or bought. */
    JsonObject drmToken(long userId, String internalLink, String fileName) {
        JsonObject node = catalogue.byInternalUrl(internalLink);
        if (node == null || !hasFile(node, fileName)) {
            throw new ApiServer.ApiError(404, "Content not found");
        }
        if (!owned(userId, node)) {
            throw new ApiServer.ApiError(403, "This content has not been purchased");
        }
        JsonObject out = new JsonObject();
        out.addProperty("token", token(24));
        return out;
    }

    private static boolean hasFile(JsonObject node, String fileName) {
        if (node.has("files")) {
            for (JsonElement file : node.getAsJsonArray("files")) {
                if (file.getAsJsonObject().get("name").getAsString().equals(fileName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject userByEmail(String email) {
        JsonObject user = usersByEmail.get(key(email));
        if (user == null) {
            throw new ApiServer.ApiError(404, "No user with this email");
        }
        return user;
    }

    private void checkRecoveryCode(String email, String code) {
        String sent = recoveryCodes.get(key(email));
        if (sent == null || !sent.equals(code)) {
            throw new ApiServer.ApiError(400, "The recovery code is not valid");
        }
    }

    private static void checkNewPassword(JsonObject body) {
        String password = text(body, "password");
        if (password.length() < 8) {
            throw new ApiServer.ApiError(422, "validation error: the password is shorter than 8 characters");
        }
        if (!password.equals(text(body, "confirm_password"))) {
            throw new ApiServer.ApiError(422, "validation error: the passwords do not match");
        }
    }

    private static void updateProfile(JsonObject user, JsonObject body) {
        for (String[] field : new String[][]{{"firstname", "firstname"}, {"lastname", "lastname"}, {"handle", "handle"}}) {
            if (!text(body, field[0]).isEmpty()) {
                user.addProperty(field[1], text(body, field[0]));
            }
        }
        if (body.has("subscribe_to_updates")) {
            user.addProperty("subscribe_to_updates", body.get("subscribe_to_updates").getAsBoolean());
        }
    }

    // ---- devices and notifications ----

    JsonObject registerDevice(long userId, JsonObject body) {
        String uuid = text(body, "uuid");
        if (uuid.isEmpty()) {
            throw new ApiServer.ApiError(422, "validation error: uuid is missing");
        }
        Map<String, JsonObject> own = devices.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        JsonObject device = own.get(uuid);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("id", nextId++);
            device.addProperty("user_id", userId);
            device.addProperty("uuid", uuid);
            device.addProperty("created_at", now());
            own.put(uuid, device);
        }
        device.addProperty("human_readable_name", text(body, "human_readable_name"));
        device.addProperty("updated_at", now());
        return device;
    }

    JsonObject checkDevice(long userId, String uuid) {
        JsonObject device = devices.getOrDefault(userId, new HashMap<>()).get(uuid);
        if (device == null) {
            throw new ApiServer.ApiError(404, "This device is not registered");
        }
        return device;
    }

    JsonObject notificationSettings(long userId) {
        return notificationSettings.computeIfAbsent(userId, k -> {
            JsonObject settings = new JsonObject();
            for (String key : NOTIFICATION_KEYS) {
                settings.addProperty(key, true);
            }
            return settings;
        });
    }

    JsonObject updateNotificationSettings(long userId, JsonObject body) {
        JsonObject settings = notificationSettings(userId);
        for (String key : NOTIFICATION_KEYS) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                settings.addProperty(key, body.get(key).getAsBoolean());
            }
        }
        return settings;
    }

    JsonObject registerPushDevice(long userId, JsonObject body) {
        if (text(body, "hwid").isEmpty()) {
            throw new ApiServer.ApiError(422, "validation error: hwid is missing");
        }
        pushDevices.put(userId, body);
        return new JsonObject();
    }

    // ---- catalogue reads ----

    JsonObject node(long id) {
        JsonObject node = catalogue.content(id);
        if (node == null) {
            throw new ApiServer.ApiError(404, "Content not found");
        }
        return node;
    }

    JsonObject channelNode(long id) {
        JsonObject channel = catalogue.channels.get(id);
        if (channel == null) {
            throw new ApiServer.ApiError(404, "Channel not found");
        }
        return channel;
    }

    JsonArray sections(String page) {
        JsonArray out = new JsonArray();
        for (JsonObject section : catalogue.sections) {
            if (page == null || page.equals(section.get("page").getAsString())) {
                out.add(section(section));
            }
        }
        return out;
    }

    JsonObject section(long id) {
        for (JsonObject section : catalogue.sections) {
            if (section.get("id").getAsLong() == id) {
                return section(section);
            }
        }
        throw new ApiServer.ApiError(404, "Section not found");
    }

    private JsonObject section(JsonObject section) {
        JsonObject head = new JsonObject();
        for (String key : new String[]{"id", "title", "order"}) {
            head.add(key, section.get(key));
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : section.getAsJsonArray("items")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            if (entry.has("channel")) {
                JsonObject channel = channelNode(entry.get("channel").getAsLong());
                item.add("id", channel.get("id"));
                item.add("name", channel.get("name"));
                item.addProperty("type", "CHANNEL");
                item.add("logo", channel.get("logo"));
                item.add("artwork1", channel.get("artwork"));
                item.add("description", channel.get("about"));
                item.add("image_for_section", channel.get("cover"));
            } else {
                JsonObject node = node(entry.get("content").getAsLong());
                for (String key : new String[]{"id", "title", "type", "artist", "artwork1", "artwork2", "artwork3", "description"}) {
                    copy(node, item, key);
                }
                Long channelId = catalogue.channelOf(node);
                if (channelId != null) {
                    item.add("logo", channelNode(channelId).get("logo"));
                }
                item.add("image_for_section", node.get("cover"));
                item.add("review_statistics", reviewStatistics(Catalogue.id(node)));
            }
            item.add("order", entry.get("order"));
            item.add("is_highlighted", entry.get("is_highlighted"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("section", head);
        out.add("list", list);
        return out;
    }

    /**
     * A content node as the app's content models read it, nested nodes included; favorites and
     * buys are the given user's (empty without one).
     */
    JsonObject view(JsonObject node, Long userId) {
        JsonObject out = new JsonObject();
        long id = Catalogue.id(node);
        for (Map.Entry<String, JsonElement> entry : node.entrySet()) {
            switch (entry.getKey()) {
                case "seasons":
                case "episodes":
                case "audios":
                    JsonArray children = new JsonArray();
                    for (JsonElement child : entry.getValue().getAsJsonArray()) {
                        children.add(view(child.getAsJsonObject(), userId));
                    }
                    out.add(entry.getKey(), children);
                    break;
                case "product":
                    out.add("product", product(id));
                    break;
                case "categories":
                    out.add("categories", expand(entry.getValue().getAsJsonArray(), catalogue.categories));
                    break;
                case "tags":
                    out.add("tags", expand(entry.getValue().getAsJsonArray(), catalogue.tags));
                    break;
                case "channel_id":
                    out.add("channel", channel(entry.getValue().getAsLong()));
                    break;
                case "subtitles":
                    break;
                default:
                    out.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        Long parent = catalogue.parents.get(id);
        if (parent != null) {
            JsonObject parentNode = catalogue.content(parent);
            if (Catalogue.type(node).equals("AUDIO")) {
                out.add("album", summary(parentNode));
            } else {
                out.addProperty("series_id", Catalogue.id(catalogue.top(node)));
            }
        }
        if (parent == null) {
            out.add("review_statistics", reviewStatistics(id));
        }
        out.add("favorites", favoritesOf(userId, id));
        out.add("buys", buysOf(userId, id));
        return out;
    }

    private JsonObject summary(JsonObject node) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "type", "title", "artist", "cover", "artwork1"}) {
            copy(node, out, key);
        }
        return out;
    }

    private static JsonArray expand(JsonArray ids, Map<Long, JsonObject> table) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            if (table.containsKey(id.getAsLong())) {
                out.add(table.get(id.getAsLong()).deepCopy());
            }
        }
        return out;
    }

    JsonObject product(long contentId) {
        JsonObject product = catalogue.productOf(contentId);
        if (product == null) {
            return null;
        }
        JsonObject out = product.deepCopy();
        out.addProperty("content_id", contentId);
        return out;
    }

    JsonArray products(JsonObject body) {
        JsonArray out = new JsonArray();
        if (body.has("contentIds") && body.get("contentIds").isJsonArray()) {
            for (JsonElement id : body.getAsJsonArray("contentIds")) {
                JsonObject product = product(id.getAsLong());
                if (product != null) {
                    out.add(product);
                }
            }
        }
        return out;
    }

    JsonObject channel(long id) {
        JsonObject channel = channelNode(id).deepCopy();
        JsonArray content = new JsonArray();
        for (JsonObject node : catalogue.contents.values()) {
            if (!catalogue.parents.containsKey(Catalogue.id(node)) && node.has("channel_id") && node.get("channel_id").getAsLong() == id) {
                content.add(Catalogue.id(node));
            }
        }
        channel.add("content", content);
        long followers = 0;
        for (Set<Long> followed : follows.values()) {
            followers += followed.contains(id) ? 1 : 0;
        }
        channel.addProperty("followers", followers);
        return channel;
    }

    /** Movies, series and albums sharing a category or the channel with the content, most shared categories first. */
    JsonArray related(long id, Long userId) {
        JsonObject top = catalogue.top(node(id));
        Set<Long> categories = catalogue.inherited(top, "categories");
        Long channelId = catalogue.channelOf(top);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject node : catalogue.contents.values()) {
            if (catalogue.parents.containsKey(Catalogue.id(node)) || node == top) {
                continue;
            }
            Set<Long> shared = catalogue.inherited(node, "categories");
            shared.retainAll(categories);
            if (!shared.isEmpty() || (channelId != null && channelId.equals(catalogue.channelOf(node)))) {
                found.add(node);
            }
        }
        found.sort((a, b) -> sharedCategories(b, categories) - sharedCategories(a, categories));
        JsonArray out = new JsonArray();
        for (JsonObject node : found) {
            out.add(view(node, userId));
        }
        return out;
    }

    private int sharedCategories(JsonObject node, Set<Long> categories) {
        Set<Long> shared = catalogue.inherited(node, "categories");
        shared.retainAll(categories);
        return shared.size();
    }

    JsonArray contentList(List<String> ids, boolean onlyProducts, List<String> types, Long userId) {
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject node = catalogue.content(Long.parseLong(id));
            if (node != null && (!onlyProducts || node.has("product"))
                    && (types.isEmpty() || types.contains(Catalogue.type(node)))) {
                out.add(view(node, userId));
            }
        }
        return out;
    }

    JsonArray subtitles(long id) {
        JsonObject node = node(id);
        return node.has("subtitles") ? node.getAsJsonArray("subtitles").deepCopy() : new JsonArray();
    }

    JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonObject category : catalogue.categories.values()) {
            out.add(category.deepCopy());
        }
        return out;
    }

    /** content-search: q, types[], genre (a category id), tags[], then offset and limit per type. */
    JsonObject search(String query, List<String> types, Long genre, List<String> tags, int offset, int limit, Long userId) {
        Set<String> wanted = Catalogue.searchTypes(types);
        JsonObject contentData = new JsonObject();
        for (String type : new String[]{"ALBUM", "AUDIO", "MOVIE", "EPISODE", "SEASON", "SERIES"}) {
            List<JsonElement> hits = new ArrayList<>();
            if (wanted.isEmpty() || wanted.contains(type)) {
                for (JsonObject node : catalogue.contents.values()) {
                    if (Catalogue.type(node).equals(type)
                            && Catalogue.matches(node, query, "title", "artist", "description")
                            && (genre == null || catalogue.inherited(node, "categories").contains(genre))
                            && hasAnyTag(node, tags)) {
                        hits.add(view(node, userId));
                    }
                }
            }
            contentData.add(type, page(hits, offset, limit));
        }
        List<JsonElement> channelHits = new ArrayList<>();
        if ((wanted.isEmpty() || wanted.contains("CHANNEL")) && genre == null && tags.isEmpty()) {
            for (JsonObject channel : catalogue.channels.values()) {
                if (Catalogue.matches(channel, query, "name", "about")) {
                    channelHits.add(channel(channel.get("id").getAsLong()));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("contentData", contentData);
        out.add("channelData", page(channelHits, offset, limit));
        return out;
    }

    private boolean hasAnyTag(JsonObject node, List<String> tags) {
        if (tags.isEmpty()) {
            return true;
        }
        Set<Long> own = catalogue.inherited(node, "tags");
        for (String tag : tags) {
            if (own.contains(Long.parseLong(tag))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject page(List<JsonElement> hits, int offset, int limit) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(offset, 0); i < hits.size() && list.size() < limit; i++) {
            list.add(hits.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", hits.size());
        out.addProperty("offset", offset);
        out.addProperty("limit", limit);
        out.add("list", list);
        return out;
    }

    // ---- wishlist ----

    JsonObject favorite(long userId, long contentId, boolean add) {
        node(contentId);
        Map<Long, JsonObject> own = favorites.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        if (add && !own.containsKey(contentId)) {
            JsonObject record = new JsonObject();
            record.addProperty("id", nextId++);
            record.addProperty("updated_at", now());
            own.put(contentId, record);
        } else if (!add) {
            own.remove(contentId);
        }
        return new JsonObject();
    }

    JsonArray favoriteStatus(long userId, long contentId) {
        JsonArray out = new JsonArray();
        out.add(view(node(contentId), userId));
        return out;
    }

    /** The movies, series and albums holding a favorite of the user, newest favorite first. */
    JsonArray wishlist(long userId) {
        List<Long> ids = new ArrayList<>(favorites.getOrDefault(userId, new HashMap<>()).keySet());
        Set<JsonObject> tops = new LinkedHashSet<>();
        for (int i = ids.size() - 1; i >= 0; i--) {
            tops.add(catalogue.top(catalogue.content(ids.get(i))));
        }
        JsonArray out = new JsonArray();
        for (JsonObject top : tops) {
            out.add(view(top, userId));
        }
        return out;
    }

    private JsonArray favoritesOf(Long userId, long contentId) {
        JsonArray out = new JsonArray();
        JsonObject record = userId == null ? null : favorites.getOrDefault(userId, new HashMap<>()).get(contentId);
        if (record != null) {
            out.add(record.deepCopy());
        }
        return out;
    }

    // ---- purchases ----

    /**
     * A purchase. There is no payment here, so only an order that costs nothing completes: a free
     * product, or one the user already holds a buy for, is recorded as paid; any other is refused.
     */
    JsonObject createOrder(long userId, JsonObject body) {
        JsonObject node = body.has("product_id") ? catalogue.byProduct(body.get("product_id").getAsLong()) : null;
        if (node == null) {
            throw new ApiServer.ApiError(404, "Product not found");
        }
        if (!owned(userId, node)) {
            throw new ApiServer.ApiError(402, "Payment required");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId++);
        order.addProperty("user_id", userId);
        order.add("product_id", body.get("product_id"));
        order.addProperty("status", "paid");
        order.addProperty("created_at", now());
        order.addProperty("paid_at", now());
        orders.add(order);
        return order;
    }

    /** The user's buy records of a content: its paid orders. */
    private JsonArray buysOf(Long userId, long contentId) {
        JsonArray out = new JsonArray();
        JsonObject product = catalogue.productOf(contentId);
        for (JsonObject order : orders) {
            if (userId != null && product != null && order.get("user_id").getAsLong() == userId
                    && order.get("product_id").getAsLong() == product.get("id").getAsLong()
                    && order.get("status").getAsString().equals("paid")) {
                JsonObject buy = new JsonObject();
                buy.addProperty("id", contentId);
                buy.addProperty("paid_type", "BUY");
                buy.add("paid_at", order.get("paid_at"));
                out.add(buy);
            }
        }
        return out;
    }

    /** Free, or bought by the user, itself or through the series or album it belongs to. */
    private boolean owned(long userId, JsonObject node) {
        return catalogue.lineage(node).stream().anyMatch(catalogue::isFree) || heldBuy(userId, node) != null;
    }

    /** The buy record the user holds for a node, its own or its series' or album's, or null. */
    private JsonObject heldBuy(long userId, JsonObject node) {
        for (JsonObject at : catalogue.lineage(node)) {
            JsonArray buys = buysOf(userId, Catalogue.id(at));
            if (buys.size() > 0) {
                return buys.get(0).getAsJsonObject();
            }
        }
        return null;
    }

    // ---- library ----

    /**
     * The user's movies, albums or series: those the user holds a buy for in any part (a free one
     * once ordered); nothing is archived. An album lists as its buys one record for each song the
     * user holds, under the song's id, as the app matches them.
     */
    JsonArray library(long userId, String type, Boolean archived) {
        JsonArray out = new JsonArray();
        if (Boolean.TRUE.equals(archived)) {
            return out;
        }
        for (JsonObject node : catalogue.contents.values()) {
            if (Catalogue.type(node).equals(type) && ownsAnyPart(userId, node)) {
                JsonObject entry = view(node, userId);
                if (type.equals("ALBUM")) {
                    JsonArray songBuys = new JsonArray();
                    for (JsonElement song : node.getAsJsonArray("audios")) {
                        JsonObject buy = heldBuy(userId, song.getAsJsonObject());
                        if (buy != null) {
                            buy.addProperty("id", Catalogue.id(song.getAsJsonObject()));
                            songBuys.add(buy);
                        }
                    }
                    entry.add("buys", songBuys);
                }
                out.add(entry);
            }
        }
        return out;
    }

    JsonObject librarySeries(long userId, long contentId) {
        JsonObject node = node(contentId);
        if (!Catalogue.type(node).equals("SERIES") || !ownsAnyPart(userId, node)) {
            throw new ApiServer.ApiError(404, "This series is not in your library");
        }
        return view(node, userId);
    }

    private boolean ownsAnyPart(long userId, JsonObject top) {
        for (JsonObject node : catalogue.tree(top)) {
            if (heldBuy(userId, node) != null) {
                return true;
            }
        }
        return false;
    }

    // ---- channels ----

    JsonObject follow(long userId, long channelId, boolean add) {
        channelNode(channelId);
        Set<Long> own = follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (add) {
            own.add(channelId);
        } else {
            own.remove(channelId);
        }
        return new JsonObject();
    }

    JsonObject followStatus(long userId, long channelId) {
        channelNode(channelId);
        JsonObject out = new JsonObject();
        out.addProperty("status", follows.getOrDefault(userId, new LinkedHashSet<>()).contains(channelId) ? 1 : 0);
        return out;
    }

    JsonArray followedChannels(long userId) {
        JsonArray out = new JsonArray();
        for (long channelId : follows.getOrDefault(userId, new LinkedHashSet<>())) {
            out.add(channel(channelId));
        }
        return out;
    }

    // ---- reviews ----

    JsonObject reviews(long contentId) {
        node(contentId);
        JsonArray list = new JsonArray();
        int written = 0;
        int[] stars = new int[6];
        for (JsonObject review : reviews.values()) {
            if (review.get("content_id").getAsLong() == contentId) {
                list.add(review);
                written += text(review, "title").isEmpty() && text(review, "description").isEmpty() ? 0 : 1;
                stars[review.get("score").getAsInt()]++;
            }
        }
        JsonObject out = new JsonObject();
        out.add("reviews", list);
        out.addProperty("reviews_count", written);
        out.addProperty("user_ratings_count", list.size());
        for (int star = 1; star <= 5; star++) {
            out.addProperty("total_count_star" + star, stars[star]);
        }
        return out;
    }

    /** The user's review of the content, or an empty one (no id) when there is none. */
    JsonObject userReview(long userId, long contentId) {
        node(contentId);
        JsonObject review = findReview(userId, contentId);
        return review == null ? new JsonObject() : review;
    }

    JsonObject addReview(long userId, long contentId, JsonObject body) {
        node(contentId);
        if (findReview(userId, contentId) != null) {
            throw new ApiServer.ApiError(409, "You have already reviewed this content");
        }
        JsonObject user = users.get(userId);
        JsonObject review = new JsonObject();
        review.addProperty("id", nextId++);
        review.addProperty("content_id", contentId);
        review.addProperty("user_id", userId);
        review.addProperty("author", (text(user, "firstname") + " " + text(user, "lastname")).trim());
        review.add("handle", user.get("handle"));
        writeReview(review, body);
        reviews.put(review.get("id").getAsLong(), review);
        JsonObject out = new JsonObject();
        out.add("review", review);
        return out;
    }

    JsonObject updateReview(long userId, long reviewId, JsonObject body) {
        JsonObject review = reviews.get(reviewId);
        if (review == null || review.get("user_id").getAsLong() != userId) {
            throw new ApiServer.ApiError(404, "Review not found");
        }
        writeReview(review, body);
        JsonObject out = new JsonObject();
        out.add("review", review);
        return out;
    }

    private void writeReview(JsonObject review, JsonObject body) {
        int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) {
            throw new ApiServer.ApiError(422, "validation error: the rating must be from 1 to 5");
        }
        review.addProperty("title", text(body, "title"));
        review.addProperty("description", text(body, "description"));
        review.addProperty("score", rating);
        review.addProperty("updated_at", now());
    }

    private JsonObject findReview(long userId, long contentId) {
        for (JsonObject review : reviews.values()) {
            if (review.get("user_id").getAsLong() == userId && review.get("content_id").getAsLong() == contentId) {
                return review;
            }
        }
        return null;
    }

    private JsonObject reviewStatistics(long contentId) {
        double sum = 0;
        int count = 0;
        for (JsonObject review : reviews.values()) {
            if (review.get("content_id").getAsLong() == contentId) {
                sum += review.get("score").getAsInt();
                count++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("average_score", count == 0 ? null : sum / count);
        return out;
    }

    // ---- reports ----

    JsonObject report(long userId, JsonObject body) {
        long entityId = body.has("entityId") ? body.get("entityId").getAsLong() : 0;
        if (catalogue.content(entityId) == null && !catalogue.channels.containsKey(entityId)) {
            throw new ApiServer.ApiError(404, "Nothing to report with this id");
        }
        if (text(body, "reason").isEmpty()) {
            throw new ApiServer.ApiError(422, "validation error: a reason is required");
        }
        JsonObject report = body.deepCopy();
        report.addProperty("id", nextId++);
        report.addProperty("user_id", userId);
        report.addProperty("created_at", now());
        reports.add(report);
        JsonObject out = new JsonObject();
        out.add("id", report.get("id"));
        return out;
    }

    // ---- playlists ----

    JsonArray playlists(long userId) {
        JsonArray out = new JsonArray();
        for (JsonObject playlist : playlists.values()) {
            if (playlist.get("user_id").getAsLong() == userId) {
                out.add(playlist);
            }
        }
        return out;
    }

    JsonObject createPlaylist(long userId, JsonObject body) {
        if (text(body, "name").trim().isEmpty()) {
            throw new ApiServer.ApiError(422, "validation error: the playlist needs a name");
        }
        JsonObject playlist = new JsonObject();
        playlist.addProperty("id", nextId++);
        playlist.addProperty("user_id", userId);
        playlist.addProperty("name", text(body, "name"));
        playlist.addProperty("sort_by", text(body, "sort_by"));
        playlist.addProperty("sort_type", text(body, "sort_type"));
        playlist.add("contents", new JsonArray());
        playlists.put(playlist.get("id").getAsLong(), playlist);
        return playlist;
    }

    JsonObject playlist(long userId, long id) {
        JsonObject playlist = playlists.get(id);
        if (playlist == null || playlist.get("user_id").getAsLong() != userId) {
            throw new ApiServer.ApiError(404, "Playlist not found");
        }
        return playlist;
    }

    /** Name and sorting where given; contents [{content_id, order}] set the order of those entries. */
    JsonObject updatePlaylist(long userId, long id, JsonObject body) {
        JsonObject playlist = playlist(userId, id);
        for (String key : new String[]{"name", "sort_by", "sort_type"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                playlist.add(key, body.get(key));
            }
        }
        if (body.has("contents") && body.get("contents").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("contents")) {
                JsonObject wanted = element.getAsJsonObject();
                JsonObject entry = entry(playlist, wanted.get("content_id").getAsLong());
                entry.addProperty("order", wanted.get("order").getAsLong());
            }
            List<JsonObject> entries = entries(playlist);
            entries.sort((a, b) -> Long.compare(a.get("order").getAsLong(), b.get("order").getAsLong()));
            renumber(playlist, entries);
        }
        return playlist;
    }

    JsonObject deletePlaylist(long userId, long id) {
        playlist(userId, id);
        playlists.remove(id);
        return new JsonObject();
    }

    /** Appends the songs not yet in the playlist, in the given order. */
    JsonObject addToPlaylist(long userId, long id, JsonObject body) {
        JsonObject playlist = playlist(userId, id);
        List<JsonObject> entries = entries(playlist);
        if (body.has("contents") && body.get("contents").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("contents")) {
                long contentId = element.getAsLong();
                JsonObject node = catalogue.content(contentId);
                if (node == null || !Catalogue.type(node).equals("AUDIO")) {
                    throw new ApiServer.ApiError(422, "validation error: " + contentId + " is not a song");
                }
                if (findEntry(playlist, contentId) == null) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", nextId++);
                    entry.addProperty("playlist_id", id);
                    entry.addProperty("content_id", contentId);
                    entry.add("content", view(node, userId));
                    entries.add(entry);
                }
            }
        }
        renumber(playlist, entries);
        return playlist;
    }

    /** Moves the song to position (0 is the first place) and renumbers the order. */
    JsonObject reorderPlaylist(long userId, long id, long contentId, JsonObject body) {
        JsonObject playlist = playlist(userId, id);
        JsonObject entry = entry(playlist, contentId);
        List<JsonObject> entries = entries(playlist);
        entries.remove(entry);
        int position = body.has("position") ? body.get("position").getAsInt() : 0;
        entries.add(Math.max(0, Math.min(position, entries.size())), entry);
        renumber(playlist, entries);
        return entry;
    }

    JsonObject removeFromPlaylist(long userId, long id, long contentId) {
        JsonObject playlist = playlist(userId, id);
        List<JsonObject> entries = entries(playlist);
        entries.remove(entry(playlist, contentId));
        renumber(playlist, entries);
        return playlist;
    }

    private static List<JsonObject> entries(JsonObject playlist) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : playlist.getAsJsonArray("contents")) {
            out.add(element.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject findEntry(JsonObject playlist, long contentId) {
        for (JsonObject entry : entries(playlist)) {
            if (entry.get("content_id").getAsLong() == contentId) {
                return entry;
            }
        }
        return null;
    }

    private static JsonObject entry(JsonObject playlist, long contentId) {
        JsonObject entry = findEntry(playlist, contentId);
        if (entry == null) {
            throw new ApiServer.ApiError(404, "This song is not in the playlist");
        }
        return entry;
    }

    private static void renumber(JsonObject playlist, List<JsonObject> entries) {
        JsonArray contents = new JsonArray();
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).addProperty("order", i + 1);
            contents.add(entries.get(i));
        }
        playlist.add("contents", contents);
    }

    // ---- helpers ----

    static String text(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static void copy(JsonObject from, JsonObject to, String key) {
        if (from.has(key)) {
            to.add(key, from.get(key).deepCopy());
        }
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private String token(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        return hex(raw);
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static String hash(String password) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The time in the app's network date format (yyyy-MM-dd'T'HH:mm:ss.SSSZ). */
    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
