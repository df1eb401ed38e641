/*
 * Runs one live video room from entry to exit. onCreate decides whether this user is the host,
 * sets up the views and helpers, registers for gift events, attaches itself to
 * LiveRoomMessageHelper and then enters the room. The host creates the room and a guest joins it.
 * Once entry succeeds, a guest announces itself and the heartbeat starts. LiveRoomMessageHelper
 * calls back through the LiveView methods. Leaving always goes through quitRoom, which runs only
 * once, stops the heartbeat and finishes the screen whatever the SDK answers. onDestroy undoes the
 * registrations.
 */
package com.lc.peipei.tlive;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.bean.Gift2Bean;
import com.lc.peipei.conn.Giftget2AsyPost;
import com.lc.peipei.conn.LiveHeartbeatAsyPost;
import com.lc.peipei.conn.UserRelationAddAttentionAsyPost;
import com.lc.peipei.tlive.dialog.BeautySetBottomPop;
import com.lc.peipei.tlive.helper.CurrentLiveMemeberHelper;
import com.lc.peipei.tlive.helper.LiveRoomMessageHelper;
import com.lc.peipei.tlive.model.CurLiveInfo;
import com.lc.peipei.tlive.viewinterface.LiveView;
import com.lc.peipei.tlive.views.HostInfoView;
import com.lc.peipei.tlive.views.LiveRoomInfoView;
import com.lc.peipei.tvioce.event.PostGiftEvent;
import com.lc.peipei.tvioce.helper.ChatListViewHelper;
import com.lc.peipei.utils.V7Dialog;
import com.lc.peipei.view.GiftBottomPop;
import com.mivinia.tim.model.MySelfInfo;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVLiveRoomOption;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * A live room. The host (CurLiveInfo's host is this user) creates the room, the others join it as
 * MySelfInfo's guest role. The room's IM group carries the chat, the join notices (command 1
 * "id,name"), the host's leaving (command 2) and the gift texts
 * "gift;nick;host;num;title;uid;icon;price". While open, the live server gets a heartbeat.
 */
public class LiveActivity extends BaseActivity implements LiveView, View.OnClickListener {

    /**
     * 30 * 1000 = 30000 ms between heartbeat posts.
     */
    private static final long HEARTBEAT_MS = 30 * 1000;

    HostInfoView hostInfoView;
    LiveRoomInfoView roomInfoView;
    ListView chatList;
    EditText inputEdit;

    /**
     * isHost is fixed in onCreate. quitting is set once by quitRoom and makes later quit or
     * force-quit requests do nothing.
     */
    private boolean isHost;
    private boolean quitting;
    private String liveId;
    private ChatListViewHelper chatListViewHelper;
    private CurrentLiveMemeberHelper memberHelper;
    private GiftBottomPop giftBottomPop;
    private BeautySetBottomPop beautySetBottomPop;
    private final Handler handler = new Handler();

    private LiveHeartbeatAsyPost liveHeartbeatAsyPost;

    /**
     * Sends one heartbeat and then schedules itself again, so the first post repeats it every
     * HEARTBEAT_MS until the runnable is removed in quitRoom or onDestroy.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            liveHeartbeatAsyPost.execute(LiveActivity.this, false);
            handler.postDelayed(this, HEARTBEAT_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        hostInfoView = (HostInfoView) findViewById(R.id.host_info);
        roomInfoView = (LiveRoomInfoView) findViewById(R.id.room_info);
        chatList = (ListView) findViewById(R.id.chat_list);
        inputEdit = (EditText) findViewById(R.id.input_edit);
        findViewById(R.id.send).setOnClickListener(this);
        findViewById(R.id.gift).setOnClickListener(this);
        findViewById(R.id.beauty).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);

        // This user is the host when CurLiveInfo's host id is their own id; this choice controls
        // room creation, the leave dialog and force-quit handling.
        isHost = CurLiveInfo.getHostID().equals(BaseApplication.basePreferences.getUserID());
        liveId = String.valueOf(MySelfInfo.getInstance().getMyRoomRealId());
        // The host has no gift button and a guest has no beauty button.
        findViewById(isHost ? R.id.gift : R.id.beauty).setVisibility(View.GONE);

        hostInfoView.setHostInfo(CurLiveInfo.getHostID(), CurLiveInfo.getHostName(), CurLiveInfo.getHostAvator())
                .setWatchers(CurLiveInfo.getMembers())
                .setFocusState(CurLiveInfo.isHostFocus())
                .setFocusVisible(!isHost);
        // A guest can open the host's profile or follow the host. A successful follow updates both
        // CurLiveInfo and the view.
        hostInfoView.setOnItemClickListener(new HostInfoView.OnItemClickListener() {
            @Override
            public void showHostInfo() {
                startVerifyActivity(PersonalActivity.class, new Intent().putExtra("service_id", CurLiveInfo.getHostID()));
            }

            @Override
            public void addFocus() {
                new UserRelationAddAttentionAsyPost(BaseApplication.basePreferences.getUserID(), CurLiveInfo.getHostID(), new AsyCallBack<String>() {
                    @Override
                    public void onSuccess(String toast, int type, String s) throws Exception {
                        super.onSuccess(toast, type, s);
                        CurLiveInfo.setHostFocus(true);
                        hostInfoView.setFocusState(true);
                    }
                }).execute(LiveActivity.this);
            }
        });
        // admires is a string and starts as "", which fails to parse and leaves the income at 0. A
        // value such as "120" shows 120.
        int admires = 0;
        try {
            admires = Integer.parseInt(CurLiveInfo.getAdmires());
        } catch (NumberFormatException e) {
            // no income yet
        }
        roomInfoView.setActivity(this).setIncomeText(admires).setRoomId(CurLiveInfo.getRoomNum());

        chatListViewHelper = new ChatListViewHelper(chatList, this);
        memberHelper = new CurrentLiveMemeberHelper(this, (RecyclerView) findViewById(R.id.member_list), hostInfoView);
        liveHeartbeatAsyPost = new LiveHeartbeatAsyPost(liveId, BaseApplication.basePreferences.getUserID(), new AsyCallBack<String>());

        // The EventBus registration comes before the room is entered, so gift events already reach
        // onGift once entry succeeds.
        EventBus.getDefault().register(this);
        // This screen is in the activity stack by now, so the helper starts observing the room.
        LiveRoomMessageHelper.getINSTANCE().setLiveView(this);
        enterRoom();
    }

    /**
     * Creates the room for the host or joins it for a guest, both with IM support so the group
     * messages work. The same callback handles both outcomes.
     */
    private void enterRoom() {
        ILiveCallBack callBack = new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A guest announces itself with group command 1 and the text "userId,nickname".
                // Other screens turn that into a join notice through memberJoin.
                if (!isHost) {
                    LiveRoomMessageHelper.getINSTANCE().sendGroupCmd(1,
                            BaseApplication.basePreferences.getUserID() + "," + BaseApplication.basePreferences.getNICKNAME());
                }
                memberHelper.refreshMemeber();
                // A screen left before the answer came starts no heartbeat that nothing would stop.
                if (!isFinishing()) {
                    handler.post(heartbeat);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // If entry fails, the screen shows the error and closes. No heartbeat has been
                // started yet.
                showToast("进入直播间失败 " + errMsg);
                finish();
            }
        };
        int roomId = MySelfInfo.getInstance().getMyRoomRealId();
        if (isHost) {
            // The host enters as "LiveMaster" with camera and mic turned on at once. A guest
            // enters under the host's id with MySelfInfo's guest role, and camera and mic stay
            // off.
            ILVLiveManager.getInstance().createRoom(roomId, new ILVLiveRoomOption(BaseApplication.basePreferences.getUserID())
                    .controlRole("LiveMaster").autoCamera(true).autoMic(true).imsupport(true), callBack);
        } else {
            ILVLiveManager.getInstance().joinRoom(roomId, new ILVLiveRoomOption(CurLiveInfo.getHostID())
                    .controlRole(MySelfInfo.getInstance().getGuestRole()).autoCamera(false).autoMic(false).imsupport(true), callBack);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Empty input is ignored. The field is cleared only after the text has been handed
                // to the message helper.
                String text = getText(inputEdit);
                if (text.length() > 0) {
                    LiveRoomMessageHelper.getINSTANCE().postMessage(text);
                    inputEdit.setText("");
                }
                break;
            case R.id.gift:
                showGiftPanel();
                break;
            case R.id.beauty:
                // The beauty panel is built on first use and reused after that, so quitRoom can
                // reach it.
                if (beautySetBottomPop == null) {
                    beautySetBottomPop = new BeautySetBottomPop(this);
                }
                beautySetBottomPop.show();
                break;
            case R.id.close:
                onBackPressed();
                break;
        }
    }

    /**
     * The panel is built once for this room with type "2". The gift list is fetched again every
     * time it opens and swapped in when the answer arrives, while the panel is shown at once.
     */
    private void showGiftPanel() {
        if (giftBottomPop == null) {
            giftBottomPop = new GiftBottomPop(this, "2").setRoomId(liveId);
        }
        new Giftget2AsyPost(BaseApplication.basePreferences.getUserID(), "2", new AsyCallBack<Gift2Bean>() {
            @Override
            public void onSuccess(String toast, int type, Gift2Bean bean) throws Exception {
                super.onSuccess(toast, type, bean);
                giftBottomPop.replaceAll(bean.getData());
            }
        }).execute(this);
        giftBottomPop.show();
    }

    /**
     * A gift this user sent (postGroupMessage) goes to the room as a gift text; any gift adds to
     * the host's income shown here.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGift(PostGiftEvent event) {
        // The income grows by price × count; for example, a gift with total 10 sent 3 times adds
        // 30.
        roomInfoView.addIncome(event.gift.getTotal() * event.giftNum);
        if (event.postGroupMessage) {
            // The text order gift;nick;target;num;title;uid;icon;price is the one
            // ChatMsgListAdapter splits on ";": nick is field 1, count field 3, title field 4.
            LiveRoomMessageHelper.getINSTANCE().postMessage("gift;" + BaseApplication.basePreferences.getNICKNAME() + ";"
                    + event.objectId + ";" + event.giftNum + ";" + event.gift.getGift_title() + ";"
                    + BaseApplication.basePreferences.getUserID() + ";" + event.gift.getIcon() + ";" + event.gift.getTotal());
        }
    }

    @Override
    public void onBackPressed() {
        // The host must confirm first, and then group command 2 tells the guests the host has gone
        // before the room is quit. A guest leaves without a dialog.
        if (isHost) {
            V7Dialog.show(this, "确定要结束直播吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LiveRoomMessageHelper.getINSTANCE().sendGroupCmd(2, "");
                    quitRoom();
                }
            });
        } else {
            quitRoom();
        }
    }

    private void quitRoom() {
        // Only the first call does anything, so a back press, the close button and a forced quit
        // cannot quit the room twice.
        if (quitting) {
            return;
        }
        quitting = true;
        handler.removeCallbacks(heartbeat);
        if (beautySetBottomPop != null) {
            beautySetBottomPop.onQuiteRoom();
        }
        // The screen finishes on success and on error alike, so leaving never waits on the SDK's
        // result.
        ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                finish();
            }
        });
    }

    @Override
    public void refreshText(String text, String name) {
        chatListViewHelper.refreshText(text, name, 0, 0);
    }

    @Override
    public void memberJoin(String id, String name) {
        // Passed as type 1 with "id,name" text, so the chat adapter shows it as a join notice and
        // the member list gains the id.
        chatListViewHelper.refreshText(id + "," + name, name, 1, 0);
        memberHelper.addMemeber(id);
    }

    @Override
    public void forceQuitRoom(String message) {
        // The host is never pushed out, and a quit already under way needs no second dialog.
        if (isHost || quitting) {
            return;
        }
        V7Dialog.show(this, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                quitRoom();
            }
        });
    }

    @Override
    public void hostBack(String id, String name) {
        chatListViewHelper.refreshText("主播回来了", name, 0, 0);
    }

    @Override
    public void hostLeave(String id, String name) {
        // When the host leaves, a guest gets the same confirm-and-quit dialog as for a forced
        // quit.
        forceQuitRoom("主播已离开房间，是否退出?");
    }

    @Override
    protected void onDestroy() {
        // The heartbeat is removed again here because the screen can be destroyed without going
        // through quitRoom. Detaching from LiveRoomMessageHelper stops callbacks into a dead
        // screen.
        handler.removeCallbacks(heartbeat);
        EventBus.getDefault().unregister(this);
        LiveRoomMessageHelper.getINSTANCE().setLiveView(null).onDestory();
        chatListViewHelper.onDestory();
        super.onDestroy();
    }
}
