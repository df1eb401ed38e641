/*
 * Stand-in for the voice rooms' socket server (the ws:// address of SocketLongConnect), on
 * loopback. It takes the client's operate frames {"roomId","mac_order","object","operate"} and
 * sends the room snapshot computed from them (Room) to every client in that room; a heartbeat
 * ("-1") is answered to its sender only. A client that goes away leaves its seat and queues.
 * State is kept in memory per room. The app finds it through -Dpeipei.room.socket=127.0.0.1:PORT;
 * the web API stand-in in the same process asks it who is in a room (users).
 *
 * Start: java -cp <classes>:<Java-WebSocket.jar>:<slf4j-api.jar>:<gson.jar> standin.room.RoomSocketServer [port]
 */
package standin.room;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class RoomSocketServer {

    /** Who a connection is: its room and, once it sent "0", its user id. */
    private static class Member {
        int roomId;
        String uid = "";
    }

    /** The servers running in this process. */
    private static final List<RoomSocketServer> RUNNING = new CopyOnWriteArrayList<>();

    private final Map<Integer, Room> rooms = new HashMap<>();
    private final Map<WebSocket, Member> members = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private final WebSocketServer server;

    private RoomSocketServer(int port) {
        server = new WebSocketServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                received(conn, message);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                left(conn);
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
                started.countDown();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.setReuseAddr(true);
    }

    /** Starts a server on the loopback port (0 = a free one) and returns it once it listens. */
    public static RoomSocketServer start(int port) {
        RoomSocketServer room = new RoomSocketServer(port);
        RUNNING.add(room);
        room.server.start();
        try {
            room.started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return room;
    }

    public int port() {
        return server.getPort();
    }

    public void stop() {
        RUNNING.remove(this);
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized void received(WebSocket conn, String message) {
        JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
        int roomId = frame.get("roomId").getAsInt();
        String operate = text(frame, "operate");
        String object = text(frame, "object");
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room(roomId);
            rooms.put(roomId, room);
        }
        Member member = members.get(conn);
        if (member == null) {
            member = new Member();
            members.put(conn, member);
        }
        member.roomId = roomId;
        if (operate.equals("0")) {//进入房间
            member.uid = object;
        } else if (operate.equals("-1")) {//心跳 (object = user id, as in "0")
            if (member.uid.isEmpty()) member.uid = object;
            conn.send(room.snapshot(people(roomId)));
            return;
        } else {
            room.operate(operate, text(frame, "mac_order"), object);
        }
        broadcast(room);
    }

    private synchronized void left(WebSocket conn) {
        Member member = members.remove(conn);
        if (member == null) return;
        Room room = rooms.get(member.roomId);
        for (Member other : members.values()) {
            if (other.roomId == member.roomId && other.uid.equals(member.uid)) return;
        }
        room.remove(member.uid);
        broadcast(room);
    }

    private void broadcast(Room room) {
        String snapshot = room.snapshot(people(room.id));
        for (Map.Entry<WebSocket, Member> entry : members.entrySet()) {
            if (entry.getValue().roomId == room.id && entry.getKey().isOpen()) entry.getKey().send(snapshot);
        }
    }

    /** How many users are in a room (a user counted once, whatever its connections). */
    private int people(int roomId) {
        return uids(roomId).size();
    }

    private synchronized Set<String> uids(int roomId) {
        Set<String> uids = new LinkedHashSet<>();
        for (Member member : members.values()) {
            if (member.roomId == roomId && !member.uid.isEmpty()) uids.add(member.uid);
        }
        return uids;
    }

    /** The users in that room of the room sockets running in this process. */
    public static List<String> users(int roomId) {
        Set<String> uids = new LinkedHashSet<>();
        for (RoomSocketServer server : RUNNING) uids.addAll(server.uids(roomId));
        return new ArrayList<>(uids);
    }

    private static String text(JsonObject frame, String key) {
        return frame.has(key) && !frame.get(key).isJsonNull() ? frame.get(key).getAsString() : "";
    }

    public static void main(String[] args) {
        RoomSocketServer room = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Room socket stand-in on ws://127.0.0.1:" + room.port()
                + "  (app: -Dpeipei.room.socket=127.0.0.1:" + room.port() + ")");
    }
}
