/*
 * Keeps one WebSocket link to the room server for the current room, turning server snapshots into
 * RoomInfoHolder updates and then either a first room screen or EventBus posts. connect opens the
 * link off the main thread. onOpen joins the room, starts a 10 s heartbeat through the Handler and
 * resends what was lost. When the link fails without disconnect having been called, onFailure
 * records the user's queue and mic flag and schedules up to three reconnects. disconnect stops the
 * heartbeat and retries and drops the singleton. All state lives in the one instance, shared by
 * OkHttp callback threads and the handler's looper.
 */
package com.lc.peipei.tvioce.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.tvioce.activity.AccompanyActivity;
import com.lc.peipei.tvioce.activity.AppointOrderActivity;
import com.lc.peipei.tvioce.activity.BlindDateActivity;
import com.lc.peipei.tvioce.activity.KTVActivity;
import com.lc.peipei.tvioce.model.RoomInfoBean;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.model.SocketOpearteBean;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketLongConnect extends WebSocketListener {

    /**
     * Set lazily by getINSTANCE and cleared by disconnect once a socket existed; the heartbeat and
     * reconnect both go through this field.
     */
    public static SocketLongConnect INSTANCE;

    private final String TAG = SocketLongConnect.class.getSimpleName();

    /**
     * Default host, used with PORT only when the system property peipei.room.socket is not set.
     */
    private final String HOST = "203.0.113.10";

    private final int PORT = 47652;

    private WebSocket webSocket;

    private OkHttpClient client;

    /**
     * The last order sendMessage could not send; each new unsent order replaces it, and onOpen
     * sends it unless it is the heartbeat.
     */
    private String cacheOrder = "";

    /**
     * True after disconnect, so the failure that follows a deliberate cancel schedules no
     * reconnect; onOpen sets it back to false.
     */
    private boolean realDisconnect = false;

    /**
     * Last non-null activity passed to connect; used to start room screens and reused by
     * reconnect.
     */
    private Activity activity;
    /**
     * 缓存断线操作
     * 缓存意外断线时候仍是主持的麦位
     * 缓存意外断线时候的麦位状态
     */
    private int cacheDisconnectPosition = -1;
    /**
     * Both are filled on the first failure of a run and reset in onOpen after the restore orders
     * go out; a position of -1 means there is nothing to restore.
     */
    private boolean cacheDisconnectMicState = false;

    /**
     * 保持连接 每10秒发送一次指令
     */
    private boolean keepLive = true;
    private final int heartBeatOrder = 1;
    private final int stopHandler = 2;
    private final int heartBeatPeriod = 1000 * 10;

    /**
     * 断线后分别延迟5秒、15秒、30秒尝试重新连接
     */
    private final int reconnectOrder = 3;
    private final int firstReconnectPeriod = 1000 * 5;
    private final int secondReconnectPeriod = 1000 * 15;
    private final int thirdReconnectPeriod = 1000 * 30;
    /**
     * Gates queued reconnect messages; onOpen clears it, so a retry still queued after a
     * successful open does nothing.
     */
    private boolean canReconnect = false;
    /**
     * Failures since the last successful open; only counts 1 to 3 schedule a retry.
     */
    private int reconnectTimes = 0;


    private SocketLongConnect() {
        keepLive = true;
    }

    /**
     * Creates the instance lazily; after disconnect has cleared it, the next call builds a new one
     * with all fields at their starting values.
     */
    public static SocketLongConnect getINSTANCE() throws IOException {
        if (INSTANCE==null)
            INSTANCE = new SocketLongConnect();
        return INSTANCE;
    }

    /**
     * The worker thread builds the client and socket only when client is null, under a lock on
     * this instance, so concurrent calls cannot open two sockets and a call while a client exists
     * adds nothing. The socket opens asynchronously, and its result arrives in onOpen or
     * onFailure.
     */
    public void connect(Activity activity) throws IOException {
        Log.e(TAG, "connect");
        if(activity != null){
            this.activity = activity;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (SocketLongConnect.this) {
                if(client == null) {
                    client = new OkHttpClient.Builder()
                            .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(5, TimeUnit.SECONDS)//设置写的超时时间
                            .connectTimeout(5, TimeUnit.SECONDS)//设置连接超时时间
                            .build();
                    Request request = new Request.Builder()
                            .url("ws://" + System.getProperty("peipei.room.socket", HOST + ":" + PORT))
                            .build();
                    webSocket = client.newWebSocket(request, SocketLongConnect.this);
                }
                }
            }
        }).start();
    }

    /**
     * The join order (operate "0", mac_order "-1") is sent first, then the cached order, then the
     * queue and mic restore.
     */
    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        Log.e(TAG, "onOpen");
        //连接成功  清除重新连接标志位 重置连接次数
        realDisconnect = false;
        canReconnect = false;
        reconnectTimes = 0;
        //设置保持连接标志位
        this.keepLive = true;

        //开启心跳倒计时
        handler.removeCallbacks(runnable);
        handler.removeMessages(heartBeatOrder);
        handler.sendEmptyMessage(heartBeatOrder);

        //打开房间连接
        SocketOpearteBean socketBean = new SocketOpearteBean(RoomInfoHolder.getINSTANCE().getRoomId(),"-1", BaseApplication.basePreferences.getUserID(),"0");
        String temp = socketBean.getJson();
        webSocket.send(temp);

        //缓存遗留消息的发送
        if (!TextUtils.isEmpty(cacheOrder) && !cacheOrder.equals(getKeepLiveOrder())) {
            webSocket.send(cacheOrder);
            cacheOrder = "";
        }

        //缓存节点上麦的判断
        if (cacheDisconnectPosition!=-1) {
            sendMessage(getUpMacOrder());
            sendMessage(getSetMicStateOrder());
            cacheDisconnectMicState = false;
            cacheDisconnectPosition = -1;
        }
    }

    /**
     * With no socket or client, only this order is kept, replacing any older cached one, and a
     * reconnect starts.
     */
    public void sendMessage(String order) {
        Log.e(TAG, order);
        if (webSocket != null && client != null) {
            if (webSocket != null) {
                webSocket.send(order);
            }
        } else {
            cacheOrder = order;
            reconnect();
        }
    }

    /**
     * Only code 200 replies are parsed, and the whole text becomes a RoomInfoBean; snapshots for
     * another room id are ignored. memberNum is the server's people count plus one. The first
     * matching snapshot while bind_service is true starts the screen for room type 1 to 4 (other
     * types start nothing). Later snapshots, or any after TVoiceService has set bind_service to
     * false, are posted on EventBus. Any other code shows a toast.
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        Log.e(TAG, "onMessage:" + text);
        try {
            JSONObject jsonObject = new JSONObject(text);
            int code = jsonObject.getInt("code");
            if (code==200) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                if (dataObject!=null) {
                    Gson gson = new Gson();
                    RoomInfoBean roomInfoBean = gson.fromJson(text,RoomInfoBean.class);
                    if (roomInfoBean.getData().getRoom_id()==RoomInfoHolder.getINSTANCE().getRoomId()) {
                        RoomInfoHolder.getINSTANCE().setMemberNum(roomInfoBean.getData().getPeople()+1);
                        RoomInfoHolder.getINSTANCE().setRoomInfo(roomInfoBean);
                        if (RoomInfoHolder.getINSTANCE().getBind_service() && !activityStart) {
                            activityStart = true;
                            switch (RoomInfoHolder.getINSTANCE().getRoomType()) {
                                case 1://预约约会
                                    activity.startActivity(new Intent(activity, AppointOrderActivity.class));
                                    break;
                                case 2://伴唱陪伴
                                    activity.startActivity(new Intent(activity, AccompanyActivity.class));
                                    break;
                                case 3://盲盒约会
                                    activity.startActivity(new Intent(activity, BlindDateActivity.class));
                                    break;
                                case 4://实时K歌
                                    activity.startActivity(new Intent(activity, KTVActivity.class));
                                    break;
                            }
                        }else {
                            EventBus.getDefault().post(roomInfoBean);
                        }
                    }
                }
            }else {
                UtilToast.show("当前房间暂未开播");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits the room screen to one start; only disconnect resets it.
     */
    private boolean activityStart = false;

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        Log.e(TAG, "onMessage ByteString");
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        Log.e(TAG, "onClosing");
        // The server closed the connection: answer its close and drop the socket, so that the next
        // order (at the latest the heartbeat) connects again.
        webSocket.close(1000, null);
        this.webSocket = null;
        this.client = null;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        Log.e(TAG, "onClosed");
    }

    /**
     * Only failures not caused by disconnect retry. The queue index and mic flag are cached on the
     * first failure only, so a second failure before reopening keeps the original position.
     * Example: three failures in a row schedule retries 5 s, 15 s and 30 s after each one. A
     * fourth schedules nothing, leaving reconnection to the next order sent through sendMessage,
     * such as the heartbeat.
     */
    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        Log.e(TAG, "onFailure  realDisconnect="+realDisconnect);
        // The failed socket is cancelled and the client cleared so the next connect builds a new
        // one.
        if(this.webSocket != null){
            this.webSocket.cancel();
            this.webSocket = null;
            this.client = null;
        }
        //断线 尝试重新连接
        if (!realDisconnect) {
            reconnectTimes ++;
            //断线有可能是第一次断线  有可能是连续断线
            //第一次断线 缓存当前麦位的数组位置和更多状态
            if (cacheDisconnectPosition==-1) {
                cacheDisconnectPosition = RoomInfoHolder.getINSTANCE().getInMacArray();
                cacheDisconnectMicState = RoomInfoHolder.getINSTANCE().isOpenMic();
            }

            Log.e(TAG, "onFailure  realDisconnect="+realDisconnect+"  reconnectTimes="+reconnectTimes);
            switch (reconnectTimes) {
                case 1:
                    canReconnect = true;
                    handler.sendEmptyMessageDelayed(reconnectOrder,firstReconnectPeriod);
                    break;
                case 2:
                    canReconnect = true;
                    handler.sendEmptyMessageDelayed(reconnectOrder,secondReconnectPeriod);
                    break;
                case 3:
                    canReconnect = true;
                    handler.sendEmptyMessageDelayed(reconnectOrder,thirdReconnectPeriod);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * realDisconnect is set before the cancel so a failure callback caused by it does not retry.
     * The singleton, socket and client are dropped only when a socket exists; without one, only
     * the heartbeat and retries stop.
     */
    public void disconnect() {
        Log.e(TAG, "disconnect");
        this.realDisconnect = true;
        activityStart = false;
        /**
         * 手动关闭socket长连接 需要停止消息发送
         */
        if (handler!=null)
            handler.sendEmptyMessage(stopHandler);
        if (webSocket != null) {
            webSocket.cancel();
            INSTANCE = null;
            this.webSocket = null;
            this.client = null;
            keepLive = false;
        }
    }

    /**
     * Built with new Handler(), so it runs on the looper of the thread that created the instance.
     * A heartbeat message sends one keep-alive and posts runnable 10 s later, and runnable sends
     * the next heartbeat message, a loop that ends when keepLive is false.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case heartBeatOrder://心跳信号
                    if (keepLive) {
                        if(SocketLongConnect.INSTANCE != null){
                            SocketLongConnect.INSTANCE.sendMessage(getKeepLiveOrder());
                        }
                        handler.postDelayed(runnable, heartBeatPeriod);
                    }
                    break;
                // Removes the queued runnable and retries; a heartbeat message already queued
                // finds keepLive false and does nothing.
                case stopHandler://停止心跳和重连
                    keepLive = false;
                    handler.removeCallbacks(runnable);
                    handler.removeMessages(reconnectOrder);
                    break;
                case reconnectOrder:
                    if (canReconnect) {
                        reconnect();
                    }
                    break;
            }
        }
    };

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(heartBeatOrder);
        }
    };

    /**
     * 重新连接
     */
    private void reconnect(){
        try {
            INSTANCE.connect(activity);
        } catch (IOException err){
           err.printStackTrace();
        }
    }

    /**
     * Built by hand with the same keys as SocketOpearteBean's JSON; operate "-1" marks the
     * heartbeat, and onOpen compares cacheOrder against this exact text.
     */
    private String getKeepLiveOrder(){
        return "{\"mac_order\":\"" + "0"  + "\",\"object\":\"" + BaseApplication.basePreferences.getUserID() + "\",\"operate\":\"" + "-1" + "\",\"roomId\":" + RoomInfoHolder.getINSTANCE().getRoomId() + "}";
    }

    /**
     * Operate "1" on the queue index saved at the failure; onOpen calls it only when that index is
     * not -1.
     */
    private String getUpMacOrder(){
        return "{\"mac_order\":\"" + cacheDisconnectPosition  + "\",\"object\":\"" + BaseApplication.basePreferences.getUserID() + "\",\"operate\":\"" + "1" + "\",\"roomId\":" + RoomInfoHolder.getINSTANCE().getRoomId() + "}";
    }

    /**
     * Operate "5" when the mic was open at the failure and "6" otherwise, for the same saved queue
     * index.
     */
    private String getSetMicStateOrder(){
        final String operate;
        if(cacheDisconnectMicState){
            operate = "5";
        }else{
            operate = "6";
        }
        return "{\"mac_order\":\"" + cacheDisconnectPosition  + "\",\"object\":\"" + BaseApplication.basePreferences.getUserID() + "\",\"operate\":\"" + operate + "\",\"roomId\":" + RoomInfoHolder.getINSTANCE().getRoomId() + "}";
    }

}
