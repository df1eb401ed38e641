/*
 * Stand-in web API server: the sundry/* paths (the COS upload signature, the version check).
 */
package standin.server;

import com.google.gson.JsonObject;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;

class SundryApi {

    static void install(ApiServer s) {

        // {file}: the signature of a COS upload of that file, as data
        s.on("sundry/getSign", p -> {
            if (p.str("file").isEmpty()) {
                return fail("参数错误");
            }
            JsonObject o = ok("获取成功");
            o.addProperty("data", ApiServer.sha1("file=" + p.str("file")));
            return o;
        });

        // {version}: the app's versionCode; 200 with {info, url, constraint} when a newer one is out
        s.on("sundry/version", p -> {
            JsonObject latest = s.data().getAsJsonObject("version");
            int current;
            try {
                current = Integer.parseInt(p.str("version"));
            } catch (NumberFormatException e) {
                return fail("参数错误");
            }
            if (current >= latest.get("code").getAsInt()) {
                return fail("已是最新版本");
            }
            JsonObject o = ok("有新版本");
            o.addProperty("info", latest.get("name").getAsString());
            o.addProperty("url", s.url(latest.get("path").getAsString()));
            o.addProperty("constraint", current < latest.get("min_code").getAsInt() ? "1" : "0");
            return o;
        });
    }
}
