/*
 * Part of the stand-in for the app's REST backend (https://api.audioshow.example/api/): the
 * catalogue it serves, loaded from a data file (stubs/backend/catalogue.json). Movies, series,
 * albums and channels sit at the top; seasons, episodes and songs are nested in them and are
 * indexed here by their own ids, with their parent.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Catalogue {
    /** Every content node by id: top-level contents, seasons, episodes and songs. */
    final Map<Long, JsonObject> contents = new LinkedHashMap<>();
    /** The parent of each nested node (season to series, episode to season, song to album). */
    final Map<Long, Long> parents = new LinkedHashMap<>();
    final Map<Long, JsonObject> channels = new LinkedHashMap<>();
    final Map<Long, JsonObject> categories = new LinkedHashMap<>();
    final Map<Long, JsonObject> tags = new LinkedHashMap<>();
    final List<JsonObject> sections = new ArrayList<>();

    Catalogue(String path) throws IOException {
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
        index(root.getAsJsonArray("categories"), categories);
        index(root.getAsJsonArray("tags"), tags);
        index(root.getAsJsonArray("channels"), channels);
        for (JsonElement content : root.getAsJsonArray("contents")) {
            add(content.getAsJsonObject(), null);
        }
        for (JsonElement section : root.getAsJsonArray("sections")) {
            sections.add(section.getAsJsonObject());
        }
    }

    private static void index(JsonArray array, Map<Long, JsonObject> into) {
        for (JsonElement element : array) {
            into.put(element.getAsJsonObject().get("id").getAsLong(), element.getAsJsonObject());
        }
    }

    private void add(JsonObject node, Long parent) {
        long id = node.get("id").getAsLong();
        contents.put(id, node);
        if (parent != null) {
            parents.put(id, parent);
        }
        for (String children : new String[]{"seasons", "episodes", "audios"}) {
            if (node.has(children)) {
                String type = children.equals("seasons") ? "SEASON" : children.equals("episodes") ? "EPISODE" : "AUDIO";
                for (JsonElement child : node.getAsJsonArray(children)) {
                    child.getAsJsonObject().addProperty("type", type);
                    add(child.getAsJsonObject(), id);
                }
            }
        }
    }

    JsonObject content(long id) {
        return contents.get(id);
    }

    static long id(JsonObject node) {
        return node.get("id").getAsLong();
    }

    static String type(JsonObject node) {
        return node.get("type").getAsString();
    }

    /** The movie, series or album a node belongs to (the node itself at the top). */
    JsonObject top(JsonObject node) {
        Long parent = parents.get(id(node));
        return parent == null ? node : top(contents.get(parent));
    }

    /** The node and its ancestors, the node first. */
    List<JsonObject> lineage(JsonObject node) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject at = node; at != null; at = parents.containsKey(id(at)) ? contents.get(parents.get(id(at))) : null) {
            out.add(at);
        }
        return out;
    }

    /** The node and everything nested in it. */
    List<JsonObject> tree(JsonObject node) {
        List<JsonObject> out = new ArrayList<>();
        out.add(node);
        for (String children : new String[]{"seasons", "episodes", "audios"}) {
            if (node.has(children)) {
                for (JsonElement child : node.getAsJsonArray(children)) {
                    out.addAll(tree(child.getAsJsonObject()));
                }
            }
        }
        return out;
    }

    /** Ids found under key in the node or, failing that, in its nearest ancestor that has them. */
    Set<Long> inherited(JsonObject node, String key) {
        Set<Long> ids = new HashSet<>();
        for (JsonObject at : lineage(node)) {
            if (at.has(key)) {
                for (JsonElement id : at.getAsJsonArray(key)) {
                    ids.add(id.getAsLong());
                }
                break;
            }
        }
        return ids;
    }

    Long channelOf(JsonObject node) {
        JsonObject top = top(node);
        return top.has("channel_id") ? top.get("channel_id").getAsLong() : null;
    }

    JsonObject productOf(long contentId) {
        JsonObject node = contents.get(contentId);
        return node != null && node.has("product") ? node.getAsJsonObject("product") : null;
    }

    /** The node whose product has this id, or null. */
    JsonObject byProduct(long productId) {
        for (JsonObject node : contents.values()) {
            if (node.has("product") && node.getAsJsonObject("product").get("id").getAsLong() == productId) {
                return node;
            }
        }
        return null;
    }

    JsonObject byInternalUrl(String internalUrl) {
        for (JsonObject node : contents.values()) {
            if (node.has("internal_url") && node.get("internal_url").getAsString().equals(internalUrl)) {
                return node;
            }
        }
        return null;
    }

    boolean isFree(JsonObject node) {
        return node.has("product") && node.getAsJsonObject("product").get("is_free").getAsBoolean();
    }

    /** Whether the text of the fields holds query, ignoring case; a null or blank query matches. */
    static boolean matches(JsonObject node, String query, String... fields) {
        if (query == null || query.trim().isEmpty()) {
            return true;
        }
        String needle = query.trim().toLowerCase(Locale.ROOT);
        for (String field : fields) {
            if (node.has(field) && !node.get(field).isJsonNull()
                    && node.get(field).getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /** The content types a search type names: the type itself, MUSIC for albums and songs, VIDEO for films and episodes. */
    static Set<String> searchTypes(Collection<String> requested) {
        Set<String> out = new HashSet<>();
        for (String type : requested) {
            out.add(type);
            if (type.equals("MUSIC")) {
                out.add("ALBUM");
                out.add("AUDIO");
            } else if (type.equals("VIDEO")) {
                out.add("MOVIE");
                out.add("EPISODE");
            }
        }
        return out;
    }
}
