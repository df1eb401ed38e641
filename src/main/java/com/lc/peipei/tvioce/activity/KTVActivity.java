/*
 * Drives a KTV-style chat room screen on top of its parent chat-room activity. It sorts the
 * current user into one of three identity levels, then sets the input bar and the mic-slot click
 * menus to match, and keeps both in step with queue updates. initInputBar switches on identitty,
 * which initMacOrder sets, so if it runs first it sees the default of 3. Each queue refresh
 * redraws the slots and recomputes inBossMacOrder and inServiceMacOrder from RoomInfoHolder, then
 * shows or hides the left buttons. The click listeners read those flags to decide between opening
 * the audition list, requesting a place and toggling the mic, and they send operations as coded
 * requests through ChatRoomMessageHelper.
 */
package com.lc.peipei.tvioce.activity;

import android.text.TextUtils;
import android.view.View;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.tvioce.dialog.OperateDialog;
import com.lc.peipei.tvioce.dialog.PersonalCarDialog;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.model.RoomInfoBean;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.view.MacArrayBottomPopHelper;
import com.lc.peipei.tvioce.view.RoomMicOrderView;
import com.lc.peipei.view.InputView;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.qcloud.adapter.EAdapter;

import java.util.ArrayList;
import java.util.List;

public class KTVActivity extends TGameChatRoomActivity{

    //身份类别 1,群主，2为歌手3为嘉宾
    private int identitty = 3;
    /**
     * Holds the labels of the manager dialog that is open now. It is rebuilt on each 管理 click, and
     * mamgerOperateListener maps a clicked position back to its label through it, so it must match
     * the dialog on screen.
     */
    private List<String> operateList;
    /**
     * True while RoomInfoHolder reports this user on slot 8. It is recomputed on every queue
     * refresh.
     */
    private boolean inBossMacOrder = false;
    /**
     * True while the user's id is in the room's audition list. It is set on refresh and cleared by
     * the cancel listener after it posts code 11.
     */
    private boolean inServiceMacOrder = false;
    /**
     * Bottom pop-up that lists the audition queue. Its cancel button routes to
     * cancelClickListener.
     */
    private MacArrayBottomPopHelper helper;
    /**
     * Built again with a fresh list on each open, so the dismiss in mamgerOperateListener always
     * acts on the latest dialog.
     */
    private OperateDialog managerDialog;
    /**
     * Shown to identity 3 when they tap a slot that someone else holds.
     */
    PersonalCarDialog personalCarDialog ;

    @Override
    public int getBackground() {
        return R.mipmap.chatroom_bg1;
    }

    @Override
    public void initMacOrder() {
        // Creates the pop-ups and wires the listeners before the identity is decided. The
        // listeners only read identitty when events arrive, so this order is fine.
        helper = new MacArrayBottomPopHelper(activity);
        personalCarDialog = new PersonalCarDialog(activity);
        helper.setOnCancelClickListener(cancelClickListener);
        mic_order.setRefreshMacOrder(refreshMacOrder);
        mic_order.setOnItemClickLitener(micListener);
        // Empty slot 8 gets a fixed resource avatar. The refresh callback restores the same URI
        // instead of clearing that slot.
        mic_order.getMacOrderView(8).setAvatar("res://com.lc.peipei/2130903157");
        // The compere check comes first, so a compere who is also flagged as a singer still gets
        // level 1.
        if (RoomInfoHolder.getINSTANCE().getCompereList().contains(BaseApplication.basePreferences.getUserID())){
            identitty = 1;
        }else if (BaseApplication.basePreferences.getSINGER()){
            identitty = 2;
        }else {
            identitty = 3;
        }
    }


