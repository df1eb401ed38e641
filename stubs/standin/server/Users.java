/*
 * Stand-in web API server: the members and the SMS codes sent to phones, in memory. A member is a
 * JSON object holding its fields by their API keys (all strings); a new member starts from
 * data.json's "new_user" fields, a member with no avatar of its own with its default picture.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class Users {

    private final ApiServer server;
    private final Map<String, JsonObject> byId = new LinkedHashMap<>();
    /** phone -> {code, type} of the last code sent to it */
    private final Map<String, String[]> codes = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 10001;

    Users(ApiServer server) {
        this.server = server;
    }

    /** A new member with the given fields over the defaults; gets user_id, user_sig and, without one, the default avatar. */
    public JsonObject create(Map<String, String> fields) {
        JsonObject u = server.data().getAsJsonObject("new_user").deepCopy();
        String id = String.valueOf(nextId++);
        u.addProperty("user_id", id);
        u.addProperty("user_sig", ApiServer.sha1("sig:" + id));
        for (Map.Entry<String, String> e : fields.entrySet()) {
            u.addProperty(e.getKey(), e.getValue());
        }
        if (str(u, "avatar").isEmpty()) {
            u.addProperty("avatar", server.url("files/" + ApiServer.DEFAULT_AVATAR));
        }
        u.addProperty("age", age(str(u, "birthday")));
        byId.put(id, u);
        return u;
    }

    /** Every member, in the order they joined. */
    public Collection<JsonObject> all() {
        return byId.values();
    }

    public JsonObject find(String userId) {
        return byId.get(userId);
    }

    public JsonObject findBy(String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject u : byId.values()) {
            if (value.equals(str(u, key))) {
                return u;
            }
        }
        return null;
    }

    /** The member as the app sees it: every field but the password. */
    public static JsonObject view(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    public static String str(JsonObject u, String key) {
        JsonElement e = u.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Sends (stores and prints) a 6-digit code for the phone. */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, type});
        System.out.println("ApiServer SMS to " + phone + " (" + type + "): " + code);
        return code;
    }

    /** The last code sent to the phone, or null: what the phone's owner would read. */
    public String sentCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    /** Whether code is the last one sent to phone (for that type, when a type is given). */
    public boolean checkCode(String phone, String code, String type) {
        String[] c = codes.get(phone);
        return c != null && !code.isEmpty() && c[0].equals(code) && (type.isEmpty() || c[1].equals(type));
    }

    /** A used code is gone. */
    public void useCode(String phone) {
        codes.remove(phone);
    }

    static String age(String birthday) {
        if (birthday.length() < 4 || !birthday.substring(0, 4).matches("\\d{4}")) {
            return "0";
        }
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)));
    }
}
