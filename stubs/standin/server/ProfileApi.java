/*
 * Stand-in web API server: profiles and their editing (user/*, user_info*, config/interest,
 * config/profession), relations (user_relation/*), reports, identity (identification/*), settings and
 * bindings (sundry/bind*, invisible, videoplay), feedback, VIP levels, system messages and search.
 * Relations are member fields: "attention" {target_id: {star, time}}, "alias" {target_id: alias},
 * "blacklist" {target_id: time}; system messages are the member's "system_news" (addNews).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;
import static standin.server.HomeApi.on;

public class ProfileApi {

    private static final List<String> IMAGE_FIELDS = Arrays.asList("avatar", "image_drawing1", "image_drawing2",
            "image_drawing3", "image_drawing4");
    /** user_info_check types 1..6: avatar, video, photos 1-4 */
    private static final String[] CHECK_FIELDS = {"avatar", "video", "image_drawing1", "image_drawing2",
            "image_drawing3", "image_drawing4"};
    private static final Map<ApiServer, ProfileApi> BY_SERVER = new WeakHashMap<>();

    /** reports and feedback as sent: {kind, user_id, ...fields} */
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** ZM certifications started: biz_no -> {user_id, cert_name, cert_no} */
    private final Map<String, JsonObject> certifications = new LinkedHashMap<>();
    private int nextNews = 1;
    /** search/home's searches of other areas, by type ("2" families, "3" trends) */
    private final Map<String, Search> searches = new LinkedHashMap<>();

    /** Rows of search/home for a type other than users; p holds search, latitude, longitude, user_id. */
    public interface Search {
        JsonArray find(ApiServer.Params p) throws Exception;
    }

    /** Lets another area answer search/home for its type (see SearchHomeBean for the rows). */
    public static void addSearch(ApiServer s, String type, Search search) {
        of(s).searches.put(type, search);
    }

    static ProfileApi of(ApiServer s) {
        return BY_SERVER.computeIfAbsent(s, k -> new ProfileApi());
    }

    /** The reports sent so far: {kind, user_id, service_id, content, replenish, relation_id, image}. */
    public static List<JsonObject> reports(ApiServer s) {
        return of(s).reports;
    }

    /** Whether userId follows targetId. */
    public static boolean follows(ApiServer s, String userId, String targetId) {
        JsonObject u = s.users.find(userId);
        return u != null && map(u, "attention").has(targetId);
    }

    /** The alias userId gave targetId, or "". */
    public static String alias(ApiServer s, String userId, String targetId) {
        JsonObject u = s.users.find(userId);
        return u == null ? "" : Users.str(map(u, "alias"), targetId);
    }

    /** Adds a system message for the member: type "1" is a family join request (info: message, user_id, group_id). */
    public static JsonObject addNews(ApiServer s, String userId, String type, String relation, JsonObject info) {
        JsonObject u = s.users.find(userId);
        ProfileApi api = of(s);
        JsonObject n = new JsonObject();
        n.addProperty("id", String.valueOf(api.nextNews++));
        n.addProperty("create_time", WalletApi.now());
        n.addProperty("type", type);
        n.addProperty("relation", relation);
        JsonObject i = info.deepCopy();
        if (!i.has("status")) {
            i.addProperty("status", "0");
        }
        n.add("info", i);
        JsonArray list = u.has("system_news") ? u.getAsJsonArray("system_news") : new JsonArray();
        list.add(n);
        u.add("system_news", list);
        PushApi.send(s, userId, 6, "系统消息", "您有一条新的系统消息");
        return n;
    }

    /** The system message of that id (any member's), or null. */
    public static JsonObject news(ApiServer s, String id) {
        for (JsonObject u : s.users.all()) {
            if (u.has("system_news")) {
                for (JsonElement e : u.getAsJsonArray("system_news")) {
                    if (Users.str(e.getAsJsonObject(), "id").equals(id)) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    static void install(ApiServer s) {
        ProfileApi api = of(s);
        Users users = s.users;

        // {user_id, service_id}: the profile of service_id as user_id sees it
        on(s, "user/index", p -> {
            JsonObject u = users.find(p.str("service_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            String userId = p.str("user_id");
            String id = Users.str(u, "user_id");
            JsonObject data = new JsonObject();
            for (String key : new String[]{"user_id", "nickname", "age", "sex", "level", "sign", "address", "video",
                    "avatar", "image_drawing1", "image_drawing2", "image_drawing3", "image_drawing4"}) {
                data.addProperty(key, Users.str(u, key));
            }
            data.addProperty("alias", alias(s, userId, id));
            data.addProperty("is_identification", Users.str(u, "is_identification").equals("1") ? "1" : "0");
            data.addProperty("fans_count", String.valueOf(fans(s, id).size()));
            JsonArray skills = new JsonArray();
            for (JsonObject k : HomeApi.openSkills(s, u)) {
                skills.add(k);
            }
            data.add("user_qualifications", skills);
            JsonObject relation = new JsonObject();
            JsonObject me = users.find(userId);
            relation.addProperty("cancel", follows(s, userId, id) ? "1" : "0");
            // as the profile's share panel reads them: star "1" not starred / "2" starred, blacklist "2" blacklisted
            relation.addProperty("star", me != null && follows(s, userId, id)
                    && Users.str(map(me, "attention").getAsJsonObject(id), "star").equals("1") ? "2" : "1");
            relation.addProperty("blacklist", me != null && map(me, "blacklist").has(id) ? "2" : "1");
            JsonObject o = ok("获取成功");
            o.add("data", data);
            o.add("user_relation", relation);
            return o;
        });

        // {user_id, attention_id}
        on(s, "user_relation/addAttention", p -> {
            JsonObject u = users.find(p.str("user_id"));
            JsonObject t = users.find(p.str("attention_id"));
            if (u == null || t == null) {
                return fail("用户不存在");
            }
            if (u == t) {
                return fail("不能关注自己");
            }
            if (map(t, "blacklist").has(p.str("user_id"))) {
                return fail("对方已将你拉黑");
            }
            if (map(u, "attention").has(p.str("attention_id"))) {
                return fail("已关注");
            }
            JsonObject a = new JsonObject();
            a.addProperty("star", "0");
            a.addProperty("time", String.valueOf(System.currentTimeMillis()));
            map(u, "attention").add(p.str("attention_id"), a);
            map(u, "blacklist").remove(p.str("attention_id"));
            return ok("关注成功");
        });

        on(s, "user_relation/cancelAttention", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null || map(u, "attention").remove(p.str("attention_id")) == null) {
                return fail("未关注该用户");
            }
            return ok("已取消关注");
        });

        on(s, "user_relation/setStar", p -> star(users, p, "1", "标星成功"));
        on(s, "user_relation/cancelStar", p -> star(users, p, "0", "已取消标星"));

        on(s, "user_relation/addBlacklist", p -> {
            JsonObject u = users.find(p.str("user_id"));
            JsonObject t = users.find(p.str("attention_id"));
            if (u == null || t == null) {
                return fail("用户不存在");
            }
            if (u == t) {
                return fail("不能拉黑自己");
            }
            if (map(u, "blacklist").has(p.str("attention_id"))) {
                return fail("已在黑名单中");
            }
            map(u, "blacklist").addProperty(p.str("attention_id"), String.valueOf(System.currentTimeMillis()));
            map(u, "attention").remove(p.str("attention_id"));
            map(t, "attention").remove(p.str("user_id"));
            return ok("已拉黑");
        });

        on(s, "user_relation/cancelBlacklist", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null || map(u, "blacklist").remove(p.str("attention_id")) == null) {
                return fail("该用户不在黑名单中");
            }
            return ok("已移出黑名单");
        });

        // {user_id}: [{user_id, attentionInfo{user_id, nickname, sex, age, avatar}}]
        on(s, "user_relation/blacklistList", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (String id : map(u, "blacklist").keySet()) {
                JsonObject t = users.find(id);
                JsonObject row = new JsonObject();
                row.addProperty("user_id", id);
                row.add("attentionInfo", info(t, "user_id", "nickname", "sex", "age", "avatar"));
                list.add(row);
            }
            return withData(list);
        });

        // {user_id, attention_id, alias}: "" removes it
        on(s, "user_relation/setAlias", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null || users.find(p.str("attention_id")) == null) {
                return fail("用户不存在");
            }
            if (p.str("alias").length() > 10) {
                return fail("备注名最多10个字");
            }
            if (p.str("alias").isEmpty()) {
                map(u, "alias").remove(p.str("attention_id"));
            } else {
                map(u, "alias").addProperty(p.str("attention_id"), p.str("alias"));
            }
            return ok("备注成功");
        });

        // {user_id, attention_id}: data is the alias ("" when none)
        on(s, "user_relation/alias", p -> {
            if (users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            JsonObject o = ok("获取成功");
            o.addProperty("data", alias(s, p.str("user_id"), p.str("attention_id")));
            return o;
        });

        // {user_id, latitude, longitude}: followers not followed back
        on(s, "user_relation/fansList", p -> {
            String userId = p.str("user_id");
            if (users.find(userId) == null) {
                return fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject f : fans(s, userId)) {
                String id = Users.str(f, "user_id");
                if (follows(s, userId, id)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("user_id", id);
                row.addProperty("last_login", String.valueOf(HomeApi.lastLogin(f)));
                JsonObject info = info(f, "user_id", "avatar", "nickname", "sex", "age", "address", "sign");
                info.addProperty("invisible", HomeApi.invisible(f));
                row.add("userInfo", info);
                list.add(row);
            }
            return withData(list);
        });

        // {user_id}: the members followed, with the fans and family counts
        on(s, "user_relation/maillist", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> e : map(u, "attention").entrySet()) {
                JsonObject t = users.find(e.getKey());
                JsonObject row = new JsonObject();
                row.addProperty("alias", alias(s, p.str("user_id"), e.getKey()));
                row.addProperty("star", Users.str(e.getValue().getAsJsonObject(), "star"));
                row.addProperty("last_login", String.valueOf(HomeApi.lastLogin(t)));
                JsonObject info = info(t, "user_id", "address", "nickname", "sex", "age", "sign", "avatar");
                info.addProperty("invisible", HomeApi.invisible(t));
                info.addProperty("number", Users.str(t, "user_id"));
                row.add("attentionInfo", info);
                list.add(row);
            }
            JsonObject o = withData(list);
            o.addProperty("fansNumber", String.valueOf(fans(s, p.str("user_id")).size()));
            o.addProperty("groupNumber", String.valueOf(u.has("groups") ? u.getAsJsonArray("groups").size() : 0));
            return o;
        });

        // {type}: the report reasons of users (1), trends (2) or chat rooms (3)
        on(s, "report/get", p -> {
            JsonObject reasons = s.data().getAsJsonObject("report_reasons");
            if (!reasons.has(p.str("type"))) {
                return fail("参数错误");
            }
            JsonArray list = new JsonArray();
            int i = 1;
            for (JsonElement e : reasons.getAsJsonArray(p.str("type"))) {
                JsonObject r = new JsonObject();
                r.addProperty("id", String.valueOf(i++));
                r.addProperty("title", e.getAsString());
                list.add(r);
            }
            return withData(list);
        });

        on(s, "report/user", p -> report(api, users, p, "user"));
        on(s, "report/dynamic", p -> report(api, users, p, "dynamic"));
        on(s, "report/chatRoom", p -> report(api, users, p, "chatRoom"));

        // {user_id, content, image}
        on(s, "feedback/set", p -> {
            if (users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            if (p.str("content").trim().isEmpty()) {
                return fail("请输入反馈内容");
            }
            JsonObject f = new JsonObject();
            for (String key : new String[]{"user_id", "content", "image"}) {
                f.addProperty(key, p.str(key));
            }
            f.addProperty("create_time", WalletApi.now());
            api.feedback.add(f);
            return ok("提交成功,感谢您的反馈");
        });

        // {user_id}: the edit form: user_info and the pictures and video with their review state
        on(s, "user_info_check/get", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject o = ok("获取成功");
            o.add("user_info", info(u, "nickname", "age", "constellation", "sign", "interest", "profession", "school", "avatar"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < CHECK_FIELDS.length; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("type", String.valueOf(i + 1));
                d.addProperty("state", "0");
                d.addProperty("link", Users.str(u, CHECK_FIELDS[i]));
                list.add(d);
            }
            o.add("data", list);
            return o;
        });

        // {user_id, field (avatar, image_drawing1..4), url}
        on(s, "user_info/image", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (!IMAGE_FIELDS.contains(p.str("field")) || p.str("url").isEmpty()) {
                return fail("参数错误");
            }
            u.addProperty(p.str("field"), p.str("url"));
            return ok("上传成功");
        });

        // {user_id, link, type = "2"}: the intro video
        on(s, "user_info_check/set", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (!p.str("type").equals("2") || p.str("link").isEmpty()) {
                return fail("参数错误");
            }
            u.addProperty("video", p.str("link"));
            return ok("上传成功");
        });

        // {user_id, type 2..6}
        on(s, "user_info_check/delete", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            int type;
            try {
                type = Integer.parseInt(p.str("type"));
            } catch (NumberFormatException e) {
                return fail("参数错误");
            }
            if (type < 2 || type > 6) {
                return fail(type == 1 ? "头像不能删除" : "参数错误");
            }
            u.addProperty(CHECK_FIELDS[type - 1], "");
            return ok("删除成功");
        });

        // {user_id, nickname}
        on(s, "user/modNickname", p -> {
            JsonObject u = users.find(p.str("user_id"));
            String nickname = p.str("nickname").trim();
            if (u == null) {
                return fail("用户不存在");
            }
            if (nickname.isEmpty()) {
                return fail("昵称不能为空");
            }
            if (nickname.length() > 10) {
                return fail("昵称最多10个字");
            }
            u.addProperty("nickname", nickname);
            return ok("修改成功");
        });

        // {user_id, key (sign, school, interest, profession), value}
        on(s, "user/mod", p -> {
            JsonObject u = users.find(p.str("user_id"));
            String key = p.str("key");
            if (u == null) {
                return fail("用户不存在");
            }
            if (!Arrays.asList("sign", "school", "interest", "profession").contains(key)) {
                return fail("参数错误");
            }
            if (key.equals("interest") && HomeApi.list(p.str("value")).size() > 5) {
                return fail("兴趣最多选5个");
            }
            u.addProperty(key, p.str("value"));
            return ok("修改成功");
        });

        // {user_id, birthday (y-m-d), constellation}
        on(s, "user/modbirthday", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (!p.str("birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
                return fail("请选择生日");
            }
            u.addProperty("birthday", p.str("birthday"));
            u.addProperty("constellation", p.str("constellation"));
            u.addProperty("age", Users.age(p.str("birthday")));
            return ok("修改成功");
        });

        on(s, "config/interest", p -> names(s, "interests", "interest_name"));
        on(s, "config/profession", p -> names(s, "professions", "profession_name"));

        // {user_id}: status "-1" none, "-2" photo ID in review, "-3" refused, "1" verified
        on(s, "identification/status", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject o = ok("获取成功");
            o.addProperty("status", identification(u));
            return o;
        });

        // {user_id, cert_name, cert_no, terminal}: starts a ZM certification; url is its page
        on(s, "identification/zm", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (identification(u).equals("1")) {
                return fail("您已通过实名认证");
            }
            if (p.str("cert_name").trim().isEmpty()) {
                return fail("请输入真实姓名");
            }
            if (!p.str("cert_no").matches("\\d{17}[\\dXx]")) {
                return fail("身份证号格式错误");
            }
            String biz = ApiServer.sha1("zm:" + p.str("user_id") + ":" + System.nanoTime()).substring(0, 16);
            JsonObject c = new JsonObject();
            c.addProperty("user_id", p.str("user_id"));
            c.addProperty("cert_name", p.str("cert_name").trim());
            c.addProperty("cert_no", p.str("cert_no"));
            api.certifications.put(biz, c);
            JsonObject o = ok("获取成功");
            o.addProperty("data", biz);
            o.addProperty("url", s.url("zm/certify?biz_no=" + biz));
            return o;
        });

        // The certification page (what the ZM service does once the person is checked): the app's
        // return link, with the params and sign it sends on to identification/zmxy.
        s.route("/zm/certify", p -> {
            if (!api.certifications.containsKey(p.str("biz_no"))) {
                return fail("认证信息不存在");
            }
            JsonObject o = ok("认证完成");
            o.addProperty("url", "peipei://zm?params=" + p.str("biz_no") + "&sign=" + ApiServer.sha1("zmxy:" + p.str("biz_no")));
            return o;
        });

        // {params, sign}: the certification's result
        on(s, "identification/zmxy", p -> {
            JsonObject c = api.certifications.get(p.str("params"));
            if (c == null || !ApiServer.sha1("zmxy:" + p.str("params")).equals(p.str("sign"))) {
                return fail("认证失败");
            }
            api.certifications.remove(p.str("params"));
            JsonObject u = users.find(Users.str(c, "user_id"));
            u.addProperty("is_identification", "1");
            u.addProperty("real_name", Users.str(c, "cert_name"));
            u.addProperty("card_number", Users.str(c, "cert_no"));
            return ok("认证成功");
        });

        // {user_id, name, sex, card_number, card_front, card_reverse}: the photo ID, to review
        on(s, "identification/set", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            String status = identification(u);
            if (status.equals("1")) {
                return fail("您已通过实名认证");
            }
            if (status.equals("-2")) {
                return fail("认证审核中,请耐心等待");
            }
            if (p.str("name").trim().isEmpty() || p.str("sex").isEmpty()) {
                return fail("请完善身份信息");
            }
            if (!p.str("card_number").matches("\\d{17}[\\dXx]")) {
                return fail("身份证号格式错误");
            }
            if (p.str("card_front").isEmpty() || p.str("card_reverse").isEmpty()) {
                return fail("请上传身份证照片");
            }
            u.addProperty("is_identification", "-2");
            u.addProperty("real_name", p.str("name").trim());
            u.addProperty("card_number", p.str("card_number"));
            u.addProperty("card_front", p.str("card_front"));
            u.addProperty("card_reverse", p.str("card_reverse"));
            return ok("提交成功,请等待审核");
        });

        // {user_id}: data {qq_id, phone ("0" none), weChat_id ("1" bound)}
        on(s, "sundry/bind", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("qq_id", Users.str(u, "open_key").startsWith("qq:") ? "1" : "0");
            d.addProperty("phone", Users.str(u, "phone").isEmpty() ? "0" : Users.str(u, "phone"));
            d.addProperty("weChat_id", Users.str(u, "open_key").startsWith("wx:") ? "1" : "0");
            JsonObject o = ok("获取成功");
            o.add("data", d);
            return o;
        });

        // {user_id, phone, code, password}: the code was sent to phone with type "bind"
        on(s, "sundry/bindPhone", p -> {
            JsonObject u = users.find(p.str("user_id"));
            String phone = p.str("phone");
            if (u == null) {
                return fail("用户不存在");
            }
            if (!Users.str(u, "phone").isEmpty()) {
                return fail("您已绑定手机号");
            }
            if (phone.isEmpty() || users.findBy("phone", phone) != null) {
                return fail("该手机号已被绑定");
            }
            if (!users.checkCode(phone, p.str("code"), "bind")) {
                return fail("验证码错误");
            }
            if (p.str("password").length() < 6) {
                return fail("密码至少6位");
            }
            users.useCode(phone);
            u.addProperty("phone", phone);
            u.addProperty("password", p.str("password"));
            return ok("绑定成功");
        });

        // {user_id, openid, token}
        on(s, "sundry/bindwx", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (p.str("openid").isEmpty() || p.str("token").isEmpty()) {
                return fail("授权失败");
            }
            JsonObject other = users.findBy("open_key", "wx:" + p.str("openid"));
            if (other != null && other != u) {
                return fail("该微信已绑定其他账号");
            }
            u.addProperty("open_key", "wx:" + p.str("openid"));
            return ok("绑定成功");
        });

        // {user_id}
        on(s, "sundry/unbindwx", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (!Users.str(u, "open_key").startsWith("wx:")) {
                return fail("未绑定微信");
            }
            if (Users.str(u, "phone").isEmpty()) {
                return fail("请先绑定手机号");
            }
            u.remove("open_key");
            return ok("解绑成功");
        });

        // {user_id, invisible 1 default / 2 nearby / 3 hidden}
        on(s, "sundry/invisible", p -> setting(users, p, "invisible"));
        // {user_id, video_play 1 wifi+4g / 2 wifi / 3 off}
        on(s, "sundry/videoplay", p -> setting(users, p, "video_play"));

        // {user_id}: data {user_id, is_identification, invisible, video_play, alone_chat_fee}
        on(s, "user_info/setting", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("user_id", Users.str(u, "user_id"));
            d.addProperty("is_identification", identification(u));
            d.addProperty("invisible", HomeApi.invisible(u));
            d.addProperty("video_play", Users.str(u, "video_play").isEmpty() ? "1" : Users.str(u, "video_play"));
            d.addProperty("alone_chat_fee", Users.str(u, "alone_chat_fee").isEmpty() ? "0" : Users.str(u, "alone_chat_fee"));
            JsonObject o = ok("获取成功");
            o.add("data", d);
            return o;
        });

        // {user_id}: user {avatar, nickname, level, experience, next_integral} and the levels
        on(s, "level/get", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            int level = WalletApi.integer(Users.str(u, "level"), 0);
            JsonArray levels = s.data().getAsJsonArray("levels");
            int next = 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : levels) {
                JsonObject l = e.getAsJsonObject();
                if (next == 0 && l.get("level").getAsInt() == level + 1) {
                    next = l.get("integral").getAsInt();
                }
                JsonObject row = new JsonObject();
                row.addProperty("level", l.get("level").getAsInt());
                row.addProperty("icon", s.url(l.get("icon").getAsString()));
                row.addProperty("open_icon", s.url(l.get("open_icon").getAsString()));
                row.addProperty("describe", l.get("describe").getAsString());
                list.add(row);
            }
            if (next == 0 && levels.size() > 0) {
                next = levels.get(levels.size() - 1).getAsJsonObject().get("integral").getAsInt();
            }
            JsonObject user = new JsonObject();
            user.addProperty("avatar", Users.str(u, "avatar"));
            user.addProperty("nickname", Users.str(u, "nickname"));
            user.addProperty("level", level);
            user.addProperty("experience", WalletApi.integer(Users.str(u, "experience"), 0));
            user.addProperty("next_integral", next);
            JsonObject o = ok("获取成功");
            o.add("user", user);
            o.add("data", list);
            return o;
        });

        // {user_id, page}: the member's system messages, newest first
        on(s, "system_news/get", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            List<JsonObject> rows = new ArrayList<>();
            if (u.has("system_news")) {
                for (JsonElement e : u.getAsJsonArray("system_news")) {
                    rows.add(0, e.getAsJsonObject());
                }
            }
            return HomeApi.page(s, rows, p);
        });

        // {search, type (1 users, 2 families, 3 trends), latitude, longitude, user_id}: users by nickname
        // or id, the searcher left out; other types from addSearch
        on(s, "search/home", p -> {
            String key = p.str("search").trim();
            if (key.isEmpty()) {
                return fail("请输入搜索内容");
            }
            if (!p.str("type").equals("1")) {
                Search search = api.searches.get(p.str("type"));
                JsonArray rows = search == null ? new JsonArray() : search.find(p);
                return withData(rows);
            }
            JsonArray list = new JsonArray();
            for (JsonObject u : users.all()) {
                if (Users.str(u, "user_id").equals(p.str("user_id"))
                        || !Users.str(u, "nickname").contains(key) && !Users.str(u, "user_id").equals(key)) {
                    continue;
                }
                String id = Users.str(u, "user_id");
                JsonObject row = info(u, "user_id", "nickname", "sex", "age", "address", "avatar", "level", "sign");
                row.addProperty("invisible", HomeApi.invisible(u));
                row.addProperty("number", id);
                row.addProperty("attention_status", follows(s, p.str("user_id"), id) ? "1" : "0");
                row.addProperty("last_login", String.valueOf(HomeApi.lastLogin(u)));
                row.addProperty("distance", p.str("latitude").isEmpty() || p.str("longitude").isEmpty() ? "0"
                        : String.valueOf(HomeApi.distance(p.str("latitude"), p.str("longitude"), u)));
                JsonArray icons = new JsonArray();
                for (JsonObject k : HomeApi.openSkills(s, u)) {
                    JsonObject icon = new JsonObject();
                    icon.addProperty("icon", Users.str(k, "icon"));
                    icons.add(icon);
                }
                row.add("qualifications", icons);
                list.add(row);
            }
            return withData(list);
        });
    }

    /** The members who follow userId. */
    static List<JsonObject> fans(ApiServer s, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : s.users.all()) {
            if (map(u, "attention").has(userId)) {
                list.add(u);
            }
        }
        return list;
    }

    private static String identification(JsonObject u) {
        return Users.str(u, "is_identification").isEmpty() || Users.str(u, "is_identification").equals("0")
                ? "-1" : Users.str(u, "is_identification");
    }

    private static JsonObject star(Users users, ApiServer.Params p, String star, String message) {
        JsonObject u = users.find(p.str("user_id"));
        if (u == null || !map(u, "attention").has(p.str("attention_id"))) {
            return fail("请先关注该用户");
        }
        map(u, "attention").getAsJsonObject(p.str("attention_id")).addProperty("star", star);
        return ok(message);
    }

    /** {user_id, service_id, content (the reason), replenish, relation_id, image} */
    private static JsonObject report(ProfileApi api, Users users, ApiServer.Params p, String kind) {
        if (users.find(p.str("user_id")) == null) {
            return fail("用户不存在");
        }
        if (p.str("content").isEmpty()) {
            return fail("请选择举报原因");
        }
        if (!kind.equals("user") && p.str("relation_id").isEmpty()) {
            return fail("参数错误");
        }
        JsonObject r = new JsonObject();
        r.addProperty("kind", kind);
        for (String key : new String[]{"user_id", "service_id", "content", "replenish", "relation_id", "image"}) {
            r.addProperty(key, p.str(key));
        }
        r.addProperty("create_time", WalletApi.now());
        api.reports.add(r);
        return ok("举报成功,我们会尽快处理");
    }

    private static JsonObject setting(Users users, ApiServer.Params p, String key) {
        JsonObject u = users.find(p.str("user_id"));
        if (u == null) {
            return fail("用户不存在");
        }
        if (!Arrays.asList("1", "2", "3").contains(p.str(key))) {
            return fail("参数错误");
        }
        u.addProperty(key, p.str(key));
        return ok("设置成功");
    }

    private static JsonObject names(ApiServer s, String dataKey, String field) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray(dataKey)) {
            JsonObject o = new JsonObject();
            o.addProperty(field, e.getAsString());
            list.add(o);
        }
        return withData(list);
    }

    /** The member's fields of those keys ("" when missing or no member). */
    private static JsonObject info(JsonObject u, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, u == null ? "" : Users.str(u, key));
        }
        return o;
    }

    /** The member's JSON object field of that name, made when missing. */
    static JsonObject map(JsonObject u, String name) {
        if (!u.has(name) || !u.get(name).isJsonObject()) {
            u.add(name, new JsonObject());
        }
        return u.getAsJsonObject(name);
    }

    private static JsonObject withData(JsonArray list) {
        JsonObject o = ok("获取成功");
        o.add("data", list);
        return o;
    }
}
