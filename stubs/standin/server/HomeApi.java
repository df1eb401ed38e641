/*
 * Stand-in web API server: the home screen's paths: the category tabs (category/*), banners, cities,
 * the provider lists (queue/*) and the online service. Providers are members whose
 * "user_qualifications" hold their open skills (data.json "providers" seeds a few at start);
 * a member's home tabs are its "categories" field (ids, comma-joined).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;

class HomeApi {

    /** The servers whose seed members exist: they are made at the first home call, once the port is known. */
    private static final Map<ApiServer, Boolean> SEEDED = new WeakHashMap<>();

    static void install(ApiServer s) {
        Users users = s.users;

        // {user_id}: the member's open categories in its order, and the other groups' children
        on(s, "category/get", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            List<String> open = openIds(s, u);
            JsonArray openArray = new JsonArray();
            for (String id : open) {
                JsonObject c = category(s, id);
                if (c != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", id);
                    o.addProperty("pid", c.get("pid").getAsString());
                    o.addProperty("category_name", c.get("category_name").getAsString());
                    openArray.add(o);
                }
            }
            JsonArray notOpen = new JsonArray();
            for (JsonElement g : s.data().getAsJsonArray("categories")) {
                JsonObject group = g.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", group.get("id").getAsString());
                o.addProperty("category_name", group.get("category_name").getAsString());
                JsonArray child = new JsonArray();
                for (JsonElement ch : group.getAsJsonArray("child")) {
                    String id = ch.getAsJsonObject().get("id").getAsString();
                    if (!open.contains(id)) {
                        JsonObject c = new JsonObject();
                        c.addProperty("id", id);
                        c.addProperty("category_name", ch.getAsJsonObject().get("category_name").getAsString());
                        child.add(c);
                    }
                }
                o.add("child", child);
                notOpen.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("open", openArray);
            data.add("notOpen", notOpen);
            JsonObject o = ok("获取成功");
            o.add("data", data);
            return o;
        });

        // {user_id, category}: the member's home categories, ids comma-joined in their order
        on(s, "category/create", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            List<String> ids = new ArrayList<>();
            for (String id : p.str("category").split(",")) {
                if (!id.isEmpty() && category(s, id) == null) {
                    return fail("分类不存在");
                }
                if (!id.isEmpty() && !ids.contains(id)) {
                    ids.add(id);
                }
            }
            u.addProperty("categories", String.join(",", ids));
            return ok("设置成功");
        });

        // {category_id}: the category's grades and price tiers
        on(s, "category/filtrate", p -> {
            JsonObject c = category(s, p.str("category_id"));
            if (c == null) {
                return fail("分类不存在");
            }
            String id = c.get("id").getAsString();
            JsonArray grades = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("grades")) {
                JsonObject g = new JsonObject();
                g.addProperty("qualifications_id", id);
                g.addProperty("grade_name", e.getAsJsonObject().get("grade_name").getAsString());
                grades.add(g);
            }
            JsonArray prices = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("prices")) {
                JsonObject g = new JsonObject();
                g.addProperty("qualifications_id", id);
                g.addProperty("category_id", id);
                g.addProperty("astrict", e.getAsJsonObject().get("astrict").getAsString());
                g.addProperty("price", e.getAsJsonObject().get("price").getAsString());
                prices.add(g);
            }
            JsonObject data = new JsonObject();
            data.add("qualifications_grade", grades);
            data.add("qualifications_price", prices);
            JsonObject o = ok("获取成功");
            o.add("data", data);
            return o;
        });

        // {path, category_id}: the banners of that place ("1" home, "2" live), for all categories or that one
        on(s, "banner/get", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject();
                String cid = b.get("category_id").getAsString();
                if (b.get("path").getAsString().equals(p.str("path"))
                        && (cid.isEmpty() || cid.equals(p.str("category_id")))) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("cover", s.url(b.get("cover").getAsString()));
                    String link = b.get("web_link").getAsString();
                    o.addProperty("web_link", link.isEmpty() ? "" : s.url(link));
                    list.add(o);
                }
            }
            JsonObject o = ok("获取成功");
            o.add("data", list);
            return o;
        });

        // {code}: the cities, by letter
        on(s, "sundry/city", p -> {
            JsonObject o = ok("获取成功");
            o.add("data", s.data().getAsJsonArray("cities").deepCopy());
            return o;
        });

        // {user_id, city, page}: skills of the member's home categories first, then the others
        on(s, "queue/enjoy", p -> {
            JsonObject u = users.find(p.str("user_id"));
            List<String> open = u == null ? new ArrayList<>() : openIds(s, u);
            List<JsonObject> rows = skills(s, p.str("user_id"), p.str("city"));
            rows.sort(Comparator.comparingInt((JsonObject r) -> open.contains(str(r, "category_id")) ? 0 : 1)
                    .thenComparingInt(r -> r.get("last_login").getAsInt()));
            return page(s, rows, p);
        });

        // {user_id, city, page}: skills by their recent orders
        on(s, "queue/hot", p -> {
            List<JsonObject> rows = skills(s, p.str("user_id"), p.str("city"));
            rows.sort(Comparator.comparingInt((JsonObject r) -> -r.get("hot_total").getAsInt())
                    .thenComparingInt(r -> -r.get("indent_total").getAsInt()));
            return page(s, rows, p);
        });

        // {category_id, sex, price, grade, is_new, latitude, longitude, ranking, city, page}
        on(s, "queue/get", p -> {
            if (category(s, p.str("category_id")) == null) {
                return fail("分类不存在");
            }
            List<String> prices = list(p.str("price"));
            List<String> grades = list(p.str("grade"));
            int newNum = s.data().getAsJsonObject("queue").get("new_num").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : skills(s, "", p.str("city"))) {
                JsonObject info = r.getAsJsonObject("user_info");
                if (str(r, "category_id").equals(p.str("category_id"))
                        && (p.str("sex").isEmpty() || p.str("sex").equals(str(info, "sex")))
                        && (prices.isEmpty() || prices.contains(str(r, "price")))
                        && (grades.isEmpty() || grades.contains(str(r, "grade")))
                        && (!p.str("is_new").equals("1") || r.get("indent_total").getAsInt() < newNum)) {
                    rows.add(r);
                }
            }
            String lat = p.str("latitude");
            String lng = p.str("longitude");
            if (p.str("ranking").equals("month")) {
                rows.sort(Comparator.comparingInt(r -> -r.get("indent_total").getAsInt()));
            } else if (!p.str("ranking").isEmpty()) {
                rows.sort(Comparator.comparingInt(r -> -r.get("hot_total").getAsInt()));
            } else if (!lat.isEmpty() && !lng.isEmpty()) {
                rows.sort(Comparator.comparingInt(r -> distance(lat, lng, users.find(str(r, "user_id")))));
            } else {
                rows.sort(Comparator.comparingInt(r -> r.get("last_login").getAsInt()));
            }
            return page(s, rows, p);
        });

        // {latitude, longitude, type ("0" all, "1" providers), sex ("0" all), page}: members by distance
        on(s, "queue/nearby", p -> {
            String lat = p.str("latitude");
            String lng = p.str("longitude");
            if (lat.isEmpty() || lng.isEmpty()) {
                return fail("定位失败");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : users.all()) {
                if (Users.str(u, "latitude").isEmpty() || Users.str(u, "longitude").isEmpty()
                        || (p.str("type").equals("1") && openSkills(s, u).isEmpty())
                        || (!p.str("sex").isEmpty() && !p.str("sex").equals("0") && !p.str("sex").equals(Users.str(u, "sex")))) {
                    continue;
                }
                List<JsonObject> mine = openSkills(s, u);
                // a member without an open skill: no category, price and unit ("" as NearbyAdapter reads them)
                JsonObject none = new JsonObject();
                for (String key : new String[]{"category_id", "category_name", "price", "unit"}) {
                    none.addProperty(key, "");
                }
                JsonObject r = row(s, u, mine.isEmpty() ? none : mine.get(0));
                r.addProperty("distance", distance(lat, lng, u));
                r.addProperty("invisible", invisible(u));
                r.addProperty("sign", Users.str(u, "sign"));
                rows.add(r);
            }
            rows.sort(Comparator.comparingInt(r -> r.get("distance").getAsInt()));
            return page(s, rows, p);
        });

        // {user_id, category_id, service_id, latitude, longitude}: one provider's skill page
        on(s, "queue/details", p -> {
            JsonObject u = users.find(p.str("service_id"));
            // a skill its provider switched off is answered with its status
            JsonObject skill = u == null ? null : skillIn(passedSkills(s, u), p.str("category_id"));
            if (skill == null) {
                return fail("该技能不存在");
            }
            JsonObject data = row(s, u, skill);
            JsonObject info = data.getAsJsonObject("user_info");
            info.addProperty("level", Users.str(u, "level"));
            info.addProperty("is_identification", Users.str(u, "is_identification").equals("1") ? "1" : "0");
            info.addProperty("invisible", invisible(u));
            double discount = Double.parseDouble(str(skill, "discount").isEmpty() ? "10" : str(skill, "discount"));
            double price = Double.parseDouble(str(skill, "price"));
            data.addProperty("discount_price", trim(price * discount / 10));
            // the customers' ratings of this skill's orders, newest first, in the rows ReviewAdapter reads
            JsonArray comments = new JsonArray();
            int grade = 0;
            JsonArray labels = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject c : OrderApi.of(s).reviewsOf(p.str("service_id"), p.str("category_id"))) {
                comments.add(OrderApi.review(users.find(Users.str(c, "user_id")), Users.str(c, "anonymity"),
                        Users.str(c, "content"), Users.str(c, "grade"), Users.str(c, "comment_time")));
                grade += Integer.parseInt(Users.str(c, "grade"));
                for (String l : list(Users.str(c, "label"))) {
                    if (!seen.contains(l)) {
                        seen.add(l);
                        JsonObject lo = new JsonObject();
                        lo.addProperty("label_name", l);
                        labels.add(lo);
                    }
                }
            }
            data.addProperty("comment_grade", comments.size() == 0 ? "5" : trim((double) grade / comments.size()));
            JsonObject comment = new JsonObject();
            comment.addProperty("total", String.valueOf(comments.size()));
            comment.add("list", comments);
            comment.add("label", labels);
            JsonObject o = ok("获取成功");
            o.add("data", data);
            o.add("comment", comment);
            return o;
        });

        // {}: the service members a user may chat with
        on(s, "sundry/onlineService", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : users.all()) {
                if (Users.str(u, "service").equals("1")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("user_id", Users.str(u, "user_id"));
                    o.addProperty("avatar", Users.str(u, "avatar"));
                    o.addProperty("nickname", Users.str(u, "nickname"));
                    list.add(o);
                }
            }
            JsonObject o = ok("获取成功");
            o.add("data", list);
            return o;
        });
    }

    /** Adds an inlet whose answer needs the seed members. */
    static void on(ApiServer s, String inlet, ApiServer.Handler h) {
        s.on(inlet, p -> {
            seed(s);
            return h.handle(p);
        });
    }

    /** Makes the members of data.json "providers" with their skills, and the online service members, once. */
    static void seed(ApiServer s) {
        if (SEEDED.put(s, Boolean.TRUE) != null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : s.data().getAsJsonArray("providers")) {
            JsonObject seed = e.getAsJsonObject();
            Map<String, String> fields = new HashMap<>();
            for (String key : new String[]{"nickname", "sex", "birthday", "address", "latitude", "longitude", "sign", "level"}) {
                fields.put(key, seed.get(key).getAsString());
            }
            fields.put("avatar", s.url(seed.get("avatar").getAsString()));
            fields.put("login_time", String.valueOf(now - seed.get("last_login").getAsLong() * 60000));
            JsonObject u = s.users.create(fields);
            for (JsonElement k : seed.getAsJsonArray("skills")) {
                JsonObject skill = k.getAsJsonObject().deepCopy();
                for (String media : new String[]{"audio", "video"}) {
                    String path = skill.get(media).getAsString();
                    skill.addProperty(media, path.isEmpty() ? "" : s.url(path));
                }
                addSkill(s, u, skill);
            }
        }
        for (JsonElement e : s.data().getAsJsonArray("online_service")) {
            Map<String, String> fields = new HashMap<>();
            fields.put("nickname", e.getAsJsonObject().get("nickname").getAsString());
            fields.put("avatar", s.url(e.getAsJsonObject().get("avatar").getAsString()));
            fields.put("service", "1");
            s.users.create(fields);
        }
    }

    /**
     * Opens a skill for the member: skill holds category_id and what the provider set (price, discount,
     * grade, audio, video, image, label, content, indent_total, hot_total); the rest comes from the category.
     */
    static JsonObject addSkill(ApiServer s, JsonObject u, JsonObject skill) {
        JsonObject c = category(s, str(skill, "category_id"));
        JsonObject k = new JsonObject();
        k.addProperty("user_id", Users.str(u, "user_id"));
        k.addProperty("qualifications_id", c.get("id").getAsString());
        k.addProperty("category_id", c.get("id").getAsString());
        k.addProperty("category_name", c.get("category_name").getAsString());
        k.addProperty("unit", c.get("unit").getAsString());
        k.addProperty("icon", s.url(c.get("icon").getAsString()));
        for (String key : new String[]{"price", "discount", "grade", "audio", "video", "image", "label", "content"}) {
            k.addProperty(key, str(skill, key));
        }
        if (str(k, "discount").isEmpty()) {
            k.addProperty("discount", "10");
        }
        k.addProperty("indent_total", str(skill, "indent_total").isEmpty() ? "0" : str(skill, "indent_total"));
        k.addProperty("hot_total", str(skill, "hot_total").isEmpty() ? "0" : str(skill, "hot_total"));
        k.addProperty("status", "1");
        k.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray list = skillsOf(u);
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i).getAsJsonObject(), "category_id").equals(str(k, "category_id"))) {
                list.remove(i);
                break;
            }
        }
        list.add(k);
        u.add("user_qualifications", list);
        return k;
    }

    /** The member's seeded skills ("user_qualifications"). */
    static JsonArray skillsOf(JsonObject u) {
        return u.has("user_qualifications") ? u.getAsJsonArray("user_qualifications") : new JsonArray();
    }

    /**
     * The member's open skills in the list rows' shape: the seeded ones and those passed through the
     * qualification review (GodApi, whose qualifications_id is the category id).
     */
    static List<JsonObject> openSkills(ApiServer s, JsonObject u) {
        List<JsonObject> list = passedSkills(s, u);
        list.removeIf(k -> !str(k, "status").equals("1"));
        return list;
    }

    /** The member's skills as openSkills gives them, switched on or off. */
    static List<JsonObject> passedSkills(ApiServer s, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : skillsOf(u)) {
            list.add(e.getAsJsonObject());
        }
        GodApi god = GodApi.of(s);
        if (god != null) {
            for (JsonObject g : god.passedSkills(Users.str(u, "user_id"))) {
                String id = str(g, "qualifications_id");
                JsonObject c = category(s, id);
                JsonObject q = god.qualification(id);
                JsonObject k = new JsonObject();
                k.addProperty("user_id", Users.str(u, "user_id"));
                k.addProperty("qualifications_id", id);
                k.addProperty("category_id", id);
                k.addProperty("category_name", c != null ? str(c, "category_name") : god.name(g));
                k.addProperty("unit", c != null ? str(c, "unit") : str(q, "unit"));
                k.addProperty("icon", c != null ? s.url(str(c, "icon")) : str(q, "icon"));
                for (String key : new String[]{"price", "discount", "grade", "audio", "video", "image", "label", "content", "status", "create_time"}) {
                    k.addProperty(key, str(g, key));
                }
                k.addProperty("indent_total", str(g, "total_indent").isEmpty() ? "0" : str(g, "total_indent"));
                k.addProperty("hot_total", str(g, "hot_total").isEmpty() ? "0" : str(g, "hot_total"));
                list.removeIf(o -> str(o, "category_id").equals(id));
                list.add(k);
            }
        }
        return list;
    }

    static JsonObject skillOf(ApiServer s, JsonObject u, String categoryId) {
        return skillIn(openSkills(s, u), categoryId);
    }

    /** The skill of that category among the skills, or null. */
    private static JsonObject skillIn(List<JsonObject> skills, String categoryId) {
        for (JsonObject k : skills) {
            if (str(k, "category_id").equals(categoryId)) {
                return k;
            }
        }
        return null;
    }

    /** A category (a child of data.json "categories") with its group's id as pid, or null. */
    static JsonObject category(ApiServer s, String id) {
        for (JsonElement g : s.data().getAsJsonArray("categories")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("child")) {
                if (c.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject o = c.getAsJsonObject().deepCopy();
                    o.addProperty("pid", g.getAsJsonObject().get("id").getAsString());
                    return o;
                }
            }
        }
        return null;
    }

    private static List<String> openIds(ApiServer s, JsonObject u) {
        if (u.has("categories")) {
            return list(Users.str(u, "categories"));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonArray("home_categories")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    /** Every open skill of the members other than userId, in the city when one is given ("全国": all). */
    private static List<JsonObject> skills(ApiServer s, String userId, String city) {
        if (city.equals("全国")) {
            city = "";
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : s.users.all()) {
            if (Users.str(u, "user_id").equals(userId) || (!city.isEmpty() && !Users.str(u, "address").equals(city))) {
                continue;
            }
            for (JsonObject k : openSkills(s, u)) {
                rows.add(row(s, u, k));
            }
        }
        return rows;
    }

    /** A list row: the skill's fields, the provider's user_info and the thresholds of the new/hot marks. */
    private static JsonObject row(ApiServer s, JsonObject u, JsonObject skill) {
        JsonObject queue = s.data().getAsJsonObject("queue");
        JsonObject r = skill.deepCopy();
        r.addProperty("user_id", Users.str(u, "user_id"));
        r.addProperty("indent_total", Integer.parseInt(str(skill, "indent_total").isEmpty() ? "0" : str(skill, "indent_total")));
        r.addProperty("hot_total", Integer.parseInt(str(skill, "hot_total").isEmpty() ? "0" : str(skill, "hot_total")));
        r.addProperty("new_num", queue.get("new_num").getAsInt());
        r.addProperty("hot_num", queue.get("hot_num").getAsInt());
        r.addProperty("last_login", lastLogin(u));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"avatar", "nickname", "age", "sex", "address"}) {
            info.addProperty(key, Users.str(u, key));
        }
        info.addProperty("number", Users.str(u, "user_id"));
        r.add("user_info", info);
        return r;
    }

    /** {data: {current_page, last_page, data}} of page p.page. */
    static JsonObject page(ApiServer s, List<JsonObject> rows, ApiServer.Params p) {
        int size = s.data().getAsJsonObject("queue").get("page_size").getAsInt();
        int page = Math.max(1, p.str("page").isEmpty() ? 1 : Integer.parseInt(p.str("page")));
        int last = Math.max(1, (rows.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("current_page", page);
        data.addProperty("last_page", last);
        data.add("data", list);
        JsonObject o = ok("获取成功");
        o.add("data", data);
        return o;
    }

    /** Minutes since the member's last sign-in. */
    static int lastLogin(JsonObject u) {
        String t = Users.str(u, "login_time");
        return t.isEmpty() ? 0 : (int) ((System.currentTimeMillis() - Long.parseLong(t)) / 60000);
    }

    /** The member's invisibility setting: "1" default, "2" nearby, "3" hidden. */
    static String invisible(JsonObject u) {
        return Users.str(u, "invisible").isEmpty() ? "1" : Users.str(u, "invisible");
    }

    /** Metres between a point and the member's last location; a large number when unknown. */
    static int distance(String lat, String lng, JsonObject u) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat));
            double la2 = Math.toRadians(Double.parseDouble(Users.str(u, "latitude")));
            double dLat = la2 - la1;
            double dLng = Math.toRadians(Double.parseDouble(Users.str(u, "longitude")) - Double.parseDouble(lng));
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
            return (int) Math.round(6371000 * 2 * Math.asin(Math.min(1, Math.sqrt(a))));
        } catch (NumberFormatException | NullPointerException e) {
            return Integer.MAX_VALUE;
        }
    }

    static List<String> list(String commaJoined) {
        List<String> l = new ArrayList<>();
        for (String v : Arrays.asList(commaJoined.split(","))) {
            if (!v.trim().isEmpty()) {
                l.add(v.trim());
            }
        }
        return l;
    }

    static String str(JsonObject o, String key) {
        return Users.str(o, key);
    }

    /** 12.0 -> "12", 12.5 -> "12.5" */
    static String trim(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
    }
}
