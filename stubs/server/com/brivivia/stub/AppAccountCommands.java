package com.brivivia.stub;

import static com.brivivia.stub.SdkCommands.empty;
import static com.brivivia.stub.SdkCommands.fail;
import static com.brivivia.stub.SdkCommands.filter;
import static com.brivivia.stub.SdkCommands.first;
import static com.brivivia.stub.SdkCommands.row;
import static com.brivivia.stub.SdkCommands.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * The stand-in server's answers to the app's account and community commands: the user centre
 * (13101) and a user's lists (13102 playing, 13103 subscribed, 13104 unsubscribe, 10801 reserve or
 * cancel, 13105 comments), red dots (10602), comments (10904 write, 10905 delete, 10906 a game's,
 * 10907/10908 one with its replies), comment messages (10911) and profile edits (115, 116; uploaded
 * pictures are kept as "uploads" rows and served under their name). A comment row: username, type
 * (1 game, 2 guide), appid or articleid, rootid ("" or the commented comment's id), touser (the
 * author of the reply replied to), content, score, photolist, createtime. Praise marks are the
 * "praises" rows of type 2 that 10909 writes; a reply leaves the replied comment's author a
 * "commentmessages" row (username, fromuser, commentid the reply, mycommentid the replied one).
 */
public class AppAccountCommands {

