/*
 * Stand-in web API server: what the messages, chat and call screens ask: paid one-to-one chat
 * (alone_chat/*: a member's switch, free minutes and price per minute are member fields, the
 * defaults in data.json "alone_chat"; the calls charged are kept as the call records), the user
 * cards to share (card/myList), the official notices (sundry/notice, data.json "notices") and a
 * member's avatar by id (user/avatar). It registers the members with the IM stand-in, whose profiles
 * then answer each member's nickname, avatar, level, sex and age.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.TIMFriendshipManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;

class ImApi {

    private final ApiServer s;
    private final Random random = new Random();
    /** the calls charged, newest first: {user_id, receive_id, minute, create_time, charged (ms)} */
    private final List<JsonObject> calls = new ArrayList<>();

    private ImApi(ApiServer s) {
        this.s = s;
    }

    static void install(ApiServer s) {
        new ImApi(s).routes();
    }

    /** The member's own alone-chat setting, or the default of data.json. */
    private String setting(JsonObject u, String key) {
        String v = Users.str(u, key);
        return v.isEmpty() ? s.data().getAsJsonObject("alone_chat").get(key).getAsString() : v;
    }

    private boolean open(JsonObject u) {
        return Users.str(u, "alone_chat_switch").equals("1");
    }

    private JsonObject fees(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("alone_chat_free", setting(u, "alone_chat_free"));
        o.addProperty("alone_chat_fee", setting(u, "alone_chat_fee"));
        return o;
    }

    private JsonObject switchTo(ApiServer.Params p, String on, String message) {
        JsonObject u = s.users.find(p.str("user_id"));
        if (u == null) {
            return fail("用户不存在");
        }
        u.addProperty("alone_chat_switch", on);
        return ok(message);
    }

    private void routes() {
        TIMFriendshipManager.getInstance().setAccounts(id -> {
            JsonObject u = s.users.find(id);
            return u == null ? null : new String[]{Users.str(u, "nickname"), Users.str(u, "avatar"), Users.str(u, "level"),
                    Users.str(u, "sex"), Users.str(u, "age")};
        });

        // {user_id}: the switch, own price, diamonds and how many others wait for a call
        s.on("alone_chat/home", p -> {
            JsonObject u = s.users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            int waiting = 0;
            for (JsonObject other : s.users.all()) {
                waiting += other != u && open(other) ? 1 : 0;
            }
            JsonObject d = fees(u);
            d.addProperty("diamonds", String.valueOf((int) WalletApi.field(u, "diamonds")));
            d.addProperty("peoples", String.valueOf(waiting));
            d.addProperty("switch", open(u) ? "1" : "0");
            return WalletApi.withData("获取成功", d);
        });

        // {user_id}
        s.on("alone_chat/open", p -> switchTo(p, "1", "已开启"));
        s.on("alone_chat/close", p -> switchTo(p, "0", "已关闭"));

        // {user_id}: a random other member whose switch is on (data "" while there is none)
        s.on("alone_chat/start", p -> {
            if (s.users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            List<JsonObject> waiting = new ArrayList<>();
            for (JsonObject other : s.users.all()) {
                if (open(other) && !Users.str(other, "user_id").equals(p.str("user_id"))) {
                    waiting.add(other);
                }
            }
            JsonObject o = ok(waiting.isEmpty() ? "正在匹配" : "匹配成功");
            if (waiting.isEmpty()) {
                o.addProperty("data", "");
                return o;
            }
            JsonObject match = waiting.get(random.nextInt(waiting.size()));
            o.addProperty("data", Users.str(match, "user_id"));
            for (java.util.Map.Entry<String, JsonElement> e : fees(match).entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            return o;
        });

        // {receive_id}: the callee's free minutes and price
        s.on("alone_chat/userInfo", p -> {
            JsonObject u = s.users.find(p.str("receive_id"));
            return u == null ? fail("用户不存在") : WalletApi.withData("获取成功", fees(u));
        });

        // {user_id, receive_id}: one minute of a call; allMinute = the minutes the caller has left
        s.on("alone_chat/charge", p -> {
            JsonObject u = s.users.find(p.str("user_id"));
            JsonObject receiver = s.users.find(p.str("receive_id"));
            if (u == null || receiver == null) {
                return fail("用户不存在");
            }
            int fee = WalletApi.integer(setting(receiver, "alone_chat_fee"), 0);
            if (WalletApi.field(u, "diamonds") < fee) {
                return fail("钻石不足!");
            }
            if (fee > 0) {
                WalletApi w = WalletApi.of(s);
                w.moveDiamonds(u, -fee, "与" + Users.str(receiver, "nickname") + "通话1分钟");
                w.moveCharm(receiver, fee, "与" + Users.str(u, "nickname") + "通话1分钟");
            }
            record(Users.str(u, "user_id"), Users.str(receiver, "user_id"));
            int diamonds = (int) WalletApi.field(u, "diamonds");
            JsonObject o = ok("扣费成功");
            o.addProperty("allMinute", String.valueOf(fee > 0 ? diamonds / fee : diamonds));
            return o;
        });

        // {user_id}: the member's price per minute, as the message
        s.on("alone_chat/fee", p -> {
            JsonObject u = s.users.find(p.str("user_id"));
            return u == null ? fail("用户不存在") : ok(setting(u, "alone_chat_fee"));
        });

        // {user_id, price}: the member's new price per minute
        s.on("alone_chat/setFee", p -> {
            JsonObject u = s.users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            int price = WalletApi.integer(p.str("price"), -1);
            if (price < 0) {
                return fail("请输入正确的价格");
            }
            u.addProperty("alone_chat_fee", String.valueOf(price));
            return ok("设置成功");
        });

        // {user_id, page}: the member's calls, made or taken, newest first, with the other member
        s.on("alone_chat/log", p -> {
            String userId = p.str("user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject call : calls) {
                boolean made = Users.str(call, "user_id").equals(userId);
                if (made || Users.str(call, "receive_id").equals(userId)) {
                    JsonObject other = s.users.find(Users.str(call, made ? "receive_id" : "user_id"));
                    JsonObject r = new JsonObject();
                    r.addProperty("avatar", Users.str(other, "avatar"));
                    r.addProperty("nickname", Users.str(other, "nickname"));
                    r.addProperty("minute", Users.str(call, "minute"));
                    r.addProperty("create_time", Users.str(call, "create_time"));
                    rows.add(r);
                }
            }
            return WalletApi.withData("获取成功", WalletApi.page(rows, WalletApi.integer(p.str("page"), 1), 10));
        });

        // {user_id}: the cards the member may send: the members it follows
        s.on("card/myList", p -> {
            JsonObject u = s.users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonArray data = new JsonArray();
            for (String id : ProfileApi.map(u, "attention").keySet()) {
                JsonObject other = s.users.find(id);
                if (other != null) {
                    JsonObject o = new JsonObject();
                    for (String key : new String[]{"user_id", "avatar", "nickname", "age", "sex"}) {
                        o.addProperty(key, Users.str(other, key));
                    }
                    data.add(o);
                }
            }
            return WalletApi.withData("获取成功", data);
        });

        // {user_id, page}: the official notices, newest first
        s.on("sundry/notice", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.data().getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                String cover = n.get("cover").getAsString();
                n.addProperty("cover", cover.isEmpty() ? "" : s.url(cover));
                rows.add(0, n);
            }
            return WalletApi.withData("获取成功", WalletApi.page(rows, WalletApi.integer(p.str("page"), 1), 10));
        });

        // GET ?user_id=: the member's avatar picture
        s.redirect("user/avatar", p -> {
            JsonObject u = s.users.find(p.str("user_id"));
            return u == null ? null : picture(s, Users.str(u, "avatar"));
        });
    }

    /** A charged minute: the caller's latest call to the receiver goes on while charged within 90 seconds. */
    private void record(String userId, String receiveId) {
        long now = System.currentTimeMillis();
        for (JsonObject call : calls) {
            if (Users.str(call, "user_id").equals(userId) && Users.str(call, "receive_id").equals(receiveId)) {
                if (now - call.get("charged").getAsLong() < 90000) {
                    call.addProperty("minute", String.valueOf(WalletApi.integer(Users.str(call, "minute"), 0) + 1));
                    call.addProperty("charged", now);
                    return;
                }
                break;
            }
        }
        JsonObject call = new JsonObject();
        call.addProperty("user_id", userId);
        call.addProperty("receive_id", receiveId);
        call.addProperty("minute", "1");
        call.addProperty("create_time", WalletApi.now());
        call.addProperty("charged", now);
        calls.add(0, call);
    }

    /** The URL of a stored picture field ("" none, a files/ path, or a full URL). */
    static String picture(ApiServer s, String value) {
        return value.isEmpty() ? null : value.contains("://") ? value : s.url(value);
    }
}
