/*
 * Stand-in web API server: gifts (gift/get from data.json's "gifts"), sending one in a chat, a voice
 * room or a live (the sender's diamonds go, the receiver's charm grows, both through WalletApi's
 * moves) and the charm / contribution rankings computed from the gifts sent.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;

class GiftApi {

    static final String CHAT = "chat";
    static final String ROOM = "room";
    static final String LIVE = "live";

    private static final Map<ApiServer, GiftApi> BY_SERVER = new WeakHashMap<>();
    private static final long WEEK_MS = 7L * 24 * 3600 * 1000;

    /** One gift sent. */
    static class Sent {
        final long time = System.currentTimeMillis();
        final String sender;
        final String receiver;
        final String place;
        final String placeId;
        final long value;

        Sent(String sender, String receiver, String place, String placeId, long value) {
            this.sender = sender;
            this.receiver = receiver;
            this.place = place;
            this.placeId = placeId;
            this.value = value;
        }
    }

    private final ApiServer s;
    private final List<Sent> sent = new ArrayList<>();

    private GiftApi(ApiServer s) {
        this.s = s;
    }

    static GiftApi of(ApiServer s) {
        return BY_SERVER.get(s);
    }

    static void install(ApiServer s) {
        GiftApi g = new GiftApi(s);
        BY_SERVER.put(s, g);
        g.routes();
    }

    JsonObject gift(String id) {
        for (JsonElement e : s.data().getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sends number of the gift; null when done, else the message of what is wrong. */
    String give(String senderId, String receiverId, String giftId, String number, String place, String placeId) {
        JsonObject sender = s.users.find(senderId);
        JsonObject receiver = s.users.find(receiverId);
        JsonObject gift = gift(giftId);
        int count = WalletApi.integer(number, 0);
        if (sender == null) {
            return "用户不存在";
        }
        if (receiver == null) {
            return "对方不存在";
        }
        if (senderId.equals(receiverId)) {
            return "您不能送给自己礼物";
        }
        if (gift == null) {
            return "礼物不存在";
        }
        if (count < 1) {
            return "请选择您要赠送的礼物数量";
        }
        int cost = gift.get("total").getAsInt() * count;
        if (WalletApi.field(sender, "diamonds") < cost) {
            return "钻石数量不足,请充值";
        }
        String title = gift.get("gift_title").getAsString();
        WalletApi w = WalletApi.of(s);
        w.moveDiamonds(sender, -cost, "赠送" + Users.str(receiver, "nickname") + " " + title + "x" + count);
        w.moveCharm(receiver, cost, "收到" + Users.str(sender, "nickname") + "的" + title + "x" + count);
        sent.add(new Sent(senderId, receiverId, place, placeId, cost));
        return null;
    }

    /** Diamonds' worth of the gifts given in that room or live. */
    long total(String place, String placeId) {
        long total = 0;
        for (Sent g : sent) {
            if (g.place.equals(place) && g.placeId.equals(placeId)) {
                total += g.value;
            }
        }
        return total;
    }

    /** The members who sent or got a gift in that room or live, first seen first. */
    List<String> people(String place, String placeId) {
        List<String> ids = new ArrayList<>();
        for (Sent g : sent) {
            if (g.place.equals(place) && g.placeId.equals(placeId)) {
                for (String id : new String[]{g.sender, g.receiver}) {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        }
        return ids;
    }

    /**
     * type "1" charm (by receiver), "2" contribution (by sender); ranking "week" the last 7 days,
     * else all time; placeId "" or "0" every room / live.
     */
    JsonArray ranking(String type, String ranking, String place, String placeId) {
        long since = ranking.equals("week") ? System.currentTimeMillis() - WEEK_MS : 0;
        boolean all = placeId.isEmpty() || placeId.equals("0");
        Map<String, Long> totals = new LinkedHashMap<>();
        for (Sent g : sent) {
            if (g.place.equals(place) && (all || g.placeId.equals(placeId)) && g.time >= since) {
                totals.merge(type.equals("2") ? g.sender : g.receiver, g.value, Long::sum);
            }
        }
        List<Map.Entry<String, Long>> rows = new ArrayList<>(totals.entrySet());
        rows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Long> row : rows) {
            JsonObject u = s.users.find(row.getKey());
            if (u == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String key : new String[]{"user_id", "nickname", "sex", "avatar", "level", "age", "address",
                    "invisible", "is_identification"}) {
                o.addProperty(key, Users.str(u, key));
            }
            o.addProperty("number", number(u));
            o.addProperty("total", String.valueOf(row.getValue()));
            data.add(o);
        }
        return data;
    }

    /** The member's shown ID number. */
    static String number(JsonObject u) {
        String number = Users.str(u, "number");
        return number.isEmpty() ? Users.str(u, "user_id") : number;
    }

    static JsonObject answer(String wrong, String done) {
        return wrong == null ? ok(done) : fail(wrong);
    }

    private void routes() {
        // {user_id, type}: type 1 trends, 2 lives, 3 voice rooms, 4 chat; the member's diamonds too
        s.on("gift/get", p -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject();
                if (!("," + g.get("types").getAsString() + ",").contains("," + p.str("type") + ",")) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", g.get("id").getAsString());
                o.addProperty("gift_title", g.get("gift_title").getAsString());
                o.addProperty("icon", s.url(g.get("icon").getAsString()));
                o.addProperty("total", g.get("total").getAsInt());
                data.add(o);
            }
            JsonObject u = s.users.find(p.str("user_id"));
            JsonObject o = ok("获取成功");
            o.addProperty("diamonds", u == null ? "0" : String.valueOf((int) WalletApi.field(u, "diamonds")));
            o.add("data", data);
            return o;
        });

        // {user_id, service_id, gift_id, number}: in a one-to-one chat
        s.on("user_relation/sendGift", p -> answer(give(p.str("user_id"), p.str("service_id"), p.str("gift_id"),
                p.str("number"), CHAT, ""), "赠送成功"));

        // {chat_room_id, service_id, user_id, gift_id, number}
        s.on("chat_room/sendGift", p -> answer(give(p.str("user_id"), p.str("service_id"), p.str("gift_id"),
                p.str("number"), ROOM, p.str("chat_room_id")), "赠送成功"));

        // {live_id, user_id, service_id, gift_id, number}
        s.on("live/sendGift", p -> answer(give(p.str("user_id"), p.str("service_id"), p.str("gift_id"),
                p.str("number"), LIVE, p.str("live_id")), "赠送成功"));

        // {chat_room_id ("0" all rooms), type, ranking}
        s.on("chat_room/ranking", p -> WalletApi.withData("获取成功",
                ranking(p.str("type"), p.str("ranking"), ROOM, p.str("chat_room_id"))));

        // {type, ranking, live_id ("" all lives)}
        s.on("live/ranking", p -> WalletApi.withData("获取成功",
                ranking(p.str("type"), p.str("ranking"), LIVE, p.str("live_id"))));
    }
}
