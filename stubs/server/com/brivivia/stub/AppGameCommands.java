package com.brivivia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * The stand-in server's answers to the app's game commands: classes and lists, detail, download
 * address, search, installed games, gifts, events, guides and the push client id. Game rows
 * ("games" with an appname) keep file names for icon, apk and screenshots; answers turn them into
 * URLs of this server.
 */
public class AppGameCommands {

    static void register(StubServer server) {
        // Browse
        server.register(10112, c -> {
            JsonObject data = new JsonObject();
            data.add("class", filter(c.store.list("gameclasses"), r -> !r.has("trait")));
            data.add("trait_class", filter(c.store.list("gameclasses"), r -> r.has("trait")));
            return data;
        });
        server.register(10113, c -> c.page(sorted(c, filter(apps(c), c.str("trait_classid") != null
                ? r -> r.getAsJsonArray("traitids").contains(c.table.get("trait_classid"))
                : r -> r.get("classid").getAsInt() == c.num("classid", 0)))));
        server.register(10116, c -> c.page(sorted(c, filter(apps(c), r -> r.get("gm").getAsInt() == 1))));
        server.register(10117, c -> c.page(sorted(c, filter(apps(c), r -> r.get("jiasu").getAsInt() == 1))));
        server.register(10115, c -> c.page(by(apps(c), c.num("rankclass", 1) == 1 ? "paycount" : "download")));

        // Detail (with up to four related games of its class), download address
        server.register(10106, c -> {
            JsonObject game = game(c, c.str("id"));
            JsonObject data = new JsonObject();
            data.add("app", game);
            data.add("message", game.has("activitylist") ? game.get("activitylist") : new JsonArray());
            data.add("relatelist", top(filter(apps(c), r -> r.get("classid").equals(game.get("classid"))
                    && !r.get("id").equals(game.get("id"))), 4));
            data.add("giftlist", gifts(c, game, r -> true));
            JsonObject share = new JsonObject();
            share.add("title", game.get("appname"));
            share.add("img", game.get("icon"));
            share.add("intro", game.get("simpledesc"));
            share.add("url", game.get("packageaddress"));
            data.add("sharedata", share);
            return data;
        });
        server.register(10701, c -> game(c, c.str("id")));

        // Search: the matches, and the four most downloaded games as list2 (the hints)
        server.register(10105, c -> {
            String keyword = c.str("keyword");
            JsonObject page = c.page(filter(apps(c), r -> !keyword.isEmpty() && r.get("appname").getAsString().contains(keyword)));
            page.add("list2", top(by(apps(c), "download"), 4));
            return page;
        });

        // Installed games (10107), and those of them with a newer version (10104)
        server.register(10107, c -> installed(c, false));
        server.register(10104, c -> installed(c, true));

        // Gifts: of the games the user plays (put before page 1), of all games, the ones the user claimed
        server.register(10501, c -> {
            String username = viewer(c);
            return filter(giftGames(c, r -> true), g -> filter(c.store.list("playing"),
                    r -> r.get("username").getAsString().equals(username) && r.get("appid").equals(g.get("appid"))).size() > 0);
        });
        server.register(10502, c -> c.page(giftGames(c, r -> true)));
        server.register(10503, c -> {
            String username = c.user().get("username").getAsString();
            return c.page(giftGames(c, r -> claimed(c, r, username) != null));
        });

        // Events, guides, favourites, praise
        server.register(10201, c -> {
            JsonArray events = new JsonArray();
            for (JsonElement e : c.store.list("events")) {
                events.add(withUrl(c, e.getAsJsonObject(), "imageurl"));
            }
            return c.page(events);
        });
        server.register(10901, c -> c.page(articles(c, r -> true)));
        server.register(10902, c -> {
            String id = null;
            for (JsonElement table : JsonParser.parseString(c.query.get("params")).getAsJsonArray()) {
                if (table.getAsJsonObject().get("cmd").getAsInt() == 10903) {
                    id = table.getAsJsonObject().get("id").getAsString();
                }
            }
            String articleId = id;
            JsonArray found = articles(c, r -> r.get("id").getAsString().equals(articleId));
            if (found.size() == 0) {
                throw fail("攻略不存在");
            }
            return found.get(0);
        });
        server.register(10903, c -> {
            JsonArray comments = new JsonArray();
            for (JsonElement row : filter(c.store.list("comments"), r -> r.has("articleid")
                    && r.get("articleid").getAsString().equals(c.str("id")) && r.get("rootid").getAsString().isEmpty())) {
                comments.add(AppAccountCommands.comment(c, row.getAsJsonObject()));
            }
            return c.page(comments);
        });
        server.register(10910, c -> {
            String username = c.user().get("username").getAsString();
            JsonObject mark = mark(c, "favorites", username, 1, c.str("id"));
            if (c.num("state", 0) == 0 && mark == null) {
                c.store.add("favorites", row(username, 1, c.str("id")));
            } else if (c.num("state", 0) == 1) {
                c.store.list("favorites").remove(mark);
            }
            return null;
        });
        server.register(10909, c -> {
            String username = c.user().get("username").getAsString();
            if (mark(c, "praises", username, c.num("type", 0), c.str("id")) != null) {
                throw fail("已经赞过了");
            }
            c.store.add("praises", row(username, c.num("type", 0), c.str("id")));
            return null;
        });
        server.register(13106, c -> {
            String owner = c.str("ouserid") == null ? c.user().get("username").getAsString()
                    : c.store.find("users", "userid", c.str("ouserid")).get("username").getAsString();
            return c.page(articles(c, r -> mark(c, "favorites", owner, 1, r.get("id").getAsString()) != null));
        });

        // Push: the device's client id, bound to the logged-in user (10614) and unbound on log-out (10615)
        server.register(10614, c -> {
            JsonObject client = new JsonObject();
            client.addProperty("clientid", c.str("clientid"));
            client.add("username", c.user().get("username"));
            c.store.list("pushclients").remove(c.store.find("pushclients", "clientid", c.str("clientid")));
            return c.store.add("pushclients", client);
        });
        server.register(10615, c -> {
            c.user();
            c.store.list("pushclients").remove(c.store.find("pushclients", "clientid", c.str("clientid")));
            return null;
        });
    }

