/*
 * Shows the signed-in user's profile, balances and shortcut entries, and opens the matching screen
 * when an entry is tapped. Fields are filled by the view binder, then a user-info request fills
 * name, avatar, level, diamonds, account balance and coupons into them and stores the reply in
 * bean. A tap goes through onViewClicked, which skips entries that need bean until it has loaded.
 * Some taps start at once; join settings first checks the user's qualifications, and the room
 * entry either opens the user's room after fetching its details or opens the room-creation screen.
 * The same request runs again on every resume to refresh the numbers.
 */
package com.lc.peipei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.AccountChargeActivity;
import com.lc.peipei.activity.BuildRoomActivity;
import com.lc.peipei.activity.DiamondChargeActivity;
import com.lc.peipei.activity.HelpActivity;
import com.lc.peipei.activity.JoinRecordActivity;
import com.lc.peipei.activity.JoinSettingActivity;
import com.lc.peipei.activity.MyGodActivity;
import com.lc.peipei.activity.MyWalletActivity;
import com.lc.peipei.activity.OnlineServiceActivity;
import com.lc.peipei.activity.OrderCenterActivity;
import com.lc.peipei.activity.PersonalActivity;
import com.lc.peipei.activity.QualificationActivity;
import com.lc.peipei.activity.SettingsActivity;
import com.lc.peipei.activity.VipCenterActivity;
import com.lc.peipei.activity.YHQActivity;
import com.lc.peipei.bean.ChatRoomDetailsBean;
import com.lc.peipei.bean.JoinBean;
import com.lc.peipei.bean.MyUserInfoBean;
import com.lc.peipei.conn.ChatRoomDetailsPost;
import com.lc.peipei.conn.MyUserInfoAsyPost;
import com.lc.peipei.conn.WorkConfigAsyPost;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.utils.STRUtils;
import com.torsarel.xlibrary.utils.UtilTitleView;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.fragment.AppV4Fragment;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilToast;

/**
 * 我的
 */
