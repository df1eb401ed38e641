/*
 * Stand-in web API server: the providers' ("gods'") qualifications (qualifications/*) and their
 * order-taking settings (work_config/*). The qualifications to apply for are the categories of
 * data.json (see qualification(id)); each member's skills are kept here. Staff review is
 * audit(...): what the platform's reviewer would do.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;
import static standin.server.WalletApi.withData;

public class GodApi {

    private static final Map<ApiServer, GodApi> BY_SERVER = new WeakHashMap<>();

    private final ApiServer s;
    /** user_id -> qualifications_id -> skill {qualifications_id, check_state, close, image, video,
     *  audio, grade, content, reason, status, price, discount, label, total_indent} */
    private final Map<String, Map<String, JsonObject>> skills = new LinkedHashMap<>();
    /** user_id -> {category_id, category_name, start, end, receive, shield, period} */
    private final Map<String, JsonObject> configs = new LinkedHashMap<>();

    private GodApi(ApiServer s) {
        this.s = s;
    }

    static GodApi of(ApiServer s) {
        return BY_SERVER.get(s);
    }

    static void install(ApiServer s) {
        GodApi g = new GodApi(s);
        BY_SERVER.put(s, g);
        g.routes();
    }

    /** The reviewer's decision on a member's application (check_state 1) or edit (close 3). */
    public static boolean audit(ApiServer s, String userId, String qualificationsId, boolean pass, String reason) {
        JsonObject skill = of(s).skill(userId, qualificationsId);
        if (skill == null) {
            return false;
        }
        if (pass) {
            skill.addProperty("check_state", "3");
            skill.addProperty("close", "1");
            skill.addProperty("reason", "");
        } else if (Users.str(skill, "check_state").equals("3")) {
            skill.addProperty("close", "2");
            skill.addProperty("reason", reason);
        } else {
            skill.addProperty("check_state", "2");
            skill.addProperty("reason", reason);
        }
        return true;
    }

    /**
     * The qualification of that id, or null: the category (a child of data.json "categories") as
     * qualifications_name, icon, unit, grade, price, label, with data.json "qualifications" (its
     * "default" under the category's own) for is_check, is_offline, keyword, icon_no, information.
     */
    JsonObject qualification(String id) {
        for (JsonElement group : s.data().getAsJsonArray("categories")) {
            for (JsonElement child : group.getAsJsonObject().getAsJsonArray("child")) {
                JsonObject c = child.getAsJsonObject();
                if (Users.str(c, "id").equals(id) && !id.isEmpty()) {
                    return merged(c);
                }
            }
        }
        return null;
    }

    private JsonObject merged(JsonObject c) {
        JsonObject extras = s.data().getAsJsonObject("qualifications");
        JsonObject q = new JsonObject();
        q.addProperty("id", Users.str(c, "id"));
        q.addProperty("qualifications_name", Users.str(c, "category_name"));
        q.addProperty("unit", Users.str(c, "unit"));
        q.addProperty("icon", s.url(Users.str(c, "icon")));
        q.add("grade", c.getAsJsonArray("grades").deepCopy());
        q.add("price", c.getAsJsonArray("prices").deepCopy());
        q.add("label", c.getAsJsonArray("labels").deepCopy());
        for (String key : new String[]{"default", Users.str(c, "id")}) {
            if (extras.has(key)) {
                for (Map.Entry<String, JsonElement> e : extras.getAsJsonObject(key).entrySet()) {
                    q.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        q.addProperty("icon_no", s.url(Users.str(q, "icon_no").isEmpty() ? Users.str(c, "icon") : Users.str(q, "icon_no")));
        return q;
    }

    JsonObject skill(String userId, String qualificationsId) {
        Map<String, JsonObject> mine = skills.get(userId);
        return mine == null ? null : mine.get(qualificationsId);
    }

    /** The member's opened skills (passed, not shut), switched on ("status" 1) or off. */
    List<JsonObject> passedSkills(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject skill : skills.getOrDefault(userId, new LinkedHashMap<>()).values()) {
            if (Users.str(skill, "check_state").equals("3") && !Users.str(skill, "close").equals("2")) {
                list.add(skill);
            }
        }
        return list;
    }

    /** Price per unit after the provider's discount (discount 10 = none). */
    static double discountPrice(JsonObject skill) {
        String discount = Users.str(skill, "discount");
        return WalletApi.num(Users.str(skill, "price")) * (discount.isEmpty() ? 10 : WalletApi.num(discount)) / 10;
    }

    JsonObject config(String userId) {
        JsonObject config = configs.get(userId);
        if (config == null) {
            config = new JsonObject();
            config.addProperty("category_id", "");
            config.addProperty("category_name", "");
            config.addProperty("start", "9");
            config.addProperty("end", "22");
            config.addProperty("receive", "1");
            config.addProperty("shield", "2");
            config.addProperty("period", "1,2,3,4,5,6,7");
            configs.put(userId, config);
        }
        if (Users.str(config, "category_id").isEmpty()) {
            for (JsonObject skill : skills.getOrDefault(userId, new LinkedHashMap<>()).values()) {
                if (Users.str(skill, "check_state").equals("3")) {
                    config.addProperty("category_id", Users.str(skill, "qualifications_id"));
                    config.addProperty("category_name", name(skill));
                    break;
                }
            }
        }
        return config;
    }

    String name(JsonObject skill) {
        return Users.str(qualification(Users.str(skill, "qualifications_id")), "qualifications_name");
    }

    private void routes() {
        // {user_id}: open (passed) and not-open qualifications, by group
        s.on("qualifications/get", p -> {
            String userId = p.str("user_id");
            JsonArray open = new JsonArray();
            JsonArray notOpen = new JsonArray();
            for (JsonElement g : s.data().getAsJsonArray("categories")) {
                JsonObject group = g.getAsJsonObject();
                JsonArray children = new JsonArray();
                for (JsonElement c : group.getAsJsonArray("child")) {
                    JsonObject q = merged(c.getAsJsonObject());
                    JsonObject skill = skill(userId, Users.str(q, "id"));
                    String state = skill == null ? "0" : Users.str(skill, "check_state");
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Users.str(q, "id"));
                    row.addProperty("qualifications_name", Users.str(q, "qualifications_name"));
                    row.addProperty("check_state", state);
                    if (state.equals("3")) {
                        row.addProperty("icon", Users.str(q, "icon"));
                        row.addProperty("close", Users.str(skill, "close"));
                        open.add(row);
                    } else {
                        row.addProperty("icon_no", Users.str(q, "icon_no"));
                        row.addProperty("is_check", Users.str(q, "is_check"));
                        children.add(row);
                    }
                }
                if (children.size() > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("qualifications_name", Users.str(group, "category_name"));
                    row.add("child", children);
                    notOpen.add(row);
                }
            }
            JsonObject d = new JsonObject();
            d.add("open", open);
            d.add("notOpen", notOpen);
            return withData("获取成功", d);
        });

        // {qualifications_id}: what the application asks for
        s.on("qualifications/checkInfo", p -> {
            JsonObject q = qualification(p.str("qualifications_id"));
            if (q == null) {
                return fail("此资质暂未开通");
            }
            JsonObject d = new JsonObject();
            d.addProperty("qualifications_name", Users.str(q, "qualifications_name"));
            d.add("qualifications_information", q.getAsJsonObject("information").deepCopy());
            d.add("grade", q.getAsJsonArray("grade").deepCopy());
            return withData("获取成功", d);
        });

        // {qualifications_id, user_id, image, video, audio, grade, content}
        s.on("qualifications/check", p -> {
            JsonObject q = qualification(p.str("qualifications_id"));
            String userId = p.str("user_id");
            if (q == null) {
                return fail("此资质暂未开通");
            }
            if (s.users.find(userId) == null) {
                return fail("用户不存在");
            }
            boolean direct = Users.str(q, "is_check").equals("2");
            JsonObject info = q.getAsJsonObject("information");
            if (!direct && (p.str("image").isEmpty()
                    || (Users.str(info, "is_video").equals("1") && p.str("video").isEmpty())
                    || (Users.str(info, "is_audio").equals("1") && p.str("audio").isEmpty()))) {
                return fail("请完善资质信息");
            }
            JsonObject skill = skill(userId, Users.str(q, "id"));
            if (skill == null) {
                skill = new JsonObject();
                skill.addProperty("qualifications_id", Users.str(q, "id"));
                skill.addProperty("check_state", "0");
                skill.addProperty("close", "1");
                skill.addProperty("status", "1");
                skill.addProperty("price", q.getAsJsonArray("price").get(0).getAsJsonObject().get("price").getAsString());
                skill.addProperty("discount", "10");
                skill.addProperty("label", "");
                skill.addProperty("total_indent", 0);
                skill.addProperty("create_time", WalletApi.now());
                skills.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(Users.str(q, "id"), skill);
            } else if (Users.str(skill, "check_state").equals("1")) {
                return fail("资质审核中,请耐心等待");
            }
            for (String key : new String[]{"image", "video", "audio", "grade", "content"}) {
                skill.addProperty(key, p.str(key));
            }
            skill.addProperty("reason", "");
            if (direct) {
                skill.addProperty("check_state", "3");
                return ok("开通成功");
            }
            if (Users.str(skill, "check_state").equals("3")) {
                skill.addProperty("close", "3");
            } else {
                skill.addProperty("check_state", "1");
            }
            return ok("提交成功,请等待审核");
        });

        // {user_id, qualifications_id}: what was sent, and why it was turned down
        s.on("qualifications/userInfo", p -> {
            JsonObject skill = skill(p.str("user_id"), p.str("qualifications_id"));
            if (skill == null) {
                return fail("您未申请此资质");
            }
            JsonObject d = new JsonObject();
            for (String key : new String[]{"content", "grade", "image", "video", "audio", "reason"}) {
                d.addProperty(key, Users.str(skill, key));
            }
            return withData("获取成功", d);
        });

        // {user_id}: the passed skills with their price tiers and labels, and the order-taking settings
        s.on("work_config/get", p -> {
            String userId = p.str("user_id");
            JsonArray data = new JsonArray();
            for (JsonObject skill : skills.getOrDefault(userId, new LinkedHashMap<>()).values()) {
                if (!Users.str(skill, "check_state").equals("3")) {
                    continue;
                }
                JsonObject q = qualification(Users.str(skill, "qualifications_id"));
                JsonObject row = new JsonObject();
                row.addProperty("icon", Users.str(q, "icon"));
                row.addProperty("category_name", Users.str(q, "qualifications_name"));
                row.addProperty("category_id", Users.str(q, "id"));
                row.addProperty("qualifications_id", Users.str(q, "id"));
                row.addProperty("unit", Users.str(q, "unit"));
                row.addProperty("total_indent", skill.get("total_indent").getAsInt());
                for (String key : new String[]{"discount", "price", "label", "status"}) {
                    row.addProperty(key, Users.str(skill, key));
                }
                row.add("qualifications_price", q.getAsJsonArray("price").deepCopy());
                JsonArray labels = new JsonArray();
                for (JsonElement l : q.getAsJsonArray("label")) {
                    JsonObject label = new JsonObject();
                    label.addProperty("label_name", l.getAsString());
                    labels.add(label);
                }
                row.add("qualifications_label", labels);
                data.add(row);
            }
            JsonObject o = withData("获取成功", data);
            o.add("user_config", config(userId).deepCopy());
            return o;
        });

        // {user_id, qualifications: JSON [{category_id, label, price, discount, status, qualifications_id}],
        //  category_id, receive, start, end, period, shield}
        s.on("work_config/set", p -> {
            String userId = p.str("user_id");
            JsonArray list;
            try {
                list = JsonParser.parseString(p.str("qualifications")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("参数错误");
            }
            for (JsonElement e : list) {
                JsonObject row = e.getAsJsonObject();
                JsonObject skill = skill(userId, Users.str(row, "qualifications_id"));
                if (skill == null || !Users.str(skill, "check_state").equals("3")) {
                    return fail("资质未开通");
                }
                JsonObject q = qualification(Users.str(skill, "qualifications_id"));
                boolean allowed = false;
                for (JsonElement t : q.getAsJsonArray("price")) {
                    JsonObject tier = t.getAsJsonObject();
                    if (WalletApi.num(tier.get("price").getAsString()) == WalletApi.num(Users.str(row, "price"))
                            && skill.get("total_indent").getAsInt() >= tier.get("astrict").getAsInt()) {
                        allowed = true;
                    }
                }
                if (!allowed) {
                    return fail("接单数不足,无法设置该价格");
                }
                for (String key : new String[]{"label", "price", "discount", "status"}) {
                    skill.addProperty(key, Users.str(row, key));
                }
            }
            JsonObject config = config(userId);
            JsonObject main = qualification(p.str("category_id"));
            if (main != null) {
                config.addProperty("category_id", p.str("category_id"));
                config.addProperty("category_name", Users.str(main, "qualifications_name"));
            }
            for (String key : new String[]{"receive", "start", "end", "period", "shield"}) {
                if (!p.str(key).isEmpty()) {
                    config.addProperty(key, p.str(key));
                }
            }
            return ok("保存成功");
        });
    }
}
