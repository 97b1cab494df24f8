package com.brivivia.stub;

import static com.brivivia.stub.SdkCommands.empty;
import static com.brivivia.stub.SdkCommands.fail;
import static com.brivivia.stub.SdkCommands.filter;
import static com.brivivia.stub.SdkCommands.first;
import static com.brivivia.stub.SdkCommands.row;
import static com.brivivia.stub.SdkCommands.text;

import com.brivivia.framework.util.DesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.function.ToDoubleFunction;

/**
 * The stand-in server's answers to the app's points, rankings, trading and recycle commands. Points
 * are kept on the user row ("score"), each change with a record; 100 points are 1 yuan. A sign-in
 * gives 5 points a day of the streak (at most 30). Goods prices are in yuan; goods sold through a
 * paid order (target 4) count as sold to the order's user, and a recycled alt whose redeem order
 * (target 5) is paid counts as redeemed.
 */
public class AppPointsCommands {
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static final int DRAW_COST = 20;
    /** Goods states -2 to 4 as the seller sees them. */
    private static final String[] STATUS = {"已下架", "审核不通过", "审核中", "出售中", "交易中", "已出售", "已撤销"};

    static void register(StubServer server) {
        // Earning points: the make-money tab, task lists and claims
        server.register(11101, c -> row("score", score(c.str("token") == null ? new JsonObject() : c.user()), "titlemessage", "签到、做任务、抽奖都能赚积分",
                "tasklist", urls(c, c.store.list("taskentries"), "imgurl")));
        server.register(11109, c -> {
            JsonObject user = c.user();
            JsonArray tasks = new JsonArray();
            for (JsonObject task : objects(filter(c.store.list("tasks"), t -> t.get("tasktype").getAsInt() == c.num("tasktype", 0)))) {
                tasks.add(task(c, user, task));
            }
            return row("ruledesc", "完成任务即可获得积分，每日任务每天0点重置", "score", score(user),
                    "ruletime", "", "tasklist", tasks);
        });
        server.register(11110, c -> {
            JsonObject user = c.user();
            JsonObject task = c.store.find("tasks", "id", c.str("id"));
            int state = task == null ? -1 : task(c, user, task).get("taskstate").getAsInt();
            if (state != 1) {
                throw fail(state == 2 ? "该任务奖励已领取" : state == 0 ? "任务未完成，完成后再来领取" : "任务不存在");
            }
            c.store.add("taskclaims", row("username", name(user), "taskid", text(task, "id"), "date", today()));
            points(c, user, task.get("bonus").getAsInt(), text(task, "tasktitle"));
            return row("state", 1, "message", "领取成功，获得" + task.get("bonus").getAsInt() + "积分", "score", score(user),
                    "taskinfo", task(c, user, task));
        });

        // Daily sign-in
        server.register(10305, c -> signState(c, c.user(), row()));
        server.register(10303, c -> {
            JsonObject user = c.user();
            if (signedOn(c, user, today())) {
                throw fail("今天已经签到过了，明天再来吧");
            }
            int reward = reward(streak(c, user) + 1);
            c.store.add("signins", row("username", name(user), "date", today(), "score", reward));
            points(c, user, reward, "每日签到");
            return signState(c, user, row("state", 1, "tip", "签到成功，获得" + reward + "积分", "tomorrowsorce",
                    reward(streak(c, user) + 1)));
        });

        // Lottery: the points, the cost and rule, the prizes; a draw
        server.register(10306, c -> row("score", score(c.user())));
        server.register(10304, c -> row("score", DRAW_COST, "tip", "每次抽奖消耗" + DRAW_COST + "积分，奖品积分即时到账"));
        server.register(10301, c -> urls(c, c.store.list("lotteryprizes"), "imgurl"));
        server.register(10302, c -> {
            JsonObject user = c.user();
            if (score(user) < DRAW_COST) {
                throw fail("积分不足，无法抽奖");
            }
            JsonArray prizes = c.store.list("lotteryprizes");
            int index = RANDOM.nextInt(prizes.size());
            JsonObject prize = prizes.get(index).getAsJsonObject();
            points(c, user, -DRAW_COST, "积分抽奖");
            if (prize.get("score").getAsInt() > 0) {
                points(c, user, prize.get("score").getAsInt(), "抽奖获得" + text(prize, "title"));
            }
            return row("index", index, "score", score(user), "tip", prize.get("score").getAsInt() > 0
                    ? "恭喜您抽中<font color='#ff6600'>" + text(prize, "title") + "</font>" : "很遗憾，没有抽中奖品");
        });

        // Points mall, records, withdrawal, payout account
        server.register(11102, c -> {
            JsonObject page = c.page(urls(c, c.store.list("mallitems"), "imgurl"));
            page.addProperty("ext", row("score", score(c.user())).toString());
            return page;
        });
        server.register(11103, c -> {
            JsonObject user = c.user();
            JsonObject item = c.store.find("mallitems", "id", c.str("id"));
            if (item == null) {
                throw fail("商品不存在");
            }
            int cost = item.get("integralnums").getAsInt();
            if (score(user) < cost) {
                return row("state", 0, "message", "积分不足，还差" + (cost - score(user)) + "积分", "leftscore", score(user));
            } else if (item.get("type").getAsInt() == 3 && !String.valueOf(c.str("phone")).trim().matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            points(c, user, -cost, "兑换" + text(item, "title"));
            c.store.add("exchanges", row("username", name(user), "itemid", text(item, "id"), "phone", c.str("phone"), "time", now()));
            return row("state", 1, "message", "兑换成功，<br>" + text(item, "title") + "将在3个工作日内发放", "leftscore", score(user),
                    "iteminfo", urls(c, jsonArray(item), "imgurl").get(0));
        });
        server.register(11104, c -> {
            JsonObject user = c.user();
            return c.page(reversed(filter(mine(c, user, "pointrecords"), r -> r.get("kind").getAsInt() == c.num("type", 0))));
        });
        server.register(11105, c -> {
            JsonObject user = c.user();
            return row("desc", "100积分可提现1元，提现1-3个工作日内到账", "score", score(user),
                    "settleaccount", user.has("settleaccount") ? user.get("settleaccount") : null, "isphone", text(user, "phone").isEmpty() ? 0 : 1);
        });
        server.register(11107, c -> {
            long points = c.num("score", 0);
            if (points <= 0 || points > score(c.user())) {
                throw fail("提现积分需大于0且不超过当前积分");
            }
            return row("state", 1, "money", String.format("%.2f", points / 100.0));
        });
        server.register(11106, c -> {
            JsonObject user = c.user();
            int points = c.num("score", 0);
            if (points <= 0 || points > score(user)) {
                throw fail("提现积分需大于0且不超过当前积分");
            } else if (!user.has("settleaccount") || text(user, "phone").isEmpty()) {
                throw fail("请先绑定手机号和收款方式");
            }
            points(c, user, -points, "积分提现");
            c.store.add("withdrawals", row("username", name(user), "score", points, "money", points / 100.0, "time", now()));
            return row("state", 1, "message", "提现申请已提交，" + String.format("%.2f", points / 100.0) + "元将在1-3个工作日内到账",
                    "leftscore", score(user));
        });
        server.register(10611, c -> c.store.list("banks"));
        server.register(10603, c -> {
            JsonObject areas = new JsonObject();
            for (JsonElement area : c.store.list("areas")) {
                areas.add(text(area.getAsJsonObject(), "province"), area.getAsJsonObject().get("cities"));
            }
            return areas;
        });
        server.register(10612, c -> {
            JsonObject user = c.user();
            String account = String.valueOf(c.str("accountnumber"));
            if (c.store.find("banks", "bankname", c.str("bankname")) == null) {
                throw fail("请选择收款方式");
            } else if (empty(c.str("name")) || empty(c.str("province")) || account.length() < 4) {
                throw fail("请完整填写收款信息");
            } else if (!String.valueOf(c.str("idcard")).matches("\\d{17}[\\dXx]")) {
                throw fail("身份证号码格式不正确");
            }
            useCode(c, user, 7, c.str("smscode"));
            JsonObject settle = row("settleaccountid", String.valueOf(user.get("id")), "accountinfo",
                    c.str("bankname") + "（尾号" + account.substring(account.length() - 4) + "）" + c.str("name"));
            user.add("settleaccount", jsonArray(settle));
            return null;
        });

        // Rankings
        server.register(11108, AppPointsCommands::userRanking);
        server.register(10204, c -> {
            JsonObject user = c.user();
            int set = c.num("set", 0);
            if (set == 1 || set == 2) {
                user.addProperty("rankname", set);
            } else if (set != 0) {
                throw fail("设置参数错误");
            }
            return row("state", user.has("rankname") ? user.get("rankname").getAsInt() : 0);
        });
        server.register(10203, c -> {
            c.user();
            JsonArray rows = new JsonArray();
            for (JsonObject inviter : objects(distinctBy(c.store.list("invites"), "username"))) {
                JsonArray invites = filter(c.store.list("invites"), r -> text(r, "username").equals(text(inviter, "username")));
                double coin = 0;
                for (JsonElement invite : invites) {
                    coin += invite.getAsJsonObject().get("coin").getAsDouble();
                }
                rows.add(row("showname", shownName(c, text(inviter, "username")), "coin", coin, "total", invites.size()));
            }
            return c.page(sorted(rows, r -> -r.get("coin").getAsDouble()));
        });
        server.register(10202, c -> {
            c.user();
            JsonArray rows = new JsonArray();
            for (JsonElement user : c.store.list("users")) {
                int paid = paid(c, text(user.getAsJsonObject(), "username"), 0);
                if (paid > 0) {
                    rows.add(row("username", shownName(c, text(user.getAsJsonObject(), "username")), "money", String.valueOf(paid / 100),
                            "vip", user.getAsJsonObject().get("vip"), "paid", paid));
                }
            }
            return c.page(sorted(rows, r -> -r.get("paid").getAsInt()));
        });

        // Trading of game roles
        server.register(12101, c -> {
            JsonObject user = optionalUser(c);
            String app = String.valueOf(c.str("searchappid"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.store.list("goods")) {
                JsonObject goods = goodsInfo(c, e.getAsJsonObject(), user);
                if (goods.get("goodsstatus").getAsInt() == c.num("state", 1) && ("0".equals(app) || app.equals(text(goods, "appid")))
                        && (c.num("searchtype", 0) == 0 || goods.get("classid").getAsInt() == c.num("searchtype", 0))) {
                    rows.add(goods);
                }
            }
            int sort = c.num("sorttype", 0);
            return c.page(sorted(rows, r -> sort == 1 ? r.get("goodsmoney").getAsInt() : sort == 2 ? -r.get("goodsmoney").getAsInt()
                    : -r.get("goodstime").getAsLong()));
        });
        server.register(12102, c -> {
            JsonArray apps = new JsonArray();
            for (JsonElement e : c.store.list("games")) {
                JsonObject game = e.getAsJsonObject();
                if (!empty(c.str("keyword")) && gameName(game).contains(c.str("keyword"))) {
                    apps.add(row("appid", game.get("appid").getAsInt(), "appname", gameName(game), "icon", url(c, text(game, "icon")),
                            "apptypename", text(game, "classname"), "desc", text(game, "simpledesc")));
                }
            }
            return c.page(apps);
        });
        server.register(12104, c -> {
            JsonObject user = c.user();
            JsonArray apps = new JsonArray();
            for (JsonObject group : objects(distinctBy(sellable(c, user), "appid"))) {
                if (empty(c.str("dataid")) || c.str("dataid").equals(text(group, "appid"))) {
                    JsonObject app = appInfo(c, text(group, "appid"));
                    JsonArray alts = new JsonArray();
                    for (JsonObject alt : objects(filter(sellable(c, user), a -> text(a, "appid").equals(text(group, "appid"))))) {
                        alts.add(row("altid", alt.get("altid"), "altnickname", alt.get("altnickname"), "alttotalmoney", alt.get("alttotalmoney")));
                    }
                    app.add("altaccountlist", alts);
                    apps.add(app);
                }
            }
            return c.page(apps);
        });
        server.register(12105, c -> {
            int money = c.num("money", 0);
            if (money < 6) {
                throw fail("价格不能少于6元");
            }
            return row("scoreobtain", money * 95);
        });
        server.register(10613, c -> {
            c.user();
            return row("imgurl", AppAccountCommands.upload(c, c.str("file"), c.str("filename").replaceAll(".*\\.", "")));
        });
        server.register(12106, AppPointsCommands::publish);
        server.register(12107, c -> {
            JsonObject goods = own(c, c.user(), c.str("goodsid"));
            JsonObject info = goodsInfo(c, goods, c.user());
            info.addProperty("secretinfo", text(goods, "secretinfo"));
            return info;
        });
        server.register(12110, c -> {
            JsonObject goods = goods(c, c.str("goodsid"));
            JsonObject info = goodsInfo(c, goods, optionalUser(c));
            JsonArray related = filter(c.store.list("goods"), g -> g != goods && text(g, "appid").equals(text(goods, "appid")));
            JsonArray relatelist = new JsonArray();
            for (JsonElement other : related) {
                JsonObject otherInfo = goodsInfo(c, other.getAsJsonObject(), optionalUser(c));
                if (otherInfo.get("goodsstatus").getAsInt() == 1) {
                    relatelist.add(otherInfo);
                }
            }
            info.add("relatelist", relatelist);
            return info;
        });
        server.register(12111, c -> {
            JsonObject user = c.user();
            JsonObject goods = goodsInfo(c, goods(c, c.str("goodsid")), user);
            if (goods.get("isselfstate").getAsInt() == 1) {
                throw fail("不能购买自己出售的角色");
            } else if (goods.get("goodsstatus").getAsInt() != 1) {
                throw fail("该角色已不在出售中");
            }
            return row("goodsinfo", goods, "buytip", "支付成功后小号将转入您的账号，可在交易记录中查看");
        });
        server.register(12112, c -> {
            JsonObject user = c.user();
            JsonObject goods = goods(c, c.str("goodsid"));
            if (goodsInfo(c, goods, user).get("isselfstate").getAsInt() != 2) {
                throw fail("只能修改自己购买的小号");
            } else if (empty(c.str("nickname"))) {
                throw fail("请输入小号名称");
            }
            goods.addProperty("altnickname", c.str("nickname"));
            goods.addProperty("hasrename", 1);
            return null;
        });
        server.register(12108, c -> {
            JsonObject user = c.user();
            int type = c.num("selecttype", 0);
            JsonArray rows = new JsonArray();
            for (JsonElement e : c.store.list("goods")) {
                JsonObject goods = goodsInfo(c, e.getAsJsonObject(), user);
                int self = goods.get("isselfstate").getAsInt();
                boolean sold = goods.get("goodsstatus").getAsInt() == 3;
                boolean hidden = e.getAsJsonObject().has("hiddenfor")
                        && e.getAsJsonObject().getAsJsonArray("hiddenfor").contains(GSON.toJsonTree(name(user)));
                if (self != 0 && !hidden && (type == 0 || type == 1 && self == 2 || type == 2 && self == 1 && sold
                        || type == 3 && self == 1 && !sold)) {
                    rows.add(goods);
                }
            }
            return c.page(sorted(rows, r -> -r.get("goodstime").getAsLong()));
        });
        server.register(12109, c -> {
            JsonObject user = c.user();
            JsonObject goods = goods(c, c.str("goodsid"));
            JsonObject info = goodsInfo(c, goods, user);
            int status = info.get("goodsstatus").getAsInt();
            int to = c.num("goodsstatus", 0);
            if (to == 4 && info.get("isselfstate").getAsInt() == 1 && (status == 0 || status == 1)) {
                goods.addProperty("goodsstatus", 4);
            } else if (to == -2 && info.get("isselfstate").getAsInt() != 0 && (status == 3 || status == 4 || status == -1)) {
                if (!goods.has("hiddenfor")) {
                    goods.add("hiddenfor", new JsonArray());
                }
                goods.getAsJsonArray("hiddenfor").add(name(user));
            } else {
                throw fail("当前状态不能进行该操作");
            }
            return null;
        });

        // Recycling and redeeming alt accounts
        server.register(12113, c -> {
            JsonObject user = c.user();
            int state = c.num("state", 1);
            JsonArray alts = state == 1 ? sellable(c, user) : filter(mine(c, user, "altgames"), a -> altState(c, a) == 4);
            JsonArray groups = new JsonArray();
            for (JsonObject group : objects(distinctBy(alts, "appid"))) {
                JsonArray list = new JsonArray();
                for (JsonObject alt : objects(filter(alts, a -> text(a, "appid").equals(text(group, "appid"))))) {
                    list.add(row("id", text(alt, "id"), "altid", alt.get("altid"), "altnickname", alt.get("altnickname"),
                            "alttotalmoney", alt.get("alttotalmoney"), "altnum", alt.get("coin"), "price", alt.get("price"),
                            "isovertime", 0, "tiptext", "确认将小号<font color='#ff6600'>" + text(alt, "altnickname") + "</font>卖给平台？可获得"
                                    + alt.get("coin").getAsDouble() + "平台币",
                            "message", "赎回小号<font color='#ff6600'>" + text(alt, "altnickname") + "</font>需支付" + text(alt, "price") + "元"));
                }
                groups.add(row("appinfo", appInfo(c, text(group, "appid")), "altaccountlist", list));
            }
            JsonObject page = c.page(groups);
            page.addProperty("ext", state == 1 ? "小号回收后可获得平台币，回收后可在赎回小号中付费赎回" : "");
            return page;
        });
        server.register(12114, c -> {
            JsonObject user = c.user();
            JsonObject alt = first(sellable(c, user), a -> text(a, "appid").equals(c.str("dataid")) && text(a, "altid").equals(c.str("altid")));
            if (c.num("state", 0) != 2 || alt == null) {
                throw fail("该小号不能回收");
            }
            alt.addProperty("state", 4);
            alt.addProperty("recycletime", System.currentTimeMillis() / 1000);
            user.addProperty("coin", Math.round((user.get("coin").getAsDouble() + alt.get("coin").getAsDouble()) * 100) / 100.0);
            c.extra.addProperty("message", "回收成功，" + alt.get("coin").getAsDouble() + "平台币已到账");
            return null;
        });
    }

    // ---- points ----

    private static int score(JsonObject user) {
        return user.has("score") ? user.get("score").getAsInt() : 0;
    }

    private static void points(Call c, JsonObject user, int delta, String what) {
        user.addProperty("score", score(user) + delta);
        c.store.add("pointrecords", row("username", name(user), "kind", delta >= 0 ? 1 : 2, "type", what,
                "score", (delta >= 0 ? "+" : "") + delta, "time", now()));
    }

    /** A task as the user sees it: 0 to do, 1 done and claimable, 2 claimed (daily tasks: today). */
    private static JsonObject task(Call c, JsonObject user, JsonObject task) {
        boolean daily = task.get("tasktype").getAsInt() == 2;
        boolean claimed = first(mine(c, user, "taskclaims"), r -> text(r, "taskid").equals(text(task, "id"))
                && (!daily || text(r, "date").equals(today()))) != null;
        String check = text(task, "check");
        boolean done = check.equals("phone") ? !text(user, "phone").isEmpty()
                : check.equals("realname") ? user.has("isreg") && user.get("isreg").getAsInt() == 1 : signedOn(c, user, today());
        int state = claimed ? 2 : done ? 1 : 0;
        return row("taskitemid", task.get("id"), "tasktitle", task.get("tasktitle"), "taskdesc", task.get("taskdesc"),
                "imgurl", url(c, text(task, "imgurl")), "taskstate", state, "taskstatedesc", new String[]{"去完成", "领取", "已领取"}[state],
                "bonusdesc", "+" + task.get("bonus").getAsInt() + "积分", "actobj", task.get("actobj"));
    }

    private static boolean signedOn(Call c, JsonObject user, String date) {
        return first(mine(c, user, "signins"), r -> text(r, "date").equals(date)) != null;
    }

    /** Days signed in a row up to today, or up to yesterday when today is not signed yet. */
    private static int streak(Call c, JsonObject user) {
        LocalDate day = LocalDate.now();
        if (!signedOn(c, user, day.toString())) {
            day = day.minusDays(1);
        }
        int days = 0;
        for (; signedOn(c, user, day.toString()); day = day.minusDays(1)) {
            days++;
        }
        return days;
    }

    private static int reward(int streakDay) {
        return 5 * Math.min(streakDay, 6);
    }

    /** The sign page: points, today's state, the rule, the streak and the days from two days ago to a week ahead. */
    private static JsonObject signState(Call c, JsonObject user, JsonObject answer) {
        boolean signed = signedOn(c, user, today());
        int streak = streak(c, user);
        JsonArray days = new JsonArray();
        for (int offset = -2; offset <= 7; offset++) {
            LocalDate day = LocalDate.now().plusDays(offset);
            JsonObject signin = first(mine(c, user, "signins"), r -> text(r, "date").equals(day.toString()));
            int score = signin != null ? signin.get("score").getAsInt() : offset < 0 ? 0 : reward(streak + offset + (signed ? 0 : 1));
            days.add(row("day", offset == 0 ? "今天" : day.getMonthValue() + "." + day.getDayOfMonth(), "state", signin == null ? 0 : 1,
                    "sorceobtain", score, "ismoneytag", score >= 30 ? 1 : 0));
        }
        JsonObject state = row("score", score(user), "signinsorce", reward(streak + 1), "todaystate", signed ? 1 : 0,
                "tip", "每日签到可获得积分，连续签到积分递增，最高每天30积分；中断后重新计算。",
                "signintip", "已连续签到<font color='#ff6600'>" + streak + "</font>天", "signinlist", days);
        for (String key : answer.keySet()) {
            state.add(key, answer.get(key));
        }
        return state;
    }

    /** Uses up the SMS code issued to the user's phone for the purpose (sdk 401). */
    private static void useCode(Call c, JsonObject user, int optype, String code) {
        JsonObject issued = first(c.store.list("smscodes"), r -> text(r, "phone").equals(text(user, "phone"))
                && r.get("optype").getAsInt() == optype && text(r, "code").equals(code));
        if (issued == null) {
            throw fail("验证码错误或已失效");
        }
        c.store.list("smscodes").remove(issued);
    }

    // ---- rankings ----

    /** Users ranked by type (1 pay this week, 2 pay, 3 points, 4 sign-in days); ext is the asked user's own rank. */
    private static Object userRanking(Call c) {
        int type = c.num("type", 1);
        JsonObject me = empty(c.str("ouserid")) ? c.user() : c.store.find("users", "userid", c.str("ouserid"));
        if (me == null) {
            throw fail("用户不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.store.list("users")) {
            JsonObject user = e.getAsJsonObject();
            int signins = mine(c, user, "signins").size();
            double value = type == 3 ? score(user) : type == 4 ? signins : paid(c, name(user), type == 1 ? 7 : 0);
            rows.add(row("type", type, "userid", text(user, "userid"), "username", text(user, "nickname"), "headurl", text(user, "headurl"),
                    "medallist", new JsonArray(), "score", score(user), "signintotal", signins, "value", value));
        }
        JsonArray ranked = sorted(rows, r -> -r.get("value").getAsDouble());
        JsonObject mine = null;
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject row = ranked.get(i).getAsJsonObject();
            row.addProperty("no", i + 1);
            row.addProperty("notitle", "第" + (i + 1) + "名");
            mine = text(row, "userid").equals(text(me, "userid")) ? row : mine;
        }
        JsonObject page = c.page(ranked);
        page.addProperty("ext", row("headurl", mine.get("headurl"), "notitle", mine.get("notitle"), "score", mine.get("score"),
                "signintotal", mine.get("signintotal")).toString());
        return page;
    }

    /** The user's paid money in fen, over the last days (0 = ever). */
    private static int paid(Call c, String username, int days) {
        long since = days == 0 ? 0 : System.currentTimeMillis() / 1000 - days * 86400L;
        int money = 0;
        for (JsonObject order : objects(filter(c.store.list("orders"), o -> text(o, "username").equals(username) && o.get("state").getAsInt() != 0))) {
            money += order.get("paytime").getAsLong() >= since ? order.get("money").getAsInt() : 0;
        }
        return money;
    }

    /** The name a ranking shows: the user's own when they chose to show it (10204 set 1), else masked. */
    private static String shownName(Call c, String username) {
        JsonObject user = c.store.find("users", "username", username);
        boolean shown = user != null && user.has("rankname") && user.get("rankname").getAsInt() == 1;
        return shown || username.length() < 3 ? username : username.charAt(0) + "***" + username.charAt(username.length() - 1);
    }

    // ---- trading ----

    private static JsonObject goods(Call c, String goodsId) {
        JsonObject goods = c.store.find("goods", "id", goodsId);
        if (goods == null) {
            throw fail("该角色不存在");
        }
        return goods;
    }

    private static JsonObject own(Call c, JsonObject user, String goodsId) {
        JsonObject goods = goods(c, goodsId);
        if (!text(goods, "username").equals(name(user))) {
            throw fail("只能修改自己出售的角色");
        }
        return goods;
    }

    /** The paid purchase order of the goods, or null. */
    private static JsonObject purchase(Call c, JsonObject goods) {
        return first(c.store.list("orders"), o -> text(o, "goodsid").equals(text(goods, "id"))
                && o.get("target").getAsInt() == 4 && o.get("state").getAsInt() != 0);
    }

    /** Goods as GoodsInfo for the user (null when logged out): isselfstate 1 seller, 2 buyer, 0 other. */
    private static JsonObject goodsInfo(Call c, JsonObject goods, JsonObject user) {
        JsonObject order = purchase(c, goods);
        int status = order != null ? 3 : goods.get("goodsstatus").getAsInt();
        String buyer = order != null ? text(order, "username") : text(goods, "buyer");
        int self = user == null ? 0 : name(user).equals(text(goods, "username")) ? 1 : name(user).equals(buyer) ? 2 : 0;
        JsonArray photos = new JsonArray();
        for (JsonElement photo : goods.getAsJsonArray("photolist")) {
            photos.add(url(c, photo.getAsString()));
        }
        JsonObject app = appInfo(c, text(goods, "appid"));
        String secret = text(goods, "secretinfo");
        return row("goodsid", text(goods, "id"), "altid", goods.get("altid"), "goodstitle", goods.get("goodstitle"),
                "goodsdesc", goods.get("goodsdesc"), "goodstime", order != null ? order.get("paytime") : goods.get("goodstime"),
                "goodsstatus", status, "goodsstatusdesc", status == 3 && self == 2 ? "已购买" : STATUS[status + 2],
                "goodsmoney", goods.get("goodsmoney"), "imgurl", photos.size() == 0 ? "" : photos.get(0).getAsString(),
                "rolename", goods.get("altnickname"), "appid", goods.get("appid"), "appinfo", app, "appname", app.get("appname"),
                "classid", goods.get("classid"), "classname", goods.get("classname"), "altnickname", goods.get("altnickname"),
                "photolist", photos, "isselfstate", self, "servername", goods.get("servername"), "icon", app.get("icon"),
                "hassecretinfo", secret.isEmpty() ? 0 : 1, "secretinfo", secret.isEmpty() ? "" : DesUtils.encrypt(secret, DesUtils.keyText),
                "hasrename", goods.has("hasrename") ? 1 : 0, "isverify", 1, "verifydesc", "平台已核实角色信息", "cause", "",
                "totalpay", goods.get("totalpay"));
    }

    /** Sells (or, with a goodsid, edits) one of the user's alts; the stand-in puts it on sale at once. */
    private static Object publish(Call c) {
        JsonObject user = c.user();
        String title = String.valueOf(c.str("goodstitle"));
        JsonArray photos = GSON.fromJson(String.valueOf(c.str("photolist")), JsonArray.class);
        JsonObject edited = empty(c.str("goodsid")) ? null : own(c, user, c.str("goodsid"));
        JsonObject alt = first(edited == null ? sellable(c, user) : mine(c, user, "altgames"), a -> text(a, "appid").equals(c.str("dataid"))
                && text(a, "altid").equals(c.str("altid")));
        int price = String.valueOf(c.str("goodsprice")).matches("\\d{1,6}") ? Integer.parseInt(c.str("goodsprice")) : 0;
        if (alt == null) {
            throw fail("请选择可出售的小号");
        } else if (empty(c.str("servername"))) {
            throw fail("请输入区服");
        } else if (price < 6) {
            throw fail("价格不能少于6元");
        } else if (title.length() < 6 || title.length() > 20) {
            throw fail("标题需为6-20字");
        } else if (photos == null || photos.size() < 3 || photos.size() > 9) {
            throw fail("请上传3-9张截图");
        }
        useCode(c, user, 8, c.str("smscode"));
        JsonObject goods = edited != null ? edited : c.store.add("goods", row("username", name(user)));
        JsonObject game = c.store.find("games", "appid", c.str("dataid"));
        JsonObject fields = row("appid", c.str("dataid"), "classid", game != null && game.has("classid") ? game.get("classid").getAsInt() : 0,
                "classname", text(game, "classname"), "altid", c.str("altid"), "altnickname", alt.get("altnickname"),
                "servername", c.str("servername"), "goodstitle", title, "goodsdesc", String.valueOf(c.str("goodsdesc")),
                "goodsmoney", price, "totalpay", (int) alt.get("alttotalmoney").getAsDouble(), "photolist", photos,
                "secretinfo", String.valueOf(c.str("secretinfo")), "goodsstatus", 1, "goodstime", System.currentTimeMillis() / 1000);
        for (String key : fields.keySet()) {
            goods.add(key, fields.get(key));
        }
        c.extra.addProperty("message", "发布成功，角色已上架出售");
        return null;
    }

    /** An alt of altgames as it stands: 1 the user's, 4 recycled (until its redeem order is paid). */
    private static int altState(Call c, JsonObject alt) {
        boolean redeemed = first(c.store.list("orders"), o -> o.get("target").getAsInt() == 5 && text(o, "rolename").equals(text(alt, "id"))
                && o.get("state").getAsInt() != 0 && o.get("paytime").getAsLong() >= (alt.has("recycletime") ? alt.get("recycletime").getAsLong() : 0)) != null;
        return alt.get("state").getAsInt() == 4 && !redeemed ? 4 : 1;
    }

    /** The user's alts that can be sold or recycled: not recycled and not in goods that are for sale or sold. */
    private static JsonArray sellable(Call c, JsonObject user) {
        return filter(mine(c, user, "altgames"), a -> altState(c, a) == 1 && first(c.store.list("goods"),
                g -> text(g, "appid").equals(text(a, "appid")) && text(g, "altid").equals(text(a, "altid"))
                        && name(user).equals(text(g, "username")) && goodsInfo(c, g, user).get("goodsstatus").getAsInt() >= 0
                        && goodsInfo(c, g, user).get("goodsstatus").getAsInt() <= 3) == null);
    }

    private static JsonObject appInfo(Call c, String appId) {
        JsonObject game = c.store.find("games", "appid", appId);
        return row("appid", appId, "appname", gameName(game), "icon", game == null ? "" : url(c, text(game, "icon")),
                "classname", text(game, "classname"), "packagebytes", game != null && game.has("packagebytes") ? game.get("packagebytes") : 0);
    }

    private static String gameName(JsonObject game) {
        return game == null ? "" : game.has("appname") ? text(game, "appname") : text(game, "name");
    }

    private static JsonObject optionalUser(Call c) {
        try {
            return c.user();
        } catch (StubServer.Fail noUser) {
            return null;
        }
    }

    // ---- helpers ----

    private static List<JsonObject> objects(JsonArray rows) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement row : rows) {
            list.add(row.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray distinctBy(JsonArray rows, String key) {
        JsonArray result = new JsonArray();
        List<String> seen = new ArrayList<String>();
        for (JsonElement row : rows) {
            if (!seen.contains(text(row.getAsJsonObject(), key))) {
                seen.add(text(row.getAsJsonObject(), key));
                result.add(row);
            }
        }
        return result;
    }

    /** Copies of the rows with the file name under key turned into the served file's URL. */
    private static JsonArray urls(Call c, JsonArray rows, String key) {
        JsonArray result = new JsonArray();
        for (JsonElement row : rows) {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            copy.addProperty(key, url(c, text(copy, key)));
            result.add(copy);
        }
        return result;
    }

    private static String url(Call c, String file) {
        return file.isEmpty() || file.startsWith("http") ? file : c.server.fileUrl(file);
    }

    private static JsonArray sorted(JsonArray rows, ToDoubleFunction<JsonObject> key) {
        List<JsonObject> list = objects(rows);
        list.sort(Comparator.comparingDouble(key));
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    private static JsonArray reversed(JsonArray rows) {
        JsonArray result = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            result.add(rows.get(i));
        }
        return result;
    }

    private static JsonArray jsonArray(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonArray mine(Call c, JsonObject user, String list) {
        return filter(c.store.list(list), r -> text(r, "username").equals(name(user)));
    }

    private static String name(JsonObject user) {
        return text(user, "username");
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
