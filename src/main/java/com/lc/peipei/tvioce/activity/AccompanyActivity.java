/*
 * Specializes the parent chat room screen for a seat layout in which seat 8 is handled apart from
 * the others, and adapts the controls to whether the current user is in the room holder's compere
 * list. initMacOrder wires up the seat view, the cancel popup and, for the room's admin, an edit
 * button. The queue refresh callback then redraws each seat from server data and recomputes the
 * inBossMacOrder and inServiceMacOrder flags, which decide which input bar buttons show and
 * whether the user becomes LiveGuest or Guest. Seat taps and input bar taps post numbered
 * operations through ChatRoomMessageHelper, using one listener set for managers and another for
 * everyone else. The manager flag is written only in initMacOrder, so until it runs every reader
 * takes the non-manager branch.
 */
package com.lc.peipei.tvioce.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.BuildRoomActivity;
import com.lc.peipei.bean.MyUserInfoBean;
import com.lc.peipei.conn.MyUserInfoAsyPost;
import com.lc.peipei.tvioce.dialog.OperateDialog;
import com.lc.peipei.tvioce.dialog.PersonalCarDialog;
import com.lc.peipei.tvioce.event.ShowGiftPanelEvent;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.model.RoomInfoBean;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.view.MacArrayBottomPopHelper;
import com.lc.peipei.tvioce.view.RoomMicOrderView;
import com.lc.peipei.view.InputView;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.http.AsyCallBack;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills in hooks of TGameChatRoomActivity (background, seat setup, input bar setup and input
 * reset) and works on inherited fields such as mic_order, inputbar, operateDialog, clickHelper,
 * activity and titleview.
 */
public class AccompanyActivity extends TGameChatRoomActivity {
    @Override
    public int getBackground() {
        return R.mipmap.chatroom_bg3;
    }

    private MacArrayBottomPopHelper helper;
    /**
     * True when the current user's ID is in the compere list. It selects the manager branch in the
     * refresh callback, the seat and input listeners, initInputBar and refreshInputView, and
     * nothing in this class recomputes it after initMacOrder.
     */
    boolean manager = false;

    /**
     * Recomputed on every queue refresh: inBossMacOrder is true when the user sits in seat 8, and
     * inServiceMacOrder is true when the user's ID appears in the audition list. The cancel popup
     * also clears inServiceMacOrder.
     */
    private boolean inBossMacOrder = false;
    private boolean inServiceMacOrder = false;

