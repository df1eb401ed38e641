/*
 * Runs a voice chat room in which seat 1 of the mic row is the order ("点单") seat and the other
 * seats take audition ("试音") users, with one control set for room managers (comperes) and another
 * for guests. initMacOrder decides whether the user is a manager and wires the seat, refresh and
 * cancel listeners. initInputBar and refreshInputView then set up the bottom input bar for that
 * role. Each queue update reaches refreshMacOrder, which redraws seats, finds the user's place in
 * the boss and audition lists, switches the live role and relabels the bar. Taps on seats, the bar
 * and the manager menu post operation codes through ChatRoomMessageHelper.postOperate, and the two
 * queue flags are set true only from refresh data.
 */
package com.lc.peipei.tvioce.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.PostPayOrderActivity;
import com.lc.peipei.conn.PayDonePost;
import com.lc.peipei.tvioce.dialog.OperateDialog;
import com.lc.peipei.tvioce.dialog.PersonalCarDialog;
import com.lc.peipei.tvioce.event.ShowGiftPanelEvent;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.model.RoomInfoBean;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.view.MacArrayBottomPopHelper;
import com.lc.peipei.tvioce.view.RoomMicOrderView;
import com.lc.peipei.utils.V7Dialog;
import com.lc.peipei.view.InputView;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class AppointOrderActivity extends TGameChatRoomActivity {
    private String TAG = AppointOrderActivity.class.getSimpleName();
    /**
     * True when the user's ID is in the room's compere list. It is set once in initMacOrder and
     * picks the bar listener, the labels and the seat menus.
     */
    boolean manager = false;
    /**
     * True while the user's ID is in the room's boss (order) list. refreshMacOrder sets it, and
     * cancelClickListener clears it.
     */
    private boolean inBossMacOrder = false;
    /**
     * True while the user's ID is in the room's audition list. refreshMacOrder sets it, and
     * cancelClickListener clears it.
     */
    private boolean inServiceMacOrder = false;
    private OperateDialog managerDialog;
    /**
     * Rebuilt on every Manage tap. mamgerOperateListener reads it by the tapped position, so it
     * must hold the same items the dialog was built from.
     */
    private List<String> operateList;
    private MacArrayBottomPopHelper helper;
    private PersonalCarDialog personalCarDialog;

    /**
     * Cancel handler for the queue popup. It posts operation "11" with the user ID for whichever
     * queue the user is in, checking the boss queue first, so a user in both queues leaves only
     * the boss queue per tap. refreshInputView then resets the bar even if the user was in neither
     * queue.
     */
    MacArrayBottomPopHelper.OnCancelClickListener cancelClickListener = new MacArrayBottomPopHelper.OnCancelClickListener() {
        @Override
        public void onClick() {//取消排麦或点单或试音 解除
            if (inBossMacOrder) {
                ChatRoomMessageHelper.getINSTANCE().postOperate("",
                        BaseApplication.basePreferences.getUserID(), "11");
                inBossMacOrder = false;
            } else if (inServiceMacOrder) {
                ChatRoomMessageHelper.getINSTANCE().postOperate("",
                        BaseApplication.basePreferences.getUserID(), "11");
                inServiceMacOrder = false;
            }
            refreshInputView();
        }
    };

    @Override
    public int getBackground() {
        return R.mipmap.chatroom_bg2;
    }

    @Override
    public void initMacOrder() {
        // helper shows a queue list in a bottom popup, and personalCarDialog shows another seat
        // occupant's info by user ID.
        helper = new MacArrayBottomPopHelper(activity);
        personalCarDialog = new PersonalCarDialog(activity);
        helper.setOnCancelClickListener(cancelClickListener);
        mic_order.setRefreshMacOrder(refreshMacOrder);
        mic_order.setOnItemClickLitener(micListener);
        // Seat 1 starts with a fixed placeholder avatar, and refreshMacOrder puts the same one
        // back whenever seat 1 empties.
        mic_order.getMacOrderView(1).setAvatar("res://com.lc.peipei/2130903157");
        // initInputBar reads manager, which is only assigned here, so initMacOrder has to run
        // first for the manager bar to appear.
        manager = RoomInfoHolder.getINSTANCE().getCompereList().contains(BaseApplication.basePreferences.getUserID());
    }

    @Override
    public void initInputBar() {
        // In both branches the mic toggle on left_img1 starts hidden, and refreshMacOrder shows it
        // only while the user holds a seat. Managers also get the music button on right_img4.
        if (manager) {

            inputbar.setOnItemClickListener(inputManagerListener);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.right_img4.setVisibility(View.VISIBLE);
            // The sound icon follows the stored open-mic flag: ts_sound_01 when open and
            // ts_sound_02 when closed.
            inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02).
                    setLeftImg2Background(R.mipmap.ts_microphone).setLeftImg2Text("管理").
                    setLeftImg3Background(R.mipmap.ts_microphone).
                    setRightImg1Background(R.mipmap.ts_gift).
                    setRightImg2Background(R.mipmap.ts_expression).
                    setRightImg3Background(R.mipmap.ts_information).
                    setRightImg4Background(R.mipmap.ts_music);
        } else {

            inputbar.setOnItemClickListener(inputGusetListener);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02).
                    setLeftImg2Background(R.mipmap.ts_microphone).setLeftImg2Text("点单").
                    setLeftImg3Background(R.mipmap.ts_microphone).setLeftImg3Text("试音").
                    setRightImg1Background(R.mipmap.ts_gift).
                    setRightImg2Background(R.mipmap.ts_expression).
                    setRightImg3Background(R.mipmap.ts_information);
        }

    }

    @Override
    public void refreshInputView() {
        if (manager) {
            RoomInfoHolder.getINSTANCE().setOpenMic(false);
            ILiveRoomManager.getInstance().enableMic(false);
            inputbar.setOnItemClickListener(inputManagerListener);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
            inputbar.left_img2.setText("管理");
            inputbar.left_img3.setVisibility(View.GONE);
        } else {
            inputbar.left_img1.setVisibility(View.GONE);
            RoomInfoHolder.getINSTANCE().setOpenMic(false);
            ILiveRoomManager.getInstance().enableMic(false);
            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
            inputbar.left_img2.setText("点单");
            inputbar.left_img3.setText("试音");
            inputbar.left_img2.setVisibility(View.VISIBLE);
            inputbar.left_img3.setVisibility(View.VISIBLE);
        }
    }

    //主机互动
    RoomMicOrderView.OnItemClickLitener micListener = new RoomMicOrderView.OnItemClickLitener() {
        @Override
        public void onItemClicked(final int position) {
            // A tap is handled only when clickHelper.clickable() returns true; otherwise it is
            // dropped.
            if (clickHelper.clickable()) {
                // Managers get a menu that depends on the seat's currentId. An empty ID means the
                // seat is vacant, "-1" means it is closed, and any other value is the occupant's
                // user ID. A vacant seat 1 offers only pulling someone up, never closing it.
                if (manager) {
                    if (TextUtils.isEmpty(mic_order.getMacOrderView(position).currentId)) {
                        if (position != 1) {
                            operateDialog.setOpearteId("").setOpeartePosition(position).show("抱人上麦", "关闭此麦位");
                        } else {
                            operateDialog.setOpearteId("").setOpeartePosition(position).show("抱人上麦");
                        }
                    } else if (mic_order.getMacOrderView(position).currentId.equals("-1")) {
                        operateDialog.setOpearteId("").setOpeartePosition(position).show("打开此麦位");
                    } else {
                        operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId).setOpeartePosition(position).show("下麦", "关闭麦序声音", "查看信息");
                    }
                } else {
                    // A guest tapping a vacant seat is stopped with a toast if already in either
                    // queue. Otherwise, after confirmation, seat 1 asks to join the order queue
                    // (op "7") and any other seat asks for audition (op "8"). Both send "1" as the
                    // first argument, not the tapped position.
                    if (TextUtils.isEmpty(mic_order.getMacOrderView(position).currentId)) {
                        if (inBossMacOrder) {
                            showToast("您已在点单队列");
                        } else if (inServiceMacOrder) {
                            showToast("您已在试音队列");
                        } else {
                            String content;
                            if (position == 1) {
                                content = "您确定要点单吗？";
                            } else {
                                content = "您确定要试音吗？";
                            }

                            V7Dialog.show(activity, content, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (position == 1) {//点单
                                        ChatRoomMessageHelper.getINSTANCE().postOperate("1",
                                                BaseApplication.basePreferences.getUserID(), "7");
                                    } else {//试音
                                        ChatRoomMessageHelper.getINSTANCE().postOperate("1",
                                                BaseApplication.basePreferences.getUserID(), "8");
                                    }
                                }
                            });
                        }
                    } else if (mic_order.getMacOrderView(position).currentId.equals("-1")) {
                        showToast("此麦序已关闭");
                    } else if (mic_order.getMacOrderView(position).currentId.equals(BaseApplication.basePreferences.getUserID())) {
                        operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId).setOpeartePosition(position).show("下麦", "查看信息");
                    } else {
                        personalCarDialog.show(mic_order.getMacOrderView(position).currentId);
                    }
                }
            }
        }
    };

    /**
     * Entry i of the list matches seat view i. Each entry's queue head is the occupant, with an
     * empty list meaning vacant and "-1" meaning closed, and its voice value 0 means muted. The
     * loop starts at 1, so entry 0 is not redrawn here, though it is read further down for the mic
     * icon.
     */
    RoomMicOrderView.RefreshMacOrder refreshMacOrder = new RoomMicOrderView.RefreshMacOrder() {
        @Override
        public void refresh(List<RoomInfoBean.DataBean.QueueBean> queen) {
            //刷新麦序
            for (int i = 1; i < queen.size(); i++) {
                if (queen.get(i).getQueue().size() == 0) {
                    // When seat 1 empties, it is reset by hand: the placeholder avatar is
                    // restored, the name and count are cleared, the wave stops and currentId is
                    // blanked. Other seats use clearPersonInfo instead.
                    if (i == 1) {
                        //清空信息
                        mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903157").setNickname("", 0).setFocusNum("0", 1);
                        mic_order.getMacOrderView(i).waveview.stop();
                        mic_order.getMacOrderView(i).currentId = "";
                    } else {
                        //清除麦序信息
                        mic_order.clearPersonInfo(i);
                    }
                } else if (queen.get(i).getQueue().get(0).equals("-1")) {
                    //关闭麦位
                    mic_order.closeMacPosition(i);
                } else {
                    // Occupant info is loaded only when the head ID differs from currentId. For
                    // example, if currentId is "42" and the head is "42", nothing is reloaded. If
                    // the head is "57", currentId becomes "57" and setMacInfo runs.
                    if (!queen.get(i).getQueue().get(0).equals(mic_order.getMacOrderView(i).currentId)) {
                        mic_order.getMacOrderView(i).currentId = queen.get(i).getQueue().get(0);
                        mic_order.setMacInfo(i, mic_order.getMacOrderView(i).currentId, "0");
                    }

                    // When the user occupies this seat, the bar's sound icon follows the seat's
                    // voice value. For every occupied seat, the wave animation then follows the
                    // same value.
                    if (queen.get(i).getQueue().get(0).equals(BaseApplication.basePreferences.getUserID())) {
                        if (queen.get(i).getVoice() == 0) {
                            mic_order.getMacOrderView(i).waveview.stop();
                            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
                        } else {
                            mic_order.getMacOrderView(i).waveview.start();
                            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_01);
                        }
                    }
                    if (queen.get(i).getVoice() == 0) {
                        mic_order.getMacOrderView(i).waveview.stop();
                    } else {
                        mic_order.getMacOrderView(i).waveview.start();
                    }
                }
            }
            //刷新排麦
            int bossPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getBoss().indexOf(BaseApplication.basePreferences.getUserID());
            int myPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition().indexOf(BaseApplication.basePreferences.getUserID());
            // For guests, a boss place goes on img2 with img3 hidden, and an audition place goes
            // on img3 with img2 hidden. If the user is in both, the audition block runs second and
            // img2 ends hidden. Managers keep Manage on img2 and see the place on img3, where an
            // audition place overwrites a boss place.
            if (!manager) {
                if (bossPosition != -1) {
                    inBossMacOrder = true;
                    inputbar.left_img1.setVisibility(View.GONE);
                    inputbar.setLeftImg2Text(String.valueOf(bossPosition + 1));
                    inputbar.left_img3.setVisibility(View.GONE);
                } else {
                    inBossMacOrder = false;
                }
                if (myPosition != -1) {
                    inServiceMacOrder = true;
                    inputbar.left_img1.setVisibility(View.GONE);
                    inputbar.left_img2.setVisibility(View.GONE);
                    inputbar.left_img3.setVisibility(View.VISIBLE);
                    inputbar.setLeftImg3Text(String.valueOf(myPosition + 1));
                } else {
                    inServiceMacOrder = false;
                }
            } else {
                if (bossPosition != -1) {
                    inBossMacOrder = true;
                    inputbar.left_img1.setVisibility(View.GONE);
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setText(String.valueOf(bossPosition + 1));
                } else {
                    inBossMacOrder = false;
                }
                if (myPosition != -1) {
                    inServiceMacOrder = true;
                    inputbar.left_img1.setVisibility(View.GONE);
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setText(String.valueOf(myPosition + 1));
                } else {
                    inServiceMacOrder = false;
                }
            }

            // getInMacArray is the user's seat index, or -1 when unseated. A seated user switches
            // to the LiveGuest role and sees the mic toggle, guests lose their queue buttons and
            // managers keep Manage. An unseated user becomes Guest, and if in no queue the bar is
            // reset, which also mutes the mic.
            if (RoomInfoHolder.getINSTANCE().getInMacArray() > -1) {//当前在麦上
                // Short-circuiting means queue 0's head is read only when the user sits at index
                // 0, which assumes that queue then has a head.
                if (RoomInfoHolder.getINSTANCE().getInMacArray() == 0 && queen.get(0).getQueue().get(0).equals(BaseApplication.basePreferences.getUserID())) {
                    if (queen.get(0).getVoice() == 0) {
                        inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
                    } else {
                        inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_01);
                    }
                }
                changeRole("LiveGuest");
                inputbar.left_img1.setVisibility(View.VISIBLE);
                if (!manager) {
                    inputbar.left_img2.setVisibility(View.GONE);
                    inputbar.left_img3.setVisibility(View.GONE);
                } else {
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.GONE);
                }
            } else {
                changeRole("Guest");
                inputbar.left_img1.setVisibility(View.GONE);
                if (!inBossMacOrder && !inServiceMacOrder) {
                    refreshInputView();
                }
            }
        }
    };
    /**
     * Maps the tapped label back to an action by its text, so these cases must match the strings
     * added in inputManagerListener exactly. "取消" (cancel) matches no case, and the dialog is
     * dismissed after any item.
     */
    EAdapter.OnItemClickedListener mamgerOperateListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            switch (operateList.get(position)) {
                // One-key up (9) and one-key clear (10) send an empty position and an empty user
                // ID.
                case "一键上麦":
                    ChatRoomMessageHelper.getINSTANCE().postOperate("",
                            "", "9");
                    break;
                case "一键清麦":
                    ChatRoomMessageHelper.getINSTANCE().postOperate("", "", "10");
                    break;
                // Start and end share one branch. It acts only when the user sits at seat 0; if
                // the user has moved since the menu was built, the dialog just closes. A pai of
                // "0" (not dispatched) opens PostPayOrderActivity; any other value sends
                // PayDonePost with the room ID.
                case "开始派单":
                case "结束派单":

                    if (RoomInfoHolder.getINSTANCE().getInMacArray() == 0) {//在主麦位
                        if (RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getPai().equals("0")) {//未派单
                            startActivity(new Intent(activity, PostPayOrderActivity.class));
                        } else {
                            new PayDonePost(String.valueOf(RoomInfoHolder.getINSTANCE().getRoomId()), new AsyCallBack<String>() {
                                @Override
                                public void onSuccess(String toast, int type, String info) throws Exception {
                                    super.onSuccess(toast, type, info);
                                    // Op "15" is posted only after PayDonePost reports success.
                                    ChatRoomMessageHelper.getINSTANCE().postOperate("", "", "15");
                                }
                            }).execute(activity);
                        }

                    }
                    break;
                // Managers join the queues with the same codes guests use, "7" and "8".
                case "点单":
                    ChatRoomMessageHelper.getINSTANCE().postOperate("1",
                            BaseApplication.basePreferences.getUserID(), "7");
                    break;
                case "试音":
                    ChatRoomMessageHelper.getINSTANCE().postOperate("1",
                            BaseApplication.basePreferences.getUserID(), "8");
                    break;
            }
            managerDialog.dismiss();
        }
    };

    /**
     * The guest bar's handler. left_img2 and left_img3 each act as a join button until the user is
     * in that queue, and as a view-queue button after.
     */
    InputView.OnItemClickListener inputGusetListener = new InputView.OnItemClickListener() {
        @Override
        public void onClicked(int viewId) {
            if (clickHelper.clickable()) {
                switch (viewId) {
                    // The stored mic flag is flipped first, then applied to the SDK and the icon.
                    // It is then broadcast as op "5" (open) or "6" (closed) with the current seat
                    // index.
                    case R.id.left_img1:
                        RoomInfoHolder.getINSTANCE().setOpenMic(!RoomInfoHolder.getINSTANCE().isOpenMic());
                        ILiveRoomManager.getInstance().enableMic(RoomInfoHolder.getINSTANCE().isOpenMic());
                        inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02);
                        ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(RoomInfoHolder.getINSTANCE().getInMacArray()),
                                BaseApplication.basePreferences.getUserID(), RoomInfoHolder.getINSTANCE().isOpenMic() ? "5" : "6");
                        break;
                    case R.id.left_img2:
                        // While in the boss queue, this shows the boss list in the popup, whose
                        // cancel leaves the queue. Otherwise it asks to join with op "7".
                        if (inBossMacOrder) {//查看点单情况
                            helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getBoss());
                        } else {//点单
                            ChatRoomMessageHelper.getINSTANCE().postOperate("1",
                                    BaseApplication.basePreferences.getUserID(), "7");
                        }
                        break;
                    case R.id.left_img3:
                        //试音
                        if (inServiceMacOrder) {//查看试音
                            // While in the audition queue, this shows the audition list. Otherwise
                            // it asks to join with op "8".
                            helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition());
                        } else {//试音
                            ChatRoomMessageHelper.getINSTANCE().postOperate("1",
                                    BaseApplication.basePreferences.getUserID(), "8");
                        }

                        break;
                    // The gift button toggles the panel, just as a ShowGiftPanelEvent does.
                    case R.id.right_img1://礼物
                        inputbar.setGiftPanelShow(!inputbar.getGiftPanelShow());
                        break;
                    case R.id.right_img2://表情
                        inputbar.showEmoji(AppointOrderActivity.this);
                        break;
                    case R.id.right_img3://输入框
                        inputbar.showInputBar(true);
                        break;
                }
            }
        }

        // Finishing input only hides the input bar; the entered text is not used here.
        @Override
        public void inputFinished(String context) {
            inputbar.showInputBar(false);
        }
    };
    /**
     * The manager bar's handler. Its left_img2 opens the management menu instead of joining a
     * queue.
     */
    InputView.OnItemClickListener inputManagerListener = new InputView.OnItemClickListener() {
        @Override
        public void onClicked(int viewId) {
            if (clickHelper.clickable()) {
                switch (viewId) {
                    case R.id.left_img1:
                        //开关麦
                        RoomInfoHolder.getINSTANCE().setOpenMic(!RoomInfoHolder.getINSTANCE().isOpenMic());
                        ILiveRoomManager.getInstance().enableMic(RoomInfoHolder.getINSTANCE().isOpenMic());
                        inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02);
                        ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf
                                        (RoomInfoHolder.getINSTANCE().getInMacArray()),
                                BaseApplication.basePreferences.getUserID(), RoomInfoHolder.getINSTANCE().isOpenMic() ? "5" : "6");
                        break;
                    case R.id.left_img2:
                        //管理
                        operateList = new ArrayList<>();
                        operateList.add("一键上麦");
                        operateList.add("一键清麦");
                        if (RoomInfoHolder.getINSTANCE().getInMacArray() == 0) {
                            operateList.add(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getPai().equals("0") ? "开始派单" : "结束派单");
                        }
                        if (!inBossMacOrder && !inServiceMacOrder && RoomInfoHolder.getINSTANCE().getInMacArray() == -1) {
                            if (!inBossMacOrder) {
                                operateList.add("点单");
                            }
                            if (!inServiceMacOrder) {
                                operateList.add("试音");
                            }
                        }
                        operateList.add("取消");
                        managerDialog = new OperateDialog(activity, operateList);
                        managerDialog.setOnClickListener(mamgerOperateListener);
                        managerDialog.show();
                        break;
                    case R.id.left_img3:
                        // If the user is in both queues, helper.show runs twice, and the audition
                        // list is shown last.
                        if (inBossMacOrder) {
                            helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getBoss());
                        }
                        if (inServiceMacOrder) {
                            helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition());
                        }

                        break;
                    case R.id.right_img1:
                        //礼物
                        inputbar.setGiftPanelShow(!inputbar.getGiftPanelShow());
                        break;
                    case R.id.right_img2:
                        inputbar.showEmoji(AppointOrderActivity.this);
                        break;
                    case R.id.right_img3:
                        inputbar.showInputBar(true);
                        //消息
                        break;
                    case R.id.right_img4:
                        //音乐
                        startActivity(new Intent(AppointOrderActivity.this, MusicActivity.class));
                        break;
                }
            }
        }

        @Override
        public void inputFinished(String context) {
            inputbar.showInputBar(false);
        }
    };

    /**
     * Delivered on the main thread, so touching inputbar is allowed. Each event flips the gift
     * panel's visibility, so two events in a row cancel out.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showGiftPanel(ShowGiftPanelEvent event) {
        inputbar.setGiftPanelShow(!inputbar.getGiftPanelShow());
    }
}
