/*
 * Stand-in web API server: the pushes it sends a member through the push service, on the events that
 * NavigationActivity's "type" extra names and that the server stores: a new system message (6), an
 * order's change (4) and a broadcast order for the gods around it (2). Each waits under the account
 * (the user_id the app binds) until the push stand-in (PushServiceFactory) takes it from /push/pull.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

class PushApi {

    private static final Map<ApiServer, Map<String, JsonArray>> WAITING = new WeakHashMap<>();

    static void install(ApiServer s) {
        WAITING.put(s, new HashMap<>());
        // ?account=: the account's pushes, taken
        s.route("/push/pull", p -> {
            JsonArray data = WAITING.get(s).remove(p.str("account"));
            return WalletApi.withData("获取成功", data == null ? new JsonArray() : data);
        });
    }

    /** A notification for the member, whose tap opens NavigationActivity with that type. */
    static void send(ApiServer s, String userId, int type, String title, String summary) {
        JsonObject push = new JsonObject();
        push.addProperty("title", title);
        push.addProperty("summary", summary);
        push.addProperty("activity", "com.lc.peipei.activity.NavigationActivity");
        JsonObject extras = new JsonObject();
        extras.addProperty("type", type);
        push.add("extras", extras);
        WAITING.get(s).computeIfAbsent(userId, k -> new JsonArray()).add(push);
    }
}
