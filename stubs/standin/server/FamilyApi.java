/*
 * Stand-in web API server: families (group/*). A member founds one with group/set; it is under
 * review for data.json "group".review_seconds, then open. Others apply (group/apply), which puts a
 * join request among the founder's system messages (ProfileApi.addNews); the founder agrees or refuses.
 * The families of data.json "groups" (founders named by nickname among the seeded members) are open.
 * An open family's members are those of the IM stand-in's group of its id, which bears its title.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.TIMGroupManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;

class FamilyApi {

    private static final int PAGE_SIZE = 10;

    static class Family {
        String id;
        String owner;
        JsonObject info = new JsonObject();
        long reviewedAt;
        final List<String> members = new ArrayList<>();
        /** user_id -> ope of group/mute */
        final Map<String, String> mute = new LinkedHashMap<>();

        /** "1" open, "2" under review */
        String status() {
            return System.currentTimeMillis() >= reviewedAt ? "1" : "2";
        }
    }

    private final ApiServer s;
    private final List<Family> families = new ArrayList<>();
    private boolean seeded;

    private FamilyApi(ApiServer s) {
        this.s = s;
    }

    static void install(ApiServer s) {
        new FamilyApi(s).routes();
    }

    private void seed() {
        HomeApi.seed(s);
        for (Family f : families) {
            mirror(f);
        }
        if (seeded) {
            return;
        }
        seeded = true;
        for (JsonElement e : s.data().getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            List<String> ids = new ArrayList<>();
            for (JsonElement name : g.getAsJsonArray("members")) {
                JsonObject u = s.users.findBy("nickname", name.getAsString());
                if (u != null) {
                    ids.add(Users.str(u, "user_id"));
                }
            }
            if (ids.isEmpty()) {
                continue;
            }
            JsonObject info = g.deepCopy();
            info.remove("members");
            info.addProperty("cover", s.url(Users.str(g, "cover")));
            Family f = add(ids.get(0), info, 0);
            f.members.addAll(ids.subList(1, ids.size()));
            mirror(f);
        }
    }

    /** An open family's members join its IM group (once its review is over, at the next request). */
    private void mirror(Family f) {
        if (f.status().equals("1")) {
            TIMGroupManager.getInstance().addGroupMembers(f.id, Users.str(f.info, "title"), f.members);
        }
    }

    private Family add(String owner, JsonObject info, long reviewedAt) {
        Family f = new Family();
        f.id = String.valueOf(families.size() + 1);
        f.owner = owner;
        f.info = info;
        f.reviewedAt = reviewedAt;
        f.members.add(owner);
        families.add(f);
        return f;
    }

    private Family family(String id) {
        seed();
        String bare = id.startsWith("group_") ? id.substring("group_".length()) : id;
        for (Family f : families) {
            if (f.id.equals(bare)) {
                return f;
            }
        }
        return null;
    }

    private String total() {
        return s.data().getAsJsonObject("group").get("total").getAsString();
    }

    private JsonObject brief(Family f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("cover", Users.str(f.info, "cover"));
        o.addProperty("title", Users.str(f.info, "title"));
        return o;
    }

    private void routes() {
        // search/home type 2: the open families whose title holds the searched text
        ProfileApi.addSearch(s, "2", p -> {
            seed();
            JsonArray rows = new JsonArray();
            for (Family f : families) {
                if (f.status().equals("1") && Users.str(f.info, "title").contains(p.str("search").trim())) {
                    JsonObject o = brief(f);
                    o.addProperty("user_id", f.owner);
                    o.addProperty("explain", Users.str(f.info, "explain"));
                    o.addProperty("describe", Users.str(f.info, "describe"));
                    o.addProperty("status", f.status());
                    o.addProperty("people_count", String.valueOf(f.members.size()));
                    o.addProperty("total", total());
                    rows.add(o);
                }
            }
            return rows;
        });

        // {longitude, latitude, page}: open families, nearest first
        s.on("group/get", p -> {
            seed();
            List<Family> found = new ArrayList<>();
            for (Family f : families) {
                if (f.status().equals("1")) {
                    found.add(f);
                }
            }
            found.sort((a, b) -> Integer.compare(
                    HomeApi.distance(p.str("latitude"), p.str("longitude"), place(a)),
                    HomeApi.distance(p.str("latitude"), p.str("longitude"), place(b))));
            JsonArray data = new JsonArray();
            int from = (Math.max(1, WalletApi.integer(p.str("page"), 1)) - 1) * PAGE_SIZE;
            for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
                JsonObject o = brief(found.get(i));
                o.addProperty("people_count", String.valueOf(found.get(i).members.size()));
                o.addProperty("total", total());
                data.add(o);
            }
            JsonObject d = new JsonObject();
            d.addProperty("total", String.valueOf(found.size()));
            d.add("data", data);
            return WalletApi.withData("获取成功", d);
        });

        // {longitude, latitude, group_id, user_id}
        s.on("group/details", p -> {
            Family f = family(p.str("group_id"));
            if (f == null || !f.status().equals("1")) {
                return fail("该家族不存在");
            }
            JsonObject d = brief(f);
            d.addProperty("describe", Users.str(f.info, "describe"));
            d.addProperty("people_count", String.valueOf(f.members.size()));
            d.addProperty("total", total());
            d.addProperty("join_status", f.members.contains(p.str("user_id")) ? "1" : "0");
            JsonObject owner = s.users.find(f.owner);
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("user_id", f.owner);
            userInfo.addProperty("avatar", Users.str(owner, "avatar"));
            userInfo.addProperty("nickname", Users.str(owner, "nickname"));
            d.add("user_info", userInfo);
            JsonArray users = new JsonArray();
            for (String id : f.members) {
                JsonObject u = new JsonObject();
                u.addProperty("user_id", id);
                u.addProperty("avatar", Users.str(s.users.find(id), "avatar"));
                users.add(u);
            }
            d.add("group_user", users);
            return WalletApi.withData("获取成功", d);
        });

        // {title, category_id, address, longitude, latitude, describe, user_id, explain, cover (file)}
        s.on("group/set", p -> {
            seed();
            if (s.users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            if (p.str("cover").isEmpty()) {
                return fail("请上传家族封面");
            }
            if (p.str("title").trim().isEmpty()) {
                return fail("请输入家族名称");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"title", "category_id", "address", "longitude", "latitude", "describe", "explain", "cover"}) {
                info.addProperty(key, p.str(key));
            }
            long review = s.data().getAsJsonObject("group").get("review_seconds").getAsLong() * 1000;
            add(p.str("user_id"), info, System.currentTimeMillis() + review);
            return ok("申请已提交");
        });

        // {user_id, message, group_id}
        s.on("group/apply", p -> {
            Family f = family(p.str("group_id"));
            if (f == null || !f.status().equals("1")) {
                return fail("该家族不存在");
            }
            if (s.users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            if (f.members.contains(p.str("user_id"))) {
                return fail("您已是该家族成员");
            }
            if (p.str("message").trim().isEmpty()) {
                return fail("申请内容不能为空");
            }
            if (f.members.size() >= WalletApi.integer(total(), 0)) {
                return fail("该家族人数已满");
            }
            JsonObject owner = s.users.find(f.owner);
            if (owner.has("system_news")) {
                for (JsonElement e : owner.getAsJsonArray("system_news")) {
                    JsonObject i = e.getAsJsonObject().getAsJsonObject("info");
                    if (Users.str(e.getAsJsonObject(), "type").equals("1") && Users.str(i, "group_id").equals(f.id)
                            && Users.str(i, "user_id").equals(p.str("user_id")) && Users.str(i, "status").equals("0")) {
                        return fail("您已申请过,请等待族长审核");
                    }
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("message", p.str("message").trim());
            info.addProperty("user_id", p.str("user_id"));
            info.addProperty("group_id", f.id);
            ProfileApi.addNews(s, f.owner, "1", "", info);
            return ok("申请已发送,请等待族长审核");
        });

        // {owner, member, group_id, system_news_id}
        s.on("group/agree", p -> {
            JsonObject n = ProfileApi.news(s, p.str("system_news_id"));
            Family f = family(p.str("group_id"));
            if (n == null || f == null) {
                return fail("该申请不存在");
            }
            if (!f.owner.equals(p.str("owner"))) {
                return fail("您不是族长");
            }
            JsonObject info = n.getAsJsonObject("info");
            if (!Users.str(info, "status").equals("0")) {
                return fail("该申请已处理");
            }
            if (f.members.size() >= WalletApi.integer(total(), 0)) {
                return fail("该家族人数已满");
            }
            if (!f.members.contains(p.str("member"))) {
                f.members.add(p.str("member"));
            }
            mirror(f);
            info.addProperty("status", "1");
            return ok("已同意");
        });

        // {system_news_id}
        s.on("group/refuse", p -> {
            JsonObject n = ProfileApi.news(s, p.str("system_news_id"));
            if (n == null) {
                return fail("该申请不存在");
            }
            JsonObject info = n.getAsJsonObject("info");
            if (!Users.str(info, "status").equals("0")) {
                return fail("该申请已处理");
            }
            info.addProperty("status", "-1");
            return ok("已拒绝");
        });

        // {group_id, latitude, longitude}
        s.on("group/userList", p -> {
            Family f = family(p.str("group_id"));
            if (f == null) {
                return fail("该家族不存在");
            }
            JsonArray data = new JsonArray();
            for (String id : f.members) {
                JsonObject u = s.users.find(id);
                if (u == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                for (String key : new String[]{"user_id", "avatar", "nickname", "sex", "age", "sign"}) {
                    o.addProperty(key, Users.str(u, key));
                }
                int distance = HomeApi.distance(p.str("latitude"), p.str("longitude"), u);
                o.addProperty("distance", distance == Integer.MAX_VALUE ? 0 : distance);
                o.addProperty("last_login", String.valueOf(HomeApi.lastLogin(u)));
                data.add(o);
            }
            return WalletApi.withData("获取成功", data);
        });

        // {owner, member ("id,id"), group_id}
        s.on("group/kick", p -> {
            Family f = family(p.str("group_id"));
            if (f == null) {
                return fail("该家族不存在");
            }
            if (!f.owner.equals(p.str("owner"))) {
                return fail("您不是族长");
            }
            List<String> out = HomeApi.list(p.str("member"));
            if (out.isEmpty()) {
                return fail("请选择成员");
            }
            if (out.contains(f.owner)) {
                return fail("族长不能退出家族");
            }
            f.members.removeAll(out);
            TIMGroupManager.getInstance().deleteGroupMembers(f.id, out);
            return ok("操作成功");
        });

        // {owner, member, group_id}: member becomes the founder
        s.on("group/change", p -> {
            Family f = family(p.str("group_id"));
            if (f == null) {
                return fail("该家族不存在");
            }
            if (!f.owner.equals(p.str("owner"))) {
                return fail("您不是族长");
            }
            if (p.str("member").equals(f.owner) || !f.members.contains(p.str("member"))) {
                return fail("请选择家族成员");
            }
            f.members.remove(p.str("member"));
            f.members.add(0, p.str("member"));
            f.owner = p.str("member");
            return ok("家族移交成功");
        });

        // {user_id, group_id}
        s.on("group/leave", p -> {
            Family f = family(p.str("group_id"));
            if (f == null || !f.members.contains(p.str("user_id"))) {
                return fail("您不是该家族成员");
            }
            if (f.owner.equals(p.str("user_id"))) {
                return fail("族长不能退出家族");
            }
            f.members.remove(p.str("user_id"));
            f.mute.remove(p.str("user_id"));
            TIMGroupManager.getInstance().deleteGroupMembers(f.id, Collections.singletonList(p.str("user_id")));
            return ok("您已退出该家族");
        });

        // {user_id, ope, group_id}: ope "1" receive the family's messages, "2" mute them
        s.on("group/mute", p -> {
            Family f = family(p.str("group_id"));
            if (f == null || !f.members.contains(p.str("user_id"))) {
                return fail("您不是该家族成员");
            }
            if (!p.str("ope").equals("1") && !p.str("ope").equals("2")) {
                return fail("参数错误");
            }
            f.mute.put(p.str("user_id"), p.str("ope"));
            return ok("设置成功");
        });

        // {user_id}: the families the member is in, and those it founded that are under review
        s.on("group/myGroup", p -> {
            seed();
            JsonArray data = new JsonArray();
            for (Family f : families) {
                if (f.members.contains(p.str("user_id"))) {
                    JsonObject o = brief(f);
                    o.addProperty("status", f.status());
                    data.add(o);
                }
            }
            JsonObject d = new JsonObject();
            d.add("data", data);
            return WalletApi.withData("获取成功", d);
        });

        // {group_id}: the IM group of a call that ended; families are not touched
        s.on("group/destroyGroup", p -> p.str("group_id").isEmpty() ? fail("参数错误") : ok("解散成功"));

        // GET ?group_id=: the family's cover
        s.redirect("group/avatar", p -> {
            Family f = family(p.str("group_id"));
            return f == null ? null : ImApi.picture(s, Users.str(f.info, "cover"));
        });
    }

    /** A member standing at the family's place, for HomeApi.distance. */
    private JsonObject place(Family f) {
        JsonObject at = new JsonObject();
        at.addProperty("latitude", Users.str(f.info, "latitude"));
        at.addProperty("longitude", Users.str(f.info, "longitude"));
        return at;
    }
}
