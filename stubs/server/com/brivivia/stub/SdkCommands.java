/*
 * Registers the sdk's command handlers on the StubServer, each reading its parameters through Call
 * and reading or changing rows of the Store's lists in place (users, orders, smscodes, coupons,
 * gifts, rebates). Failures are thrown as StubServer.Fail, mostly with the shared FAIL code and
 * the message the client shows. 401 keeps one code per phone and purpose, replacing any earlier
 * one, and the commands that check a code remove it once it matches. Orders made by order() take
 * their "SO" id from the store's row id and start unpaid. markPaid and smsCode lock on the server
 * and are public for tests.
 */
package com.brivivia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in server's answers to the sdk's commands. Money is in fen, coins in yuan. SMS codes
 * are printed to System.out when issued; channel orders stay unpaid until a test calls markPaid;
 * a Brivivia币 payment (203) is paid when answered.
 */
public class SdkCommands {
    static final int FAIL = 200001;
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        // Log-in, register, password, phone, real name
        server.register(101, c -> {
            JsonObject user = existing(c, "phone", c.str("phone"), "该手机号未注册");
            c.store.list("smscodes").remove(issued(c, c.str("phone"), 1, c.decoded("smscode")));
            return logIn(user);
        });
        server.register(102, c -> {
            JsonObject user = c.store.find("users", "username", c.str("username"));
            // or by the phone, which the log-in screen fills in after a reset
            user = user != null || empty(c.str("username")) ? user : c.store.find("users", "phone", c.str("username"));
            if (user == null || !text(user, "password").equals(c.decoded("password"))) {
                throw fail("用户名或密码错误");
            }
            return logIn(user);
        });
        server.register(103, c -> info(c.user()));
        server.register(104, SdkCommands::signUp);
        server.register(107, c -> {
            JsonObject user = existing(c, "username", c.str("username"), "用户不存在");
            if (!text(user, "password").equals(c.decoded("password"))) {
                throw fail("原密码错误");
            }
            user.addProperty("password", password(c.decoded("newpassword")));
            return info(user);
        });
        server.register(108, c -> {
            JsonObject user = existing(c, "phone", c.str("phone"), "该手机号未注册");
            String password = password(c.decoded("password"));
            c.store.list("smscodes").remove(issued(c, c.str("phone"), 2, c.decoded("smscode")));
            user.addProperty("password", password);
            return info(user);
        });
        server.register(109, c -> {
            JsonObject user = c.user();
            String codes = c.decoded("smscode");
            // the old phone's code, then the new phone's
            JsonObject old = issued(c, text(user, "phone"), 3, codes.substring(0, codes.length() / 2));
            Object answer = bindPhone(c, user, codes.substring(codes.length() / 2));
            c.store.list("smscodes").remove(old);
            return answer;
        });
        server.register(111, c -> bindPhone(c, c.user(), c.decoded("smscode")));
        server.register(401, SdkCommands::sendCode);
        server.register(112, c -> {
            JsonObject user = c.user();
            return row("state", user.get("isreg"), "name", text(user, "name"), "idcard", text(user, "idcard"));
        });
        server.register(113, c -> {
            realName(c.user(), c.str("name"), c.str("idcard"));
            c.extra.addProperty("message", "实名认证成功");
            // state 1 sends a minor (by birth year) offline, with the reason as tip
            boolean minor = Integer.parseInt(c.str("idcard").substring(6, 10)) > java.time.Year.now().getValue() - 18;
            return row("state", minor ? 1 : 0, "tip", minor ? "根据国家防沉迷规定，未成年人当前时段无法游戏，请下线休息" : "实名认证成功");
        });
        server.register(117, c -> info(c.user()));
        server.register(1101, c -> {
            boolean named = existing(c, "username", c.str("username"), "用户不存在").get("isreg").getAsInt() == 1;
            return row("fcmstate", named ? 0 : 1, "fcminterval", named ? 0 : 300, "fcmtype", named ? 0 : 1,
                    "fcmtip", named ? "" : "根据国家防沉迷规定，请先完成实名认证");
        });

