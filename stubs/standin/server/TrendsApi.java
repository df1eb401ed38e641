/*
 * Stand-in web API server: trends (dynamic/*): the feed (nearby, hot, following, one author's),
 * posting, the detail, likes, gifts (through GiftApi: the giver's diamonds go, the author's charm
 * grows), comments and replies, deleting. Trends are kept here.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;
import static standin.server.WalletApi.integer;
import static standin.server.WalletApi.withData;

class TrendsApi {

    private static final int PAGE_SIZE = 10;

    private final ApiServer s;
    /** dynamic_id -> trend {id, user_id, content, cover, video_cover, address, latitude, longitude,
     *  create_time, millis, like_total, likers [user_id], gift_total, gifts [{user_id, gift_id}], comments [..]} */
    private final Map<String, JsonObject> trends = new LinkedHashMap<>();
    private int nextTrend = 1;
    private int nextComment = 1;

    private TrendsApi(ApiServer s) {
        this.s = s;
    }

    static void install(ApiServer s) {
        new TrendsApi(s).routes();
    }

    private static String minutes(JsonObject item) {
        return String.valueOf((System.currentTimeMillis() - item.get("millis").getAsLong()) / 60000);
    }

    private JsonObject user(String id) {
        JsonObject u = s.users.find(id);
        return u == null ? new JsonObject() : u;
    }

    private static JsonObject info(JsonObject u, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, Users.str(u, key));
        }
        return o;
    }

    private static boolean has(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A trend as the feed row and the detail show it to viewer. */
    private JsonObject row(JsonObject t, String viewer) {
        String author = Users.str(t, "user_id");
        JsonObject r = new JsonObject();
        for (String key : new String[]{"id", "user_id", "content", "address", "create_time", "cover", "video_cover"}) {
            r.addProperty(key, Users.str(t, key));
        }
        r.addProperty("attention_status", author.equals(viewer) || ProfileApi.follows(s, viewer, author) ? "1" : "0");
        r.addProperty("publish_time", minutes(t));
        r.addProperty("comment_total", String.valueOf(t.getAsJsonArray("comments").size()));
        r.addProperty("like_total", String.valueOf(t.get("like_total").getAsInt()));
        r.addProperty("like_status", has(t.getAsJsonArray("likers"), viewer) ? "1" : "0");
        r.addProperty("gift_total", String.valueOf(t.get("gift_total").getAsInt()));
        r.add("userInfo", info(user(author), "user_id", "avatar", "nickname", "age", "sex", "level"));
        return r;
    }

    /** A liker or giver row: user_id and userInfo with the icons of their open skills. */
    private JsonObject person(String userId) {
        JsonObject u = user(userId);
        JsonObject info = info(u, "avatar", "nickname", "age", "sex");
        JsonArray icons = new JsonArray();
        if (s.users.find(userId) != null) {
            for (JsonObject k : HomeApi.openSkills(s, u)) {
                JsonObject icon = new JsonObject();
                icon.addProperty("icon", Users.str(k, "icon"));
                icons.add(icon);
            }
        }
        info.add("qualifications", icons);
        JsonObject r = new JsonObject();
        r.addProperty("user_id", userId);
        r.add("userInfo", info);
        return r;
    }

    private static int heat(JsonObject t) {
        return t.get("like_total").getAsInt() + 2 * t.getAsJsonArray("comments").size() + 3 * t.get("gift_total").getAsInt();
    }

    private void routes() {
        // search/home type 3: the trends whose content holds the searched text, as the feed rows
        ProfileApi.addSearch(s, "3", p -> {
            JsonArray rows = new JsonArray();
            for (JsonObject t : trends.values()) {
                if (Users.str(t, "content").contains(p.str("search").trim())) {
                    rows.add(row(t, p.str("user_id")));
                }
            }
            return rows;
        });

        // {page, service_id, latitude, longitude, attention, user_id}: one author's trends when service_id is
        // given; else the followed authors' (attention "1"), the nearest (a place given) or the hottest
        s.on("dynamic/get", p -> {
            String viewer = p.str("user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject t : trends.values()) {
                String author = Users.str(t, "user_id");
                if (!p.str("service_id").isEmpty() ? author.equals(p.str("service_id"))
                        : !p.str("attention").equals("1") || ProfileApi.follows(s, viewer, author)) {
                    list.add(0, t);
                }
            }
            if (p.str("service_id").isEmpty() && !p.str("attention").equals("1")) {
                if (!p.str("latitude").isEmpty() && !p.str("longitude").isEmpty()) {
                    list.sort(Comparator.comparingInt(t -> HomeApi.distance(p.str("latitude"), p.str("longitude"), t)));
                } else {
                    list.sort((a, b) -> heat(b) - heat(a));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : list) {
                rows.add(row(t, viewer));
            }
            return withData("获取成功", WalletApi.page(rows, integer(p.str("page"), 1), PAGE_SIZE));
        });

        // {user_id, cover, content, address, longitude, latitude, video_cover}: cover is the image or the video
        s.on("dynamic/set", p -> {
            if (s.users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            if (p.str("content").trim().isEmpty() && p.str("cover").isEmpty()) {
                return fail("请输入动态内容");
            }
            JsonObject t = new JsonObject();
            String id = String.valueOf(nextTrend++);
            t.addProperty("id", id);
            for (String key : new String[]{"user_id", "content", "cover", "video_cover", "address", "longitude", "latitude"}) {
                t.addProperty(key, p.str(key));
            }
            t.addProperty("create_time", WalletApi.now());
            t.addProperty("millis", System.currentTimeMillis());
            t.addProperty("like_total", 0);
            t.add("likers", new JsonArray());
            t.addProperty("gift_total", 0);
            t.add("gifts", new JsonArray());
            t.add("comments", new JsonArray());
            trends.put(id, t);
            return ok("发布成功");
        });

        // {dynamic_id, user_id}: the trend with its last likers and givers
        s.on("dynamic/details", p -> {
            JsonObject t = trends.get(p.str("dynamic_id"));
            if (t == null) {
                return fail("该动态已删除");
            }
            JsonObject d = row(t, p.str("user_id"));
            JsonArray likes = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("likers")) {
                likes.add(info(user(e.getAsString()), "avatar", "user_id"));
            }
            JsonArray gifts = new JsonArray();
            List<String> givers = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("gifts")) {
                String giver = Users.str(e.getAsJsonObject(), "user_id");
                if (!givers.contains(giver)) {
                    givers.add(giver);
                    gifts.add(info(user(giver), "avatar", "user_id"));
                }
            }
            d.add("like", likes);
            d.add("gift", gifts);
            return withData("获取成功", d);
        });

        // {dynamic_id, user_id}: a heart; a member is listed once among the likers
        s.on("dynamic/setLike", p -> {
            JsonObject t = trends.get(p.str("dynamic_id"));
            if (t == null) {
                return fail("该动态已删除");
            }
            if (s.users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            t.addProperty("like_total", t.get("like_total").getAsInt() + 1);
            JsonArray likers = t.getAsJsonArray("likers");
            if (!has(likers, p.str("user_id"))) {
                JsonArray again = new JsonArray();
                again.add(p.str("user_id"));
                again.addAll(likers);
                t.add("likers", again);
            }
            return ok("点赞成功");
        });

        // {dynamic_id, user_id, gift_id}: one gift to the author; it shows among the comments too
        s.on("dynamic/setGift", p -> {
            JsonObject t = trends.get(p.str("dynamic_id"));
            if (t == null) {
                return fail("该动态已删除");
            }
            String wrong = GiftApi.of(s).give(p.str("user_id"), Users.str(t, "user_id"), p.str("gift_id"), "1",
                    "dynamic", p.str("dynamic_id"));
            if (wrong != null) {
                return fail(wrong);
            }
            JsonObject gift = new JsonObject();
            gift.addProperty("user_id", p.str("user_id"));
            gift.addProperty("gift_id", p.str("gift_id"));
            JsonArray gifts = new JsonArray();
            gifts.add(gift);
            gifts.addAll(t.getAsJsonArray("gifts"));
            t.add("gifts", gifts);
            t.addProperty("gift_total", t.get("gift_total").getAsInt() + 1);
            JsonObject c = comment(p.str("user_id"), "", "");
            c.addProperty("gift_id", p.str("gift_id"));
            c.addProperty("gift_icon", s.url(GiftApi.of(s).gift(p.str("gift_id")).get("icon").getAsString()));
            t.getAsJsonArray("comments").add(c);
            return ok("打赏成功");
        });

        // {dynamic_id, page}: comments and gifts, newest first
        s.on("dynamic/comment", p -> {
            JsonObject t = trends.get(p.str("dynamic_id"));
            if (t == null) {
                return fail("该动态已删除");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("publish_time", minutes(c));
                c.add("user_info", info(user(Users.str(c, "user_id")), "nickname", "avatar"));
                c.remove("millis");
                rows.add(0, c);
            }
            return withData("获取成功", WalletApi.page(rows, integer(p.str("page"), 1), PAGE_SIZE));
        });

        // {dynamic_id, user_id, reply_id (the member answered, author of a comment here; "" or "0" none), content}
        s.on("dynamic/setComment", p -> {
            JsonObject t = trends.get(p.str("dynamic_id"));
            if (t == null) {
                return fail("该动态已删除");
            }
            if (s.users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            if (p.str("content").trim().isEmpty()) {
                return fail("请输入评论内容");
            }
            String replyNickname = "";
            String replyId = p.str("reply_id");
            if (!replyId.isEmpty() && !replyId.equals("0")) {
                JsonObject answered = null;
                for (JsonElement e : t.getAsJsonArray("comments")) {
                    if (Users.str(e.getAsJsonObject(), "user_id").equals(replyId)) {
                        answered = e.getAsJsonObject();
                    }
                }
                if (answered == null) {
                    return fail("该评论已删除");
                }
                replyNickname = Users.str(user(replyId), "nickname");
            }
            t.getAsJsonArray("comments").add(comment(p.str("user_id"), replyId, replyNickname, p.str("content")));
            return ok("评论成功");
        });

        // {dynamic_id, page}
        s.on("dynamic/likeList", p -> {
            JsonObject t = trends.get(p.str("dynamic_id"));
            if (t == null) {
                return fail("该动态已删除");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("likers")) {
                rows.add(person(e.getAsString()));
            }
            return withData("获取成功", WalletApi.page(rows, integer(p.str("page"), 1), 20));
        });

        // {dynamic_id}: each gift with its giver, newest first
        s.on("dynamic/giftList", p -> {
            JsonObject t = trends.get(p.str("dynamic_id"));
            if (t == null) {
                return fail("该动态已删除");
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("gifts")) {
                JsonObject row = person(Users.str(e.getAsJsonObject(), "user_id"));
                JsonObject icon = new JsonObject();
                JsonObject gift = GiftApi.of(s).gift(Users.str(e.getAsJsonObject(), "gift_id"));
                icon.addProperty("icon", gift == null ? "" : s.url(gift.get("icon").getAsString()));
                row.add("gift", icon);
                data.add(row);
            }
            JsonObject d = new JsonObject();
            d.add("data", data);
            return withData("获取成功", d);
        });

        // {user_id, dynamic_id}: the author deletes it
        s.on("dynamic/delete", p -> {
            JsonObject t = trends.get(p.str("dynamic_id"));
            if (t == null) {
                return fail("该动态已删除");
            }
            if (!Users.str(t, "user_id").equals(p.str("user_id"))) {
                return fail("只能删除自己的动态");
            }
            trends.remove(p.str("dynamic_id"));
            return ok("删除成功");
        });
    }

    private JsonObject comment(String userId, String replyId, String replyNickname, String content) {
        JsonObject c = comment(userId, replyId, replyNickname);
        c.addProperty("content", content);
        return c;
    }

    private JsonObject comment(String userId, String replyId, String replyNickname) {
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextComment++));
        c.addProperty("user_id", userId);
        c.addProperty("gift_id", "0");
        c.addProperty("gift_icon", "");
        c.addProperty("reply_id", replyId.isEmpty() ? "0" : replyId);
        c.addProperty("reply_nickname", replyNickname);
        c.addProperty("content", "");
        c.addProperty("create_time", WalletApi.now());
        c.addProperty("millis", System.currentTimeMillis());
        return c;
    }
}
