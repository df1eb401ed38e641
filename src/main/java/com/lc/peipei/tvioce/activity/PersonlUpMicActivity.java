/*
 * Lets the user pick a chat-room group member who is not already on a mic seat, then posts
 * operation code "1" with the seat number from the "site" extra and that member's id. onCreate
 * binds the views and starts a group-member request. Its callback rebuilds the shared current-mic
 * list in RoomInfoHolder from the room queue, filters the members against it and fetches their
 * profiles through TIMFriendshipManager. The profiles become RoomMemberBeans shown by
 * RoomMemberAdapter, and tapping a row posts the operation and closes the screen.
 */
package com.lc.peipei.tvioce.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.lc.peipei.bean.ChatroomGroupBean;
import com.lc.peipei.conn.ChatroomGroupAsyPost;
import com.lc.peipei.tvioce.adapter.RoomMemberAdapter;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.model.RoomInfoBean;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.model.RoomMemberBean;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMManager;
import com.tencent.TIMUserProfile;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

public class PersonlUpMicActivity extends BaseActivity {

@Bind(R.id.recycler)
RecyclerView recycler;
protected RoomMemberAdapter roomMemberAdapter;
@Bind(R.id.titleview)
TitleView titleview;
/**
 * Built in a field initializer, so the room id is read from RoomInfoHolder when the activity
 * object is constructed, before onCreate; the request is only sent from initView.
 */
ChatroomGroupAsyPost chatroomGroupAsyPost = new ChatroomGroupAsyPost(String.valueOf(RoomInfoHolder.getINSTANCE().getRoomId()), new AsyCallBack<ChatroomGroupBean>() {
    @Override
    public void onSuccess(String toast, int type, ChatroomGroupBean info) throws Exception {
        super.onSuccess(toast, type, info);
        List<String> temp = new ArrayList<>();
        // The shared current-mic list is cleared and rebuilt on every response, so anything else
        // reading RoomInfoHolder sees only the seats from the latest room info.
        RoomInfoHolder.getINSTANCE().getCurrentMacList().clear();
        RoomInfoBean roomInfoBean = RoomInfoHolder.getINSTANCE().getRoomInfo();
        // collect users already sitting on a mic seat ("-1" marks an empty seat)
        for (int i = 0; i < roomInfoBean.getData().getQueue().size(); i++) {
            // Only the first id in each seat's queue is checked, and seats with an empty queue are
            // skipped.
            if (roomInfoBean.getData().getQueue().get(i).getQueue().size() > 0) {
                if (!roomInfoBean.getData().getQueue().get(i).getQueue().get(0).equals("-1")) {
                    RoomInfoHolder.getINSTANCE().getCurrentMacList().add(roomInfoBean.getData().getQueue().get(i).getQueue().get(0));
                }
            }
        }
        // Example: seat queues [u1], [-1] and [] with group members u1 and u2 give a mic list of
        // u1 and a temp list of u2; a member listed twice in the response is kept twice.
        for (int i = 0; i < info.getData().size(); i++) {
            if (!RoomInfoHolder.getINSTANCE().getCurrentMacList().contains(info.getData().get(i))) {
                temp.add(info.getData().get(i));
            }
        }
        getUserList(temp);
    }
});

private void getUserList(List<String> list) {
    long flag = 613L;
    TIMManager.getInstance().initFriendshipSettings(flag, null);


    // Profiles arrive asynchronously; on failure only a toast with the message and error code
    // appears, and the list keeps its previous content.
    TIMFriendshipManager.getInstance().getUsersProfile(list,
            new TIMValueCallBack<List<TIMUserProfile>>() {
                @Override
                public void onError(int i, String s) {
                    Toast.makeText(activity, s + " (" + i + ")", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                    List<RoomMemberBean> list = new ArrayList<>();

                    for (int i = 0; i < timUserProfiles.size(); i++) {
                        // A gender value of 1 becomes "1" and every other value becomes "0"; the
                        // language value is converted to a string and passed after it.
                        list.add(new RoomMemberBean(
                                timUserProfiles.get(i).getIdentifier(),
                                timUserProfiles.get(i).getNickName(),
                                timUserProfiles.get(i).getFaceUrl(),
                                timUserProfiles.get(i).getGender().getValue() == 1 ? "1" : "0",
                                String.valueOf(timUserProfiles.get(i).getLanguage()),
                                timUserProfiles.get(i).getSelfSignature()
                        ));
                    }
                    // Replaces the adapter content with the profiles in the order the callback
                    // delivered them.
                    roomMemberAdapter.replace(list);
                }
            }
    );
}

/**
 * Seat index for the operation; onCreate overwrites it with the "site" extra, which defaults to 0
 * when absent.
 */
private int site = -1;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_personl_upmic);
    // Must run before initView, which uses the bound recycler.
    ButterKnife.bind(this);
    site = getIntent().getIntExtra("site", 0);
    initTitle(titleview, "抱人上麦");
    initView();
}

public void initView() {
    recycler.setLayoutManager(new LinearLayoutManager(activity));
    // Starts with an empty list so the recycler can render before the async results arrive.
    recycler.setAdapter(roomMemberAdapter = new RoomMemberAdapter(activity, new ArrayList<RoomMemberBean>()));
    // onItemClickedListener is set by a field initializer, so it already exists when onCreate
    // reaches this call.
    roomMemberAdapter.setOnItemClickedListener(onItemClickedListener);
    chatroomGroupAsyPost.execute(activity);
}

EAdapter.OnItemClickedListener onItemClickedListener = new EAdapter.OnItemClickedListener() {
    @Override
    public void onItemClicked(int position) {
        // The position indexes the adapter's current list, so the id belongs to the row shown when
        // tapped.
        ChatRoomMessageHelper.getINSTANCE().postOperate(String.valueOf(site), roomMemberAdapter.get(position).id, "1");
        finish();
    }
};
}
