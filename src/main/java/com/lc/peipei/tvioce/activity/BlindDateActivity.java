/*
 * Runs a three-stage blind-date chat room on top of TGameChatRoomActivity's seat row (mic_order)
 * and bottom bar (inputbar), with the stage number (0, 1 or 2) read from RoomInfoHolder. Each seat
 * refresh from mic_order reaches refreshMacOrder, which picks initStep1MicOrder, initStep2MicOrder
 * or initStep3MicOrder by stage. That pass redraws the seats, finds the user's place in the boy or
 * girl queue and lays out the bar, and in stage 2 it also collects the matched pairs once and
 * plays them. Taps on seats, bar buttons and the manager menu become numbered operations posted
 * through ChatRoomMessageHelper. Room managers (users in the compere list) get their own bar
 * listener and menu. The fields manager, inMacOrder, opeSize8Show and postResult carry state from
 * one refresh to the next.
 */
package com.lc.peipei.tvioce.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.dialog.OperateDialog;
import com.lc.peipei.tvioce.dialog.PersonalCarDialog;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.helper.TimeDiscountHelper;
import com.lc.peipei.tvioce.model.BlindDateSuccessBean;
import com.lc.peipei.tvioce.model.RoomInfoBean;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.view.MacArrayBottomPopHelper;
import com.lc.peipei.tvioce.view.RoomMicOrderView;
import com.lc.peipei.utils.V7Dialog;
import com.lc.peipei.view.InputView;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlindDateActivity extends TGameChatRoomActivity {
    private TimeDiscountHelper timeDiscountHelper;
    private MacArrayBottomPopHelper helper;
    /**
     * Created in initMacOrder; it opens when a user taps someone else's occupied seat outside the
     * heart-choosing flow.
     */
    PersonalCarDialog personalCarDialog;
    /**
     * Built only in initInputBar and only for managers, so it stays null for guests; only the
     * manager bar listener and the manager menu handler touch it.
     */
    private OperateDialog managerDialog;
    /**
     * Set once in initMacOrder from the compere list; the seat passes, both bar listeners and
     * refreshInputView branch on it to pick manager or guest behaviour.
     */
    boolean manager = false;
    /**
     * Labels of the manager menu. inputManagerListener rebuilds the list and mamgerOperateListener
     * reads it by the clicked index, so it must not change while the menu is open.
     */
    private List<String> operateList = new ArrayList<>();
    /**
     * True while the user's ID is in the boy or girl queue list that matches their sex. Each seat
     * pass recomputes it, and the cancel listener clears it after posting the leave operation.
     */
    private boolean inMacOrder = false;
    /**
     * Keeps the manager's "next stage" prompt to one showing per round; the stage-0 branch of
     * refreshMacOrder resets it.
     */
    private boolean opeSize8Show = false;
    /**
     * Makes the stage-2 result handling run once per round even though stage-2 refreshes can
     * arrive many times; reset in stage 0.
     */
    private boolean postResult = false;
    /**
     * Fires when the user cancels in the queue popup. Operation "11" is posted only if the user
     * was queued, and the flag is cleared so a second cancel posts nothing.
     */
    MacArrayBottomPopHelper.OnCancelClickListener cancelClickListener = new MacArrayBottomPopHelper.OnCancelClickListener() {
        @Override
        public void onClick() {
            if (inMacOrder) {
                ChatRoomMessageHelper.getINSTANCE().postOperate("", BaseApplication.basePreferences.getUserID(), "11");
                inMacOrder = false;
            }
            // Runs even when the user was not queued, so the bar always falls back to the no-seat
            // layout with the mic forced off.
            refreshInputView();
        }
    };
    RoomMicOrderView.RefreshMacOrder refreshMacOrder = new RoomMicOrderView.RefreshMacOrder() {
        @Override
        public void refresh(List<RoomInfoBean.DataBean.QueueBean> queen) {
            // The step view follows the stage before any branch runs, so it updates even for stage
            // values outside 0 to 2, which match no branch.
            bliddate.setStep(RoomInfoHolder.getINSTANCE().getStates());
            if (RoomInfoHolder.getINSTANCE().getStates() == 0) {
                // Stages 0 and 2 call init on the timer helper, and only stage 1 starts it with
                // the room's r_time.
                timeDiscountHelper.init();
                initStep1MicOrder(queen);
                // Clearing both flags at stage 0 lets the next round show the manager prompt and
                // play the results again.
                opeSize8Show = false;
                postResult = false;
            } else if (RoomInfoHolder.getINSTANCE().getStates() == 1) {
                initStep2MicOrder(queen);
            } else if (RoomInfoHolder.getINSTANCE().getStates() == 2) {
                timeDiscountHelper.init();
                initStep3MicOrder(queen);
                // Set before the loop, so later stage-2 refreshes in the same round skip this
                // block even when no pair gets played.
                if (!postResult) {
                    postResult = true;
                    // Each opt_info entry holds two seat numbers joined by "-". For example "1-3"
                    // gives position1 = 1 and position2 = 3, and both seats' names and IDs are
                    // read from mic_order at this moment.
                    List<String> optList = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getOpt_info();
                    List<BlindDateSuccessBean> playList = new ArrayList<>();
                    for (int i = 0; i < optList.size(); i++) {
                        // An entry without "-" makes the index 1 lookup throw, and a non-numeric
                        // part makes parseInt throw; nothing in this listener catches either.
                        int position1 = Integer.parseInt(optList.get(i).split("-")[0]);
                        int position2 = Integer.parseInt(optList.get(i).split("-")[1]);
                        // A pair is skipped when either seat has no name, so only pairs with both
                        // names are announced and played.
                        if (TextUtils.isEmpty(mic_order.getMacOrderView(position1).getUserName()) || TextUtils.isEmpty(mic_order.getMacOrderView(position2).getUserName())) {

                        } else {
                            // Builds the announcement text as "blinddate;" followed by the two
                            // names, separated by ";". For names A and B this gives
                            // "blinddate;A;B".
                            String blinddate = "blinddate;" + mic_order.getMacOrderView(position1).getUserName() + ";" + mic_order.getMacOrderView(position2).getUserName();
                            // Every client builds playList locally, but only a manager's client
                            // posts the announcement to the room.
                            if (manager) {
                                ChatRoomMessageHelper.getINSTANCE().postMessage(blinddate);
                            }
                            // Each bean keeps both seat IDs, both names and the raw pair string,
                            // so the success view can match an entry to its reverse pair.
                            playList.add(new BlindDateSuccessBean(
                                    mic_order.getMacOrderView(position1).currentId,
                                    mic_order.getMacOrderView(position1).getUserName(),

                                    mic_order.getMacOrderView(position2).currentId,
                                    mic_order.getMacOrderView(position2).getUserName(),

                                    optList.get(i)));
                        }

                    }
                    // The animation starts only with at least two entries: BlindDateSuccessView
                    // plays a match from an entry together with its reverse.
                    if (playList.size() >= 2) {
                        blindDateSuccessView.start(playList);
                    }

                }

            }
            // Shown only to managers, only once per round, and only when the room's opt value is
            // 8. Confirming posts "16", the same code the manager menu uses to move to the next
            // stage.
            if (manager && RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getOpt() == 8 && !opeSize8Show) {
                opeSize8Show = true;
                // The prompt text says the heart choices are finished and asks whether to enter
                // the next stage.
                V7Dialog.show(activity, "心动选择完毕，是否进入下一阶段", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChatRoomMessageHelper.getINSTANCE().postOperate("", "", "16");
                    }
                });
            }
        }
    };
    RoomMicOrderView.OnItemClickLitener micListener = new RoomMicOrderView.OnItemClickLitener() {
        @Override
        public void onItemClicked(int position) {
            // Seat taps are acted on only when clickHelper.clickable() allows. Managers branch on
            // the seat's currentId: "" means empty, "-1" means closed, and anything else is the
            // occupant's ID.
            if (clickHelper.clickable()) {
                if (manager) {//房间管理员
                    if (TextUtils.isEmpty(mic_order.getMacOrderView(position).currentId)) {//麦位上没有人
                        // An empty seat offers "抱人上麦" (put someone on the seat) and "关闭此麦位" (close
                        // the seat), with no target ID set.
                        operateDialog.setOpearteId("").setOpeartePosition(position).show("抱人上麦", "关闭此麦位");
                    } else if (mic_order.getMacOrderView(position).currentId.equals("-1")) {
                        operateDialog.setOpearteId("").setOpeartePosition(position).show("打开此麦位");//再次开启某个麦序
                    } else {
                        // An occupied seat offers removing the user from the seat, muting that
                        // seat, and viewing the user's info, all aimed at the occupant's ID.
                        operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId)
                                .setOpeartePosition(position).show("下麦", "关闭麦序声音", "查看信息");
                    }
                } else {//房间用户
                    if (TextUtils.isEmpty(mic_order.getMacOrderView(position).currentId)) {//当前麦序没有人
                        if (inMacOrder) {//该用户之前向麦序中增加过自己
                            // A user who is not queued gets the join hint only when they also hold
                            // no seat (getInMacArray() == -1). A seated user tapping an empty seat
                            // gets no response.
                            showToast("您已在队列中");
                        } else {//该用户之前没有向麦序中增加过自己
                            if (RoomInfoHolder.getINSTANCE().getInMacArray() == -1) {
                                showToast("请点击我要参加");
                            }
                        }
                    } else if (mic_order.getMacOrderView(position).currentId.equals("-1")) {
                        showToast("此麦序已关闭");
                    } else if (RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getStatus() == 1 && RoomInfoHolder.getINSTANCE().getInMacArray() > -1) {
                        int temp = RoomInfoHolder.getINSTANCE().getInMacArray();
                        // Users on seats 3, 4, 7 or 8 can open their own info only until they have
                        // chosen, and they can pick a heart target among seats 1, 2, 5 and 6.
                        // After choosing, a tap on their own seat does nothing.
                        if (temp == 3 || temp == 4 || temp == 7 || temp == 8) {
                            if (mic_order.getMacOrderView(position).currentId.equals(BaseApplication.basePreferences.getUserID()) && !RoomInfoHolder.getINSTANCE().isHasChosed()) {
                                operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId).setOpeartePosition(position)
                                        .show("查看信息");
                            } else if (position == 1 || position == 2 || position == 5 || position == 6) {
                                if (!TextUtils.isEmpty(mic_order.getMacOrderView(position).currentId)) {
                                    operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId).setOpeartePosition(position)
                                            .show("选择心动", "查看信息", "送礼物");
                                }
                            }
                        } else {
                            // Users on any other seat see their own info, and they can choose
                            // among seats 3, 4, 7 and 8.
                            if (mic_order.getMacOrderView(position).currentId.equals(BaseApplication.basePreferences.getUserID())) {
                                operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId).setOpeartePosition(position)
                                        .show("查看信息");
                            } else if (position == 3 || position == 4 || position == 7 || position == 8) {
                                operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId).setOpeartePosition(position)
                                        .show("选择心动", "查看信息", "送礼物");
                            }
                        }
                    } else {
                        // Outside the choosing flow, tapping one's own seat offers leaving the
                        // seat plus info. Tapping another occupied seat opens the personal card
                        // instead of the operate dialog.
                        if (mic_order.getMacOrderView(position).currentId.equals(BaseApplication.basePreferences.getUserID())) {
                            operateDialog.setOpearteId(mic_order.getMacOrderView(position).currentId).setOpeartePosition(position)
                                    .show("下麦", "查看信息");
                        } else if (!TextUtils.isEmpty(mic_order.getMacOrderView(position).currentId)) {
                            personalCarDialog.show(mic_order.getMacOrderView(position).currentId);
                        }
                    }
                }
            }
        }
    };
    /**
     * Bottom-bar handler for non-managers, registered by initInputBar; inputManagerListener is the
     * manager counterpart.
     */
    InputView.OnItemClickListener inputGusetListener = new InputView.OnItemClickListener() {
        @Override
        public void onClicked(int viewId) {
            if (clickHelper.clickable()) {
                switch (viewId) {
                    case R.id.left_container:
                        // The left_container button posts join code "13" with the user's sex and
                        // ID, the same operation as the manager menu's "我要参加".
                        ChatRoomMessageHelper.getINSTANCE().postOperate(BaseApplication.basePreferences.getSEX(), BaseApplication.basePreferences.getUserID(), "13");
                        break;
                    case R.id.left_img1://打开或者关闭麦克风
                        // The holder flag is flipped first, and enableMic, the icon and the posted
                        // code all read the new value. For example, on seat 2 with the mic off,
                        // the flag becomes true, the mic is enabled and "2" is posted with code
                        // "5"; turning it off again posts "6".
                        RoomInfoHolder.getINSTANCE().setOpenMic(!RoomInfoHolder.getINSTANCE().isOpenMic());
                        ILiveRoomManager.getInstance().enableMic(RoomInfoHolder.getINSTANCE().isOpenMic());
                        inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02);
                        ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(RoomInfoHolder.getINSTANCE().getInMacArray()), BaseApplication.basePreferences.getUserID()
                                , RoomInfoHolder.getINSTANCE().isOpenMic() ? "5" : "6");
                        break;
                    case R.id.left_img2:
                        // The queue popup opens only while the user is queued. SEX "1" shows the
                        // boy list and any other value shows the girl list.
                        if (inMacOrder) {
                            if (BaseApplication.basePreferences.getSEX().equals("1")) {
                                helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getBoy());
                            } else {
                                helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getGirl());
                            }
                        }
                        break;
                    case R.id.right_img1:
                        // Toggles the gift panel by inverting its current visibility.
                        inputbar.setGiftPanelShow(!inputbar.getGiftPanelShow());
                        break;
                    case R.id.right_img2:
                        inputbar.showEmoji(BlindDateActivity.this);
                        break;
                    case R.id.right_img3:
                        inputbar.showInputBar(true);
                        break;
                }
            }
        }

        @Override
        public void inputFinished(String context) {
            // Only hides the input bar; the typed text passed in is not used here.
            inputbar.showInputBar(false);
        }


    };
    /**
     * Bottom-bar handler for managers. Their left_img2 is the "管理" button that opens the stage
     * menu.
     */
    InputView.OnItemClickListener inputManagerListener = new InputView.OnItemClickListener() {
        @Override
        public void onClicked(int viewId) {
            if (clickHelper.clickable()) {
                switch (viewId) {
                    case R.id.left_img1://打开或者关闭麦克风
                        RoomInfoHolder.getINSTANCE().setOpenMic(!RoomInfoHolder.getINSTANCE().isOpenMic());
                        ILiveRoomManager.getInstance().enableMic(RoomInfoHolder.getINSTANCE().isOpenMic());
                        inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02);
                        ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(RoomInfoHolder.getINSTANCE().getInMacArray()), BaseApplication.basePreferences.getUserID()
                                , RoomInfoHolder.getINSTANCE().isOpenMic() ? "5" : "6");
                        break;
                    case R.id.left_img2://管理员操作栏显示
                        // The menu is rebuilt on every open, so its labels always match the stage
                        // at that moment. Stage 0 offers putting everyone on seats and moving to
                        // heart choosing, stage 1 offers restart and moving to the reveal, and
                        // stage 2 offers only restart.
                        operateList.clear();
                        switch (RoomInfoHolder.getINSTANCE().getStates()) {
                            case 0:
                                operateList.add("一键上麦");
                                operateList.add("下一环节:心动选择");
                                break;
                            case 1:
                                operateList.add("重新开始");
                                operateList.add("下一环节:公布心动");
                                break;
                            case 2:
                                operateList.add("重新开始");
                                break;
                            default:
                                break;
                        }
                        // "我要参加" is added only for a manager who holds no seat and is not queued.
                        // "取消" is always the last entry.
                        if (RoomInfoHolder.getINSTANCE().getInMacArray() == -1 && !inMacOrder) {
                            operateList.add("我要参加");
                        }
                        operateList.add("取消");
                        // The adapter gets the new labels before the dialog shows, so positions in
                        // mamgerOperateListener line up with operateList.
                        managerDialog.adapter.replace(operateList);
                        managerDialog.show();
                        break;
                    case R.id.left_img3:
                        // Unlike the guest bar there is no inMacOrder check. The seat passes show
                        // left_img3 only when the manager's ID is in a queue list.
                        if (BaseApplication.basePreferences.getSEX().equals("1")) {
                            helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getBoy());
                        } else {
                            helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getGirl());
                        }
                        break;
                    case R.id.right_img1:
                        inputbar.setGiftPanelShow(!inputbar.getGiftPanelShow());
                        break;
                    case R.id.right_img2:
                        inputbar.showEmoji(BlindDateActivity.this);
                        break;
                    case R.id.right_img3:
                        inputbar.showInputBar(true);
                        break;
                }
            }
        }

        @Override
        public void inputFinished(String context) {
            inputbar.showInputBar(false);
        }
    };

    EAdapter.OnItemClickedListener mamgerOperateListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            // The stage is read again at click time, not taken from when the menu was built, and
            // the switch matches on the label text.
            int states = RoomInfoHolder.getINSTANCE().getStates();
            String key = operateList.get(position);
            switch (key) {
                case "一键上麦":
                case "重新开始":
                    // Both labels share one branch: stage 0 sends "14" and any other stage sends
                    // "15", the restart code ("16" is the next stage).
                    if (states == 0) {
                        ChatRoomMessageHelper.getINSTANCE().postOperate("", "", "14");
                    } else {
                        ChatRoomMessageHelper.getINSTANCE().postOperate("", "", "15");
                    }
                    break;
                case "下一环节:心动选择":
                case "下一环节:公布心动":
                    // The next-stage labels post "16" in stages 0 and 1, and "15" only if the
                    // stage has become 2 by the time of the click.
                    if (states == 2) {
                        ChatRoomMessageHelper.getINSTANCE().postOperate("", "", "15");
                    } else {
                        ChatRoomMessageHelper.getINSTANCE().postOperate("", "", "16");
                    }
                    break;
                case "我要参加":
                    // Same join operation as the guest bar's left_container button, with the
                    // user's sex and ID.
                    ChatRoomMessageHelper.getINSTANCE().postOperate(BaseApplication.basePreferences.getSEX(), BaseApplication.basePreferences.getUserID(), "13");
                    break;
            }
            // Runs for every label, including "取消", which matches no case and only closes the
            // menu.
            managerDialog.dismiss();
        }
    };


    @Override
    public int getBackground() {
        return R.mipmap.chatroom_bg4;
    }

    @Override
    public void initMacOrder() {
        bliddate.setVisibility(View.VISIBLE);
        bliddate.setStep(0);
        // The timer helper drives the heartChoseStep view inside bliddate.
        timeDiscountHelper = new TimeDiscountHelper(bliddate.heartChoseStep);
        helper = new MacArrayBottomPopHelper(activity);
        helper.setOnCancelClickListener(cancelClickListener);
        personalCarDialog = new PersonalCarDialog(activity);
        mic_order.setRefreshMacOrder(refreshMacOrder);
        mic_order.setOnItemClickLitener(micListener);
        // initInputBar reads this flag, so the manager bar is set up only if this method has
        // already run.
        manager = RoomInfoHolder.getINSTANCE().getCompereList().contains(BaseApplication.basePreferences.getUserID());
    }

    /**
     * Stage 0 pass. The loop starts at 1, so seat 0 is never redrawn here. Seats 1 to 4 get the
     * female placeholder label "女神位" and higher seats the male "男神位".
     */
    private void initStep1MicOrder(List<RoomInfoBean.DataBean.QueueBean> queen) {
        for (int i = 1; i < queen.size(); i++) {
            // Each seat is in one of three states: an empty queue means an open seat (currentId
            // ""), a first entry of "-1" means a closed seat with a different avatar, and any
            // other first entry is the occupant's ID.
            if (queen.get(i).getQueue().size() == 0) {//当前麦上无人
                if (i >= 1 && i <= 4) {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903292").setNickname("女神位", false, i, 0).setFocusNum("0", i);
                } else {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903292").setNickname("男神位", true, i, 0).setFocusNum("0", i);
                }
                mic_order.getMacOrderView(i).waveview.stop();
                mic_order.getMacOrderView(i).currentId = "";
            } else if (queen.get(i).getQueue().get(0).equals("-1")) {
                if (i >= 1 && i <= 4) {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903291").setNickname("女神位", false, i, 0).setFocusNum("0", i);
                } else {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903291").setNickname("男神位", true, i, 0).setFocusNum("0", i);
                }
                mic_order.getMacOrderView(i).waveview.stop();
                mic_order.getMacOrderView(i).currentId = "-1";
            } else {
                if (i >= 1 && i <= 4) {
                    // setMacInfo runs only when the occupant changed, so repeated refreshes with
                    // the same person do not reload that seat.
                    if (!queen.get(i).getQueue().get(0).equals(mic_order.getMacOrderView(i).currentId)) {
                        mic_order.getMacOrderView(i).currentId = queen.get(i).getQueue().get(0);
                        mic_order.setMacInfo(i, mic_order.getMacOrderView(i).currentId, "0", false, R.mipmap.mac_order_name_normal_women);
                    }
                } else {
                    if (!queen.get(i).getQueue().get(0).equals(mic_order.getMacOrderView(i).currentId)) {
                        mic_order.getMacOrderView(i).currentId = queen.get(i).getQueue().get(0);
                        mic_order.setMacInfo(i, mic_order.getMacOrderView(i).currentId, "0", true, R.mipmap.mac_order_name_normal_man);
                    }
                }
                // The wave animation follows the seat's voice flag: 0 stops it and any other value
                // starts it.
                if (queen.get(i).getVoice() == 0) {
                    mic_order.getMacOrderView(i).waveview.stop();
                } else {
                    mic_order.getMacOrderView(i).waveview.start();
                }
            }
            // Stage 0 hides every heart-choice marker, clearing those shown during stage 1.
            mic_order.getMacOrderView(i).can_chose.setVisibility(View.GONE);
        }
        // indexOf gives the user's zero-based place in their sex's queue, or -1 when absent. The
        // bar shows it plus one, so index 0 appears as "1".
        int myPosition = -1;
        if (BaseApplication.basePreferences.getSEX().equals("1")) {//男
            myPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getBoy().indexOf(BaseApplication.basePreferences.getUserID());
        } else {
            myPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getGirl().indexOf(BaseApplication.basePreferences.getUserID());
        }
        // Guests show their queue place on left_img2. Managers show it on left_img3 because their
        // left_img2 is the "管理" button.
        if (!manager) {//用户
            if (myPosition != -1) {//自己已在队列中
                inMacOrder = true;
                inputbar.left_container.setVisibility(View.GONE);
                inputbar.left_img1.setVisibility(View.GONE);
                inputbar.left_img2.setVisibility(View.VISIBLE);
                inputbar.setLeftImg2Text(String.valueOf(myPosition + 1));
            } else {
                inMacOrder = false;
            }
        } else {//管理员
            if (myPosition != -1) {
                inMacOrder = true;
                inputbar.left_container.setVisibility(View.GONE);
                inputbar.left_img1.setVisibility(View.GONE);
                inputbar.left_img2.setVisibility(View.VISIBLE);
                inputbar.left_img3.setVisibility(View.VISIBLE);
                inputbar.setLeftImg3Text(String.valueOf(myPosition + 1));
            } else {
                inMacOrder = false;
            }
        }

        // A getInMacArray() above -1 means the user holds a seat. When that seat is 0 and its
        // first ID is the user's, the mic icon follows seat 0's voice flag.
        if (RoomInfoHolder.getINSTANCE().getInMacArray() > -1) {
            if (RoomInfoHolder.getINSTANCE().getInMacArray() == 0 && queen.get(0).getQueue().get(0).equals(BaseApplication.basePreferences.getUserID())) {
                if (queen.get(0).getVoice() == 0) {
                    inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
                } else {
                    inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_01);
                }
            }
            changeRole("LiveGuest");//改变权限
                // Holding a seat overrides the queue-place layout set above. Both roles get the
                // mic button and left_img2, and left_img3 is hidden.
                if (manager) {
                    inputbar.left_container.setVisibility(View.GONE);
                    inputbar.left_img1.setVisibility(View.VISIBLE);
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.GONE);
                } else {
                    inputbar.left_container.setVisibility(View.GONE);
                    inputbar.left_img1.setVisibility(View.VISIBLE);
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.GONE);
                }
        } else {
            // Without a seat, the user gets the "Guest" role and loses the mic button. A
            // non-manager who is also not queued gets the full bar reset.
            changeRole("Guest");//改变权限
            inputbar.left_img1.setVisibility(View.GONE);
            if (!manager && !inMacOrder) {
                refreshInputView();
            }
        }
        // Clearing the choice flag at every stage-0 refresh lets seat holders choose again in the
        // next stage 1.
        RoomInfoHolder.getINSTANCE().setHasChosed(false);
    }

    /**
     * Stage 1 pass. It starts the countdown with r_time and then redraws seats like stage 0,
     * except that seats 3, 4, 7 and 8 get the female label here.
     */
    private void initStep2MicOrder(List<RoomInfoBean.DataBean.QueueBean> queen) {
        timeDiscountHelper.start(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getR_time() );

        for (int i = 1; i < queen.size(); i++) {
            if (queen.get(i).getQueue().size() == 0) {//当前麦上无人
                if (i == 3 || i == 4 || i == 7 || i == 8) {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903292").setNickname("女神位", false, i, 0).setFocusNum("0", i);
                } else {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903292").setNickname("男神位", true, i, 0).setFocusNum("0", i);
                }
                mic_order.getMacOrderView(i).waveview.stop();
                mic_order.getMacOrderView(i).currentId = "";
            } else if (queen.get(i).getQueue().get(0).equals("-1")) {
                if (i == 3 || i == 4 || i == 7 || i == 8) {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903291").setNickname("女神位", false, i, 0).setFocusNum("0", i);
                } else {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903291").setNickname("男神位", true, i, 0).setFocusNum("0", i);
                }
                mic_order.getMacOrderView(i).waveview.stop();
                mic_order.getMacOrderView(i).currentId = "-1";
            } else {
                if (i == 3 || i == 4 || i == 7 || i == 8) {
                    if (!queen.get(i).getQueue().get(0).equals(mic_order.getMacOrderView(i).currentId)) {
                        mic_order.getMacOrderView(i).currentId = queen.get(i).getQueue().get(0);
                        mic_order.setMacInfo(i, mic_order.getMacOrderView(i).currentId, "0", false, R.mipmap.mac_order_name_normal_women);
                    }
                } else {
                    if (!queen.get(i).getQueue().get(0).equals(mic_order.getMacOrderView(i).currentId)) {
                        mic_order.getMacOrderView(i).currentId = queen.get(i).getQueue().get(0);
                        mic_order.setMacInfo(i, mic_order.getMacOrderView(i).currentId, "0", true, R.mipmap.mac_order_name_normal_man);
                    }
                }
                if (queen.get(i).getVoice() == 0) {
                    mic_order.getMacOrderView(i).waveview.stop();
                } else {
                    mic_order.getMacOrderView(i).waveview.start();
                }
            }
        }
        int myPosition = -1;
        if (BaseApplication.basePreferences.getSEX().equals("1")) {//男
            myPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getBoy().indexOf(BaseApplication.basePreferences.getUserID());
        } else {
            myPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getGirl().indexOf(BaseApplication.basePreferences.getUserID());
        }
        if (!manager) {//用户
            if (myPosition != -1) {//自己已在队列中
                inMacOrder = true;
                inputbar.left_container.setVisibility(View.GONE);
                inputbar.left_img1.setVisibility(View.GONE);
                inputbar.left_img2.setVisibility(View.VISIBLE);
                inputbar.setLeftImg2Text(String.valueOf(myPosition + 1));
            } else {
                inMacOrder = false;
            }
        } else {//管理员
            if (myPosition != -1) {
                inMacOrder = true;
                inputbar.left_container.setVisibility(View.GONE);
                inputbar.left_img1.setVisibility(View.GONE);
                inputbar.left_img2.setVisibility(View.VISIBLE);
                inputbar.left_img3.setVisibility(View.VISIBLE);
                inputbar.setLeftImg3Text(String.valueOf(myPosition + 1));
            } else {
                inMacOrder = false;
            }
        }

        // In stage 1, a seated guest keeps only the mic button, while a seated manager also keeps
        // "管理".
        if (RoomInfoHolder.getINSTANCE().getInMacArray() > -1) {
            if (RoomInfoHolder.getINSTANCE().getInMacArray() == 0 && queen.get(0).getQueue().get(0).equals(BaseApplication.basePreferences.getUserID())) {
                if (queen.get(0).getVoice() == 0) {
                    inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
                } else {
                    inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_01);
                }
            }
            changeRole("LiveGuest");//改变权限

                if (manager) {
                    inputbar.left_img1.setVisibility(View.VISIBLE);
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.GONE);
                } else {
                    inputbar.left_img1.setVisibility(View.VISIBLE);
                    inputbar.left_img2.setVisibility(View.GONE);
                    inputbar.left_img3.setVisibility(View.GONE);
                }

            // 只能选择异性麦位作为心动对象
            int temp = RoomInfoHolder.getINSTANCE().getInMacArray();
            // Holders of seats 3, 4, 7 or 8 get markers on those same four seats, and any other
            // seat holder gets markers on 1, 2, 5 and 6. This pass only turns markers on; the
            // stage 0 and stage 2 loops hide them.
            if (temp == 3 || temp == 4 || temp == 7 || temp == 8){
                mic_order.getMacOrderView(3).can_chose.setVisibility(View.VISIBLE);
                mic_order.getMacOrderView(4).can_chose.setVisibility(View.VISIBLE);
                mic_order.getMacOrderView(7).can_chose.setVisibility(View.VISIBLE);
                mic_order.getMacOrderView(8).can_chose.setVisibility(View.VISIBLE);
            }else{
                mic_order.getMacOrderView(1).can_chose.setVisibility(View.VISIBLE);
                mic_order.getMacOrderView(2).can_chose.setVisibility(View.VISIBLE);
                mic_order.getMacOrderView(5).can_chose.setVisibility(View.VISIBLE);
                mic_order.getMacOrderView(6).can_chose.setVisibility(View.VISIBLE);
            }

        } else {
            // Unlike stage 0, managers without a seat or queue place also get the bar reset here.
            changeRole("Guest");//改变权限
            inputbar.left_img1.setVisibility(View.GONE);
            if (!inMacOrder) {
                refreshInputView();
            }
        }
    }

    /**
     * Stage 2 pass. It redraws seats with the same female seats as stage 1, hides all markers and
     * does not start the countdown. The result playback itself lives in refreshMacOrder.
     */
    private void initStep3MicOrder(List<RoomInfoBean.DataBean.QueueBean> queen) {
        for (int i = 1; i < queen.size(); i++) {
            if (queen.get(i).getQueue().size() == 0) {//当前麦上无人
                if (i == 3 || i == 4 || i == 7 || i == 8) {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903292").setNickname("女神位", false, i, 0).setFocusNum("0", i);
                } else {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903292").setNickname("男神位", true, i, 0).setFocusNum("0", i);
                }
                mic_order.getMacOrderView(i).waveview.stop();
                mic_order.getMacOrderView(i).currentId = "";
            } else if (queen.get(i).getQueue().get(0).equals("-1")) {
                if (i == 3 || i == 4 || i == 7 || i == 8) {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903291").setNickname("女神位", false, i, 0).setFocusNum("0", i);
                } else {
                    mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903291").setNickname("男神位", true, i, 0).setFocusNum("0", i);
                }
                mic_order.getMacOrderView(i).waveview.stop();
                mic_order.getMacOrderView(i).currentId = "-1";
            } else {
                if (i == 3 || i == 4 || i == 7 || i == 8) {
                    if (!queen.get(i).getQueue().get(0).equals(mic_order.getMacOrderView(i).currentId)) {
                        mic_order.getMacOrderView(i).currentId = queen.get(i).getQueue().get(0);
                        mic_order.setMacInfo(i, mic_order.getMacOrderView(i).currentId, "0", false, R.mipmap.mac_order_name_normal_women);
                    }
                } else {
                    if (!queen.get(i).getQueue().get(0).equals(mic_order.getMacOrderView(i).currentId)) {
                        mic_order.getMacOrderView(i).currentId = queen.get(i).getQueue().get(0);
                        mic_order.setMacInfo(i, mic_order.getMacOrderView(i).currentId, "0", true, R.mipmap.mac_order_name_normal_man);
                    }
                }
                if (queen.get(i).getVoice() == 0) {
                    mic_order.getMacOrderView(i).waveview.stop();
                } else {
                    mic_order.getMacOrderView(i).waveview.start();
                }
            }
            mic_order.getMacOrderView(i).can_chose.setVisibility(View.GONE);
        }
        int myPosition = -1;
        if (BaseApplication.basePreferences.getSEX().equals("1")) {//男
            myPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getBoy().indexOf(BaseApplication.basePreferences.getUserID());
        } else {
            myPosition = RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getGirl().indexOf(BaseApplication.basePreferences.getUserID());
        }
        if (!manager) {//用户
            if (myPosition != -1) {//自己已在队列中
                inMacOrder = true;
                inputbar.left_container.setVisibility(View.GONE);
                inputbar.left_img1.setVisibility(View.GONE);
                inputbar.left_img2.setVisibility(View.VISIBLE);
                inputbar.setLeftImg2Text(String.valueOf(myPosition + 1));
            } else {
                inMacOrder = false;
            }
        } else {//管理员
            if (myPosition != -1) {
                inMacOrder = true;
                inputbar.left_container.setVisibility(View.GONE);
                inputbar.left_img1.setVisibility(View.GONE);
                inputbar.left_img2.setVisibility(View.VISIBLE);
                inputbar.left_img3.setVisibility(View.VISIBLE);
                inputbar.setLeftImg3Text(String.valueOf(myPosition + 1));
            } else {
                inMacOrder = false;
            }
        }

        if (RoomInfoHolder.getINSTANCE().getInMacArray() > -1) {
            // The seat-0 mic icon rule is the same as in the earlier passes.
            if (RoomInfoHolder.getINSTANCE().getInMacArray() == 0 && queen.get(0).getQueue().get(0).equals(BaseApplication.basePreferences.getUserID())) {
                if (queen.get(0).getVoice() == 0) {
                    inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
                } else {
                    inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_01);
                }
            }
            changeRole("LiveGuest");//改变权限

                // As in stage 1, seated guests keep only the mic button and seated managers also
                // keep "管理".
                if (manager) {
                    inputbar.left_img1.setVisibility(View.VISIBLE);
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.GONE);
                } else {
                    inputbar.left_img1.setVisibility(View.VISIBLE);
                    inputbar.left_img2.setVisibility(View.GONE);
                    inputbar.left_img3.setVisibility(View.GONE);
                }

        } else {
            changeRole("Guest");//改变权限
            inputbar.left_img1.setVisibility(View.GONE);
            if (!inMacOrder) {
                refreshInputView();
            }
        }
    }

    @Override
    public void initInputBar() {
        // Picks the bar listener by role. Managers also get managerDialog with the menu handler,
        // and their left_img2 is labelled "管理".
        if (manager) {
            managerDialog = new OperateDialog(activity);
            managerDialog.setOnClickListener(mamgerOperateListener);
            inputbar.setOnItemClickListener(inputManagerListener);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img3.setVisibility(View.GONE);
            inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02)
                    .setLeftImg2Background(R.mipmap.ts_microphone).setLeftImg2Text("管理")
                    .setLeftImg3Background(R.mipmap.ts_microphone)
                    .setRightImg1Background(R.mipmap.ts_gift)
                    .setRightImg2Background(R.mipmap.ts_expression)
                    .setRightImg3Background(R.mipmap.ts_information);
        } else {
            // Guests start with both left buttons hidden; refreshInputView shows left_container
            // (我要参加) for joining while they hold no seat or queue place.
            inputbar.setOnItemClickListener(inputGusetListener);
            // Guests start with both left buttons hidden. refreshInputView shows left_container
            // (我要参加) for joining while they hold no seat or queue place.
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img2.setVisibility(View.GONE);
            inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02)
                    .setLeftImg2Background(R.mipmap.ts_microphone)
                    .setRightImg1Background(R.mipmap.ts_gift)
                    .setRightImg2Background(R.mipmap.ts_expression)
                    .setRightImg3Background(R.mipmap.ts_information);
        }
    }

    @Override
    public void refreshInputView() {
        if (manager) {
            // Managers keep left_img2 ("管理") visible and lose the mic and queue-place buttons.
            RoomInfoHolder.getINSTANCE().setOpenMic(false);
            ILiveRoomManager.getInstance().enableMic(false);
            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img3.setVisibility(View.GONE);
        } else {
            RoomInfoHolder.getINSTANCE().setOpenMic(false);
            ILiveRoomManager.getInstance().enableMic(false);
            // Guests get the join button back and lose both the mic and queue buttons.
            inputbar.left_container.setVisibility(View.VISIBLE);
            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timeDiscountHelper exists only after initMacOrder, so the activity can be destroyed
        // before it is created.
        if (timeDiscountHelper != null) {
            timeDiscountHelper.onDestory();
        }
    }
}
