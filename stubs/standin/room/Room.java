/*
 * Stand-in for the voice room state kept by the room socket server that SocketLongConnect talks
 * to: the seats (queue 0 = compere queue, 1-8 = seats, "-1" = closed), their voice flags, the
 * 点单 / 试音 queues, the blind-date queues, stage and heart choices, the dispatch state and the
 * title, changed by the operate frames of SocketOpearteBean and written out as the snapshot that
 * RoomInfoBean reads.
 */
package standin.room;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class Room {

    /** Blind date: seat of stage 0 (1-4 女, 5-8 男) -> seat of stages 1 and 2 (3,4,7,8 女). */
    private static final int[] TO_CHOOSING = {0, 3, 4, 7, 8, 1, 2, 5, 6};

    /** Seconds given for the heart choice (r_time counts down from it). */
    static final int CHOICE_SECONDS = 60;

    private static final Gson GSON = new Gson();

    final int id;
    private String title = "";
    private int status = 0;
    private long paiStart = 0;
    private long choiceEnd = 0;
    private final List<List<String>> seats = new ArrayList<>();
    private final int[] voice = new int[9];
    private final List<String> boss = new ArrayList<>();
    private final List<String> audition = new ArrayList<>();
    private final List<String> boy = new ArrayList<>();
    private final List<String> girl = new ArrayList<>();
    private final Map<Integer, Integer> hearts = new TreeMap<>();
    private final List<String> optInfo = new ArrayList<>();

    Room(int id) {
        this.id = id;
        for (int i = 0; i < 9; i++) seats.add(new ArrayList<String>());
    }

    /** Applies one operate frame (operate, mac_order, object as the client sends them). */
    void operate(String operate, String macOrder, String object) {
        int seat = seat(macOrder);
        switch (operate) {
            case "1"://上麦 (seat 0 = 主持人麦序)
                if (seat >= 0 && !object.isEmpty()) takeSeat(seat, object);
                break;
            case "2"://下麦
                if (seat >= 0) leaveSeat(seat, object);
                break;
            case "3"://关闭麦位
                if (seat >= 0) {
                    seats.get(seat).clear();
                    seats.get(seat).add("-1");
                    voice[seat] = 0;
                }
                break;
            case "4"://打开麦位
                if (seat >= 0 && isClosed(seat)) seats.get(seat).clear();
                break;
            case "5"://开麦
            case "6"://闭麦
                if (seat >= 0 && !seats.get(seat).isEmpty() && !isClosed(seat)) voice[seat] = operate.equals("5") ? 1 : 0;
                break;
            case "7"://点单排队
                enqueue(boss, object);
                break;
            case "8"://试音排队
                enqueue(audition, object);
                break;
            case "9"://派单房一键上麦: 点单 -> 1号麦, 试音 -> 2-8号麦
                fill(boss, 1, 1);
                fill(audition, 2, 8);
                break;
            case "10"://一键清麦
                for (int i = 1; i < 9; i++) {
                    if (!isClosed(i)) {
                        seats.get(i).clear();
                        voice[i] = 0;
                    }
                }
                break;
            case "11"://取消排队
                boss.remove(object);
                audition.remove(object);
                boy.remove(object);
                girl.remove(object);
                break;
            case "12"://陪伴 / K歌一键上麦: 试音 -> 1-7号麦 (8号为黄金位)
                fill(audition, 1, 7);
                break;
            case "13"://我要参加 (mac_order = 性别, "1" = 男)
                enqueue(macOrder.equals("1") ? boy : girl, object);
                break;
            case "14"://相亲准备阶段一键上麦
                fill(girl, 1, 4);
                fill(boy, 5, 8);
                break;
            case "15"://派单开始 / 结束; 相亲中 (status 1, 2) 为重新开始
                if (status != 0) {
                    status = 2;
                    nextStage();
                } else {
                    paiStart = paiStart == 0 ? System.currentTimeMillis() : 0;
                }
                break;
            case "16"://下一环节; 相亲公布心动后 (status 2) 为重新开始
                nextStage();
                break;
            case "17"://选择心动: mac_order = 自己的麦位, object = 心动的麦位
                int target = seat(object);
                if (status == 1 && seat > 0 && target > 0) hearts.put(seat, target);
                break;
            case "18"://修改房间名
                title = object;
                break;
        }
    }

    /** Takes the user off every seat and out of every queue (a member who left the room). */
    void remove(String uid) {
        for (int i = 0; i < 9; i++) leaveSeat(i, uid);
        boss.remove(uid);
        audition.remove(uid);
        boy.remove(uid);
        girl.remove(uid);
    }

    /** The frame SocketLongConnect.onMessage parses into RoomInfoBean. */
    String snapshot(int people) {
        long now = System.currentTimeMillis();
        List<JsonObject> queue = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            JsonObject one = new JsonObject();
            one.add("queue", GSON.toJsonTree(seats.get(i)));
            one.addProperty("voice", voice[i]);
            queue.add(one);
        }
        JsonObject data = new JsonObject();
        data.addProperty("room_id", id);
        data.addProperty("people", people);
        data.addProperty("title", title);
        data.addProperty("status", status);
        data.addProperty("pai", paiStart == 0 ? "0" : "1");
        data.addProperty("pai_time", String.valueOf(paiStart == 0 ? 0 : (now - paiStart) / 1000));
        data.addProperty("r_time", status == 1 ? (int) Math.max(0, (choiceEnd - now + 999) / 1000) : 0);
        data.addProperty("opt", hearts.size());
        data.add("opt_info", GSON.toJsonTree(optInfo));
        data.add("queue", GSON.toJsonTree(queue));
        data.add("boss", GSON.toJsonTree(boss));
        data.add("audition", GSON.toJsonTree(audition));
        data.add("boy", GSON.toJsonTree(boy));
        data.add("girl", GSON.toJsonTree(girl));
        JsonObject frame = new JsonObject();
        frame.addProperty("code", 200);
        frame.add("data", data);
        return frame.toString();
    }

    private void takeSeat(int seat, String uid) {
        if (seat == 0) {
            if (seats.get(0).contains(uid)) return;
            remove(uid);
            seats.get(0).add(uid);
        } else if (seats.get(seat).isEmpty()) {
            remove(uid);
            seats.get(seat).add(uid);
            voice[seat] = 0;
        }
    }

    private void leaveSeat(int seat, String uid) {
        List<String> queue = seats.get(seat);
        int at = queue.indexOf(uid);
        if (at < 0 || uid.equals("-1")) return;
        queue.remove(at);
        if (at == 0) voice[seat] = 0;
    }

    private void enqueue(List<String> queue, String uid) {
        if (!uid.isEmpty() && !queue.contains(uid) && !isSeated(uid)) queue.add(uid);
    }

    /** Moves the heads of a queue onto the empty seats from..to. */
    private void fill(List<String> queue, int from, int to) {
        for (int i = from; i <= to && !queue.isEmpty(); i++) {
            if (seats.get(i).isEmpty()) takeSeat(i, queue.get(0));
        }
    }

    /** 准备 -> 心动选择 -> 公布心动 -> 准备. */
    private void nextStage() {
        if (status == 0) {
            moveSeats(false);
            hearts.clear();
            optInfo.clear();
            choiceEnd = System.currentTimeMillis() + CHOICE_SECONDS * 1000L;
            status = 1;
        } else if (status == 1) {
            for (Map.Entry<Integer, Integer> heart : hearts.entrySet()) {
                int a = heart.getKey(), b = heart.getValue();
                if (a < b && Integer.valueOf(a).equals(hearts.get(b))) optInfo.add(a + "-" + b);
            }
            status = 2;
        } else {
            moveSeats(true);
            hearts.clear();
            optInfo.clear();
            status = 0;
        }
    }

    /** Moves everyone between the stage-0 layout and the choosing layout, keeping their sides. */
    private void moveSeats(boolean back) {
        List<List<String>> was = new ArrayList<>(seats);
        int[] voiceWas = voice.clone();
        for (int i = 1; i < 9; i++) {
            int from = back ? TO_CHOOSING[i] : i, to = back ? i : TO_CHOOSING[i];
            seats.set(to, was.get(from));
            voice[to] = voiceWas[from];
        }
    }

    private boolean isClosed(int seat) {
        return seats.get(seat).size() > 0 && seats.get(seat).get(0).equals("-1");
    }

    private boolean isSeated(String uid) {
        for (int i = 1; i < 9; i++) {
            if (seats.get(i).contains(uid)) return true;
        }
        return false;
    }

    private static int seat(String macOrder) {
        try {
            int seat = Integer.parseInt(macOrder);
            return seat >= 0 && seat < 9 ? seat : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
