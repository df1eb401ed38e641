/*
 * Stand-in web API server: orders (indent/*), broadcast orders and grabbing them, the server time
 * (sundry/getTime) and coupons (Coupon/*). A provider's open skills are HomeApi.openSkills (seeded
 * and passed through GodApi). Orders, broadcasts
 * and coupons are kept here; paying takes the customer's balance, a finished order pays the provider
 * (less the service fee of data.json "wallet"), a cancel or an agreed refund gives the money back.
 *
 * pay_status: 0 unpaid, 1 paid (waiting for the provider), 2 accepted, 3 under way (its time has come),
 * 4 done, 5 customer rated, 6 provider rated, 7 both rated; -2 cancelled unpaid, -3 refused by the
 * provider, -4/-5/-6 cancelled by the customer from 1/2/3, -7 refund asked, -8 refunded, -9 refund
 * refused, -10 appealed.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;
import static standin.server.WalletApi.integer;
import static standin.server.WalletApi.num;
import static standin.server.WalletApi.withData;

class OrderApi {

    private static final Map<ApiServer, OrderApi> BY_SERVER = new WeakHashMap<>();

    private final ApiServer s;
    /** indent_id -> order */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** indent_send_id -> broadcast {.., grabs: [user_id], state: open|chosen|cancelled} */
    private final Map<String, JsonObject> sends = new LinkedHashMap<>();
    /** coupon_id -> coupon */
    private final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    private int nextOrder = 1;
    private int nextSend = 1;
    private int nextCoupon = 1;

    private OrderApi(ApiServer s) {
        this.s = s;
    }

    static OrderApi of(ApiServer s) {
        return BY_SERVER.get(s);
    }

    static void install(ApiServer s) {
        OrderApi o = new OrderApi(s);
        BY_SERVER.put(s, o);
        o.routes();
    }

    private WalletApi wallet() {
        return WalletApi.of(s);
    }

    private GodApi gods() {
        return GodApi.of(s);
    }

    /** A whole number of yuan as "16", else "16.50". */
    static String amount(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : WalletApi.money(v);
    }

    private static long seconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** Seconds a broadcast stays open for grabbing, 0 when closed. */
    private long left(JsonObject send) {
        if (!Users.str(send, "state").equals("open")) {
            return 0;
        }
        return Math.max(0, send.get("until").getAsLong() - seconds());
    }

    /** The order's status, with an accepted order whose time has come under way. */
    private String status(JsonObject order) {
        String status = Users.str(order, "pay_status");
        if (status.equals("2") && started(Users.str(order, "time"))) {
            order.addProperty("pay_status", "3");
            touch(order);
            return "3";
        }
        return status;
    }

    private static boolean started(String time) {
        for (String pattern : new String[]{"yyyy-M-d H:m", "yyyy-M-d H:m:s"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                f.setLenient(false);
                return !f.parse(time).after(new Date());
            } catch (ParseException ignored) {
            }
        }
        return false;
    }

    private static void touch(JsonObject order) {
        order.addProperty("log_time", WalletApi.now());
    }

    /** Sets the status; a change of a placed order is pushed to both sides. */
    private void set(JsonObject order, String status) {
        order.addProperty("pay_status", status);
        touch(order);
        for (String side : status.equals("0") ? new String[0] : new String[]{"user_id", "service_id"}) {
            PushApi.send(s, Users.str(order, side), 4, "订单消息", Users.str(order, "category_name") + "订单状态已更新");
        }
    }

    /** The provider's open skill in that category (HomeApi's row shape), or null. */
    private JsonObject skillOf(String serviceId, String categoryId) {
        JsonObject u = s.users.find(serviceId);
        return u == null ? null : HomeApi.skillOf(s, u, categoryId);
    }

    private List<String> openCategories(String userId) {
        List<String> ids = new ArrayList<>();
        JsonObject u = s.users.find(userId);
        if (u != null) {
            for (JsonObject skill : HomeApi.openSkills(s, u)) {
                ids.add(Users.str(skill, "category_id"));
            }
        }
        return ids;
    }

    private JsonObject user(String id) {
        JsonObject u = s.users.find(id);
        return u == null ? new JsonObject() : u;
    }

    private JsonObject qualification(String categoryId) {
        JsonObject q = gods().qualification(categoryId);
        return q == null ? new JsonObject() : q;
    }

    private static String avg(List<String> grades) {
        if (grades.isEmpty()) {
            return "5";
        }
        double sum = 0;
        for (String g : grades) {
            sum += num(g);
        }
        return String.format("%.1f", sum / grades.size());
    }

    /** The customers' grades of a provider (in one category when given). */
    List<JsonObject> reviewsOf(String serviceId, String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (Users.str(o, "service_id").equals(serviceId) && !Users.str(o, "grade").isEmpty()
                    && (categoryId.isEmpty() || Users.str(o, "category_id").equals(categoryId))) {
                list.add(0, o);
            }
        }
        return list;
    }

    private String gradeOf(String serviceId, String categoryId) {
        List<String> grades = new ArrayList<>();
        for (JsonObject o : reviewsOf(serviceId, categoryId)) {
            grades.add(Users.str(o, "grade"));
        }
        return avg(grades);
    }

    private String backGradeOf(String customerId) {
        List<String> grades = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (Users.str(o, "user_id").equals(customerId) && !Users.str(o, "back_grade").isEmpty()) {
                grades.add(Users.str(o, "back_grade"));
            }
        }
        return avg(grades);
    }

    private JsonObject orderOf(ApiServer.Params p, String role) {
        JsonObject o = orders.get(p.str("indent_id"));
        if (o == null || !Users.str(o, role).equals(p.str("user_id"))) {
            return null;
        }
        status(o);
        return o;
    }

    private static String serverStatus(JsonObject o) {
        String v = Users.str(o, "server_status");
        return v.isEmpty() ? "0" : v;
    }

    /** Gives the paid amount back to the customer's balance. */
    private void refund(JsonObject o, String note) {
        wallet().moveAccount(user(Users.str(o, "user_id")), num(Users.str(o, "pay_total")), "3",
                note + ":" + Users.str(o, "category_name"));
        release(o);
    }

    /** The coupon of a cancelled or refunded order may be used again. */
    private void release(JsonObject o) {
        JsonObject coupon = coupons.get(Users.str(o, "coupon_id"));
        if (coupon != null) {
            coupon.addProperty("used", "0");
        }
    }

    /** The row of an order list, as seen by one side (type 1 customer, 2 provider). */
    private JsonObject row(JsonObject o, boolean customer) {
        JsonObject other = user(Users.str(o, customer ? "service_id" : "user_id"));
        JsonObject r = new JsonObject();
        for (String key : new String[]{"time", "number", "unit", "icon", "pay_status", "pay_total", "price_service",
                "grade", "indent_id", "category_id", "category_name", "service_id"}) {
            r.addProperty(key, Users.str(o, key));
        }
        r.addProperty("avatar", Users.str(other, "avatar"));
        r.addProperty("nickname", Users.str(other, "nickname"));
        r.addProperty("user_id", Users.str(other, "user_id"));
        return r;
    }

    private JsonObject sendRow(JsonObject send, String viewer) {
        JsonObject customer = user(Users.str(send, "user_id"));
        JsonObject q = qualification(Users.str(send, "category_id"));
        JsonObject r = new JsonObject();
        r.addProperty("id", Users.str(send, "indent_send_id"));
        for (String key : new String[]{"create_time", "time", "total", "note", "address", "grade", "sex", "user_id"}) {
            r.addProperty(key, Users.str(send, key));
        }
        r.addProperty("icon", Users.str(q, "icon"));
        r.addProperty("category_name", Users.str(q, "qualifications_name"));
        r.addProperty("unit", Users.str(q, "unit"));
        r.addProperty("avatar", Users.str(customer, "avatar"));
        r.addProperty("snatch_status", send.getAsJsonArray("grabs").contains(new com.google.gson.JsonPrimitive(viewer)) ? "1" : "0");
        return r;
    }

    private JsonObject sendOf(String userId) {
        JsonObject open = null;
        for (JsonObject send : sends.values()) {
            if (Users.str(send, "user_id").equals(userId) && left(send) > 0) {
                open = send;
            }
        }
        return open;
    }

    List<JsonObject> usableCoupons(String userId, String categoryId, double total) {
        List<JsonObject> list = new ArrayList<>();
        String now = WalletApi.now();
        for (JsonObject c : coupons.values()) {
            if (Users.str(c, "user_id").equals(userId) && Users.str(c, "used").equals("0")
                    && Users.str(c, "end_time").compareTo(now) > 0
                    && (categoryId == null || Users.str(c, "category_id").equals("0") || Users.str(c, "category_id").equals(categoryId))
                    && total >= num(Users.str(c, "full"))) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject couponList(List<JsonObject> list) {
        JsonArray data = new JsonArray();
        for (JsonObject c : list) {
            data.add(c);
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(list.size()));
        d.add("data", data);
        return withData("获取成功", d);
    }

    private void routes() {
        // {type}: the server time in seconds, and as text
        s.on("sundry/getTime", p -> {
            JsonObject o = ok("获取成功");
            o.addProperty("time", String.valueOf(seconds()));
            o.addProperty("data", WalletApi.now());
            return o;
        });

        // all categories in their groups, for the map's two rows of tabs
        s.on("config/category", p -> {
            JsonArray data = new JsonArray();
            for (JsonElement g : s.data().getAsJsonArray("categories")) {
                JsonObject group = new JsonObject();
                group.addProperty("id", Users.str(g.getAsJsonObject(), "id"));
                group.addProperty("category_name", Users.str(g.getAsJsonObject(), "category_name"));
                JsonArray child = new JsonArray();
                for (JsonElement c : g.getAsJsonObject().getAsJsonArray("child")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Users.str(c.getAsJsonObject(), "id"));
                    o.addProperty("category_name", Users.str(c.getAsJsonObject(), "category_name"));
                    child.add(o);
                }
                group.add("child", child);
                data.add(group);
            }
            return withData("获取成功", data);
        });

        // {category_id, latitude, longitude, user_id}: providers of the category around the point
        HomeApi.on(s, "indent/around", p -> {
            double radius = s.data().get("snatch_radius_km").getAsDouble();
            JsonArray data = new JsonArray();
            for (JsonObject u : s.users.all()) {
                if (Users.str(u, "user_id").equals(p.str("user_id")) || Users.str(u, "latitude").isEmpty()
                        || skillOf(Users.str(u, "user_id"), p.str("category_id")) == null
                        || !p.str("latitude").isEmpty() && HomeApi.distance(p.str("latitude"), p.str("longitude"), u) > radius * 1000) {
                    continue;
                }
                JsonObject r = new JsonObject();
                for (String key : new String[]{"latitude", "longitude", "avatar", "user_id"}) {
                    r.addProperty(key, Users.str(u, key));
                }
                data.add(r);
            }
            return withData("获取成功", data);
        });

        // {category_id}: the broadcast order form of a category
        s.on("indent/sendInfo", p -> {
            JsonObject q = gods().qualification(p.str("category_id"));
            if (q == null) {
                return fail("该品类暂未开放");
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_offline", Users.str(q, "is_offline"));
            data.addProperty("unit", Users.str(q, "unit"));
            data.addProperty("keyword", Users.str(q, "keyword"));
            JsonArray grades = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("grade")) {
                JsonObject g = new JsonObject();
                g.addProperty("qualifications_id", integer(Users.str(q, "id"), 0));
                g.addProperty("grade_name", Users.str(e.getAsJsonObject(), "grade_name"));
                grades.add(g);
            }
            JsonArray labels = new JsonArray();
            for (JsonElement e : s.data().getAsJsonArray("send_notes")) {
                JsonObject l = new JsonObject();
                l.addProperty("label_name", e.getAsString());
                labels.add(l);
            }
            JsonObject o = withData("获取成功", data);
            o.add("grade", grades);
            o.add("label", labels);
            return o;
        });

        // {user_id, category_id, grade, sex, time, address, total (count), note, longitude, latitude}
        s.on("indent/send", p -> {
            String userId = p.str("user_id");
            if (s.users.find(userId) == null) {
                return fail("用户不存在");
            }
            if (gods().qualification(p.str("category_id")) == null) {
                return fail("请选择品类");
            }
            if (p.str("time").isEmpty() || integer(p.str("total"), 0) < 1) {
                return fail("请完善订单信息");
            }
            if (sendOf(userId) != null) {
                return fail("您有正在进行的发单");
            }
            JsonObject send = new JsonObject();
            String id = String.valueOf(nextSend++);
            send.addProperty("indent_send_id", id);
            for (String key : new String[]{"user_id", "category_id", "grade", "sex", "time", "address", "total", "note",
                    "longitude", "latitude"}) {
                send.addProperty(key, p.str(key));
            }
            send.addProperty("create_time", WalletApi.now());
            send.addProperty("until", seconds() + s.data().get("send_seconds").getAsLong());
            send.addProperty("state", "open");
            send.add("grabs", new JsonArray());
            sends.put(id, send);
            double radius = s.data().get("snatch_radius_km").getAsDouble();
            for (JsonObject u : s.users.all()) {
                String god = Users.str(u, "user_id");
                if (!god.equals(userId) && !Users.str(u, "latitude").isEmpty() && openCategories(god).contains(p.str("category_id"))
                        && (p.str("latitude").isEmpty() || HomeApi.distance(p.str("latitude"), p.str("longitude"), u) <= radius * 1000)) {
                    PushApi.send(s, god, 2, "抢单通知", "附近有新的订单,快去抢单吧");
                }
            }
            JsonObject o = ok("发布成功");
            o.addProperty("indent_send_id", id);
            return o;
        });

        // {user_id}: the seconds left of the member's open broadcast
        s.on("indent/sendStatus", p -> {
            JsonObject send = sendOf(p.str("user_id"));
            JsonObject o = ok("获取成功");
            o.addProperty("time", send == null ? 0 : left(send));
            o.addProperty("indent_send_id", send == null ? "" : Users.str(send, "indent_send_id"));
            return o;
        });

        // {user_id}: the providers who grabbed the member's open broadcast
        s.on("indent/snatchList", p -> {
            JsonObject send = sendOf(p.str("user_id"));
            JsonArray data = new JsonArray();
            if (send != null) {
                String categoryId = Users.str(send, "category_id");
                JsonObject q = qualification(categoryId);
                for (JsonElement g : send.getAsJsonArray("grabs")) {
                    JsonObject god = user(g.getAsString());
                    JsonObject skill = skillOf(g.getAsString(), categoryId);
                    if (skill == null) {
                        continue;
                    }
                    JsonObject r = new JsonObject();
                    for (String key : new String[]{"avatar", "nickname", "age", "sex", "user_id"}) {
                        r.addProperty(key, Users.str(god, key));
                    }
                    for (String key : new String[]{"grade", "video", "audio", "label"}) {
                        r.addProperty(key, Users.str(skill, key));
                    }
                    r.addProperty("price", Users.str(skill, "price"));
                    r.addProperty("discount_price", amount(GodApi.discountPrice(skill)));
                    r.addProperty("indent_total", Users.str(skill, "indent_total"));
                    r.addProperty("comment", gradeOf(g.getAsString(), categoryId));
                    r.addProperty("indent_send_id", Users.str(send, "indent_send_id"));
                    r.addProperty("category_id", categoryId);
                    r.addProperty("category_name", Users.str(q, "qualifications_name"));
                    r.addProperty("indent_number", Users.str(send, "total"));
                    r.addProperty("time", Users.str(send, "time"));
                    data.add(r);
                }
            }
            return withData("获取成功", data);
        });

        // {user_id, indent_send_id}
        s.on("indent/sendIndentDetails", p -> {
            JsonObject send = sends.get(p.str("indent_send_id"));
            if (send == null || !Users.str(send, "user_id").equals(p.str("user_id"))) {
                return fail("订单不存在");
            }
            JsonObject q = qualification(Users.str(send, "category_id"));
            JsonObject d = new JsonObject();
            d.addProperty("category_name", Users.str(q, "qualifications_name"));
            d.addProperty("unit", Users.str(q, "unit"));
            for (String key : new String[]{"grade", "sex", "time", "total", "address", "note"}) {
                d.addProperty(key, Users.str(send, key));
            }
            return withData("获取成功", d);
        });

        // {type}: 1 broadcast, 2 provider refusing, 3 customer cancelling
        s.on("indent/cancelReason", p -> {
            JsonArray reasons = s.data().getAsJsonObject("cancel_reasons").getAsJsonArray(p.str("type"));
            if (reasons == null) {
                return fail("参数错误");
            }
            JsonArray data = new JsonArray();
            int i = 1;
            for (JsonElement e : reasons) {
                JsonObject r = new JsonObject();
                r.addProperty("id", String.valueOf(i++));
                r.addProperty("title", e.getAsString());
                data.add(r);
            }
            return withData("获取成功", data);
        });

        // {user_id, indent_send_id, cancel_reason}
        s.on("indent/sendCancel", p -> {
            JsonObject send = sends.get(p.str("indent_send_id"));
            if (send == null || !Users.str(send, "user_id").equals(p.str("user_id"))) {
                return fail("订单不存在");
            }
            if (left(send) == 0) {
                return fail("订单已结束");
            }
            send.addProperty("state", "cancelled");
            send.addProperty("cancel_reason", p.str("cancel_reason"));
            return ok("取消成功");
        });

        // {user_id, latitude, longitude}: open broadcasts in the provider's open categories, nearest first
        s.on("indent/snatch", p -> {
            String userId = p.str("user_id");
            List<String> categories = openCategories(userId);
            double radius = s.data().get("snatch_radius_km").getAsDouble();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject send : sends.values()) {
                if (left(send) > 0 && !Users.str(send, "user_id").equals(userId)
                        && categories.contains(Users.str(send, "category_id"))
                        && (p.str("latitude").isEmpty() || Users.str(send, "latitude").isEmpty()
                        || HomeApi.distance(p.str("latitude"), p.str("longitude"), send) <= radius * 1000)) {
                    list.add(0, sendRow(send, userId));
                }
            }
            JsonArray data = new JsonArray();
            list.forEach(data::add);
            return withData("获取成功", data);
        });

        // {indent_send_id, user_id}: a broadcast as the provider sees it
        s.on("indent/snatchDetails", p -> {
            JsonObject send = sends.get(p.str("indent_send_id"));
            if (send == null) {
                return fail("订单不存在");
            }
            JsonObject r = sendRow(send, p.str("user_id"));
            JsonObject customer = user(Users.str(send, "user_id"));
            for (String key : new String[]{"nickname", "age", "sex", "level", "is_identification"}) {
                r.addProperty(key, Users.str(customer, key).isEmpty() ? "0" : Users.str(customer, key));
            }
            r.addProperty("nickname", Users.str(customer, "nickname"));
            r.addProperty("back_grade", backGradeOf(Users.str(send, "user_id")));
            JsonObject skill = skillOf(p.str("user_id"), Users.str(send, "category_id"));
            r.addProperty("total", integer(Users.str(send, "total"), 1));
            r.addProperty("price", skill == null ? 0 : (int) Math.round(GodApi.discountPrice(skill)));
            return withData("获取成功", r);
        });

        // {user_id, indent_send_id}: the provider grabs a broadcast
        s.on("indent/setSnatch", p -> {
            String userId = p.str("user_id");
            JsonObject send = sends.get(p.str("indent_send_id"));
            if (send == null || left(send) == 0) {
                return fail("订单已结束");
            }
            if (Users.str(send, "user_id").equals(userId)) {
                return fail("不能抢自己的订单");
            }
            if (!openCategories(userId).contains(Users.str(send, "category_id"))) {
                return fail("您未开通该品类的资质");
            }
            JsonArray grabs = send.getAsJsonArray("grabs");
            if (grabs.contains(new com.google.gson.JsonPrimitive(userId))) {
                return fail("您已抢过该订单");
            }
            grabs.add(userId);
            return ok("抢单成功");
        });

        // {user_id = the provider}: the categories one can order from them
        s.on("indent/showTalent", p -> {
            JsonArray data = new JsonArray();
            JsonObject god = s.users.find(p.str("user_id"));
            for (JsonObject skill : god == null ? new ArrayList<JsonObject>() : HomeApi.openSkills(s, god)) {
                JsonObject q = qualification(Users.str(skill, "category_id"));
                JsonObject r = new JsonObject();
                r.addProperty("category_id", Users.str(q, "id"));
                r.addProperty("category_name", Users.str(q, "qualifications_name"));
                r.addProperty("unit", Users.str(q, "unit"));
                r.addProperty("is_offline", Users.str(q, "is_offline"));
                r.addProperty("keyword", Users.str(q, "keyword"));
                r.addProperty("discount_price", (int) Math.round(GodApi.discountPrice(skill)));
                data.add(r);
            }
            if (data.size() == 0) {
                return fail("该大神暂未开放接单");
            }
            return withData("获取成功", data);
        });

        // {send_id ("0" for a direct order), user_id, service_id, category_id, coupon_id, number, time, note, address}
        s.on("indent/setIndent", p -> {
            String userId = p.str("user_id");
            String serviceId = p.str("service_id");
            String categoryId = p.str("category_id");
            if (s.users.find(userId) == null) {
                return fail("用户不存在");
            }
            if (userId.equals(serviceId)) {
                return fail("不能给自己下单");
            }
            JsonObject skill = skillOf(serviceId, categoryId);
            if (skill == null) {
                return fail("该大神暂未开放此技能");
            }
            JsonObject send = null;
            if (!p.str("send_id").isEmpty() && !p.str("send_id").equals("0")) {
                send = sends.get(p.str("send_id"));
                if (send == null || left(send) == 0 || !Users.str(send, "user_id").equals(userId)) {
                    return fail("订单已结束");
                }
                if (!send.getAsJsonArray("grabs").contains(new com.google.gson.JsonPrimitive(serviceId))) {
                    return fail("该大神未抢此单");
                }
            }
            int number = integer(p.str("number"), 0);
            if (number < 1 || p.str("time").isEmpty()) {
                return fail("请完善订单信息");
            }
            JsonObject q = qualification(categoryId);
            if (Users.str(q, "is_offline").equals("1") && p.str("address").isEmpty() && send == null) {
                return fail("请选择线下地点");
            }
            double price = GodApi.discountPrice(skill);
            double total = price * number;
            double minus = 0;
            JsonObject coupon = null;
            if (!p.str("coupon_id").isEmpty()) {
                coupon = coupons.get(p.str("coupon_id"));
                if (coupon == null || !usableCoupons(userId, categoryId, total).contains(coupon)) {
                    return fail("优惠券不可用");
                }
                minus = Math.min(total, num(Users.str(coupon, "minus")));
                coupon.addProperty("used", "1");
            }
            double payTotal = total - minus;
            double rate = num(s.data().getAsJsonObject("wallet").get("service_rate").getAsString());
            JsonObject o = new JsonObject();
            String id = String.valueOf(nextOrder++);
            o.addProperty("indent_id", id);
            o.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", integer(id, 0)));
            o.addProperty("user_id", userId);
            o.addProperty("service_id", serviceId);
            o.addProperty("category_id", categoryId);
            o.addProperty("category_name", Users.str(q, "qualifications_name"));
            o.addProperty("icon", Users.str(q, "icon"));
            o.addProperty("unit", Users.str(q, "unit"));
            o.addProperty("number", String.valueOf(number));
            o.addProperty("time", p.str("time"));
            o.addProperty("note", send == null ? p.str("note") : Users.str(send, "note"));
            o.addProperty("address", send == null ? p.str("address") : Users.str(send, "address"));
            o.addProperty("price", amount(price));
            o.addProperty("total", amount(total));
            o.addProperty("pay_total", amount(payTotal));
            o.addProperty("price_service", amount(Math.round(payTotal * rate * 100) / 100.0));
            o.addProperty("coupon_id", coupon == null ? "" : Users.str(coupon, "coupon_id"));
            o.addProperty("create_time", WalletApi.now());
            for (String key : new String[]{"grade", "content", "label", "anonymity", "back_grade", "back_content",
                    "back_anonymity", "refund_reason", "refund_explain", "refuse_reason", "finish_time"}) {
                o.addProperty(key, "");
            }
            set(o, "0");
            orders.put(id, o);
            if (send != null) {
                send.addProperty("state", "chosen");
            }
            JsonObject answer = ok("下单成功");
            answer.addProperty("order_no", Users.str(o, "order_no"));
            answer.addProperty("pay_total", Users.str(o, "pay_total"));
            answer.addProperty("indent_id", id);
            return answer;
        });

        // {user_id, order_no}: pays an unpaid order from the balance
        s.on("indent/accountPay", p -> {
            JsonObject o = null;
            for (JsonObject each : orders.values()) {
                if (Users.str(each, "order_no").equals(p.str("order_no"))) {
                    o = each;
                }
            }
            if (o == null || !Users.str(o, "user_id").equals(p.str("user_id"))) {
                return fail("订单不存在");
            }
            if (!Users.str(o, "pay_status").equals("0")) {
                return fail("订单已支付或已取消");
            }
            JsonObject u = user(p.str("user_id"));
            double payTotal = num(Users.str(o, "pay_total"));
            if (WalletApi.field(u, "account") < payTotal) {
                return fail("余额不足,请先充值");
            }
            wallet().moveAccount(u, -payTotal, "3", "订单支付:" + Users.str(o, "category_name"));
            set(o, "1");
            return ok("支付成功");
        });

        // {user_id, type 1 as customer / 2 as provider, category 1 all / 2 unfinished / 3 ended, page}
        s.on("indent/get", p -> {
            boolean customer = !p.str("type").equals("2");
            List<String> unfinished = Arrays.asList("0", "1", "2", "3", "-7", "-9", "-10");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                if (!Users.str(o, customer ? "user_id" : "service_id").equals(p.str("user_id"))) {
                    continue;
                }
                if (!customer && Users.str(o, "pay_status").equals("0")) {
                    continue;
                }
                boolean open = unfinished.contains(status(o));
                if (p.str("category").equals("2") && !open || p.str("category").equals("3") && open) {
                    continue;
                }
                rows.add(0, row(o, customer));
            }
            return withData("获取成功", WalletApi.page(rows, integer(p.str("page"), 1), 10));
        });

        // {user_id, indent_id, type 1 customer / 2 provider}
        s.on("indent/details", p -> {
            boolean customer = !p.str("type").equals("2");
            JsonObject o = orderOf(p, customer ? "user_id" : "service_id");
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject d = row(o, customer);
            JsonObject other = user(Users.str(d, "user_id"));
            d.addProperty("age", Users.str(other, "age"));
            d.addProperty("sex", Users.str(other, "sex"));
            d.addProperty("avg_grade", customer ? gradeOf(Users.str(o, "service_id"), "") : backGradeOf(Users.str(o, "user_id")));
            for (String key : new String[]{"price", "total", "address", "note", "content", "label", "back_grade",
                    "back_content", "refund_reason", "refund_explain"}) {
                d.addProperty(key, Users.str(o, key));
            }
            d.addProperty("comment_number", String.valueOf(customer ? reviewsOf(Users.str(o, "service_id"), "").size()
                    : consumerComments(Users.str(o, "user_id")).size()));
            return withData("获取成功", d);
        });

        // {user_id, indent_id}: the provider accepts a paid order
        s.on("indent/acceptIndent", p -> {
            JsonObject o = orderOf(p, "service_id");
            if (o == null) {
                return fail("订单不存在");
            }
            if (!Users.str(o, "pay_status").equals("1")) {
                return fail("订单状态已改变");
            }
            set(o, "2");
            return ok("接单成功");
        });

        // {user_id, indent_id, refuse_reason}: the provider refuses a paid order; the money goes back
        s.on("indent/refuseIndent", p -> {
            JsonObject o = orderOf(p, "service_id");
            if (o == null) {
                return fail("订单不存在");
            }
            if (!Users.str(o, "pay_status").equals("1")) {
                return fail("订单状态已改变");
            }
            if (p.str("refuse_reason").isEmpty()) {
                return fail("请选择拒绝原因");
            }
            o.addProperty("refuse_reason", p.str("refuse_reason"));
            refund(o, "大神拒绝接单退款");
            set(o, "-3");
            return ok("已拒绝");
        });

        // {user_id, indent_id, refuse_reason}: the customer cancels; a paid order is refunded
        s.on("indent/cancelIndent", p -> {
            JsonObject o = orderOf(p, "user_id");
            if (o == null) {
                return fail("订单不存在");
            }
            String status = Users.str(o, "pay_status");
            String next = status.equals("0") ? "-2" : status.equals("1") ? "-4" : status.equals("2") ? "-5"
                    : status.equals("3") ? "-6" : null;
            if (next == null) {
                return fail("订单当前状态不可取消");
            }
            if (p.str("refuse_reason").isEmpty()) {
                return fail("请选择取消原因");
            }
            o.addProperty("refuse_reason", p.str("refuse_reason"));
            if (status.equals("0")) {
                release(o);
            } else {
                refund(o, "取消订单退款");
            }
            set(o, next);
            return ok("取消成功");
        });

        // {user_id, indent_id}: the customer confirms the service is done; the provider is paid
        s.on("indent/completeIndent", p -> {
            JsonObject o = orderOf(p, "user_id");
            if (o == null) {
                return fail("订单不存在");
            }
            String status = Users.str(o, "pay_status");
            if (!status.equals("2") && !status.equals("3")) {
                return fail("订单当前状态不可确认");
            }
            double income = num(Users.str(o, "pay_total")) - num(Users.str(o, "price_service"));
            JsonObject god = user(Users.str(o, "service_id"));
            wallet().moveAccount(god, income, "3", "订单收入:" + Users.str(o, "category_name"));
            god.addProperty("god_income", WalletApi.money(WalletApi.field(god, "god_income") + income));
            count(god, Users.str(o, "category_id"));
            o.addProperty("finish_time", WalletApi.now());
            set(o, "4");
            return ok("确认成功");
        });

        // {user_id, indent_id, refund_reason, refund_explain}
        s.on("indent/applyRefund", p -> {
            JsonObject o = orderOf(p, "user_id");
            if (o == null) {
                return fail("订单不存在");
            }
            String status = Users.str(o, "pay_status");
            if (!status.equals("2") && !status.equals("3")) {
                return fail("订单当前状态不可申请退款");
            }
            if (p.str("refund_reason").isEmpty()) {
                return fail("请选择退款原因");
            }
            o.addProperty("refund_reason", p.str("refund_reason"));
            o.addProperty("refund_explain", p.str("refund_explain"));
            set(o, "-7");
            return ok("申请成功,等待大神处理");
        });

        // {user_id, indent_id}: the provider agrees to refund
        s.on("indent/AgreeRefund", p -> {
            JsonObject o = orderOf(p, "service_id");
            if (o == null || !Users.str(o, "pay_status").equals("-7")) {
                return fail("订单不存在或未申请退款");
            }
            refund(o, "订单退款");
            set(o, "-8");
            return ok("已同意退款");
        });

        // {user_id, indent_id}: the provider refuses to refund
        s.on("indent/refuseRefund", p -> {
            JsonObject o = orderOf(p, "service_id");
            if (o == null || !Users.str(o, "pay_status").equals("-7")) {
                return fail("订单不存在或未申请退款");
            }
            set(o, "-9");
            return ok("已拒绝退款");
        });

        // {user_id, indent_id}: the customer appeals a refused refund to the platform
        s.on("indent/prosecution", p -> {
            JsonObject o = orderOf(p, "user_id");
            if (o == null || !Users.str(o, "pay_status").equals("-9")) {
                return fail("订单当前状态不可申诉");
            }
            set(o, "-10");
            return ok("申诉已提交,请等待平台处理");
        });

        // {indent_id}: both sides of an order, and the labels one may give the provider
        s.on("indent/commentInfo", p -> {
            JsonObject o = orders.get(p.str("indent_id"));
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject god = user(Users.str(o, "service_id"));
            JsonObject customer = user(Users.str(o, "user_id"));
            JsonObject d = new JsonObject();
            d.addProperty("service_avatar", Users.str(god, "avatar"));
            d.addProperty("service_nickname", Users.str(god, "nickname"));
            d.addProperty("service_id", Users.str(god, "user_id"));
            List<String> labels = new ArrayList<>();
            for (JsonElement e : qualification(Users.str(o, "category_id")).getAsJsonArray("label")) {
                labels.add(e.getAsString());
            }
            d.addProperty("label", String.join(",", labels));
            d.addProperty("avatar", Users.str(customer, "avatar"));
            d.addProperty("nickname", Users.str(customer, "nickname"));
            d.addProperty("user_id", Users.str(customer, "user_id"));
            return withData("获取成功", d);
        });

        // {user_id, indent_id, content, label, anonymity, grade}: the customer rates the provider
        s.on("indent/commentIndent", p -> {
            JsonObject o = orderOf(p, "user_id");
            if (o == null) {
                return fail("订单不存在");
            }
            String status = Users.str(o, "pay_status");
            if (!status.equals("4") && !status.equals("6")) {
                return fail("该订单不可评价");
            }
            int grade = integer(p.str("grade"), 0);
            if (grade < 1 || grade > 5) {
                return fail("请选择评分");
            }
            o.addProperty("grade", String.valueOf(grade));
            o.addProperty("content", p.str("content"));
            o.addProperty("label", p.str("label"));
            o.addProperty("anonymity", p.str("anonymity"));
            o.addProperty("comment_time", WalletApi.now());
            set(o, status.equals("4") ? "5" : "7");
            return ok("评价成功");
        });

        // {user_id, indent_id, back_content, back_grade, back_anonymity}: the provider rates the customer
        s.on("indent/backCommentIndent", p -> {
            JsonObject o = orderOf(p, "service_id");
            if (o == null) {
                return fail("订单不存在");
            }
            String status = Users.str(o, "pay_status");
            if (!status.equals("4") && !status.equals("5")) {
                return fail("该订单不可评价");
            }
            int grade = integer(p.str("back_grade"), 0);
            if (grade < 1 || grade > 5) {
                return fail("请选择评分");
            }
            o.addProperty("back_grade", String.valueOf(grade));
            o.addProperty("back_content", p.str("back_content"));
            o.addProperty("back_anonymity", p.str("back_anonymity"));
            o.addProperty("back_time", WalletApi.now());
            set(o, status.equals("4") ? "6" : "7");
            return ok("评价成功");
        });

        // {consumer_id, page}: what providers said about a customer
        s.on("indent/consumerComment", p -> withData("获取成功",
                WalletApi.page(consumerComments(p.str("consumer_id")), integer(p.str("page"), 1), 10)));

        // {user_id}: the member's orders on both sides, last changed first
        s.on("indent/advices", p -> {
            String userId = p.str("user_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                boolean customer = Users.str(o, "user_id").equals(userId);
                boolean provider = Users.str(o, "service_id").equals(userId) && !Users.str(o, "pay_status").equals("0");
                if (!customer && !provider) {
                    continue;
                }
                status(o);
                JsonObject r = row(o, customer);
                r.addProperty("log_time", Users.str(o, "log_time"));
                list.add(r);
            }
            list.sort((a, b) -> Users.str(b, "log_time").compareTo(Users.str(a, "log_time")));
            JsonArray data = new JsonArray();
            list.forEach(data::add);
            JsonObject d = new JsonObject();
            d.add("data", data);
            return withData("获取成功", d);
        });

        // The chat's order panel: the provider (user_id) asks the customer (service_id) to start an
        // accepted order; server_status "0" none, "1" asked, "2" agreed, "3" refused.
        // {user_id, service_id}: the latest accepted order of the provider for that customer
        s.on("indent/userInfo", p -> {
            JsonObject found = null;
            for (JsonObject o : orders.values()) {
                status(o);
                if (Users.str(o, "service_id").equals(p.str("user_id")) && Users.str(o, "user_id").equals(p.str("service_id"))
                        && integer(Users.str(o, "pay_status"), 0) >= 2) {
                    found = o;
                }
            }
            JsonObject r = ok("获取成功");
            if (found != null) {
                JsonObject server = new JsonObject();
                for (String key : new String[]{"category_name", "icon", "time", "number", "unit", "pay_status", "indent_id"}) {
                    server.addProperty(key, Users.str(found, key));
                }
                server.addProperty("server_status", serverStatus(found));
                r.add("server", server);
            }
            return r;
        });

        // {user_id, indent_id}: the provider asks to start now
        s.on("indent/wantService", p -> {
            JsonObject o = orderOf(p, "service_id");
            if (o == null || !Users.str(o, "pay_status").equals("2") || !serverStatus(o).equals("0")) {
                return fail("订单状态已改变");
            }
            o.addProperty("server_status", "1");
            return ok("已通知对方");
        });

        // {user_id, indent_id}: the customer reads the start request's state
        s.on("indent/getServiceStatus", p -> {
            JsonObject o = orderOf(p, "user_id");
            if (o == null) {
                return fail("订单不存在");
            }
            JsonObject r = ok("获取成功");
            r.addProperty("server_status", serverStatus(o));
            return r;
        });

        // {user_id, indent_id, state "2" agree / "3" refuse}
        s.on("indent/handleService", p -> {
            JsonObject o = orderOf(p, "user_id");
            if (o == null || !serverStatus(o).equals("1") || !(p.str("state").equals("2") || p.str("state").equals("3"))) {
                return fail("订单状态错误或已删除");
            }
            o.addProperty("server_status", p.str("state"));
            return ok(p.str("state").equals("2") ? "您已同意" : "您已拒绝");
        });

        // {user_id, category_id, total}: the coupons usable for an order of that amount
        s.on("indent/coupon", p -> couponList(usableCoupons(p.str("user_id"), p.str("category_id"), num(p.str("total")))));

        // {user_id}: unused coupons still valid
        s.on("Coupon/get", p -> couponList(usableCoupons(p.str("user_id"), null, Double.MAX_VALUE)));

        // {user_id}: used or expired coupons
        s.on("Coupon/history", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : coupons.values()) {
                if (Users.str(c, "user_id").equals(p.str("user_id"))
                        && !usableCoupons(p.str("user_id"), null, Double.MAX_VALUE).contains(c)) {
                    list.add(c);
                }
            }
            return couponList(list);
        });

        // {user_id, code}: a redeem code of data.json "coupon_codes", once per member
        s.on("Coupon/exchange", p -> {
            String userId = p.str("user_id");
            if (s.users.find(userId) == null) {
                return fail("用户不存在");
            }
            JsonObject code = null;
            for (JsonElement e : s.data().getAsJsonArray("coupon_codes")) {
                if (Users.str(e.getAsJsonObject(), "code").equalsIgnoreCase(p.str("code").trim())) {
                    code = e.getAsJsonObject();
                }
            }
            if (code == null) {
                return fail("兑换码无效");
            }
            for (JsonObject c : coupons.values()) {
                if (Users.str(c, "user_id").equals(userId) && Users.str(c, "code").equals(Users.str(code, "code"))) {
                    return fail("该兑换码已使用");
                }
            }
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, code.get("days").getAsInt());
            JsonObject c = new JsonObject();
            String id = String.valueOf(nextCoupon++);
            c.addProperty("coupon_id", id);
            c.addProperty("user_id", userId);
            c.addProperty("code", Users.str(code, "code"));
            c.addProperty("minus", Users.str(code, "minus"));
            c.addProperty("full", Users.str(code, "full"));
            c.addProperty("category_id", Users.str(code, "category_id"));
            JsonObject q = gods().qualification(Users.str(code, "category_id"));
            c.addProperty("category_name", q == null ? "全品类" : Users.str(q, "qualifications_name"));
            c.addProperty("icon", q == null ? "" : Users.str(q, "icon"));
            c.addProperty("end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(end.getTime()));
            c.addProperty("used", "0");
            coupons.put(id, c);
            return ok("兑换成功");
        });
    }

    /** One more order done in the provider's skill (GodApi's or the seeded one). */
    private void count(JsonObject god, String categoryId) {
        JsonObject skill = gods().skill(Users.str(god, "user_id"), categoryId);
        if (skill == null) {
            for (JsonElement e : HomeApi.skillsOf(god)) {
                if (Users.str(e.getAsJsonObject(), "category_id").equals(categoryId)) {
                    skill = e.getAsJsonObject();
                }
            }
        }
        if (skill != null) {
            String key = skill.has("total_indent") ? "total_indent" : "indent_total";
            skill.addProperty(key, integer(Users.str(skill, key), 0) + 1);
        }
    }

    private List<JsonObject> consumerComments(String customerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (Users.str(o, "user_id").equals(customerId) && !Users.str(o, "back_grade").isEmpty()) {
                list.add(0, review(user(Users.str(o, "service_id")), Users.str(o, "back_anonymity"),
                        Users.str(o, "back_content"), Users.str(o, "back_grade"), Users.str(o, "back_time")));
            }
        }
        return list;
    }

    /** A rating's row as the review lists read it: the author's avatar and nickname, hidden when anonymous ("2"). */
    static JsonObject review(JsonObject author, String anonymity, String content, String grade, String time) {
        boolean anonymous = anonymity.equals("2");
        JsonObject r = new JsonObject();
        r.addProperty("avatar", anonymous ? "" : Users.str(author, "avatar"));
        r.addProperty("nickname", anonymous ? "匿名用户" : Users.str(author, "nickname"));
        r.addProperty("back_content", content);
        r.addProperty("back_grade", grade);
        r.addProperty("create_time", time);
        return r;
    }
}
