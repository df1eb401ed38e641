/*
 * Moves the user into another user's chat room. A single shared request fetches that user's room.
 * Its callback either warns that the room is already the current one, or closes the activity for
 * the current room type, resets the shared RoomInfoHolder, refills it from the fetched room and
 * starts the chat room. switchToMine sends the request at once, while startSwitch first asks for
 * confirmation in a dialog. Both write user_id into the shared request before executing, so the
 * latest call decides which user is looked up.
 */
package com.lc.peipei.tvioce.helper;

import android.app.Activity;
import android.content.DialogInterface;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.adapter.ChatRoomAdapter;
import com.lc.peipei.bean.ChatroomMineBean;
import com.lc.peipei.conn.ChatroomMineAsyPost;
import com.lc.peipei.tvioce.activity.AccompanyActivity;
import com.lc.peipei.tvioce.activity.AppointOrderActivity;
import com.lc.peipei.tvioce.activity.BlindDateActivity;
import com.lc.peipei.tvioce.activity.KTVActivity;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.utils.V7Dialog;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.util.UtilToast;

public class SwitchRoomHelper {

    private final String TAG = SwitchRoomHelper.class.getSimpleName();

    Activity activity;
    /**
     * One request object serves both entry points, and its user_id is overwritten before each
     * execute.
     */
    ChatroomMineAsyPost chatroomMineAsyPost = new ChatroomMineAsyPost("", new AsyCallBack<ChatroomMineBean>() {
        @Override
        public void onSuccess(String toast, int type, ChatroomMineBean t) throws Exception {
            super.onSuccess(toast, type, t);

            // When the fetched room id matches the one already held, nothing is torn down and no
            // new room is started.
            if (RoomInfoHolder.getINSTANCE().getRoomId() == t.getData().getId()) {
                UtilToast.show("您已在对方的房间了");
            } else {
                // The current room type picks which room activity to finish (1 appointment order,
                // 2 accompany, 3 blind date, 4 KTV). Any other type finishes nothing, but the
                // state is still reset and the new room is started.
                switch (RoomInfoHolder.getINSTANCE().getRoomType()) {
                    case 1:
                        BaseApplication.INSTANCE.finishActivity(AppointOrderActivity.class);
                        break;
                    case 2:
                        BaseApplication.INSTANCE.finishActivity(AccompanyActivity.class);
                        break;
                    case 3:
                        BaseApplication.INSTANCE.finishActivity(BlindDateActivity.class);
                        break;
                    case 4:
                        BaseApplication.INSTANCE.finishActivity(KTVActivity.class);
                        break;
                }
                // The holder is cleared before the setter chain so no field from the previous room
                // survives. The chain sets bind_service to true, which is the flag
                // TVoiceServiceHelper.start reads to decide whether to join through the live SDK.
                RoomInfoHolder.getINSTANCE().cleanInfo();
                RoomInfoHolder.getINSTANCE().setRoomId(t.getData().getId())
                        .setAdminer(t.getData().getAdminer())
                        .setTitle(t.getData().getTitle())
                        .setCover(t.getData().getCover())
                        .setRoomNumber(t.getData().getNumber())
                        .setMemberNum(t.getData().getPeoples())
                        .setTotal(0)
                        .setRoomType(t.getData().getType())
                        .setRoomTypeStr(ChatRoomAdapter.getTypeString(t.getData().getType()))
                        .setCompereList(t.getData().getManage())
                        .setBind_service(true)
                        .startChatRoom(activity);

            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            // Every failure reaches this branch and is shown with the same message, whatever the
            // cause.
            UtilToast.show("对方还没有创建房间");
        }
    });

    public SwitchRoomHelper(Activity activity) {
        this.activity = activity;

    }

    public void switchToMine(String user_id) {
        chatroomMineAsyPost.user_id = user_id;
        // No confirmation here, and the request runs with the activity passed to the constructor.
        chatroomMineAsyPost.execute(activity);
    }


    public void startSwitch(final String user_id) {
        // The dialog is shown on the application's current activity, not on the constructor's
        // activity. The request runs only from the dialog's click listener, which is why user_id
        // is captured as final.
        V7Dialog.show(BaseApplication.INSTANCE.currentActivity(), "确定跳转房间?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chatroomMineAsyPost.user_id = user_id;
                chatroomMineAsyPost.execute(false);
            }
        });
    }
}