    static void register(StubServer server) {
        server.register(13101, AppAccountCommands::userCenter);
        server.register(13102, c -> c.page(games(c, "playing", owner(c))));
        server.register(13103, c -> {
            JsonArray games = games(c, "subscriptions", owner(c));
            games.forEach(game -> game.getAsJsonObject().addProperty("state", 1));
            return c.page(games);
        });
        server.register(13104, c -> {
            String username = text(c.user(), "username");
            JsonObject mark = first(c.store.list("subscriptions"),
                    r -> text(r, "username").equals(username) && text(r, "appid").equals(c.str("dataid")));
            if (mark == null) {
                throw fail("未预约该游戏");
            }
            c.store.list("subscriptions").remove(mark);
            return null;
        });
        // Reserve (type 1) or cancel the reservation (type 2) of an upcoming game
        server.register(10801, c -> {
            String username = text(c.user(), "username");
            JsonObject mark = first(c.store.list("subscriptions"),
                    r -> text(r, "username").equals(username) && text(r, "appid").equals(c.str("dataid")));
            if (c.num("type", 1) == 2) {
                c.store.list("subscriptions").remove(mark);
            } else if (mark == null) {
                c.store.add("subscriptions", row("username", username, "appid", c.str("dataid")));
            }
            return null;
        });
        // Each of my comments opens its detail (jump 26)
        server.register(13105, c -> {
            String owner = owner(c);
            JsonArray comments = comments(c, r -> text(r, "username").equals(owner) && empty(text(r, "rootid")), true);
            comments.forEach(e -> e.getAsJsonObject().add("actobj", row("type", 26, "param", text(e.getAsJsonObject(), "commentid"))));
            return c.page(comments);
        });
        server.register(10602, AppAccountCommands::redDots);
        server.register(10906, c -> c.page(comments(c,
                r -> text(r, "appid").equals(c.str("id")) && empty(text(r, "rootid")), true)));
        // 10907 travels as {cmd} only: the comment's id rides in the batch's 10908 table
        server.register(10907, c -> {
            JsonObject main = null;
            for (JsonElement table : JsonParser.parseString(c.query.get("params")).getAsJsonArray()) {
                if (table.getAsJsonObject().get("cmd").getAsInt() == 10908) {
                    main = c.store.find("comments", "id", text(table.getAsJsonObject(), "commentid"));
                }
            }
            if (main == null) {
                throw fail("评论不存在");
            }
            return comment(c, main);
        });
        server.register(10908, c -> c.page(comments(c, r -> text(r, "rootid").equals(c.str("commentid")), false)));
        server.register(10904, AppAccountCommands::submit);
        server.register(10905, c -> {
            JsonObject comment = c.store.find("comments", "id", c.str("commentid"));
            if (comment == null || !text(comment, "username").equals(text(c.user(), "username"))) {
                throw fail("只能删除自己的评论");
            }
            JsonArray comments = c.store.list("comments");
            comments.remove(comment);
            filter(comments, r -> text(r, "rootid").equals(c.str("commentid"))).forEach(comments::remove);
            return null;
        });
        server.register(10911, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : newest(filter(c.store.list("commentmessages"),
                    r -> text(r, "username").equals(text(c.user(), "username"))))) {
                JsonObject message = e.getAsJsonObject();
                JsonObject reply = c.store.find("comments", "id", text(message, "commentid"));
                JsonObject mine = c.store.find("comments", "id", text(message, "mycommentid"));
                if (reply == null || mine == null) {
                    continue;
                }
                JsonObject from = user(c, "username", text(message, "fromuser"));
                list.add(row("type", 1, "id", text(message, "id"), "icon", from.get("headurl"),
                        "username", from.get("nickname"), "createtime", message.get("createtime"),
                        "actobj", row("type", 26, "param", text(reply, "rootid")),
                        "commentinfo", comment(c, reply),
                        "mycommentinfo", comment(c, mine)));
            }
            return c.page(list);
        });
        server.register(115, c -> {
            JsonObject user = c.user();
            for (String key : new String[] {"nickname", "province", "city", "birth"}) {
                if (c.str(key) != null) {
                    user.addProperty(key, c.str(key));
                }
            }
            if (c.str("sex") != null) {
                user.addProperty("sex", c.num("sex", 0));
            }
            return null;
        });
        // The new head: the picture sent in Base64 with its extension
        server.register(116, c -> {
            JsonObject user = c.user();
            user.addProperty("headurl", upload(c, c.str("filestream"), c.str("fileext")));
            return row("headurl", user.get("headurl"));
        });
    }

    /**
     * The caller's own centre (with a token, which replaces the app's user) or the ouserid's public
     * one: the user, and the entries of the "mineentries" rows, which name their group. The game
     * entries count the user's lists and the rank entries place the user; welfare is the caller's.
     */
    private static Object userCenter(Call c) {
        JsonObject self = c.str("token") == null ? null : c.user();
        JsonObject user = c.str("ouserid") == null ? self : user(c, "userid", c.str("ouserid"));
        JsonObject center = new JsonObject();
        if (user != null) {
            JsonObject info = user == self ? Call.without(user, "password") : publicInfo(user);
            JsonArray medals = new JsonArray();
            for (JsonElement medal : c.store.list("medals")) {
                medals.add(row("iconurl", c.server.fileUrl(text(medal.getAsJsonObject(), "iconurl")),
                        "imageurl", c.server.fileUrl(text(medal.getAsJsonObject(), "imageurl"))));
            }
            info.add("medallist", medals);
            center.add("userinfo", info);
        }
        String name = text(user, "username");
        String[] counts = {
                count(c, "playing", name) + "款", count(c, "subscriptions", name) + "款",
                filter(c.store.list("comments"), r -> text(r, "username").equals(name) && empty(text(r, "rootid"))).size() + "条",
                filter(c.store.list("favorites"), r -> text(r, "username").equals(name) && r.get("type").getAsInt() == 1).size() + "篇"};
        String[] ranks = {
                rank(c, user, u -> (int) (u.get("coin").getAsDouble() * 100)),
                rank(c, user, u -> u.has("score") ? u.get("score").getAsInt() : 0),
                rank(c, user, u -> count(c, "signins", text(u, "username")))};
        for (String group : new String[] {"gamehistory", "ranklist", "fulicenter"}) {
            JsonArray entries = new JsonArray();
            for (JsonElement e : filter(c.store.list("mineentries"), r -> text(r, "group").equals(group))) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                String[] descs = group.equals("gamehistory") ? counts : group.equals("ranklist") ? ranks : null;
                if (descs != null && user != null && entries.size() < descs.length) {
                    entry.addProperty("desc", descs[entries.size()]);
                }
                entries.add(entry);
            }
            if (!group.equals("fulicenter") || (self != null && user == self)) {
                center.add(group, entries);
            }
        }
        return center;
    }

    /** Keeps an uploaded picture (Base64) in the store's "uploads" and answers the address it is served at. */
    static String upload(Call c, String data, String ext) {
        JsonObject upload = c.store.add("uploads", row("data", data));
        upload.addProperty("name", "upload-" + text(upload, "id") + "." + ext);
        return c.server.fileUrl(text(upload, "name"));
    }

    /** The user's place among all users by the value, as the rank entries show it. */
    private static String rank(Call c, JsonObject user, ToIntFunction<JsonObject> value) {
        if (user == null) {
            return "";
        }
        int mine = value.applyAsInt(user);
        return "第" + (1 + filter(c.store.list("users"), u -> value.applyAsInt(u) > mine).size()) + "名";
    }

    private static int count(Call c, String list, String username) {
        return filter(c.store.list(list), r -> text(r, "username").equals(username)).size();
    }

    /**
     * The "reddots" rows, then the logged-in user's message modules: 21 the comment messages after
     * commentlastid, 4 (the mine page's message button) and 3 (the mine tab) those, the system
     * notices after the ptime id and the service messages after stime. A module's version names
     * its newest messages, so a dot the app cleared comes back only for a newer message.
     */
    private static Object redDots(Call c) {
        JsonArray dots = c.store.list("reddots").deepCopy();
        if (c.str("token") != null) {
            String username = text(c.user(), "username");
            JsonArray comments = filter(c.store.list("commentmessages"), r -> text(r, "username").equals(username));
            JsonArray notices = filter(c.store.list("messages"), r -> r.get("optype").getAsInt() == 0);
            JsonArray service = filter(c.store.list("messages"), r -> r.get("optype").getAsInt() == 1);
            int unreadComments = after(comments, "id", c.str("commentlastid")).size();
            int unread = unreadComments + after(notices, "id", c.str("ptime")).size() + after(service, "time", c.str("stime")).size();
            String version = newest(comments, "id") + "-" + newest(notices, "id") + "-" + newest(service, "time");
            dots.add(row("modid", 21, "state", unreadComments > 0 ? 1 : 0, "unreadnum", unreadComments,
                    "version", newest(comments, "id")));
            for (int modId : new int[] {4, 3}) {
                dots.add(row("modid", modId, "state", unread > 0 ? 1 : 0, "unreadnum", unread, "version", version));
            }
        }
        return dots;
    }

    /** The rows whose number under the key passes the last one read (empty: none read). */
    private static JsonArray after(JsonArray rows, String key, String last) {
        long read = empty(last) ? 0 : (long) Double.parseDouble(last);
        return filter(rows, r -> r.get(key).getAsLong() > read);
    }

    private static long newest(JsonArray rows, String key) {
        long newest = 0;
        for (JsonElement row : rows) {
            newest = Math.max(newest, row.getAsJsonObject().get(key).getAsLong());
        }
        return newest;
    }

    /** 10904: a review (type 1, with a score), a guide comment (type 2) or a reply (tocommentid). */
    private static Object submit(Call c) {
        JsonObject user = c.user();
        if (empty(c.str("content"))) {
            throw fail("内容不可为空");
        }
        JsonObject comment = row("username", text(user, "username"), "type", c.num("type", 1), "rootid", "", "touser", "",
                "content", c.str("content"), "score", 0, "photolist", JsonParser.parseString(c.str("photolist")),
                "createtime", System.currentTimeMillis() / 1000);
        JsonObject target = empty(c.str("tocommentid")) ? null : c.store.find("comments", "id", c.str("tocommentid"));
        if (target != null) {
            boolean toReply = !empty(text(target, "rootid"));
            comment.addProperty("rootid", toReply ? text(target, "rootid") : text(target, "id"));
            comment.addProperty("touser", toReply ? text(target, "username") : "");
            for (String key : new String[] {"type", "appid", "articleid"}) {
                if (target.has(key)) {
                    comment.add(key, target.get(key));
                }
            }
        } else if (!empty(c.str("tocommentid"))) {
            throw fail("评论不存在");
        } else if (c.num("type", 1) == 2) {
            if (c.store.find("articles", "id", c.str("id")) == null) {
                throw fail("攻略不存在");
            }
            comment.addProperty("articleid", c.str("id"));
        } else {
            if (c.store.find("games", "appid", c.str("id")) == null) {
                throw fail("游戏不存在");
            } else if (c.num("score", 0) <= 0) {
                throw fail("请填上评分~");
            }
            comment.addProperty("appid", c.str("id"));
            comment.addProperty("score", c.num("score", 0));
        }
        c.store.add("comments", comment);
        if (target != null && !text(target, "username").equals(text(user, "username"))) {
            c.store.add("commentmessages", row("username", text(target, "username"), "fromuser", text(user, "username"),
                    "commentid", comment.get("id"), "mycommentid", target.get("id"), "createtime", comment.get("createtime")));
        }
        return null;
    }

    /** The comments that pass the test as CommentInfo, newest first (else oldest first). */
    private static JsonArray comments(Call c, Predicate<JsonObject> test, boolean newestFirst) {
        JsonArray rows = filter(c.store.list("comments"), test);
        JsonArray list = new JsonArray();
        for (JsonElement row : newestFirst ? newest(rows) : rows) {
            list.add(comment(c, row.getAsJsonObject()));
        }
        return list;
    }

    /**
     * A comment row as the client's CommentInfo, seen by the caller: its author, game or guide,
     * photos, praise (count and the caller's own), the caller's right to delete it and, for a
     * comment, its first two replies.
     */
    static JsonObject comment(Call c, JsonObject row) {
        String viewer = c.str("token") == null ? "" : text(c.user(), "username");
        String id = text(row, "id");
        JsonArray images = new JsonArray();
        row.getAsJsonArray("photolist").forEach(url -> images.add(row("imgurl", url, "imgurlthumb", url)));
        JsonArray praises = filter(c.store.list("praises"), r -> r.get("type").getAsInt() == 2 && text(r, "id").equals(id));
        JsonObject toUser = user(c, "username", text(row, "touser"));
        JsonObject comment = row("type", row.get("type"), "commentid", id, "touserid", text(toUser, "userid"),
                "tousername", text(toUser, "nickname"), "content", row.get("content"), "isgreat", 0, "imagelist", images,
                "score", row.get("score"), "createtime", row.get("createtime"), "praisenum", praises.size(),
                "ispraise", first(praises, r -> text(r, "username").equals(viewer)) != null ? 1 : 0,
                "isoperation", text(row, "username").equals(viewer) ? 1 : 0,
                "userinfo", publicInfo(user(c, "username", text(row, "username"))));
        if (empty(text(row, "rootid"))) {
            JsonArray replies = filter(c.store.list("comments"), r -> text(r, "rootid").equals(id));
            JsonArray shown = new JsonArray();
            for (int i = 0; i < Math.min(2, replies.size()); i++) {
                shown.add(comment(c, replies.get(i).getAsJsonObject()));
            }
            comment.add("replylist", shown);
            comment.addProperty("replynum", replies.size());
        }
        JsonObject game = row.has("appid") ? c.store.find("games", "appid", text(row, "appid")) : null;
        if (game != null) {
            comment.add("appinfo", row("appid", text(game, "appid"), "appname", text(game, game.has("appname") ? "appname" : "name"),
                    "icon", c.server.fileUrl(text(game, "icon")), "classname", text(game, "classname")));
        }
        JsonObject article = row.has("articleid") ? c.store.find("articles", "id", text(row, "articleid")) : null;
        if (article != null) {
            comment.add("articleinfo", row("id", text(article, "id"), "title", article.get("title")));
        }
        return comment;
    }

    /** The games of the user's rows in the list (playing, subscriptions), as AppInfo. */
    private static JsonArray games(Call c, String list, String username) {
        JsonArray games = new JsonArray();
        for (JsonElement mark : filter(c.store.list(list), r -> text(r, "username").equals(username))) {
            JsonObject game = c.store.find("games", "appid", text(mark.getAsJsonObject(), "appid"));
            if (game != null && game.has("appname")) {
                games.add(AppGameCommands.app(c, game));
            }
        }
        return games;
    }

    /** The username whose list is asked for: the ouserid's, else the caller's. */
    private static String owner(Call c) {
        return text(c.str("ouserid") == null ? c.user() : user(c, "userid", c.str("ouserid")), "username");
    }

    private static JsonObject user(Call c, String key, String value) {
        JsonObject user = empty(value) ? null : c.store.find("users", key, value);
        if (user == null && key.equals("userid")) {
            throw fail("用户不存在");
        }
        return user;
    }

    /** What anyone may see of a user. */
    private static JsonObject publicInfo(JsonObject user) {
        return row("userid", text(user, "userid"), "username", text(user, "username"), "nickname", text(user, "nickname"),
                "headurl", text(user, "headurl"), "sex", user == null ? 0 : user.get("sex"), "vip", user == null ? 0 : user.get("vip"));
    }

    private static JsonArray newest(JsonArray rows) {
        JsonArray sorted = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            sorted.add(rows.get(i));
        }
        return sorted;
    }
}