        // Sub-accounts
        server.register(121, c -> {
            JsonObject alt = first(c.user().getAsJsonArray("altlist"), a -> text(a, "altid").equals(c.str("altid")));
            if (alt == null || alt.get("status").getAsInt() != 1) {
                throw fail("该小号不可用");
            }
            return alt;
        });
        server.register(122, SdkCommands::addSubAccount);
        server.register(123, c -> {
            c.user();
            return null;
        });

        // Coins, pay channels, orders
        server.register(105, c -> row("coin", c.user().get("coin")));
        server.register(205, c -> row("state", c.user().get("vip")));
        server.register(206, c -> {
            c.user();
            return row("money", money(c));
        });
        server.register(207, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : mine(c, c.user(), "orders")) {
                JsonObject order = e.getAsJsonObject();
                list.add(row("orderid", order.get("orderid"), "money", order.get("money"),
                        "paytypedesc", text(c.store.find("paychannels", "type", order.get("paytype")), "name"),
                        "targetdesc", text(game(c, text(order, "appid")), "name"),
                        "tip", order.get("state").getAsInt() == 0 ? "未支付" : "已支付",
                        "time", order.get("time"), "timestring", order.get("timestring")));
            }
            return c.page(list);
        });
        server.register(208, c -> {
            JsonObject coin = c.store.find("paychannels", "type", 99999);
            c.extra.addProperty("coinstate", coin == null ? 0 : coin.get("state").getAsInt());
            return c.store.list("paychannels");
        });
        server.register(201, SdkCommands::createOrder);
        server.register(202, c -> {
            JsonObject order = ownOrder(c, c.user(), c.str("orderid"));
            boolean paid = order.get("state").getAsInt() != 0;
            c.extra.addProperty("message", paid ? "支付成功" : "订单未支付");
            // the game's setting whether the pay result offers the game box, with the offer
            JsonObject app = c.store.find("apps", "appid", c.str("appid"));
            return row("state", order.get("state"), "money", order.get("money"), "timestring", order.get("timestring"),
                    "download_btgobox", app.get("download_btgobox"), "download_btgobox_tips", app.get("download_btgobox_tips"));
        });
        server.register(203, c -> {
            JsonObject user = c.user();
            int coin = c.num("coin", 0);
            if (coin <= 0 || user.get("coin").getAsDouble() * 100 < coin) {
                throw fail("余额不足");
            }
            JsonObject order = order(c, user, 99999, coin, "coin", coin);
            markPaid(server, text(order, "orderid"));
            return row("coin", user.get("coin"), "orderid", order.get("orderid"));
        });
        server.register(256, c -> {
            c.store.add("orderevents", row("orderid", c.str("orderid"), "goodsid", c.str("goodsid")));
            return null;
        });

        // Coupons
        server.register(301, c -> row("total", usable(c, c.user(), money(c)).size()));
        server.register(302, c -> c.page(usable(c, c.user(), money(c))));
        server.register(303, c -> c.page(filter(mine(c, c.user(), "coupons"),
                r -> r.get("state").getAsInt() == c.num("optype", 0))));
        server.register(304, c -> {
            JsonObject user = c.user();
            JsonObject coupon = first(mine(c, user, "coupons"),
                    r -> text(r, "coupon").equals(c.str("coupon")) && r.get("state").getAsInt() == 0);
            JsonObject receiver = c.store.find("users", "userid", c.str("receiver"));
            receiver = receiver != null ? receiver : c.store.find("users", "username", c.str("receiver"));
            if (coupon == null) {
                throw fail("福利券不存在或已使用");
            } else if (receiver == null || receiver == user) {
                throw fail("接收用户不存在");
            }
            coupon.addProperty("username", text(receiver, "username"));
            return null;
        });

        // Messages, gifts
        server.register(501, c -> c.page(filter(c.store.list("messages"), r -> r.get("optype").getAsInt() == c.num("optype", 0))));
        server.register(502, c -> {
            JsonArray service = filter(c.store.list("messages"), r -> r.get("optype").getAsInt() == 1);
            if (service.size() == 0) {
                throw fail("暂无服务消息");
            }
            JsonObject last = service.get(service.size() - 1).getAsJsonObject();
            return row("id", text(last, "id"), "title", last.get("title"), "time", last.get("time"), "timestring", last.get("date"),
                    "state", last.get("time").getAsLong() > (long) Double.parseDouble(c.str("stime")) ? 1 : 0);
        });
        server.register(601, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.store.list("gifts")) {
                JsonObject gift = gift(c, c.user(), e.getAsJsonObject());
                if (c.num("qtype", 0) == 0 || gift.get("status").getAsInt() == 2) {
                    list.add(gift);
                }
            }
            return c.page(list);
        });
        server.register(602, SdkCommands::claimGift);

        // Rebates
        server.register(701, c -> {
            JsonObject page = c.page(c.store.list("rebatetips"));
            JsonArray texts = new JsonArray();
            for (JsonElement tip : page.getAsJsonArray("list")) {
                texts.add(tip.getAsJsonObject().get("text"));
            }
            page.add("list", texts);
            return page;
        });
        server.register(702, c -> {
            JsonArray list = new JsonArray();
            // the app's rebate tab loads at start, logged out too: no orders then
            for (JsonElement order : c.str("token") == null ? new JsonArray() : rebatable(c, c.user())) {
                list.add(payOrder(c, order.getAsJsonObject()));
            }
            return c.page(list);
        });
        server.register(703, c -> c.page(mine(c, c.user(), "rebates")));
        server.register(704, SdkCommands::applyRebate);
        server.register(705, c -> {
            JsonObject user = c.user();
            JsonObject info = payOrder(c, ownOrder(c, user, c.str("orderid")));
            JsonArray all = rebatable(c, user);
            if (all.size() > 1) {
                List<String> ids = new ArrayList<String>();
                int money = 0;
                for (JsonElement order : all) {
                    ids.add(text(order.getAsJsonObject(), "orderid"));
                    money += order.getAsJsonObject().get("money").getAsInt();
                }
                info.addProperty("orderid", String.join(",", ids));
                info.addProperty("money", money);
            }
            return row("state", all.size() > 1 ? 1 : 0, "info", info);
        });

        // Customer service, logs, update
        server.register(802, c -> one(c, "serverconfig"));
        server.register(803, c -> {
            JsonObject vip = one(c, "vipinfo").deepCopy();
            vip.add("viplist", c.store.list("vipgoods"));
            return vip;
        });
        server.register(805, c -> one(c, "applyinfo"));
        server.register(806, c -> c.page(filter(c.store.list("notices"), r -> r.get("optype").getAsInt() == c.num("optype", 0))));
        server.register(807, c -> report(c, "feedbacks", "contact", c.str("contact")));
        server.register(808, c -> report(c, "reports"));
        server.register(901, c -> {
            c.store.add("errorlogs", row("logid", c.str("id"), "dataid", c.str("dataid"), "errorlog", c.str("errorlog")));
            return null;
        });
        server.register(1001, c -> {
            JsonObject update = one(c, "appupdate");
            if (c.num("appversioncode", 0) >= update.get("versioncode").getAsInt()) {
                throw fail("当前已是最新版本");
            }
            return update;
        });
    }

    /** Marks a created order paid, as the pay channel's notice would: coin orders take the coins, a coupon is used. */
    public static void markPaid(StubServer server, String orderId) {
        synchronized (server) {
            JsonObject order = server.store.find("orders", "orderid", orderId);
            if (order == null) {
                throw new IllegalArgumentException("no order " + orderId);
            }
            order.addProperty("state", 1);
            order.addProperty("paytime", System.currentTimeMillis() / 1000);
            JsonObject user = server.store.find("users", "username", text(order, "username"));
            if (order.has("coin")) {
                user.addProperty("coin", Math.round(user.get("coin").getAsDouble() * 100 - order.get("coin").getAsInt()) / 100.0);
            }
            JsonObject coupon = first(server.store.list("coupons"), r -> text(r, "coupon").equals(text(order, "coupon")));
            if (coupon != null) {
                coupon.addProperty("state", 1);
            }
        }
    }

    /** The last SMS code issued to the phone, or null. */
    public static String smsCode(StubServer server, String phone) {
        synchronized (server) {
            JsonArray codes = filter(server.store.list("smscodes"), r -> text(r, "phone").equals(phone));
            return codes.size() == 0 ? null : text(codes.get(codes.size() - 1).getAsJsonObject(), "code");
        }
    }

    private static Object signUp(Call c) {
        String username = c.str("username");
        if (username == null || !username.matches("[A-Za-z0-9_]{4,20}")) {
            throw fail("用户名需为4-20位字母、数字或下划线");
        } else if (c.store.find("users", "username", username) != null) {
            throw fail("该用户名已被注册");
        }
        JsonObject user = row("username", username, "password", password(c.decoded("password")), "nickname", username,
                "sex", 2, "phone", "", "headurl", "", "coin", 0.0, "vip", 0, "isreg", 0, "money", "0", "score", 0,
                "altlist", new JsonArray());
        if (!empty(c.str("name")) || !empty(c.str("idcard"))) {
            realName(user, c.str("name"), c.str("idcard"));
        }
        c.store.add("users", user).addProperty("userid", String.valueOf(10000 + user.get("id").getAsInt()));
        return logIn(user);
    }

    private static Object sendCode(Call c) {
        String phone = c.str("phone");
        int optype = c.num("optype", 0);
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail("请输入正确的手机号");
        } else if (optype == 1 || optype == 2) {
            existing(c, "phone", phone, "该手机号未注册");
        } else if (optype == 3 && !phone.equals(text(c.user(), "phone"))) {
            throw fail("与账号绑定的手机号不一致");
        } else if (optype == 4) {
            unbound(c, c.user(), phone);
        }
        JsonArray codes = c.store.list("smscodes");
        codes.remove(first(codes, r -> text(r, "phone").equals(phone) && r.get("optype").getAsInt() == optype));
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.add(row("phone", phone, "optype", optype, "code", code));
        System.out.println("[stub] SMS code " + code + " to " + phone + " (optype " + optype + ")");
        return null;
    }

    private static Object addSubAccount(Call c) {
        JsonObject user = c.user();
        JsonArray alts = user.getAsJsonArray("altlist");
        if (empty(c.str("nickname"))) {
            throw fail("请输入小号昵称");
        } else if (alts.size() >= one(c, "serverconfig").getAsJsonObject("settings").get("maxsubaccounts").getAsInt()) {
            throw fail("小号数量已达上限");
        }
        String altId = text(user, "userid") + String.format("%02d", alts.size() + 1);
        JsonObject alt = row("altid", altId, "cpuid", altId, "nickname", c.str("nickname"), "status", 1, "apptoken", token());
        alts.add(alt);
        return alt;
    }

    private static Object createOrder(Call c) {
        JsonObject user = c.user();
        int money = money(c);
        JsonObject channel = c.store.find("paychannels", "type", c.num("paytype", 0));
        if (channel == null || channel.get("state").getAsInt() != 1) {
            throw fail("暂不支持该支付方式");
        }
        int discount = 0;
        if (!empty(c.str("coupon"))) {
            JsonObject coupon = first(usable(c, user, money), r -> text(r, "coupon").equals(c.str("coupon")));
            if (coupon == null) {
                throw fail("该福利券不可用");
            }
            discount = coupon.get("quota").getAsInt();
        }
        JsonObject order = order(c, user, c.num("paytype", 0), money, "pay", money - discount, "coupon", c.str("coupon"),
                "goodsid", c.str("goodsid"));
        String paydata = "orderid=" + text(order, "orderid") + "&money=" + (money - discount);
        if (channel.has("plugpackage")) {
            // a channel paid through its plugin app (WeChat) reads JSON: the plugin to run (or fetch) and the order
            paydata = row("orderid", order.get("orderid"), "money", money - discount, "plugpackage", channel.get("plugpackage"),
                    "plugcode", channel.get("plugcode"), "plugurl", c.server.fileUrl(text(channel, "plugurl"))).toString();
        }
        return row("orderid", order.get("orderid"), "paytype", order.get("paytype"), "channelorderid", "", "paydata", paydata,
                "zero_payment", money - discount <= 0 ? 1 : 0);
    }

    private static Object claimGift(Call c) {
        JsonObject user = c.user();
        JsonObject gift = c.store.find("gifts", "id", c.str("giftid"));
        if (gift == null) {
            throw fail("礼包不存在");
        }
        int status = gift(c, user, gift).get("status").getAsInt();
        if (status == 3) {
            throw fail("礼包已领完");
        } else if (status == 1) {
            gift.addProperty("remain", gift.get("remain").getAsInt() - 1);
            c.store.add("giftcodes", row("giftid", text(gift, "id"), "username", text(user, "username"),
                    "code", token().substring(0, 10).toUpperCase()));
        }
        return gift(c, user, gift);
    }

    private static Object applyRebate(Call c) {
        JsonObject user = c.user();
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (String id : String.valueOf(c.str("orderid")).split(",")) {
            JsonObject order = first(rebatable(c, user), r -> text(r, "orderid").equals(id));
            if (order == null) {
                throw fail("该订单不可申请返利");
            }
            orders.add(order);
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject order : orders) {
            order.addProperty("rebated", 1);
            c.store.add("rebates", row("username", text(user, "username"), "orderid", text(order, "orderid"),
                    "appname", text(game(c, text(order, "appid")), "name"), "servername", c.str("servername"),
                    "role", c.str("role"), "rolename", c.str("rolename"), "remark", c.str("remark"),
                    "money", order.get("money"), "paytime", order.get("paytime"), "paytimestring", time(order.get("paytime").getAsLong()),
                    "time", now, "timestring", time(now), "optype", c.num("optype", 0)));
        }
        return null;
    }

    private static JsonObject order(Call c, JsonObject user, int paytype, int money, Object... more) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject order = row("username", text(user, "username"), "appid", c.str("appid"), "paytype", paytype,
                "target", c.num("target", 0), "money", money, "apporderid", c.str("apporderid"), "serverid", c.str("serverid"),
                "servername", c.str("servername"), "role", c.str("role"), "rolename", c.str("rolename"),
                "altid", c.str("altid"), "state", 0, "time", now, "timestring", time(now));
        for (java.util.Map.Entry<String, JsonElement> entry : row(more).entrySet()) {
            order.add(entry.getKey(), entry.getValue());
        }
        c.store.add("orders", order).addProperty("orderid", String.format("SO%08d", order.get("id").getAsInt()));
        return order;
    }

    private static JsonObject ownOrder(Call c, JsonObject user, String orderId) {
        JsonObject order = first(mine(c, user, "orders"), r -> text(r, "orderid").equals(orderId));
        if (order == null) {
            throw fail("订单不存在");
        }
        return order;
    }

    private static JsonArray rebatable(Call c, JsonObject user) {
        return filter(mine(c, user, "orders"), r -> r.get("state").getAsInt() != 0 && !r.has("rebated"));
    }

    /** An order as the client's PayOrder. */
    private static JsonObject payOrder(Call c, JsonObject order) {
        JsonObject game = game(c, text(order, "appid"));
        return row("orderid", order.get("orderid"), "username", order.get("username"), "paytime", order.get("paytime"),
                "timestring", order.get("timestring"), "money", order.get("money"), "appid", order.get("appid"),
                "appname", text(game, "name"), "content", text(game, "name") + " 充值" + order.get("money").getAsInt() / 100.0 + "元",
                "icon", game.has("icon") ? c.server.fileUrl(text(game, "icon")) : "",
                "rolename", order.get("rolename"), "role", order.get("role"), "servername", order.get("servername"), "needrole", 1);
    }

    /** A gift as the user sees it: 1 claimable, 2 claimed (with its code), 3 none left. */
    private static JsonObject gift(Call c, JsonObject user, JsonObject stored) {
        JsonObject gift = stored.deepCopy();
        JsonObject claim = first(c.store.list("giftcodes"),
                r -> text(r, "giftid").equals(text(stored, "id")) && text(r, "username").equals(text(user, "username")));
        JsonObject game = game(c, text(stored, "appid"));
        gift.addProperty("name", text(game, "name"));
        gift.addProperty("iconurl", game.has("icon") ? c.server.fileUrl(text(game, "icon")) : "");
        gift.addProperty("code", text(claim, "code"));
        gift.addProperty("status", claim != null ? 2 : stored.get("remain").getAsInt() > 0 ? 1 : 3);
        // the game detail's row tells a claimed gift by its type: 2
        gift.addProperty("type", claim != null ? 2 : stored.get("type").getAsInt());
        return gift;
    }

    private static JsonArray usable(Call c, JsonObject user, int money) {
        return filter(mine(c, user, "coupons"),
                r -> r.get("state").getAsInt() == 0 && r.get("quotalevel").getAsInt() <= money);
    }

    private static Object bindPhone(Call c, JsonObject user, String code) {
        unbound(c, user, c.str("phone"));
        c.store.list("smscodes").remove(issued(c, c.str("phone"), 4, code));
        user.addProperty("phone", c.str("phone"));
        return info(user);
    }

    private static void unbound(Call c, JsonObject user, String phone) {
        JsonObject owner = empty(phone) ? null : c.store.find("users", "phone", phone);
        if (owner != null && owner != user) {
            throw fail("该手机号已被其他账号绑定");
        }
    }

    /** The code row issued to the phone for the purpose, or the failure. */
    private static JsonObject issued(Call c, String phone, int optype, String code) {
        JsonObject row = first(c.store.list("smscodes"), r -> text(r, "phone").equals(phone)
                && r.get("optype").getAsInt() == optype && text(r, "code").equals(code));
        if (row == null) {
            throw fail("验证码错误或已失效");
        }
        return row;
    }

    private static void realName(JsonObject user, String name, String idcard) {
        if (empty(name)) {
            throw fail("请输入真实姓名");
        } else if (idcard == null || !idcard.matches("\\d{17}[\\dXx]")) {
            throw fail("身份证号码格式不正确");
        }
        user.addProperty("isreg", 1);
        user.addProperty("name", name);
        user.addProperty("idcard", idcard);
    }

    private static String password(String password) {
        if (password == null || password.length() < 6 || password.length() > 20) {
            throw fail("密码需为6-20位");
        }
        return password;
    }

    private static int money(Call c) {
        int money = c.num("money", 0);
        if (money <= 0) {
            throw fail("金额不正确");
        }
        return money;
    }

    private static JsonObject existing(Call c, String key, String value, String message) {
        JsonObject user = empty(value) ? null : c.store.find("users", key, value);
        if (user == null) {
            throw fail(message);
        }
        return user;
    }

    private static JsonObject logIn(JsonObject user) {
        user.addProperty("token", token());
        return info(user);
    }

    private static JsonObject info(JsonObject user) {
        return Call.without(user, "password");
    }

    private static Object report(Call c, String list, Object... more) {
        if (empty(c.str("content"))) {
            throw fail("内容不能为空");
        }
        JsonObject report = row(more);
        report.addProperty("username", c.str("username"));
        report.addProperty("content", c.str("content"));
        c.store.add(list, report);
        return null;
    }

    private static JsonObject game(Call c, String appId) {
        JsonObject game = c.store.find("games", "appid", appId);
        return game == null ? new JsonObject() : game;
    }

    private static JsonObject one(Call c, String list) {
        return c.store.list(list).get(0).getAsJsonObject();
    }

    private static JsonArray mine(Call c, JsonObject user, String list) {
        return filter(c.store.list(list), r -> text(r, "username").equals(text(user, "username")));
    }

    static JsonArray filter(JsonArray rows, Predicate<JsonObject> test) {
        JsonArray result = new JsonArray();
        for (JsonElement row : rows) {
            if (test.test(row.getAsJsonObject())) {
                result.add(row);
            }
        }
        return result;
    }

    static JsonObject first(JsonArray rows, Predicate<JsonObject> test) {
        JsonArray found = filter(rows, test);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    static JsonObject row(Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return row;
    }

    static String text(JsonObject row, String key) {
        JsonElement value = row == null ? null : row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static StubServer.Fail fail(String message) {
        return new StubServer.Fail(FAIL, message);
    }
}
