/*
 * Shows the bottom operation dialog for a chosen user and seat, then carries out the picked
 * operation. Callers set the target user id and seat position with the chained setters, then call
 * show with the labels to list; a cancel label is always added last. A click maps the position
 * back to its label, and oprate switches on that label text. Depending on the label, it opens a
 * screen, posts an event or sends an operation message with a seat, a user id and a code string.
 * Every picked item, including ones with no action, then dismisses the dialog.
 */
package com.lc.peipei.tvioce.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.tvioce.activity.PersonlUpMicActivity;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.model.ShowGiftPopEvent;
import com.lc.peipei.utils.V7Dialog;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.qcloud.adapter.EAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部的dialog帮助类
 */
public class OperateDialogHelper {

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * constructor attaches it. It reads dialog only at click time, after dialog has been set.
     */
    private EAdapter.OnItemClickedListener onItemClickedListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            oprate(dialog.adapter.get(position));
        }
    };
    /**
     * The target user id and seat position are kept between shows and never reset, so the setters
     * should be called for the current target before each show.
     */
    private String opearteId = "";
    private int operatePosition = -1;

    protected Activity activity;
    protected OperateDialog dialog;

    public OperateDialogHelper(Activity activity) {
        this.activity = activity;
        dialog = new OperateDialog(this.activity);
        dialog.adapter.setOnItemClickedListener(onItemClickedListener);
    }

    public OperateDialogHelper setOpearteId(String opearteId) {
        this.opearteId = opearteId;
        return this;
    }

    public OperateDialogHelper setOpeartePosition(int opeartePosition) {
        operatePosition = opeartePosition;
        return this;
    }

    /**
     * Copies the labels into a new list, so the caller's array is not kept. With no arguments, the
     * dialog shows only the cancel entry.
     */
    public void show(String... operateSet) {
        List<String> tempList = new ArrayList<String>();
        for (int i = 0; i < operateSet.length; i++) {
            tempList.add(operateSet[i]);
        }
        tempList.add(OperateSet.CANCEL);
        dialog.adapter.replace(tempList);
        dialog.show();
    }

    /**
     * Matches on the exact label text from OperateSet, so a label that equals no constant only
     * closes the dialog.
     */
    private void oprate(String opearte) {
        switch (opearte) {
            case OperateSet.LEAVE_ROOM: {

                break;
            }
            case OperateSet.CHANGE_SPEAKER: {

                break;
            }
            case OperateSet.REPORT_ROOM: {

                break;
            }
            case OperateSet.PERSONAL_INFO: {
                activity.startActivity(new Intent(activity, PersonalActivity.class)
                        .putExtra("service_id",opearteId)
                );
                break;
            }
            case OperateSet.SEND_GIFT: {
                EventBus.getDefault().post(new ShowGiftPopEvent());
                break;
            }
            /*房主和主持人的主持操作*/
            case OperateSet.DO_COMPERE: {
                // Uses seat 0 and the current user's id rather than the stored target, with code
                // 1.
                ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(0),
                        BaseApplication.basePreferences.getUserID(), "1");
                break;
            }
            case OperateSet.ADD_COMPERE: {
                // Uses the stored seat but the current user's id, with code 1 here and code 2 for
                // LEAVE_COMPERE below.
                ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(operatePosition),
                        BaseApplication.basePreferences.getUserID(), "1");
                break;
            }
            case OperateSet.LEAVE_COMPERE: {
                ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(operatePosition),
                        BaseApplication.basePreferences.getUserID(), "2");
                break;
            }
            case OperateSet.WATCH_COMPERE: {

                break;
            }
            case OperateSet.ADD_MAC_ORDER: {

                break;
            }
            case OperateSet.CANCEL_MAC_ORDER: {

                break;
            }
            /*下麦*/
            case OperateSet.DOWN_MAC: {
                // Sends code 2 for the stored seat and target user.
                ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(operatePosition),
                        opearteId, "2");

                // When the target is the local user, the local mic is also turned off and the
                // holder's open-mic state is cleared, so the two stay in step.
                if (opearteId.equals(BaseApplication.basePreferences.getUserID())) {

                    RoomInfoHolder.getINSTANCE().setOpenMic(false);
                    ILiveRoomManager.getInstance().enableMic(false);
                }
                break;
            }
            case OperateSet.UP_MAC: {
                // Nothing is sent unless the user confirms. The confirm callback reads opearteId
                // and operatePosition when it runs, not when this case ran, and by then this
                // dialog has already been dismissed.
                V7Dialog.show(activity, "您确定要上麦吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(operatePosition),
                                opearteId, "1");
                    }
                });

                break;
            }
            /*选择心动对象*/
            case OperateSet.ADD_HEART_BEAT: {
                // Here the first argument is the in-mic array turned into text, the seat goes in
                // the user slot, and the code is 17. The holder is then marked as having chosen.
                ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(RoomInfoHolder.getINSTANCE().getInMacArray()),
                        String.valueOf(operatePosition), "17");
                RoomInfoHolder.getINSTANCE().setHasChosed(true);
                break;
            }
            case OperateSet.OPEN_MIC_ORDER: {
                // Opening and closing a seat send codes 4 and 3 with an empty user id. The sound
                // cases below send 5 and 6 with the target user id.
                ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(operatePosition),
                        "", "4");

                break;
            }
            case OperateSet.CLOASE_MIC_ORDER: {
                ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(operatePosition),
                        "", "3");
                break;
            }
            case OperateSet.OPEN_MIC: {
                ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(operatePosition),
                        opearteId, "5");
                break;
            }
            case OperateSet.CLOASE_MIC: {
                ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(operatePosition),
                        opearteId, "6");
                break;
            }
            case OperateSet.CANCEL: {
                break;
            }
            case OperateSet.PERSONL_UP_MIC : {
                // Passes the seat as an int extra named site.
                activity.startActivity(new Intent(activity, PersonlUpMicActivity.class)
                .putExtra("site",operatePosition));
            }
        }
        // Runs after every case, including the cancel entry and the cases that do nothing.
        dialog.dismiss();
    }

}