    /** A game row as the client's AppInfo: icon, apk and screenshot names become URLs, openday a time. */
    public static JsonObject app(Call c, JsonObject row) {
        JsonObject app = withUrl(c, row, "icon");
        if (row.has("h5url")) {
            app = withUrl(c, app, "h5url");
        }
        if (row.has("apk")) {
            app.addProperty("packageaddress", c.server.fileUrl(row.get("apk").getAsString()));
            app.addProperty("packagebytes", size(row.get("apk").getAsString()));
            // A speed-up game also offers its speed-up build (served from the same file here)
            if (row.has("jiasu") && row.get("jiasu").getAsInt() == 1) {
                app.addProperty("jiasu_appid", String.valueOf(row.get("id").getAsInt() + 1000));
                app.addProperty("jiasu_packageaddress", app.get("packageaddress").getAsString() + "?jiasu=1");
                app.addProperty("jiasu_filehash", row.get("filehash").getAsString() + "js");
                app.add("jiasu_packagebytes", app.get("packagebytes"));
            }
        }
        if (row.has("openday")) {
            long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            app.addProperty("opentime", today + row.get("openday").getAsLong() * 86400 + 10 * 3600);
        }
        if (row.has("imglist")) {
            JsonArray images = new JsonArray();
            for (JsonElement image : row.getAsJsonArray("imglist")) {
                JsonObject shot = withUrl(c, image.getAsJsonObject(), "imgurl");
                // A leading GIF screenshot: the address and the byte size of the GIF it plays
                if (shot.has("gifurl")) {
                    shot.addProperty("gifsize", size(shot.get("gifurl").getAsString()));
                    shot = withUrl(c, shot, "gifurl");
                }
                images.add(shot);
            }
            app.add("imglist", images);
        }
        // An upcoming game (state 4): 1 when the viewer reserved it (10801)
        if (row.has("state")) {
            String username = viewer(c);
            app.addProperty("warmupstate", filter(c.store.list("subscriptions"), r -> r.get("username").getAsString().equals(username)
                    && r.get("appid").equals(row.get("appid"))).size());
        }
        return app;
    }

