/*
 * Stand-in web API server: sign-in and account paths (auth/*) and the member's own info
 * (user_info/get), answered from the members in Users (the count of usable coupons from OrderApi).
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;

class AuthApi {

    static void install(ApiServer s) {
        Users users = s.users;

        // {phone, type}: type reg / seek / change / bind / withdraw
        s.on("auth/getCode", p -> {
            String phone = p.str("phone");
            String type = p.str("type");
            if (phone.isEmpty()) {
                return fail("请输入手机号");
            }
            boolean known = users.findBy("phone", phone) != null;
            if (type.equals("reg") && known) {
                return fail("该手机号已注册");
            }
            if ((type.equals("change") || type.equals("bind")) && known) {
                return fail("该手机号已被绑定");
            }
            if ((type.equals("seek") || type.equals("withdraw")) && !known) {
                return fail("该手机号未注册");
            }
            users.sendCode(phone, type);
            JsonObject o = ok("验证码已发送");
            o.addProperty("type", type);
            return o;
        });

        // {phone, code, type}
        s.on("auth/checkCode", p -> users.checkCode(p.str("phone"), p.str("code"), p.str("type"))
                ? ok("验证成功") : fail("验证码错误"));

        // {phone, password, nickname, sex, birthday, constellation, code, longitude, latitude, address, avatar}
        s.on("auth/reg", p -> {
            String phone = p.str("phone");
            if (users.findBy("phone", phone) != null) {
                return fail("该手机号已注册");
            }
            if (!users.checkCode(phone, p.str("code"), "")) {
                return fail("验证码错误");
            }
            if (p.str("password").isEmpty()) {
                return fail("请输入密码");
            }
            Map<String, String> fields = new HashMap<>();
            for (String key : new String[]{"phone", "password", "nickname", "sex", "birthday", "constellation",
                    "longitude", "latitude", "address", "avatar"}) {
                fields.put(key, p.str(key));
            }
            users.useCode(phone);
            JsonObject u = users.create(fields);
            JsonObject o = ok("注册成功");
            o.addProperty("data", Users.str(u, "user_id"));
            return o;
        });

        // {phone, password, longitude, latitude, address}
        s.on("auth/login", p -> {
            JsonObject u = users.findBy("phone", p.str("phone"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!Users.str(u, "password").equals(p.str("password"))) {
                return fail("密码错误");
            }
            locate(u, p);
            return member(u);
        });

        // {user_id, longitude, latitude, address}
        s.on("auth/autoLogin", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在,请重新登录");
            }
            locate(u, p);
            JsonObject o = ok("登录成功");
            o.addProperty("user_sig", Users.str(u, "user_sig"));
            o.add("user_info", Users.view(u));
            return o;
        });

        // {phone, code, password}
        s.on("auth/seek", p -> {
            String phone = p.str("phone");
            JsonObject u = users.findBy("phone", phone);
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!users.checkCode(phone, p.str("code"), "")) {
                return fail("验证码错误");
            }
            if (p.str("password").isEmpty()) {
                return fail("请输入新密码");
            }
            users.useCode(phone);
            u.addProperty("password", p.str("password"));
            return ok("修改成功");
        });

        // {user_id, password, password_new}
        s.on("auth/mod", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            if (!Users.str(u, "password").equals(p.str("password"))) {
                return fail("原密码错误");
            }
            if (p.str("password_new").isEmpty()) {
                return fail("请输入新密码");
            }
            u.addProperty("password", p.str("password_new"));
            return ok("修改成功");
        });

        // {open_type, open_id, token, nickname, avatar, sex}: the member of that outside account,
        // made at its first sign-in (with no phone yet).
        s.on("auth/other", p -> {
            if (p.str("open_type").isEmpty() || p.str("open_id").isEmpty()) {
                return fail("授权失败");
            }
            String openKey = p.str("open_type") + ":" + p.str("open_id");
            JsonObject u = users.findBy("open_key", openKey);
            if (u == null) {
                Map<String, String> fields = new HashMap<>();
                fields.put("open_key", openKey);
                fields.put("phone", "");
                fields.put("nickname", p.str("nickname"));
                fields.put("avatar", p.str("avatar"));
                fields.put("sex", p.str("sex"));
                u = users.create(fields);
            }
            return member(u);
        });

        // {phone, password, new_phone, code}: the code was sent to new_phone
        s.on("auth/changePhone", p -> {
            JsonObject u = users.findBy("phone", p.str("phone"));
            String newPhone = p.str("new_phone");
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!Users.str(u, "password").equals(p.str("password"))) {
                return fail("密码错误");
            }
            if (newPhone.isEmpty() || users.findBy("phone", newPhone) != null) {
                return fail("该手机号已被绑定");
            }
            if (!users.checkCode(newPhone, p.str("code"), "")) {
                return fail("验证码错误");
            }
            users.useCode(newPhone);
            u.addProperty("phone", newPhone);
            return ok("修改成功");
        });

        // {user_id}
        s.on("user_info/get", p -> {
            JsonObject u = users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonObject o = ok("获取成功");
            JsonObject d = Users.view(u);
            // the member's usable coupons (Coupon/get)
            d.addProperty("coupon", String.valueOf(OrderApi.of(s).usableCoupons(p.str("user_id"), null, Double.MAX_VALUE).size()));
            o.add("data", d);
            return o;
        });
    }

    /** {code, message, member}: what LoginBean reads. */
    private static JsonObject member(JsonObject u) {
        JsonObject o = ok("登录成功");
        o.add("member", Users.view(u));
        return o;
    }

    private static void locate(JsonObject u, ApiServer.Params p) {
        u.addProperty("login_time", String.valueOf(System.currentTimeMillis()));
        for (String key : new String[]{"longitude", "latitude", "address"}) {
            if (!p.str(key).isEmpty()) {
                u.addProperty(key, p.str(key));
            }
        }
    }
}
