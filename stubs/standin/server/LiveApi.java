/*
 * Stand-in web API server: live shows (live/*, search/live). A member opens its live (live/open) and
 * keeps it on with live/heartbeat; watchers are those whose heartbeat or entry is recent. The lives
 * of data.json's "lives" (hosts named by nickname among the seeded members) are always on.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.ApiServer.fail;

class LiveApi {

    private static final int PAGE_SIZE = 10;
    /** A live or a watcher without a heartbeat for this long is gone (the app beats every 30 s). */
    private static final long GONE_MS = 90 * 1000;

    static class Live {
        int id;
        String host;
        String title;
        boolean always;
        boolean open;
        long beat;
        final Map<String, Long> watchers = new LinkedHashMap<>();

        boolean on() {
            return always || open && System.currentTimeMillis() - beat < GONE_MS;
        }

        int peoples() {
            int n = 0;
            for (long t : watchers.values()) {
                n += System.currentTimeMillis() - t < GONE_MS ? 1 : 0;
            }
            return n;
        }
    }

    private final ApiServer s;
    private final List<Live> lives = new ArrayList<>();

    private LiveApi(ApiServer s) {
        this.s = s;
    }

    static void install(ApiServer s) {
        new LiveApi(s).routes();
    }

    /** Makes the always-on lives of data.json once their hosts exist. */
    private void seed() {
        HomeApi.seed(s);
        if (!lives.isEmpty()) {
            return;
        }
        for (JsonElement e : s.data().getAsJsonArray("lives")) {
            JsonObject host = s.users.findBy("nickname", e.getAsJsonObject().get("host").getAsString());
            if (host != null) {
                Live live = add(Users.str(host, "user_id"));
                live.title = e.getAsJsonObject().get("title").getAsString();
                live.always = true;
            }
        }
    }

    private Live add(String host) {
        Live live = new Live();
        live.id = lives.size() + 1;
        live.host = host;
        lives.add(live);
        return live;
    }

    private Live live(String id) {
        for (Live live : lives) {
            if (String.valueOf(live.id).equals(id)) {
                return live;
            }
        }
        return null;
    }

    private Live liveOf(String host) {
        for (Live live : lives) {
            if (live.host.equals(host)) {
                return live;
            }
        }
        return null;
    }

    private long total(Live live) {
        return GiftApi.of(s).total(GiftApi.LIVE, String.valueOf(live.id));
    }

    private JsonObject row(Live live) {
        JsonObject u = s.users.find(live.host);
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(live.id));
        o.addProperty("user_id", live.host);
        for (String key : new String[]{"avatar", "nickname", "age", "sex"}) {
            o.addProperty(key, Users.str(u, key));
        }
        o.addProperty("number", GiftApi.number(u));
        o.addProperty("title", live.title);
        o.addProperty("peoples", String.valueOf(live.peoples()));
        return o;
    }

    private void routes() {
        // {user_id, title}
        s.on("live/open", p -> {
            seed();
            if (s.users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            if (p.str("title").trim().isEmpty()) {
                return fail("请输入直播标题");
            }
            Live live = liveOf(p.str("user_id"));
            if (live == null) {
                live = add(p.str("user_id"));
            }
            live.title = p.str("title").trim();
            live.open = true;
            live.beat = System.currentTimeMillis();
            live.watchers.clear();
            JsonObject o = ApiServer.ok("开播成功");
            o.addProperty("live_id", String.valueOf(live.id));
            return o;
        });

        // {live_id, user_id}: the host keeps the live on, a watcher stays counted
        s.on("live/heartbeat", p -> {
            Live live = live(p.str("live_id"));
            if (live == null || !live.on()) {
                return fail("直播已结束");
            }
            if (live.host.equals(p.str("user_id"))) {
                live.beat = System.currentTimeMillis();
            } else if (s.users.find(p.str("user_id")) != null) {
                live.watchers.put(p.str("user_id"), System.currentTimeMillis());
            }
            return ApiServer.ok("成功");
        });

        // {longitude, latitude, attention, user_id, page}: near the point when given, lives of the
        // hosts user_id follows when attention is "1", else the most watched first
        s.on("live/get", p -> {
            seed();
            List<Live> found = new ArrayList<>();
            for (Live live : lives) {
                if (live.on() && (!p.str("attention").equals("1") || ProfileApi.follows(s, p.str("user_id"), live.host))) {
                    found.add(live);
                }
            }
            if (!p.str("latitude").isEmpty() && !p.str("longitude").isEmpty()) {
                found.sort((a, b) -> Integer.compare(
                        HomeApi.distance(p.str("latitude"), p.str("longitude"), s.users.find(a.host)),
                        HomeApi.distance(p.str("latitude"), p.str("longitude"), s.users.find(b.host))));
            } else {
                found.sort((a, b) -> b.peoples() != a.peoples() ? b.peoples() - a.peoples()
                        : Long.compare(total(b), total(a)));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Live live : found) {
                rows.add(row(live));
            }
            JsonObject d = WalletApi.page(rows, WalletApi.integer(p.str("page"), 1), PAGE_SIZE);
            d.addProperty("total", String.valueOf(rows.size()));
            return WalletApi.withData("获取成功", d);
        });

        // {live_id, user_id}: entering it; user_relation.star "1" when user_id follows the host
        s.on("live/details", p -> {
            seed();
            Live live = live(p.str("live_id"));
            if (live == null || !live.on()) {
                return fail("直播已结束");
            }
            if (!live.host.equals(p.str("user_id")) && s.users.find(p.str("user_id")) != null) {
                live.watchers.put(p.str("user_id"), System.currentTimeMillis());
            }
            JsonObject u = s.users.find(live.host);
            JsonObject d = new JsonObject();
            d.addProperty("id", live.id);
            d.addProperty("user_id", live.host);
            d.addProperty("nickname", Users.str(u, "nickname"));
            d.addProperty("avatar", Users.str(u, "avatar"));
            d.addProperty("number", GiftApi.number(u));
            d.addProperty("total", String.valueOf(total(live)));
            JsonObject relation = new JsonObject();
            relation.addProperty("star", ProfileApi.follows(s, p.str("user_id"), live.host) ? "1" : "0");
            JsonObject o = WalletApi.withData("获取成功", d);
            o.add("user_relation", relation);
            return o;
        });

        // {search}: hosts whose nickname or number holds it; status "1" once their live is off (the
        // app does not enter those)
        s.on("search/live", p -> {
            seed();
            String search = p.str("search").trim();
            if (search.isEmpty()) {
                return fail("请输入搜索内容");
            }
            JsonArray data = new JsonArray();
            for (Live live : lives) {
                JsonObject u = s.users.find(live.host);
                if (Users.str(u, "nickname").contains(search) || GiftApi.number(u).contains(search)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", String.valueOf(live.id));
                    o.addProperty("status", live.on() ? "0" : "1");
                    for (String key : new String[]{"age", "avatar", "nickname", "sex"}) {
                        o.addProperty(key, Users.str(u, key));
                    }
                    o.addProperty("number", GiftApi.number(u));
                    data.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(data.size()));
            d.add("data", data);
            return WalletApi.withData("获取成功", d);
        });
    }
}
