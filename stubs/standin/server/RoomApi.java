/*
 * Stand-in web API server: voice chat rooms (chat_room/*, search/chatRoom), the broadcast period
 * (sundry/time) and the dispatches of dispatch rooms (distribute/*). The rooms start from
 * data.json's "chat_rooms" (an owner named by nickname is that member once it exists); a member
 * may create one broadcast room of its own (chat_room/set) and edit it (chat_room/setInfo).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import standin.room.RoomSocketServer;

import static standin.server.ApiServer.fail;
import static standin.server.ApiServer.ok;

class RoomApi {

    private static final int PAGE_SIZE = 10;

    private final ApiServer s;
    private final List<JsonObject> rooms = new ArrayList<>();
    private final List<JsonObject> dispatches = new ArrayList<>();

    private RoomApi(ApiServer s) {
        this.s = s;
    }

    static void install(ApiServer s) {
        RoomApi r = new RoomApi(s);
        for (JsonElement e : s.data().getAsJsonArray("chat_rooms")) {
            JsonObject room = e.getAsJsonObject().deepCopy();
            room.addProperty("id", r.rooms.size() + 1);
            r.rooms.add(room);
        }
        r.routes();
    }

    private JsonObject room(String id) {
        for (JsonObject room : rooms) {
            if (room.get("id").getAsString().equals(id)) {
                return room;
            }
        }
        return null;
    }

    private JsonObject roomOf(String userId) {
        for (JsonObject room : rooms) {
            if (!userId.isEmpty() && adminer(room).equals(userId)) {
                return room;
            }
        }
        return null;
    }

    /** The owner's user_id ("" while a seeded owner is no member yet). */
    private String adminer(JsonObject room) {
        HomeApi.seed(s);
        if (room.has("adminer")) {
            return room.get("adminer").getAsString();
        }
        JsonObject u = s.users.findBy("nickname", room.get("adminer_name").getAsString());
        return u == null ? "" : Users.str(u, "user_id");
    }

    /** The owner, the managers and whoever gave or got a gift there. */
    private List<String> people(JsonObject room) {
        List<String> ids = new ArrayList<>();
        ids.add(adminer(room));
        for (String id : Users.str(room, "manage").split(",")) {
            ids.add(id);
        }
        ids.addAll(GiftApi.of(s).people(GiftApi.ROOM, room.get("id").getAsString()));
        List<String> result = new ArrayList<>();
        for (String id : ids) {
            if (!id.isEmpty() && !result.contains(id)) {
                result.add(id);
            }
        }
        return result;
    }

    private JsonObject row(JsonObject room) {
        JsonObject o = new JsonObject();
        o.addProperty("id", room.get("id").getAsInt());
        o.addProperty("type", room.get("type").getAsInt());
        o.addProperty("hot", room.get("hot").getAsInt());
        o.addProperty("peoples", people(room).size());
        o.addProperty("cover", cover(room));
        o.addProperty("title", Users.str(room, "title"));
        o.addProperty("number", Users.str(room, "number"));
        return o;
    }

    private String cover(JsonObject room) {
        String cover = Users.str(room, "cover");
        return cover.isEmpty() || cover.contains("://") ? cover : s.url(cover);
    }

    private JsonObject details(JsonObject room) {
        JsonObject o = row(room);
        o.addProperty("adminer", adminer(room));
        o.addProperty("total", GiftApi.of(s).total(GiftApi.ROOM, room.get("id").getAsString()));
        for (String key : new String[]{"manage", "lock", "password", "notice", "notice_official"}) {
            o.addProperty(key, Users.str(room, key));
        }
        // the owner manages the room with the managers named on it
        String manage = Users.str(room, "manage");
        o.addProperty("manage", adminer(room) + (manage.isEmpty() ? "" : "," + manage));
        o.remove("hot");
        return o;
    }

    private JsonObject list(List<JsonObject> found, int page) {
        JsonArray data = new JsonArray();
        int from = (Math.max(1, page) - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            data.add(row(found.get(i)));
        }
        JsonObject d = new JsonObject();
        d.addProperty("total", String.valueOf(found.size()));
        d.add("data", data);
        return WalletApi.withData("获取成功", d);
    }

    /** The room as MyUserInfoBean.chatRoomInfo reads it, kept on its owner. */
    private void showOnOwner(JsonObject room, JsonObject owner) {
        JsonObject info = new JsonObject();
        info.addProperty("id", room.get("id").getAsString());
        for (String key : new String[]{"title", "notice", "open", "lock"}) {
            info.addProperty(key, Users.str(room, key));
        }
        owner.addProperty("chatRoom", "1");
        owner.add("chatRoomInfo", info);
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the posted title, cover, notice, open, lock and password on the room; null or what is wrong. */
    private String edit(JsonObject room, ApiServer.Params p) {
        if (p.str("title").isEmpty()) {
            return "请输入房间名称";
        }
        String lock = p.str("lock").equals("2") ? "2" : "1";
        if (lock.equals("2") && p.str("password").isEmpty() && Users.str(room, "password").isEmpty()) {
            return "请输入房间密码";
        }
        room.addProperty("title", p.str("title"));
        room.addProperty("cover", p.str("cover"));
        room.addProperty("notice", p.str("notice"));
        room.addProperty("open", p.str("open").equals("2") ? "2" : "1");
        room.addProperty("lock", lock);
        if (lock.equals("1")) {
            room.addProperty("password", "");
        } else if (!p.str("password").isEmpty()) {
            room.addProperty("password", md5(md5(p.str("password"))));
        }
        return null;
    }

    private void routes() {
        // {type, page}: type "" every room, else 1 dispatch, 2 broadcast, 3 friends, 4 KTV
        s.on("chat_room/get", p -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject room : rooms) {
                if (!Users.str(room, "open").equals("2")
                        && (p.str("type").isEmpty() || room.get("type").getAsString().equals(p.str("type")))) {
                    found.add(room);
                }
            }
            found.sort((a, b) -> a.get("hot").getAsInt() == b.get("hot").getAsInt()
                    ? people(b).size() - people(a).size()
                    : (a.get("hot").getAsInt() == 0 ? 9 : a.get("hot").getAsInt())
                    - (b.get("hot").getAsInt() == 0 ? 9 : b.get("hot").getAsInt()));
            return list(found, WalletApi.integer(p.str("page"), 1));
        });

        // {search}: rooms whose title or number holds it
        s.on("search/chatRoom", p -> {
            String search = p.str("search").trim();
            if (search.isEmpty()) {
                return fail("请输入搜索内容");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject room : rooms) {
                if (Users.str(room, "title").contains(search) || Users.str(room, "number").contains(search)) {
                    found.add(room);
                }
            }
            return list(found, 1);
        });

        // {chat_room_id}
        s.on("chat_room/details", p -> {
            JsonObject room = room(p.str("chat_room_id"));
            return room == null ? fail("聊天室已经关闭") : WalletApi.withData("获取成功", details(room));
        });

        // {chat_room_id}: the user_ids in the room, as the room socket stand-in holds them
        s.on("chat_room/group", p -> {
            JsonObject room = room(p.str("chat_room_id"));
            if (room == null) {
                return fail("聊天室已经关闭");
            }
            JsonArray data = new JsonArray();
            for (String id : RoomSocketServer.users(room.get("id").getAsInt())) {
                data.add(id);
            }
            return WalletApi.withData("获取成功", data);
        });

        // {user_id}: the member's own room
        s.on("chat_room/mine", p -> {
            JsonObject room = roomOf(p.str("user_id"));
            if (room == null) {
                return fail("您还没有创建房间");
            }
            JsonObject d = details(room);
            for (String key : new String[]{"total", "lock", "password", "notice", "notice_official"}) {
                d.remove(key);
            }
            return WalletApi.withData("获取成功", d);
        });

        // {user_id, title, cover, notice, open, lock, password}: a new broadcast room
        s.on("chat_room/set", p -> {
            JsonObject owner = s.users.find(p.str("user_id"));
            if (owner == null) {
                return fail("用户不存在");
            }
            if (roomOf(p.str("user_id")) != null) {
                return fail("您已经创建过房间");
            }
            JsonObject room = new JsonObject();
            room.addProperty("id", rooms.size() + 1);
            room.addProperty("adminer", p.str("user_id"));
            room.addProperty("type", 2);
            room.addProperty("hot", 0);
            room.addProperty("number", String.valueOf(100000 + rooms.size() + 1));
            room.addProperty("manage", "");
            room.addProperty("password", "");
            room.addProperty("notice_official", s.data().get("chat_room_notice_official").getAsString());
            String wrong = edit(room, p);
            if (wrong != null) {
                return fail(wrong);
            }
            rooms.add(room);
            showOnOwner(room, owner);
            return ok("创建成功");
        });

        // {user_id, chat_room_id, title, cover, notice, open, lock, password}
        s.on("chat_room/setInfo", p -> {
            JsonObject room = room(p.str("chat_room_id"));
            JsonObject owner = s.users.find(p.str("user_id"));
            if (room == null) {
                return fail("聊天室已经关闭");
            }
            if (owner == null || !adminer(room).equals(p.str("user_id"))) {
                return fail("您不是房主");
            }
            String wrong = edit(room, p);
            if (wrong != null) {
                return fail(wrong);
            }
            showOnOwner(room, owner);
            return ok("修改成功");
        });

        // {params}: the seconds between two public broadcasts
        s.on("sundry/time", p -> {
            JsonObject o = ok("获取成功");
            o.addProperty("data", s.data().get("broadcast_seconds").getAsString());
            return o;
        });

        // {chat_room_id, user_id, category_id, note, sex}: sex 0 all, 1 men, 2 women
        s.on("distribute/send", p -> {
            JsonObject room = room(p.str("chat_room_id"));
            if (room == null) {
                return fail("聊天室已经关闭");
            }
            if (s.users.find(p.str("user_id")) == null) {
                return fail("用户不存在");
            }
            JsonObject category = category(p.str("category_id"));
            if (category == null) {
                return fail("请选择派单品类");
            }
            for (JsonObject d : dispatches) {
                if (d.get("chat_room_id").getAsString().equals(p.str("chat_room_id")) && Users.str(d, "status").equals("1")) {
                    return fail("当前房间正在派单");
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", String.valueOf(dispatches.size() + 1));
            d.addProperty("chat_room_id", p.str("chat_room_id"));
            d.addProperty("user_id", p.str("user_id"));
            d.addProperty("icon", s.url(category.get("icon").getAsString()));
            d.addProperty("category_name", category.get("category_name").getAsString());
            d.addProperty("note", p.str("note"));
            d.addProperty("sex", p.str("sex").isEmpty() ? "0" : p.str("sex"));
            d.addProperty("create_time", WalletApi.now());
            d.addProperty("status", "1");
            dispatches.add(0, d);
            return ok("派单成功");
        });

        // {chat_room_id}: ends the room's dispatch
        s.on("distribute/done", p -> {
            boolean ended = false;
            for (JsonObject d : dispatches) {
                if (d.get("chat_room_id").getAsString().equals(p.str("chat_room_id")) && Users.str(d, "status").equals("1")) {
                    d.addProperty("status", "2");
                    ended = true;
                }
            }
            return ended ? ok("派单已结束") : fail("当前房间没有派单");
        });

        // {user_id}: the dispatches for the member's sex, newest first
        s.on("distribute/get", p -> {
            JsonObject u = s.users.find(p.str("user_id"));
            if (u == null) {
                return fail("用户不存在");
            }
            JsonArray data = new JsonArray();
            for (JsonObject d : dispatches) {
                if (Users.str(d, "sex").equals("0") || Users.str(d, "sex").equals(Users.str(u, "sex"))) {
                    JsonObject o = d.deepCopy();
                    o.remove("sex");
                    o.remove("user_id");
                    data.add(o);
                }
            }
            return WalletApi.withData("获取成功", data);
        });
    }

    /** A service category (a child of data.json's "categories") by id. */
    private JsonObject category(String id) {
        for (JsonElement top : s.data().getAsJsonArray("categories")) {
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("child")) {
                if (child.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return child.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