public class MyFragment extends AppV4Fragment {
    /**
     * Each bound field is set by MyFragment$$ViewBinder and cleared on unbind, so none may be
     * private and all are null outside the bound view's life.
     */
    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.user_avatar)
    SimpleDraweeView userAvatar;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_level)
    ImageView userLevel;
    @Bind(R.id.personal)
    RelativeLayout personal;
    @Bind(R.id.my_wallet)
    RelativeLayout myWallet;
    @Bind(R.id.account_money)
    TextView accountMoney;
    @Bind(R.id.account_layout)
    LinearLayout accountLayout;
    @Bind(R.id.diamond_number)
    TextView diamondNumber;
    @Bind(R.id.diamond_layout)
    LinearLayout diamondLayout;
    @Bind(R.id.yhq_number)
    TextView yhqNumber;
    @Bind(R.id.yhq_layout)
    LinearLayout yhqLayout;
    @Bind(R.id.my_god)
    RelativeLayout myGod;
    @Bind(R.id.qualification_layout)
    LinearLayout qualificationLayout;
    @Bind(R.id.join_record)
    LinearLayout joinRecord;
    @Bind(R.id.join_setting)
    LinearLayout joinSetting;
    @Bind(R.id.order_center)
    RelativeLayout orderCenter;
    @Bind(R.id.vip_center)
    RelativeLayout vipCenter;
    @Bind(R.id.online)
    RelativeLayout online;
    @Bind(R.id.settings)
    RelativeLayout settings;
    @Bind(R.id.help)
    RelativeLayout help;
    @Bind(R.id.img_big)
    ImageView imgBig;
    @Bind(R.id.build_room)
    RelativeLayout buildRoom;
    @Bind(R.id.room_text)
    TextView roomText;

    /**
     * Supplies the layout that the base fragment inflates and returns from super.onCreateView.
     */
    @Override
    protected int layoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Null until the first user-info reply arrives; onViewClicked reads it for the account,
     * god-income and room entries.
     */
    MyUserInfoBean bean;


    /**
     * Binds again to the view from onCreateView, sets the title to the "mine" text with the left
     * title button hidden, then starts the first data load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ButterKnife.bind(this, getView());
        UtilTitleView.initTitle(getActivity(), titleView, "我的");
        titleView.setLeftVisibility(View.GONE);
        initData();
    }

    /**
     * Kept as a field so onResume can run the same request again without building a new callback.
     */
    MyUserInfoAsyPost myUserInfoAsyPost;

    private void initData() {
        // Sends the stored user id; on success the reply replaces bean and every displayed number
        // is rewritten from it.
        myUserInfoAsyPost = new MyUserInfoAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<MyUserInfoBean>() {
            @Override
            public void onSuccess(String toast, int type, MyUserInfoBean myUserInfoBean) throws Exception {
                super.onSuccess(toast, type, myUserInfoBean);
                bean = myUserInfoBean;
                userAvatar.setImageURI(bean.getData().getAvatar());
                userName.setText(bean.getData().getNickname());
                userLevel.setImageResource(STRUtils.setLevel(bean.getData().getLevel()));
                diamondNumber.setText(bean.getData().getDiamonds());
                // The balance is shown with a yuan sign put in front of the raw account value.
                accountMoney.setText("￥" + bean.getData().getAccount());
                yhqNumber.setText(bean.getData().getCoupon());
                // A chat-room flag of "0" shows the create-room label and any other value shows
                // the my-room label; onViewClicked enters a room only when the flag is "1".
                if (bean.getData().getChatRoom().equals("0")) {//没有广播聊天室
                    roomText.setText("创建广播聊天室");
                } else {
                    roomText.setText("我的广播聊天室");
                }

            }

        });
        myUserInfoAsyPost.execute(this);
    }


    /**
     * The id list matches the listeners the binder attaches, except img_big, which is never
     * clicked through here.
     */
    @OnClick({R.id.build_room,R.id.qualification_layout, R.id.join_record, R.id.join_setting, R.id.help, R.id.online, R.id.personal, R.id.my_wallet, R.id.account_layout, R.id.diamond_layout, R.id.yhq_layout, R.id.my_god, R.id.order_center, R.id.vip_center, R.id.settings})
    public void onViewClicked(View view) {
        // These three branches read bean, so a tap on them before the first reply arrives does
        // nothing; other entries work right away.
        if (bean == null && (view.getId() == R.id.account_layout || view.getId() == R.id.my_god || view.getId() == R.id.build_room)) return;
        switch (view.getId()) {
            case R.id.qualification_layout:
                startVerifyActivity(QualificationActivity.class);
                break;
            case R.id.join_record:
                startVerifyActivity(JoinRecordActivity.class);
                break;
            case R.id.join_setting:
                // Join settings opens only after a server check, not directly like the other
                // entries.
                JoinSettingsCheck();
                break;
            case R.id.help:
                startVerifyActivity(HelpActivity.class);
                break;
            case R.id.online:
                startVerifyActivity(OnlineServiceActivity.class);
                break;
            case R.id.personal:
                // Opens the personal page for the current user by passing the user's own id as
                // service_id.
                startVerifyActivity(PersonalActivity.class, new Intent().putExtra("service_id", BaseApplication.basePreferences.getUserID()));
                break;
            case R.id.my_wallet:
                startVerifyActivity(MyWalletActivity.class);
                break;
            case R.id.account_layout:
                startVerifyActivity(AccountChargeActivity.class, new Intent().putExtra("account", bean.getData().getAccount()));
                break;
            case R.id.yhq_layout:
                startVerifyActivity(YHQActivity.class);
                break;
            case R.id.diamond_layout:
                startVerifyActivity(DiamondChargeActivity.class);
                break;
            case R.id.my_god:
                startVerifyActivity(MyGodActivity.class, new Intent().putExtra("god_income", bean.getData().getGod_income()));
                break;
            case R.id.build_room:
                // A flag of "1" fetches the room's details before entering it; any other value
                // opens room creation with a plain startActivity.
                if (bean.getData().getChatRoom().equals("1")) {//有广播聊天室
                    intoMyRoom(bean.getData().getChatRoomInfo().getId());
                } else {//没有广播聊天室
                    Intent intent = new Intent(getActivity(), BuildRoomActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.order_center:
                startVerifyActivity(OrderCenterActivity.class);
                break;
            case R.id.vip_center:
                startVerifyActivity(VipCenterActivity.class);
                break;
            case R.id.settings:
                startVerifyActivity(SettingsActivity.class);
                break;
        }
    }

    //我的广播房间
    private void intoMyRoom(String id) {
        // Fetches the details of room id and enters it on success; on failure it shows a toast
        // saying the chat room is closed and does not navigate.
        new ChatRoomDetailsPost(id, new AsyCallBack<ChatRoomDetailsBean>() {
            @Override
            public void onSuccess(String toast, int type, ChatRoomDetailsBean chatRoomDetailsBean) throws Exception {
                super.onSuccess(toast, type, chatRoomDetailsBean);
                goChatRoom(chatRoomDetailsBean);
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
                UtilToast.show("聊天室已经关闭");
            }
        }).execute(false);
    }

    /**
     * The parameter bean hides the user-info field. Old holder data is cleared first so nothing
     * from an earlier room carries over, then each setter returns the holder for chaining and
     * startChatRoom runs last with all values set. Http show runs with the activity before the
     * holder is filled.
     */
    private void goChatRoom(ChatRoomDetailsBean bean) {
        Http.getInstance().show(getActivity());
        RoomInfoHolder.getINSTANCE().cleanInfo();
        RoomInfoHolder.getINSTANCE()
                .setRoomId(bean.getData().getId())
                .setAdminer(bean.getData().getAdminer())
                .setTitle(bean.getData().getTitle())
                .setCover(bean.getData().getCover())
                .setRoomNumber(bean.getData().getNumber())
                .setMemberNum(bean.getData().getPeoples())
                .setTotal(bean.getData().getTotal())
                .setRoomType(bean.getData().getType())
                .setRoomTypeStr(STRUtils.getTypeString(bean.getData().getType()))
                .setCompereList(bean.getData().getManage())
                .setBind_service(true)
                .startChatRoom(getActivity());
    }


    /**
     * Asks the server for the user's qualification list. A non-empty list opens join settings and
     * an empty one shows a toast saying no qualification is enabled, so the screen is never
     * reached without at least one.
     */
    private void JoinSettingsCheck() {
        new WorkConfigAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<JoinBean>() {
            @Override
            public void onSuccess(String toast, int type, JoinBean joinBean) throws Exception {
                super.onSuccess(toast, type, joinBean);
                if (joinBean.getData().size() != 0) {
                    startVerifyActivity(JoinSettingActivity.class);
                } else {
                    UtilToast.show("您未开通任何资质");
                }
            }
        }).execute(this);
    }

    /**
     * Runs the stored request again each time the fragment returns, so balances changed on charge
     * or wallet screens show up; it relies on onActivityCreated having created the request first.
     */
    @Override
    public void onResume() {
        super.onResume();
        myUserInfoAsyPost.execute(false);
    }

    /**
     * Clears the bound fields along with the view; a user-info reply arriving later writes to
     * those fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Binds right after inflation so fields exist from creation; onActivityCreated binds the same
     * view again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }
}
