package com.brivivia.stub;

import static com.brivivia.stub.SdkCommands.filter;
import static com.brivivia.stub.SdkCommands.row;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.Comparator;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.StreamSupport;

/**
 * The stand-in server's answers to what the app's start and its home tab send: the server config
 * (one "config" row a key, so other parts can add theirs), splash ads, the home feed and its lists.
 * Game rows of the home feed name their sections in "home"; file names in rows are answered as URLs
 * of this server. The red dots (10602) and the user centre (13101) that read this part's "reddots"
 * and "mineentries" rows are AppAccountCommands'.
 */
public class AppStartCommands {
    private static final int[] OPEN_DAY = {0, 1, -1};

    static void register(StubServer server) {
        server.register(10608, c -> {
            JsonObject config = new JsonObject();
            for (JsonElement row : c.store.list("config")) {
                config.add(row.getAsJsonObject().get("key").getAsString(), row.getAsJsonObject().get("value"));
            }
            return urls(c, config);
        });
        server.register(10610, c -> urls(c, c.store.list("splashes")));
        server.register(10101, c -> {
            JsonObject home = new JsonObject();
            home.add("recommendlist", urls(c, c.store.list("homebanners")));
            home.add("taglist", urls(c, c.store.list("rollmessages")));
            home.add("applist", games(c, g -> home(g, "welfare")));
            home.addProperty("extinfo", "福利推荐");
            return home;
        });
        server.register(10114, AppStartCommands::hot);
        server.register(10108, c -> c.page(games(c, g -> home(g, "good"))));
        server.register(10109, c -> {
            JsonObject page = c.page(games(c, g -> g.has("h5url")));
            String username = c.query.containsKey("token") ? c.user().get("username").getAsString() : "";
            page.add("applist", games(c, g -> g.has("h5url") && c.store.list("playing").contains(playing(username, g))));
            return page;
        });
        server.register(10103, c -> c.page(by(games(c, g -> home(g, "new")), "updatetime")));
        server.register(10110, c -> c.page(games(c, g -> g.get("openday").getAsInt() == OPEN_DAY[c.num("timetype", 0)])));
    }

    /** Hot games as app items, the rank block (download and pay ranks) after the third. */
    private static Object hot(Call c) {
        JsonArray items = new JsonArray();
        for (JsonElement game : games(c, g -> home(g, "hot"))) {
            if (items.size() == 3) {
                items.add(row("itemtype", 2, "title", "排行榜"));
            }
            items.add(row("itemtype", 0, "app", game));
        }
        JsonObject page = c.page(items);
        page.add("downranklist", top(by(games(c, g -> true), "download")));
        page.add("payranklist", top(by(games(c, g -> true), "paycount")));
        return page;
    }

    /** The app's game rows that pass the test, as AppInfo. */
    private static JsonArray games(Call c, Predicate<JsonObject> test) {
        JsonArray games = new JsonArray();
        for (JsonElement row : filter(c.store.list("games"), r -> r.has("appname") && test.test(r))) {
            games.add(urls(c, AppGameCommands.app(c, row.getAsJsonObject())));
        }
        return games;
    }

    private static boolean home(JsonObject game, String section) {
        return game.has("home") && game.getAsJsonArray("home").contains(new JsonPrimitive(section));
    }

    private static JsonObject playing(String username, JsonObject game) {
        return row("username", username, "appid", game.get("appid"));
    }

    /** The rows, largest value of the key first. */
    private static JsonArray by(JsonArray rows, String key) {
        JsonArray result = new JsonArray();
        StreamSupport.stream(rows.spliterator(), false)
                .sorted(Comparator.comparingLong((JsonElement r) -> r.getAsJsonObject().get(key).getAsLong()).reversed())
                .forEach(result::add);
        return result;
    }

    private static JsonArray top(JsonArray rows) {
        JsonArray result = new JsonArray();
        for (int i = 0; i < Math.min(3, rows.size()); i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    /** A copy of the JSON with each text that names a file under files/ turned into its URL. */
    static JsonElement urls(Call c, JsonElement json) {
        if (json.isJsonArray()) {
            JsonArray copy = new JsonArray();
            json.getAsJsonArray().forEach(e -> copy.add(urls(c, e)));
            return copy;
        }
        if (json.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), urls(c, entry.getValue()));
            }
            return copy;
        }
        String text = json.isJsonPrimitive() && json.getAsJsonPrimitive().isString() ? json.getAsString() : "";
        try {
            return text.matches("[\\w-]+\\.\\w+") && Store.file(text) != null ? new JsonPrimitive(c.server.fileUrl(text)) : json;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