    @Override
    public void initInputBar() {
        // Levels 1, 2 and 3 show different left buttons, while the right buttons (gift, emoji,
        // message) are the same for all. Level 1 uses the manager listener; levels 2 and 3 share
        // the guest listener. left_img1 starts hidden in every case, and the refresh callback
        // shows it once the user holds a slot.
        switch (identitty){
            case 1:
                inputbar.setOnItemClickListener(inputManagerListener);
                inputbar.left_img1.setVisibility(View.GONE);
                inputbar.left_img3.setVisibility(View.GONE);
                // The left_img1 background still follows the stored mic state, so it is already
                // correct when a refresh later makes the button visible.
                inputbar
                        .setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02)
                        .setLeftImg2Background(R.mipmap.ts_microphone) //管理
                        .setLeftImg2Text("管理")
                        .setLeftImg3Background(R.mipmap.ts_microphone)
                        .setRightImg1Background(R.mipmap.ts_gift)    //礼物
                        .setRightImg2Background(R.mipmap.ts_expression) //表情
                        .setRightImg3Background(R.mipmap.ts_information); //消息
                break;
            // Singers keep left_img2 as the 点单 button that requests a place. left_img3 is not
            // touched.
            case 2:
                inputbar.setOnItemClickListener(inputGusetListener);
                inputbar.left_img1.setVisibility(View.GONE);
                inputbar
                        .setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02)
                        .setLeftImg2Background(R.mipmap.ts_microphone) //点单
                        .setLeftImg2Text("点单")
                        .setRightImg1Background(R.mipmap.ts_gift)    //礼物
                        .setRightImg2Background(R.mipmap.ts_expression) //表情
                        .setRightImg3Background(R.mipmap.ts_information); //消息
                break;
            // Guests hide both left_img1 and left_img2, which leaves only the right-side buttons
            // until they take a slot.
            case 3:
                inputbar.setOnItemClickListener(inputGusetListener);
                inputbar.left_img1.setVisibility(View.GONE);
                inputbar.left_img2.setVisibility(View.GONE);
                inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02)
                        .setRightImg1Background(R.mipmap.ts_gift)//礼物
                        .setRightImg2Background(R.mipmap.ts_expression) //表情
                        .setRightImg3Background(R.mipmap.ts_information); //消息
                break;
        }
    }

    MacArrayBottomPopHelper.OnCancelClickListener cancelClickListener = new MacArrayBottomPopHelper.OnCancelClickListener() {
        @Override
        public void onClick() {
            // Code 11 is posted only while the user is in the audition list, and the flag is then
            // cleared so a second cancel posts nothing. refreshInputView runs either way and
            // switches the mic off.
            if (inServiceMacOrder){
                ChatRoomMessageHelper.getINSTANCE().postOperate("", BaseApplication.basePreferences.getUserID(), "11");
                inServiceMacOrder = false;
            }
            refreshInputView();
        }
    };

    RoomMicOrderView.RefreshMacOrder refreshMacOrder = new RoomMicOrderView.RefreshMacOrder() {
        @Override
        public void refresh(List<RoomInfoBean.DataBean.QueueBean> queen) {
            // Index 0 is not redrawn here; later it is read only for the mic icon. Slots 1 and up
            // are updated from their queue heads.
            for (int i = 1; i < queen.size(); i++) {
                // An empty queue clears its slot. Slot 8 is instead reset to its fixed avatar,
                // with zero counters, a stopped wave and an empty currentId.
                if (queen.get(i).getQueue().size() == 0) {
                    if (i == 8) {
                        mic_order.getMacOrderView(i).setAvatar("res://com.lc.peipei/2130903157")
                                .setNickname("", 0)
                                .setFocusNum("0",1);
                        mic_order.getMacOrderView(i).waveview.stop();
                        mic_order.getMacOrderView(i).currentId = "";
                    } else {
                        mic_order.clearPersonInfo(i);
                    }
                } else {
                    // A head entry of "-1" marks a closed slot. The click handlers test currentId
                    // against the same "-1".
                    if (queen.get(i).getQueue().get(0).equals("-1")){
                        mic_order.closeMacPosition(i);
                    }else {
                        // setMacInfo runs only when the occupant changes, so repeated refreshes
                        // with the same head do not reload the slot. The wave still follows
                        // getVoice on every refresh: 0 stops it and any other value starts it.
                        if (!queen.get(i).getQueue().get(0).equals(mic_order.getMacOrderView(i).currentId)) {
                            mic_order.getMacOrderView(i).currentId = queen.get(i).getQueue().get(0);
                            mic_order.setMacInfo(i,mic_order.getMacOrderView(i).currentId,"0");
                        }
                        if (queen.get(i).getVoice() == 0) {
                            mic_order.getMacOrderView(i).waveview.stop();
                        } else {
                            mic_order.getMacOrderView(i).waveview.start();
                        }
                    }

                }
            }
            // On the level 1 path, being on slot 8 shows left_img1 and left_img2 and hides
            // left_img3. Being in the audition list hides the mic toggle and shows left_img3 with
            // the 1-based position, so index 2 shows "3".
            if (identitty != 2 && identitty != 3) {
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
            } else {
                // Levels 2 and 3 have no left_img3, so the audition position goes into left_img2's
                // text instead.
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
            }
            // A value above -1 means the user holds a slot. This block runs after the flag blocks
            // and overrides their visibility: left_img1 is shown, and left_img2 is hidden for
            // levels 2 and 3. For example, a singer at audition index 2 who also holds slot 3 ends
            // with left_img2 hidden.
            if (RoomInfoHolder.getINSTANCE().getInMacArray() > -1) {
                // Only for slot 0, and only when the user heads queue 0, the mic icon follows the
                // voice flag: 0 gives ts_sound_02, and any other value gives ts_sound_01.
                if (RoomInfoHolder.getINSTANCE().getInMacArray() == 0 && queen.get(0).getQueue().get(0).equals(BaseApplication.basePreferences.getUserID())) {
                    if (queen.get(0).getVoice() == 0) {
                        inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
                    } else {
                        inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_01);
                    }
                }
                // The SDK role follows slot ownership on every refresh: "LiveGuest" while on a
                // slot, "Guest" otherwise.
                changeRole("LiveGuest");
                inputbar.left_img1.setVisibility(View.VISIBLE);
                if (identitty != 1) {
                    inputbar.left_img2.setVisibility(View.GONE);
                }else {
                    inputbar.left_img2.setVisibility(View.VISIBLE);
                    inputbar.left_img3.setVisibility(View.GONE);
                }
            } else {
                changeRole("Guest");
                inputbar.left_img1.setVisibility(View.GONE);
                // refreshInputView switches the mic off, so it is called only when the user is
                // neither on slot 8 nor in the audition list.
                if (!inBossMacOrder && !inServiceMacOrder) {
                    refreshInputView();
                }
            }
        }
    };


    RoomMicOrderView.OnItemClickLitener micListener = new RoomMicOrderView.OnItemClickLitener() {
        @Override
        public void onItemClicked(int i) {
            // Taps that clickHelper rejects do nothing at all.
            if (clickHelper.clickable()){
                // The menu depends on the identity level and on the slot's currentId, which is one
                // of four cases: empty, "-1" (closed), the user's own id, or someone else's id.
                switch (identitty) {
                    case 1:
                        if (TextUtils.isEmpty(mic_order.getMacOrderView(i).currentId)) {
                            // For level 1, an empty slot other than 8 offers pulling someone up or
                            // closing the slot. Empty slot 8 targets the user's own id, so its
                            // second entry seats the user there.
                            if (i != 8) {
                                operateDialog.setOpearteId("").setOpeartePosition(i).show("抱人上麦", "关闭此麦位");
                            } else {
                                operateDialog.setOpearteId(BaseApplication.basePreferences.getUserID()).setOpeartePosition(i).show("抱人上麦", "上麦");
                            }
                        } else {
                            if (mic_order.getMacOrderView(i).currentId.equals("-1") ){
                                operateDialog.setOpearteId("").setOpeartePosition(i).show("打开此麦位");
                            }else {
                                // The operation id is the occupant's id, so the chosen action
                                // applies to that user.
                                operateDialog.setOpearteId(mic_order.getMacOrderView(i).currentId).setOpeartePosition(i).show("下麦", "关闭麦序声音", "查看信息");
                            }
                        }
                        break;
                    case 2:

                        if (TextUtils.isEmpty(mic_order.getMacOrderView(i).currentId)) {
                            // Non-managers can only seat themselves, and only on slot 8. Any other
                            // empty slot shows a toast.
                            if (i == 8) {
                                operateDialog.setOpearteId(BaseApplication.basePreferences.getUserID()).setOpeartePosition(i).show("上麦");
                            } else {
                                showToast("请点击点单或黄金位");
                            }
                        } else {
                            if (mic_order.getMacOrderView(i).currentId.equals("-1") ){
                                showToast("此麦序已关闭");
                            }else {
                                if (mic_order.getMacOrderView(i).currentId.equals(BaseApplication.basePreferences.getUserID())) {
                                    operateDialog.setOpearteId(mic_order.getMacOrderView(i).currentId).setOpeartePosition(i).show("下麦", "查看信息");
                                } else {
                                    operateDialog.setOpearteId(mic_order.getMacOrderView(i).currentId).setOpeartePosition(i).show("查看信息", "送礼物");
                                }
                            }
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(mic_order.getMacOrderView(i).currentId)) {
                            if (i == 8) {
                                operateDialog.setOpearteId(BaseApplication.basePreferences.getUserID()).setOpeartePosition(i).show("上麦");
                            } else {
                                showToast("您还不是歌手哦");
                            }
                        } else {
                            if (mic_order.getMacOrderView(i).currentId.equals("-1") ){
                                showToast("此麦序已关闭");
                            }else {
                                if (mic_order.getMacOrderView(i).currentId.equals(BaseApplication.basePreferences.getUserID())) {
                                    operateDialog.setOpearteId(mic_order.getMacOrderView(i).currentId).setOpeartePosition(i).show("下麦", "查看信息");
                                } else {
                                    // Guests who tap another occupant see that user's card instead
                                    // of an operate dialog.
                                    personalCarDialog.show(mic_order.getMacOrderView(i).currentId);
                                }
                            }

                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };


    InputView.OnItemClickListener inputGusetListener = new InputView.OnItemClickListener() {
        public void onClicked(int viewId) {
            if (clickHelper.clickable()) {
                switch (viewId) {
                    case R.id.left_img1://语音
                        // The stored mic state is flipped first, and the SDK mic, the icon and the
                        // server notice all read the new value. The notice carries the slot from
                        // getInMacArray, with code 5 when the mic is open and 6 when it is closed.
                        RoomInfoHolder.getINSTANCE().setOpenMic(!RoomInfoHolder.getINSTANCE().isOpenMic());
                        //关闭开启麦克风
                        ILiveRoomManager.getInstance().enableMic(RoomInfoHolder.getINSTANCE().isOpenMic());
                        inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02);
                        ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(RoomInfoHolder.getINSTANCE().getInMacArray()), BaseApplication.basePreferences.getUserID(), RoomInfoHolder.getINSTANCE().isOpenMic() ? "5" : "6");
                        break;
                    case R.id.left_img2://上麦
                        // In the audition list this opens the list pop-up. Otherwise it posts code
                        // 8 with "1" and the user id, the same request the manager's 点单 entry
                        // sends.
                        if (inServiceMacOrder ) {
                            helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition());
                        }else {
                            ChatRoomMessageHelper.getINSTANCE().postOperate("1", BaseApplication.basePreferences.getUserID(), "8");
                        }
                        break;
                    case R.id.right_img1://礼物
                        inputbar.setGiftPanelShow(!inputbar.getGiftPanelShow());
                        break;
                    case R.id.right_img2://表情
                        inputbar.showEmoji(KTVActivity.this);
                        break;
                    case R.id.right_img3:
                        inputbar.showInputBar(true);
                        break;
                }
            }
        }

        @Override
        public void inputFinished(String context) {
            // The typed text is not used here; only the input bar closes.
            inputbar.showInputBar(false);

        }

    };

    InputView.OnItemClickListener inputManagerListener = new InputView.OnItemClickListener() {
        public void onClicked(int viewId) {
            if (clickHelper.clickable()) {
                switch (viewId) {
                    case R.id.left_img1://语音
                        RoomInfoHolder.getINSTANCE().setOpenMic(!RoomInfoHolder.getINSTANCE().isOpenMic());
                        //关闭开启麦克风
                        ILiveRoomManager.getInstance().enableMic(RoomInfoHolder.getINSTANCE().isOpenMic());
                        inputbar.setLeftImg1Background(RoomInfoHolder.getINSTANCE().isOpenMic() ? R.mipmap.ts_sound_01 : R.mipmap.ts_sound_02);
                        ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(RoomInfoHolder.getINSTANCE().getInMacArray()), BaseApplication.basePreferences.getUserID(), RoomInfoHolder.getINSTANCE().isOpenMic() ? "5" : "6");
                        break;
                    case R.id.left_img2://管理
                        // The list is rebuilt on every click. 点单 is added only when the user holds
                        // no slot and is neither on slot 8 nor in the audition list, so the dialog
                        // has two or three entries.
                        operateList = new ArrayList<>();
                        operateList.add("一键上麦");
                        if (RoomInfoHolder.getINSTANCE().getInMacArray() == -1 && !inBossMacOrder && !inServiceMacOrder) {
                            operateList.add("点单");
                        }
                        operateList.add("取消");
                        managerDialog = new OperateDialog(activity, operateList);
                        managerDialog.setOnClickListener(mamgerOperateListener);
                        managerDialog.show();
                        break;
                    case R.id.left_img3:
                        // The refresh logic makes this button visible only while the user is in
                        // the audition list.
                        helper.show(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition());
                        break;
                    case R.id.right_img1://礼物
                        inputbar.setGiftPanelShow(!inputbar.getGiftPanelShow());
                        break;
                    case R.id.right_img2://表情
                        inputbar.showEmoji(KTVActivity.this);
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

    @Override
    public void refreshInputView(){
        // Each branch forces the mic off in both RoomInfoHolder and the SDK. Level 1 resets
        // left_img2's text to 管理 and hides left_img3, level 2 restores the 点单 button, and level 3
        // hides both left buttons; any other value does nothing.
        if (identitty == 1){
            RoomInfoHolder.getINSTANCE().setOpenMic(false);
            ILiveRoomManager.getInstance().enableMic(false);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
            inputbar.left_img3.setVisibility(View.GONE);
            inputbar.setLeftImg2Text("管理");
        }else if(identitty == 2){
            RoomInfoHolder.getINSTANCE().setOpenMic(false);
            ILiveRoomManager.getInstance().enableMic(false);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img2.setVisibility(View.VISIBLE);
            inputbar.left_img1.setBackgroundResource(R.mipmap.ts_sound_02);
            inputbar.left_img2.setText("点单");
        }else if (identitty == 3){
            RoomInfoHolder.getINSTANCE().setOpenMic(false);
            ILiveRoomManager.getInstance().enableMic(false);
            inputbar.left_img1.setVisibility(View.GONE);
            inputbar.left_img2.setVisibility(View.GONE);
        }
    }

    EAdapter.OnItemClickedListener mamgerOperateListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int postion) {
            // The entry is matched by label, not by position, so it works whether or not 点单 was
            // added. 取消 matches no case and only dismisses.
            String key = operateList.get(postion);
            switch (key) {
                case "一键上麦":
                    //群主执行一键上麦请求
                    ChatRoomMessageHelper.getINSTANCE().postOperate("", "", "12");
                    break;
                case "点单":
                    ChatRoomMessageHelper.getINSTANCE().postOperate("1", BaseApplication.basePreferences.getUserID(), "8");
                    break;
            }
            // The dialog closes for every choice, including 取消.
            managerDialog.dismiss();
        }
    };
}