    @Override
    public void initMacOrder() {
        helper = new MacArrayBottomPopHelper(activity);
        helper.setOnCancelClickListener(cancelClickListener);
        personalCarDialog = new PersonalCarDialog(activity);
        mic_order.setRefreshMacOrder(refreshMacOrder);
        mic_order.setOnItemClickLitener(micListener);
        mic_order.getMacOrderView(8).setAvatar("res://com.lc.peipei/2130903157");

        manager = RoomInfoHolder.getINSTANCE().getCompereList().contains(BaseApplication.basePreferences.getUserID());

        // Only the room's admin gets the edit button and its listener; for everyone else editRoom
        // keeps whatever visibility the parent gave it.
        if (RoomInfoHolder.getINSTANCE().getAdminer().equals(BaseApplication.basePreferences.getUserID())) {
            editRoom.setVisibility(View.VISIBLE);
            editRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // initData only starts an asynchronous request, so the edit screen is opened
                    // from its response, and only when getChatRoom is "1".
                    openEditRoom = true;
                    initData();
                }
            });
        }
    }

    /**
     * Leaving the audition queue posts operation "11" for the current user, then clears the flag
     * locally so the input bar reset below does not wait for the next refresh, which recomputes
     * the flag from the audition list anyway.
     */
    MacArrayBottomPopHelper.OnCancelClickListener cancelClickListener = new MacArrayBottomPopHelper.OnCancelClickListener() {
        @Override
        public void onClick() {
            if (inServiceMacOrder) {
                ChatRoomMessageHelper.getINSTANCE().postOperate("", BaseApplication.basePreferences.getUserID(), "11");
                inServiceMacOrder = false;
            }
            refreshInputView();
        }
    };

    RoomMicOrderView.RefreshMacOrder refreshMacOrder = new RoomMicOrderView.RefreshMacOrder() {
        @Override
        public void refresh(List<RoomInfoBean.DataBean.QueueBean> queen) {
            // Index 0 is skipped here, so seat 0 is never redrawn by this loop and is read only
            // for the mic icon further down. For each seat, an empty queue means free, a first
            // entry of "-1" means closed, and any other first entry is the occupant's ID.
            for (int i = 1; i < queen.size(); i++) {
                if (queen.get(i).getQueue().size() == 0) {
                    // An empty seat 8 is reset by hand to its fixed avatar with a blank nickname
                    // instead of clearPersonInfo. Clearing currentId makes the tap listener treat
                    // it as empty again.
                    if (i == 8) {
                        mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903157")
                                .setNickname("", 0).setFocusNum("0", 1);
                        mic_order.getMacOrderView(i).waveview.stop();
                        mic_order.getMacOrderView(i).currentId = "";
                    } else {
                        mic_order.clearPersonInfo(i);
                    }
                } else {
                    if (queen.get(i).getQueue().get(0).equals("-1")) {
                        mic_order.closeMacPosition(i);
                    } else {
                        // Seat info is reloaded only when the occupant differs from the cached
                        // currentId. For example, if seat 3's queue is ["42"] and currentId is
                        // already "42", setMacInfo is skipped and only the voice wave below is
                        // updated.
                        if (!queen.get(i).getQueue().get(0).equals(mic_order.getMacOrderView(i).currentId)) {
                            mic_order.getMacOrderView(i).currentId = queen.get(i).getQueue().get(0);
                            mic_order.setMacInfo(i, mic_order.getMacOrderView(i).currentId, "0");
                        }
                        // A voice value of 0 stops the speaking wave, and any other value starts
                        // it.
                        if (queen.get(i).getVoice() == 0) {
                            mic_order.getMacOrderView(i).waveview.stop();
                        } else {
                            mic_order.getMacOrderView(i).waveview.start();
                        }
                    }
                }
            }

            // For non-managers, sitting in seat 8 shows the mic button. Being in the audition list
            // shows the position on left_img2. For example, with an audition list of ["7","15"]
            // and user "15", indexOf gives 1 and the label reads "2".
            if (!manager) {
                if (RoomInfoHolder.getINSTANCE().getInMacArray() == 8) {
                    inBossMacOrder = true;
                    inputbar.left_img1.setVisibility(View.VISIBLE);
                    inputbar.left_img2.setVisibility(View.GONE);
                } else {
                    inBossMacOrder = false;
                }

                int myPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition().indexOf(BaseApplication.basePreferences.getUserID());
                if (myPosition != -1) {
                    inServiceMacOrder = true;
                    inputbar.left_img1.setVisibility(View.GONE);
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.setLeftImg2Text(String.valueOf(myPosition + 1));
                } else {
                    inServiceMacOrder = false;
                }
            } else {
                // Managers keep left_img2 visible for their menu, so their audition position goes
                // on left_img3 instead.
                if (RoomInfoHolder.getINSTANCE().getInMacArray() == 8) {
                    inBossMacOrder = true;
                    inputbar.left_img1.setVisibility(View.VISIBLE);
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.GONE);
                } else {
                    inBossMacOrder = false;
                }

                int myPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition().indexOf(BaseApplication.basePreferences.getUserID());
                if (myPosition != -1) {
                    inServiceMacOrder = true;
                    inputbar.left_img1.setVisibility(View.GONE);
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.VISIBLE);
                    inputbar.setLeftImg3Text(String.valueOf(myPosition + 1));
                } else {
                    inServiceMacOrder = false;
                }
            }

            // getInMacArray above -1 means the user holds a seat. Seated users switch to
            // LiveGuest, see the mic toggle and lose the position button(s). A user in seat 0 gets
            // the mic icon from seat 0's voice value.
            if (RoomInfoHolder.getINSTANCE().getInMacArray() > -1) {
                if (RoomInfoHolder.getINSTANCE().getInMacArray() == 0) {
                    if (queen.get(0).getQueue().get(0).equals(BaseApplication.basePreferences.getUserID())) {
                        if (queen.get(0).getVoice() == 0) {
                            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
                        } else {
                            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_01);
                        }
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
                // Unseated users become Guest and lose the mic toggle. The input bar is reset only
                // when neither flag is set, so a queue position button stays visible.
                changeRole("Guest");
                inputbar.left_img1.setVisibility(View.GONE);
                if (!inBossMacOrder && !inServiceMacOrder) {
                    refreshInputView();
                }
            }

        }
    };

    /**
     * Ignores the tap when clickHelper reports it is not clickable.
     */
    RoomMicOrderView.OnItemClickLitener micListener = new RoomMicOrderView.OnItemClickLitener() {
        @Override
        public void onItemClicked(int position) {
            if (!clickHelper.clickable()) {
                return;
            }
            // Managers get options that depend on the seat's state. An empty ordinary seat gets
            // two options with an empty target ID, while an empty seat 8 targets the manager's own
            // ID. A closed seat ("-1") gets one option, and an occupied seat gets three options
            // aimed at its occupant.
            if (manager) {
                if (TextUtils.isEmpty(mic_order.getMacOrderView(position).currentId)) {
                    if (position != 8) {
                        operateDialog.setOpearteId("")
                                .setOpeartePosition(position)
                                .show(
                                        "抱人上麦",
                                        "关闭此麦位");
                    } else {
                        operateDialog.setOpearteId(BaseApplication.basePreferences.getUserID())
                                .setOpeartePosition(position)
                                .show(
                                        "抱人上麦",
                                        "上麦");
                    }
                } else if (mic_order.getMacOrderView(position).currentId.equals("-1")) {
                    operateDialog.setOpearteId("")
                            .setOpeartePosition(position)
                            .show("打开此麦位");
                } else {
                    operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId)
                            .setOpeartePosition(position)
                            .show(
                                    "下麦",
                                    "关闭麦序声音",
                                    "查看信息");
                }
            } else {
                // For non-managers, an empty ordinary seat or a closed seat only shows a toast. An
                // empty seat 8 offers the user a single option for themselves, and their own seat
                // gives two options. A seat held by someone else opens the personal card dialog.
                if (TextUtils.isEmpty(mic_order.getMacOrderView(position).currentId)) {
                    if (position != 8) {
                        showToast("请点击点单或黄金位");
                    } else {
                        operateDialog.setOpearteId(BaseApplication.basePreferences.getUserID())
                                .setOpeartePosition(position)
                                .show("上麦");
                    }
                } else if (mic_order.getMacOrderView(position).currentId.equals("-1")) {
                    showToast("此麦序已关闭");
                } else if (mic_order.getMacOrderView(position).currentId.equals(BaseApplication.basePreferences.getUserID())) {
                    operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId)
                            .setOpeartePosition(position)
                            .show("下麦", "查看信息");
                } else {
                    personalCarDialog.show(mic_order.getMacOrderView(position).currentId);
                }
            }
        }
    };

    /**
     * Guest input bar handler, installed by initInputBar when manager is false.
     */
    InputView.OnItemClickListener inputGusetListener = new InputView.OnItemClickListener() {
        @Override
        public void onClicked(int viewId) {
            if (!clickHelper.clickable()) {
                return;
            }

            switch (viewId) {
                case R.id.left_img1:
                    // Flips the stored mic state, applies it to the SDK and icon, then posts "5"
                    // when the mic is now open or "6" when it is closed, with the seat index as
                    // the first argument. For example, a user in seat 3 turning the mic on sends
                    // ("3", userId, "5").
                    RoomInfoHolder.getINSTANCE().setOpenMic(RoomInfoHolder.getINSTANCE().isOpenMic() ? false : true);
                    ILiveRoomManager.getInstance().enableMic(RoomInfoHolder.getINSTANCE().isOpenMic());
                    inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic()
                            ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02);
                    ChatRoomMessageHelper.getINSTANCE().
                            postOperate(String.valueOf(RoomInfoHolder.getINSTANCE().getInMacArray()),
                                    BaseApplication.basePreferences.getUserID(),
                                    RoomInfoHolder.getINSTANCE().isOpenMic() ? "5" : "6");
                    break;
                case R.id.left_img2:
                    // While the user is queued, left_img2 opens the audition popup; otherwise it
                    // posts operation "8" with "1" as the first argument.
                    if (inServiceMacOrder) {
                        helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition());
                    } else {
                        // 点单
                        ChatRoomMessageHelper.getINSTANCE()
                                .postOperate("1", BaseApplication.basePreferences.getUserID(), "8");
                    }

                    break;
                case R.id.right_img1:
                    // Toggles the gift panel between shown and hidden.
                    inputbar.setGiftPanelShow(inputbar.getGiftPanelShow() ? false : true);
                    break;
                case R.id.right_img2:
                    inputbar.showEmoji(AccompanyActivity.this);
                    break;
                case R.id.right_img3:
                    inputbar.showInputBar(true);
                    break;
            }
        }

        @Override
        public void inputFinished(String context) {
            // Only closes the text input bar; the entered text is not handled here.
            inputbar.showInputBar(false);
        }
    };
    /**
     * Manager input bar handler. The mic toggle matches the guest handler, but left_img2 opens a
     * menu and left_img3 carries the queue position.
     */
    InputView.OnItemClickListener inputManagerListener = new InputView.OnItemClickListener() {
        @Override
        public void onClicked(int viewId) {
            if (!clickHelper.clickable()) {
                return;
            }

            switch (viewId) {
                case R.id.left_img1:
                    RoomInfoHolder.getINSTANCE().setOpenMic(RoomInfoHolder.getINSTANCE().isOpenMic() ? false : true);
                    ILiveRoomManager.getInstance().enableMic(RoomInfoHolder.getINSTANCE().isOpenMic());
                    inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic()
                            ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02);
                    ChatRoomMessageHelper.getINSTANCE().
                            postOperate(String.valueOf(RoomInfoHolder.getINSTANCE().getInMacArray()),
                                    BaseApplication.basePreferences.getUserID(),
                                    RoomInfoHolder.getINSTANCE().isOpenMic() ? "5" : "6");
                    break;
                case R.id.left_img2:
                    // The list is rebuilt on each tap, and mamgerOperateListener reads labels from
                    // it by index. The ordering entry appears only when the user is unseated and
                    // in neither queue. For example, a manager in seat 2 gets just the first entry
                    // and the cancel entry.
                    operateList = new ArrayList<>();
                    operateList.add("一键上麦");
                    if (RoomInfoHolder.getINSTANCE().getInMacArray() == -1 && !inServiceMacOrder && !inBossMacOrder) {
                        operateList.add("点单");
                    }
                    operateList.add("取消");
                    managerDialog = new OperateDialog(activity, operateList);
                    managerDialog.setOnClickListener(mamgerOperateListener);
                    managerDialog.show();
                    break;
                case R.id.left_img3:
                    // Opens the audition popup only while the user is in the audition list;
                    // otherwise the tap does nothing.
                    if (inServiceMacOrder) {
                        helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition());
                    }
                    break;
                case R.id.right_img1:
                    inputbar.setGiftPanelShow(inputbar.getGiftPanelShow() ? false : true);
                    break;
                case R.id.right_img2:
                    inputbar.showEmoji(AccompanyActivity.this);
                    break;
                case R.id.right_img3:
                    inputbar.showInputBar(true);
                    break;
            }
        }

        @Override
        public void inputFinished(String context) {
            inputbar.showInputBar(false);
        }
    };

    private OperateDialog managerDialog;
    private List<String> operateList;


    @Override
    public void initInputBar() {
        // Manager layout: left_img2 carries the manager menu label. The mic and queue position
        // buttons start hidden until a refresh shows them.
        if (manager) {
            inputbar.setOnItemClickListener(inputManagerListener);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img3.setVisibility(View.GONE);
            inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02)
                    .setLeftImg2Background(R.mipmap.ts_microphone)
                    .setLeftImg2Text("管理")
                    .setLeftImg3Background(R.mipmap.ts_microphone)
                    .setRightImg1Background(R.mipmap.ts_gift)
                    .setRightImg2Background(R.mipmap.ts_expression)
                    .setRightImg3Background(R.mipmap.ts_information);
        } else {
            // Guest layout: left_img2 carries the ordering label and the mic button starts hidden.
            inputbar.setOnItemClickListener(inputGusetListener);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02)
                    .setLeftImg2Background(R.mipmap.ts_microphone)
                    .setLeftImg2Text("点单")
                    .setRightImg1Background(R.mipmap.ts_gift)
                    .setRightImg2Background(R.mipmap.ts_expression)
                    .setRightImg3Background(R.mipmap.ts_information);
        }
    }

    /**
     * Maps the tapped index back to its label. The first entry posts "12" with empty IDs, the
     * ordering entry posts "8" for the current user, and cancel or any other label only dismisses
     * the dialog.
     */
    EAdapter.OnItemClickedListener mamgerOperateListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            String key = operateList.get(position);
            switch (key) {
                case "一键上麦":
                    ChatRoomMessageHelper.getINSTANCE().postOperate("", "", "12");
                    break;
                case "点单":
                    ChatRoomMessageHelper.getINSTANCE().
                            postOperate("1", BaseApplication.basePreferences.getUserID(), "8");
                    break;
                default:
                    break;
            }
            managerDialog.dismiss();
        }
    };

    @Override
    public void refreshInputView() {
        // Both branches turn the mic off in the holder and the SDK and reset the icon to its off
        // image. Only the manager branch reattaches its listener.
        if (manager) {
            RoomInfoHolder.getINSTANCE().setOpenMic(false);
            ILiveRoomManager.getInstance().enableMic(false);
            inputbar.setOnItemClickListener(inputManagerListener);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img3.setVisibility(View.GONE);
            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
            inputbar.setLeftImg2Text("管理");
        } else {
            RoomInfoHolder.getINSTANCE().setOpenMic(false);
            ILiveRoomManager.getInstance().enableMic(false);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img2.setVisibility(View.VISIBLE);
            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
            inputbar.left_img2.setText("点单");
        }
    }

    MyUserInfoBean bean;
    MyUserInfoAsyPost userInfoPost;
    private boolean openEditRoom = false;

    /**
     * Each call builds a new request and keeps it in userInfoPost so onRestart can run it again.
     * On success it sets the title from the room info, and if openEditRoom was set it clears the
     * flag and opens BuildRoomActivity with that room info. On failure it only clears the flag.
     */
    private void initData() {
        userInfoPost = new MyUserInfoAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<MyUserInfoBean>() {
            @Override
            public void onSuccess(String toast, int type, MyUserInfoBean userInfo) throws Exception {
                super.onSuccess(toast, type, userInfo);
                bean = userInfo;
                titleview.setTitle(bean.getData().getChatRoomInfo().getTitle());
                if (openEditRoom) {
                    openEditRoom = false;
                    if (bean.getData().getChatRoom().equals("1")) {
                        Intent intent = new Intent(AccompanyActivity.this, BuildRoomActivity.class);
                        intent.putExtra("room_info", bean.getData().getChatRoomInfo());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                openEditRoom = false;
            }
        });
        userInfoPost.execute(false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // userInfoPost stays null until initData has run, which in this class happens only from
        // the edit button, so restarts refresh the title only after that.
        if (userInfoPost != null) {
            userInfoPost.execute(false);
        }
    }

    /**
     * When registered with the event bus, receives ShowGiftPanelEvent on the main thread and only
     * logs the event's user ID.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showGiftPanel(ShowGiftPanelEvent event) {
        Log.e("showGiftPanel", event.getUserId());
    }

    /**
     * Created in initMacOrder and shown when a non-manager taps a seat held by someone else.
     */
    PersonalCarDialog personalCarDialog;
}
