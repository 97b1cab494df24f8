package com.brivivia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in server's in-memory store: named lists of JSON rows, seeded from store.json. Writes
 * stay for the life of the server, so later reads show them.
 */
public class Store {
    private final JsonObject root;

    private Store(JsonObject root) {
        this.root = root;
    }

    /** The seed: store.json, then the lists of the app's parts, each list appended to its namesake. */
    static Store load() {
        Store store = new Store(read("store.json"));
        for (String part : new String[]{"store-start.json", "store-games.json", "store-account.json", "store-points.json"}) {
            JsonObject seed = read(part);
            for (String name : seed == null ? java.util.Collections.<String>emptySet() : seed.keySet()) {
                store.list(name).addAll(seed.getAsJsonArray(name));
            }
        }
        return store;
    }

    private static JsonObject read(String name) {
        InputStream in = Store.class.getResourceAsStream(name);
        return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A file shipped under files/ beside store.json, or null. */
    static byte[] file(String name) throws IOException {
        InputStream in = Store.class.getResourceAsStream("files/" + name);
        return in == null ? null : StubServer.readAll(in);
    }

    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The first row of the list whose key has the value (compared as text), or null. */
    public JsonObject find(String name, String key, Object value) {
        for (JsonElement row : list(name)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(String.valueOf(value))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a row, giving it the next "id" when it has none, and returns it. */
    public JsonObject add(String name, JsonObject row) {
        if (!row.has("id")) {
            int max = 0;
            for (JsonElement other : list(name)) {
                JsonElement id = other.getAsJsonObject().get("id");
                max = Math.max(max, id == null ? 0 : id.getAsInt());
            }
            row.addProperty("id", max + 1);
        }
        list(name).add(row);
        return row;
    }
}
