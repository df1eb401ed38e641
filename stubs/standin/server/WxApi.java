/*
 * Stand-in for WeChat's sign-in web API (https://api.weixin.qq.com/sns/): a sign-in code gives an
 * access token and an openid derived from the code; the token gives that WeChat user's info.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class WxApi {

    static void install(ApiServer s) {
        Map<String, String> tokens = new HashMap<>(); // access_token -> openid

        // {appid, secret, code, grant_type}
        s.route("/sns/oauth2/access_token", p -> {
            // Any non-empty code works here, even one used before, and appid and secret go
            // unchecked, unlike WeChat, which rejects these.
            if (p.str("code").isEmpty() || !p.str("grant_type").equals("authorization_code")) {
                return error(40029, "invalid code");
            }
            // Each new code gives a new openid here, while WeChat gives one user the same openid
            // for an app.
            String openid = "o" + ApiServer.sha1("openid:" + p.str("code")).substring(0, 27);
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, openid);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("openid", openid);
            o.addProperty("scope", "snsapi_userinfo");
            o.addProperty("unionid", "u" + openid.substring(1));
            return o;
        });

        // {access_token, openid, lang}
        s.route("/sns/userinfo", p -> {
            String openid = tokens.get(p.str("access_token"));
            if (openid == null || !openid.equals(p.str("openid"))) {
                return error(40001, "invalid credential, access_token is invalid or not latest");
            }
            JsonObject o = new JsonObject();
            o.addProperty("openid", openid);
            o.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
            o.addProperty("sex", 1);
            o.addProperty("province", "");
            o.addProperty("city", "");
            o.addProperty("country", "");
            o.addProperty("headimgurl", "");
            o.add("privilege", new JsonArray());
            o.addProperty("unionid", "u" + openid.substring(1));
            return o;
        });
    }

    private static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", message);
        return o;
    }
}