    /** The byte size of a file under files/. */
    private static int size(String name) {
        try {
            return Store.file(name).length;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's games (game rows with an appname), as AppInfo. */
    static JsonArray apps(Call c) {
        JsonArray apps = new JsonArray();
        for (JsonElement row : c.store.list("games")) {
            if (row.getAsJsonObject().has("appname")) {
                apps.add(app(c, row.getAsJsonObject()));
            }
        }
        return apps;
    }

    private static JsonObject game(Call c, String id) {
        JsonArray found = filter(apps(c), r -> r.get("appid").getAsString().equals(id));
        if (found.size() == 0) {
            throw fail("游戏不存在");
        }
        JsonObject game = found.get(0).getAsJsonObject();
        game.add("starinfo", starInfo(c, id));
        return game;
    }

    /**
     * A game's rating from its reviews (root comments with a score of ten): the average, and each
     * star count's share, a review counting as its score halved, rounded up.
     */
    private static JsonObject starInfo(Call c, String id) {
        JsonArray reviews = filter(c.store.list("comments"), r -> r.has("appid") && r.get("appid").getAsString().equals(id)
                && r.get("rootid").getAsString().isEmpty() && r.get("score").getAsInt() > 0);
        int sum = 0;
        int[] stars = new int[6];
        for (JsonElement review : reviews) {
            int score = review.getAsJsonObject().get("score").getAsInt();
            sum += score;
            stars[(score + 1) / 2]++;
        }
        int count = Math.max(1, reviews.size());
        JsonObject info = new JsonObject();
        info.addProperty("ascore", (double) sum / count);
        String[] names = {"onestar", "twostar", "threestar", "fourstar", "fivestar"};
        for (int i = 0; i < names.length; i++) {
            info.addProperty(names[i], (double) stars[i + 1] / count);
        }
        return info;
    }

    /** sorttype 1 newest first, 2 most downloaded first, else the store's order. */
    private static JsonArray sorted(Call c, JsonArray rows) {
        int sort = c.num("sorttype", 0);
        return sort == 1 ? by(rows, "updatetime") : sort == 2 ? by(rows, "download") : rows;
    }

    private static JsonArray top(JsonArray rows, int count) {
        while (rows.size() > count) {
            rows.remove(count);
        }
        return rows;
    }

    private static JsonArray by(JsonArray rows, String key) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        rows.forEach(list::add);
        list.sort(Comparator.comparingLong((JsonElement r) -> r.getAsJsonObject().get(key).getAsLong()).reversed());
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    /** The games installed as the posted applist says, each once; only those the store has newer when updates. */
    private static JsonArray installed(Call c, boolean updates) {
        JsonArray result = new JsonArray();
        for (JsonElement e : JsonParser.parseString(c.str("applist")).getAsJsonArray()) {
            JsonObject local = e.getAsJsonObject();
            for (JsonElement app : filter(apps(c), r -> r.get("packagename").equals(local.get("packagename")))) {
                if (!updates || app.getAsJsonObject().get("versioncode").getAsInt() > local.get("versioncode").getAsInt()) {
                    result.add(app);
                }
            }
        }
        return result;
    }

    /** Games with at least one of their gifts passing the test, each with those gifts as giftlist. */
    private static JsonArray giftGames(Call c, Predicate<JsonObject> test) {
        JsonArray games = new JsonArray();
        for (JsonElement app : apps(c)) {
            JsonArray gifts = gifts(c, app.getAsJsonObject(), test);
            if (gifts.size() > 0) {
                app.getAsJsonObject().add("giftlist", gifts);
                games.add(app);
            }
        }
        return games;
    }

    /** The game's gifts as the user sees them: 1 claimable, 2 claimed (with its code), 3 none left. */
    private static JsonArray gifts(Call c, JsonObject game, Predicate<JsonObject> test) {
        String username = viewer(c);
        JsonArray gifts = new JsonArray();
        for (JsonElement e : filter(c.store.list("gifts"), r -> r.get("appid").equals(game.get("appid")) && test.test(r))) {
            JsonObject gift = e.getAsJsonObject().deepCopy();
            JsonObject claim = claimed(c, gift, username);
            gift.add("name", game.get("appname"));
            gift.add("iconurl", game.get("icon"));
            gift.addProperty("code", claim == null ? "" : claim.get("code").getAsString());
            gift.addProperty("status", claim != null ? 2 : gift.get("remain").getAsInt() > 0 ? 1 : 3);
            // The game detail's row tells a claimed gift by its type: 2
            gift.addProperty("type", claim != null ? 2 : gift.get("type").getAsInt());
            gifts.add(gift);
        }
        return gifts;
    }

    private static JsonObject claimed(Call c, JsonObject gift, String username) {
        JsonArray claims = filter(c.store.list("giftcodes"),
                r -> r.get("giftid").getAsString().equals(gift.get("id").getAsString()) && r.get("username").getAsString().equals(username));
        return claims.size() == 0 ? null : claims.get(0).getAsJsonObject();
    }

    /** Guides as NewsArticle, with their praise and favourite counts and the user's own marks. */
    private static JsonArray articles(Call c, Predicate<JsonObject> test) {
        String username = viewer(c);
        JsonArray articles = new JsonArray();
        for (JsonElement e : filter(c.store.list("articles"), test)) {
            JsonObject article = withUrl(c, e.getAsJsonObject(), "imageurl");
            String id = article.get("id").getAsString();
            article.addProperty("praisenum", filter(c.store.list("praises"), r -> isMark(r, null, 1, id)).size());
            article.addProperty("favoritenum", filter(c.store.list("favorites"), r -> isMark(r, null, 1, id)).size());
            article.addProperty("ispraise", mark(c, "praises", username, 1, id) != null ? 1 : 0);
            article.addProperty("isfavonte", mark(c, "favorites", username, 1, id) != null ? 1 : 0);
            JsonObject share = new JsonObject();
            share.add("title", article.get("title"));
            share.add("img", article.get("imageurl"));
            share.add("intro", article.get("simpledesc"));
            share.addProperty("url", c.server.fileUrl("guide-" + id + ".html"));
            article.add("sharedata", share);
            articles.add(article);
        }
        return articles;
    }

    /** The user's favourite or praise of the item of the type, or null. */
    private static JsonObject mark(Call c, String list, String username, int type, String id) {
        JsonArray marks = filter(c.store.list(list), r -> isMark(r, username, type, id));
        return marks.size() == 0 ? null : marks.get(0).getAsJsonObject();
    }

    private static boolean isMark(JsonObject r, String username, int type, String id) {
        return (username == null || r.get("username").getAsString().equals(username))
                && r.get("type").getAsInt() == type && r.get("id").getAsString().equals(id);
    }

    private static JsonObject row(String username, int type, String id) {
        JsonObject mark = new JsonObject();
        mark.addProperty("username", username);
        mark.addProperty("type", type);
        mark.addProperty("id", id);
        return mark;
    }

    /** The logged-in user's name, or "" when the request carries no token. */
    private static String viewer(Call c) {
        return c.query.containsKey("token") ? c.user().get("username").getAsString() : "";
    }

    private static JsonObject withUrl(Call c, JsonObject row, String key) {
        JsonObject copy = row.deepCopy();
        copy.addProperty(key, c.server.fileUrl(row.get(key).getAsString()));
        return copy;
    }

    private static JsonArray filter(JsonArray rows, Predicate<JsonObject> test) {
        JsonArray result = new JsonArray();
        for (JsonElement row : rows) {
            if (test.test(row.getAsJsonObject())) {
                result.add(row);
            }
        }
        return result;
    }

    private static StubServer.Fail fail(String message) {
        return new StubServer.Fail(SdkCommands.FAIL, message);
    }
}
