/*
 * Runs a voice chat room screen; subclasses complete it by supplying the background, the mic order
 * setup and the input bar. onCreate builds a two-page pager: a voice page with the host seat, mic
 * order, chat and broadcast screen, and a member page with chat and the online list. It then
 * starts TVoiceServiceHelper, which reports back through the StateListener callbacks. Room state
 * is read from the RoomInfoHolder singleton, and EventBus events on the main thread refresh the
 * mic order, host, member list, emotes, gift animation and gift panel. Leaving with back from the
 * voice page clears close, and onDestroy hands that flag to the service helper, while the menu's
 * leave item keeps it true.
 */
package com.lc.peipei.tvioce.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.activity.ReportActivity;
import com.lc.peipei.adapter.ViewPagerAdapter;
import com.lc.peipei.bean.ChatroomGroupBean;
import com.lc.peipei.bean.SundryTimeBean;
import com.lc.peipei.conn.ChatroomGroupAsyPost;
import com.lc.peipei.conn.SundryTimeAsyPost;
import com.lc.peipei.eshare.EShareParams;
import com.lc.peipei.eshare.SharePanel;
import com.lc.peipei.eshare.ShareTargetBean;
import com.lc.peipei.eshare.ShareType;
import com.lc.peipei.tlive.model.LiveInfoJson;
import com.lc.peipei.tlive.model.MemberID;
import com.lc.peipei.tvioce.adapter.RoomMemberAdapter;
import com.lc.peipei.tvioce.anmi.TransitionViewAnmi;
import com.lc.peipei.tvioce.dialog.OfficeNoteDialog;
import com.lc.peipei.tvioce.dialog.OperateDialog;
import com.lc.peipei.tvioce.dialog.OperateDialogHelper;
import com.lc.peipei.tvioce.event.PlayGIFEvent;
import com.lc.peipei.tvioce.event.PostGiftEvent;
import com.lc.peipei.tvioce.event.RefreshMembersEvent;
import com.lc.peipei.tvioce.helper.ChatRoomMessageHelper;
import com.lc.peipei.tvioce.helper.ClickHelper;
import com.lc.peipei.tvioce.helper.CountHelper;
import com.lc.peipei.tvioce.helper.EWindowManager;
import com.lc.peipei.tvioce.helper.PlayAnmitionHelper;
import com.lc.peipei.tvioce.helper.TVoiceServiceHelper;
import com.lc.peipei.tvioce.model.RoomInfoBean;
import com.lc.peipei.tvioce.model.RoomInfoHolder;
import com.lc.peipei.tvioce.model.RoomMemberBean;
import com.lc.peipei.tvioce.model.ShowGiftPopEvent;
import com.lc.peipei.tvioce.view.BlindDateStepView;
import com.lc.peipei.tvioce.view.BlindDateSuccessView;
import com.lc.peipei.tvioce.view.RoomCompereContainer;
import com.lc.peipei.tvioce.view.RoomMicOrderView;
import com.lc.peipei.tvioce.view.RoomTitleView;
import com.lc.peipei.utils.V7Dialog;
import com.lc.peipei.view.InputView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.qcloud.adapter.EAdapter;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public abstract class TGameChatRoomActivity extends BaseActivity implements TVoiceServiceHelper.StateListener, View.OnClickListener {
    private final String TAG = TGameChatRoomActivity.class.getSimpleName();
    /*房间头部*/
    protected RoomTitleView titleview;
    protected ImageView setcurrentview;
    protected ImageView editRoom;
    protected TextView discount_time;
    protected LinearLayout office_note;
    protected OfficeNoteDialog officeNoteDialog;

    /*首次进入的引导图*/
    protected ImageView chatroom_index;

    /*直播*/
    protected BlindDateSuccessView blindDateSuccessView;

    /*view Pager */
    private ViewPagerAdapter pagerAdapter;
    protected List<View> viewList;
    protected ViewPager viewpager;


    /*语音页*/
    protected View voiceView;
    /*麦序*/
    protected RoomMicOrderView mic_order;
    /*公屏*/
    protected TextView change_public_screen;
    /*公屏*/
    protected LinearLayout publicscreen;
    /*编辑框*/
    protected EditText public_edit;
    /*开始广播*/
    protected TextView start_broadcast;
    /*公屏列表*/
    protected ListView publicList;
    /*公屏消息*/
    protected ListView mLiveView;
    /*输入框*/
    protected InputView inputbar;
    /*创建群组的adapter*/
    protected RoomMemberAdapter roomMemberAdapter;
    protected ListView chat_recycler;
    /**
     * Current speaker state, starting on; the more menu flips it and also uses it to pick the
     * label of its first item.
     */
    boolean speakerOpen = true;


    /*房间成员列表*/
    protected View memberView;
    protected LinearLayout chat_memeber_container;
    protected TextView talk;
    protected TextView onlineNum;
    protected RecyclerView recyclerView;

    /*主持容器*/
    protected RoomCompereContainer compere_container;

    protected SharePanel sharePanel;

    /**
     * Called from initViewAndDialog only after mic_order has been found, cleared and given the
     * activity.
     */
    public abstract void initMacOrder();

    /*倒计时*/
    private CountHelper countHelper;

    /* 动画*/
    protected ImageView super_anmi;
    protected TransitionViewAnmi mac_order_gift;
    protected PlayAnmitionHelper playAnmitionHelper;
    protected RelativeLayout anim_conainer;

    /**
     * Called from initViewAndDialog after inputbar has its gift type and room id set and its left
     * image hidden.
     */
    public abstract void initInputBar();

    /**
     * Created in onCreate after the views exist; the group-list callback checks it for null before
     * use.
     */
    protected TVoiceServiceHelper tVioceServiceHelper;
    ClickHelper clickHelper;

    /**
     * These two labels double as the state of the screen toggle: onClick compares the button text
     * with publicScreenState1 to decide which way to switch.
     */
    private final String publicScreenState1 = "广播公屏";
    private final String publicScreenState2 = "聊天室公屏";
    /**
     * The broadcast button's text is its state as well, compared with startBroadcast on every
     * click.
     */
    private final String startBroadcast = "开始广播";
    private final String endBroadcast = "结束广播";
    private String currentBroadCastMessage = "";

    /*bliddate*/
    protected BlindDateStepView bliddate;

    /**
     * Index of the selected pager page, 0 for the voice page and 1 for the member page;
     * littleQuite reads it to choose between leaving and paging back.
     */
    private int currentPage;

    /*背景*/
    public abstract int getBackground();

    /**
     * Built when the activity object is constructed, so the room id is read from RoomInfoHolder at
     * that moment and must already be set; every later execute reuses that id. On success the
     * group data goes to the service helper to load user info, skipped if the helper does not
     * exist yet.
     */
    ChatroomGroupAsyPost chatroomGroupAsyPost = new ChatroomGroupAsyPost(String.valueOf(RoomInfoHolder.getINSTANCE().getRoomId()), new AsyCallBack<ChatroomGroupBean>() {
        @Override
        public void onSuccess(String toast, int type, ChatroomGroupBean info) throws Exception {
            super.onSuccess(toast, type, info);
            if (tVioceServiceHelper != null) tVioceServiceHelper.getUserInfoList(info.getData());
        }
    });

    /**
     * Fetched once from onCreate; the response data string is parsed as an int and stored as the
     * message helper's periods value.
     */
    SundryTimeAsyPost sundryTimeAsyPost = new SundryTimeAsyPost("", new AsyCallBack<SundryTimeBean>() {
        @Override
        public void onSuccess(String toast, int type, SundryTimeBean bean) throws Exception {
            super.onSuccess(toast, type, bean);
            ChatRoomMessageHelper.getINSTANCE().setPeriods(Integer.parseInt(bean.getData()));
        }
    });

    /*角色*/
    public String currentRole = "";

    /**
     * Asks the room manager to switch role only when the new role differs from the current one.
     * currentRole is written only in the success callback, so a failed switch keeps the old role
     * and a later call with the same role tries again; errors are only logged.
     */
    public void changeRole(String newRole) {
        if (!currentRole.equals(newRole)) {
            ILiveRoomManager.getInstance().changeRole(newRole, new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    currentRole = newRole;
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    Log.e(TAG, "module=" + module + "   errCode=" + errCode + "   errMsg=" + errMsg);

                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置输入法弹出时挤压布局
        clickHelper = new ClickHelper();
        EventBus.getDefault().register(this);
        super.setContentView(R.layout.activity_tgame_chatroom);

        sharePanel = new SharePanel(TGameChatRoomActivity.this, ShareType.WECHAT, ShareType.WECHAT_MOMENT, ShareType.QQ,
                ShareType.QZONE) {
            @Override
            public ShareTargetBean getShareTargetBean() {
                return new ShareTargetBean("陪陪来了的分享", "", EShareParams.getChatRoomUrl(), "");
            }
        };
        // The views must exist before the next steps, because the host container, both animation
        // helpers, the countdown and the service helper are all built from views found here.
        initViewAndDialog();

        // Second setup of compere_container: initViewAndDialog already set its click listener and
        // cleared it, and this call adds the host id and room total from RoomInfoHolder.
        compere_container
                .setActivity(activity)
                .setHostInfo(RoomInfoHolder.getINSTANCE().getAdminer())
                .setRoomTotal(RoomInfoHolder.getINSTANCE().getTotal());

        // Gift animations play inside anim_conainer using super_anmi, both found in
        // initViewAndDialog.
        playAnmitionHelper = new PlayAnmitionHelper(activity, anim_conainer, super_anmi);
        mac_order_gift = new TransitionViewAnmi(activity, anim_conainer);

        countHelper = new CountHelper(discount_time);

        // The helper is given the title view, the online count view and the member adapter, and
        // this activity receives its state callbacks.
        tVioceServiceHelper = new TVoiceServiceHelper(activity, titleview, onlineNum, roomMemberAdapter);
        tVioceServiceHelper.setStateListener(this);
        // Starts entering the room; the outcome arrives later in enterRoomComplete.
        tVioceServiceHelper.start();
        sundryTimeAsyPost.execute();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Dismisses the HTTP loading dialog on every focus change.
        Http.getInstance().dismiss();
        // Binding of the message lists is retried on each focus change until mLiveView has an
        // adapter, so it happens once the window is shown rather than in onCreate.
        if (mLiveView.getAdapter() == null) {
            ChatRoomMessageHelper.getINSTANCE().setmLiveView(mLiveView, chat_recycler, publicList, this);
        }
    }


    /**
     * 播放表情
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void playEmotion(PlayGIFEvent event) {
        // The event text is a semicolon-separated list whose second field is a user id, so it must
        // hold at least two fields; for "x;42;y" with host id "42" the emote plays on the host
        // seat, otherwise on the mic order view.
        String[] params = event.text.split(";");
        if (params[1].equals(RoomInfoHolder.getINSTANCE().getCurrentCompereId())) {
            compere_container.playAnmi(params);
        } else {
            mic_order.playAnmi(params);
        }
    }

    private void initViewAndDialog() {

        // The guide overlay shows only until its first tap, which stores the flag so later visits
        // skip it.
        if (!BaseApplication.basePreferences.getENTERED_CHATROOM()) {
            chatroom_index = (ImageView) findViewById(R.id.chatroom_index);
            chatroom_index.setVisibility(View.VISIBLE);
            chatroom_index.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatroom_index.setVisibility(View.GONE);
                    BaseApplication.basePreferences.setENTERED_CHATROOM(true);
                }
            });
        }

        /*动画*/
        super_anmi = (ImageView) findViewById(R.id.super_anmi);
        anim_conainer = (RelativeLayout) findViewById(R.id.anim_conainer);
        // The subclass background is applied here, during onCreate.
        anim_conainer.setBackgroundResource(getBackground());


        /*房间布局*/
        titleview = (RoomTitleView) findViewById(R.id.titleview);
        titleview.setOnViewClicked(titleListener);// 房间头部点击事件
        titleview.setTitle(RoomInfoHolder.getINSTANCE().getTitle())
                .setRoomNumber(RoomInfoHolder.getINSTANCE().getRoomNumber() + "")
                .setType(RoomInfoHolder.getINSTANCE().getRoomTypeStr()).setRoomId(RoomInfoHolder.getINSTANCE().getRoomId());
        /*匹配成功动画*/
        blindDateSuccessView = (BlindDateSuccessView) findViewById(R.id.blinddate_success);
        setcurrentview = (ImageView) findViewById(R.id.setcurrentview);
        setcurrentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the member page, index 1 in viewList.
                viewpager.setCurrentItem(1, true);
            }
        });

        editRoom = (ImageView) findViewById(R.id.edit_room);
        discount_time = (TextView) findViewById(R.id.discount_time);

        /*官方公告*/
        office_note = (LinearLayout) findViewById(R.id.office_note);
        // One notice dialog is built here and reused by every tap on office_note.
        officeNoteDialog = new OfficeNoteDialog(activity);

        office_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                officeNoteDialog.showDialog();
            }
        });


        /*语音框在*/
        voiceView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.fragment_voice_main, null));

        compere_container =  (RoomCompereContainer) voiceView.findViewById(R.id.compere_container);
        compere_container
                .setActivity(activity)
                .setOnItemClickLitener(compereListener)
                .clearCompere();

        bliddate = (BlindDateStepView) voiceView.findViewById(R.id.bliddate);

        mic_order =  (RoomMicOrderView) voiceView.findViewById(R.id.mic_order);
        mic_order.clearAllPersonInfo();
        mic_order.setActivity(activity);
        initMacOrder();

        change_public_screen = (TextView) voiceView.findViewById(R.id.change_public_screen);
        change_public_screen.setOnClickListener(this);
        // The label starts at the first state, so the first tap on the toggle shows the broadcast
        // screen.
        change_public_screen.setText(publicScreenState1);

        publicscreen = (LinearLayout) voiceView.findViewById(R.id.publicscreen);
        publicList = (ListView) voiceView.findViewById(R.id.publicList);
        public_edit = (EditText) voiceView.findViewById(R.id.public_edit);
        start_broadcast = (TextView) voiceView.findViewById(R.id.start_broadcast);
        start_broadcast.setOnClickListener(this);
        start_broadcast.setText(startBroadcast);

        mLiveView = (ListView) voiceView.findViewById(R.id.chat_list);
        inputbar = (InputView) voiceView.findViewById(R.id.inputbar);
        // Gift type "3" and the room id are set, and the left image is hidden, before initInputBar
        // lets the subclass adjust the bar.
        inputbar.setGiftType("3").setRoomId(RoomInfoHolder.getINSTANCE().getRoomId()).setLeftImg1Background(R.mipmap.ts_sound_02);
        inputbar.left_img1.setVisibility(View.GONE);
        initInputBar();


        //群成员
        memberView = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater().inflate(R.layout.fragment_room_member, null));
        // 点击后先会收起一次隐藏输入法
        chat_memeber_container = (LinearLayout) memberView.findViewById(R.id.chat_memeber_container);
        talk = (TextView) memberView.findViewById(R.id.talk);
        // Tabs: talk shows chat_recycler and hides the member list, onlineNum does the reverse.
        // This listener reads onlineNum, recyclerView and chat_recycler, which are assigned a few
        // lines below; that works because it only runs on a click after initViewAndDialog has
        // finished.
        talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chat_memeber_container.setBackgroundResource(R.mipmap.tslts_qiehuan1);
                talk.setTextColor(Color.parseColor("#ffffff"));
                onlineNum.setTextColor(Color.parseColor("#80848e"));
                recyclerView.setVisibility(View.GONE);
                chat_recycler.setVisibility(View.VISIBLE);
            }
        });
        onlineNum = (TextView) memberView.findViewById(R.id.online_num);//点击后先会收起一次隐藏输入法
        onlineNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chat_memeber_container.setBackgroundResource(R.mipmap.tslts_qiehuan2);
                talk.setTextColor(Color.parseColor("#80848e"));
                onlineNum.setTextColor(Color.parseColor("#ffffff"));
                recyclerView.setVisibility(View.VISIBLE);
                chat_recycler.setVisibility(View.GONE);
            }
        });
        recyclerView = (RecyclerView) memberView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts with an empty list, and onCreate later passes it to
        // TVoiceServiceHelper.
        recyclerView.setAdapter(roomMemberAdapter = new RoomMemberAdapter(activity, new ArrayList<RoomMemberBean>()));
        chat_recycler = (ListView) memberView.findViewById(R.id.chat_recycler);


        /*设置viewPager*/
        viewList = new ArrayList<>();
        // Page order matters: index 0 is the voice page and 1 the member page, and setcurrentview,
        // littleQuite and onPageSelected all rely on it.
        viewList.add(voiceView);
        viewList.add(memberView);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new ViewPagerAdapter(viewList);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                if (position == 1) {
                    // Every visit to the member page refetches the room group list; the page
                    // button and notice are hidden there and shown again on the voice page.
                    chatroomGroupAsyPost.execute(activity, false);
                    setcurrentview.setVisibility(View.GONE);
                    office_note.setVisibility(View.GONE);
                } else {
                    setcurrentview.setVisibility(View.VISIBLE);
                    office_note.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        /*操作dialog*/
        operateDialog = new OperateDialogHelper(activity);

    }

    /*监听*/
    RoomCompereContainer.OnItemClickLitener compereListener = new RoomCompereContainer.OnItemClickLitener() {
        @Override
        public void onItemClicked(int position) {
        }
    };

    /*房间头部按钮功能*/
    OperateDialogHelper operateDialog;
    /**
     * Title bar callbacks: back behaves like the system back key, share opens the share panel if
     * built, and more builds a fresh menu each time so the speaker label matches the current
     * state.
     */
    RoomTitleView.OnViewClicked titleListener = new RoomTitleView.OnViewClicked() {
        @Override
        public void leftBack() {
            littleQuite();
        }

        @Override
        public void share() {
            if (sharePanel != null) {
                sharePanel.show();
            }
        }

        @Override
        public void more() {
            moreDilaog = new OperateDialog(activity, moreOperate());
            moreDilaog.setOnClickListener(moreListener);
            moreDilaog.show();
        }

        @Override
        public void title() {
            startVerifyActivity(RoomNameActivity.class);
        }
    };
    OperateDialog moreDilaog;

    /**
     * Positions follow the order of moreOperate: 0 toggles the speaker, 1 leaves, 2 opens the
     * report screen with type "3", the host id and the room id. The dialog is dismissed after any
     * item, including the one that finishes.
     */
    EAdapter.OnItemClickedListener moreListener = new EAdapter.OnItemClickedListener() {
        @Override
        public void onItemClicked(int position) {
            switch (position) {
                case 0:
                    speakerOpen = !speakerOpen;
                    ILiveRoomManager.getInstance().enableSpeaker(speakerOpen);

                    break;
                case 1:
                    // close stays true on this path, so onDestroy passes true to the service
                    // helper, unlike the back path in littleQuite.
                    close = true;
                    finish();
                    break;
                case 2:
                    Intent intent = new Intent(activity, ReportActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("targetId", RoomInfoHolder.getINSTANCE().getAdminer());
                    intent.putExtra("relation_id", RoomInfoHolder.getINSTANCE().getRoomId() + "");
                    startActivity(intent);
                    break;
            }
            moreDilaog.dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            //开始广播。
            case R.id.start_broadcast:
                // At the start label a non-empty message starts broadcasting, flips the label and
                // locks the edit box; at the end label broadcasting stops and the box unlocks. An
                // empty message only shows a toast and keeps the state.
                if (start_broadcast.getText().toString().equals(startBroadcast)) {
                    String message = public_edit.getText().toString();
                    if (!TextUtils.isEmpty(message)) {
                        ChatRoomMessageHelper.getINSTANCE().startBroadCast(message);
                        start_broadcast.setText(endBroadcast);
                        public_edit.setEnabled(false);
                    } else {
                        showToast("广播内容不能为空");
                    }
                } else {
                    ChatRoomMessageHelper.getINSTANCE().stopBroadCast();
                    start_broadcast.setText(startBroadcast);
                    public_edit.setEnabled(true);
                }
                break;

            //转换 公屏和聊天室
            case R.id.change_public_screen:
                // For label publicScreenState1 the broadcast screen is shown and the chat list
                // hidden, then the label flips to publicScreenState2; the other branch reverses
                // all three.
                if (change_public_screen.getText().toString().equals(publicScreenState1)) {
                    change_public_screen.setText(publicScreenState2);
                    publicscreen.setVisibility(View.VISIBLE);
                    mLiveView.setVisibility(View.GONE);
                } else {
                    change_public_screen.setText(publicScreenState1);
                    publicscreen.setVisibility(View.GONE);
                    mLiveView.setVisibility(View.VISIBLE);
                    Log.e(TAG, "mLiveView.getAdapter().getCount()=" + mLiveView.getAdapter().getCount());
                }

                break;

        }
    }


    /*二级菜单*/
    private List<String> moreOperate() {
        // Item order must match the switch positions in moreListener.
        List<String> list = new ArrayList<>();
        list.add(speakerOpen ? "关闭声音" : "打开声音");
        list.add("离开房间");
        list.add("举报房间");
        return list;
    }

    /*数据刷新*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshMocOrder(RoomInfoBean data) {
        // Null room info or null data is ignored, which matters because enterRoomComplete passes
        // the holder's room info without a check.
        if (data != null && data.getData() != null) {
            setCurrentOnLineNum(data.getData().getPeople());
            // The mic order summary depends on room type: type 1 shows both counts, so 2 boss
            // entries and 3 audition entries give "点单: 2 试音: 3"; type 2 shows the audition count
            // only; types 3 and 4 clear it; any other type leaves it unchanged.
            switch (RoomInfoHolder.getINSTANCE().getRoomType()) {
                case 1: //娱乐
                    setOrderMicOrderNumber(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getBoss().size(), RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition().size());
                    break;
                case 2://伴听
                    setAccompanyMicOrderNumber(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getAudition().size());
                    break;
                case 3://专属
                    titleview.setMicOrderNumber("");
                    break;
                case 4://相亲
                    titleview.setMicOrderNumber("");
                    break;
            }

            /*麦序*/
            List<RoomInfoBean.DataBean.QueueBean> queen = data.getData().getQueue();

            mic_order.refreshMacOrder(queen);

            Log.e(TAG, RoomInfoHolder.getINSTANCE().getCurrentCompereId());
            /*更新主持*/
            compere_container.setCompereInfo(RoomInfoHolder.getINSTANCE().getCurrentCompereId(), RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getQueue().get(0).getVoice() == 1);

            // The title is replaced only when the server sends a non-empty one.
            if (!TextUtils.isEmpty(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getTitle())) {
                RoomInfoHolder.getINSTANCE().setTitle(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getTitle());
                titleview.setTitle(RoomInfoHolder.getINSTANCE().getTitle());
            }


            // When pai is "1" the countdown starts from pai_time parsed as an int; any other value
            // stops it.
            if (RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getPai().equals("1")) {
                countHelper.start(Integer.parseInt(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getPai_time()));
            } else
                countHelper.end();
        }

    }

    /*打赏送礼物*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onGiftChosed(PostGiftEvent event) {
        playAnmitionHelper.play(event);
    }

    /*显示礼物列表*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void sendGift(ShowGiftPopEvent event) {
        inputbar.setGiftPanelShow(true);
    }

    /*刷新群*/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshMember(RefreshMembersEvent refreshEvent) {
        // Operation 1 reads a comma list with the name at index 1 and the avatar at index 2, the
        // layout enterRoomComplete sends (user id, nickname, avatar, ...), and shows the join
        // banner. Operation 2 removes every member whose id equals params.
        switch (refreshEvent.operate) {
            case 1: //添加
                String[] args = refreshEvent.params.split(",");
                memberJoin(args[1], args[2], anim_conainer);
                break;
            case 2: //删除
                for (int i = 0; i < roomMemberAdapter.getItemCount(); i++) {
                    if (roomMemberAdapter.get(i).id.equals(refreshEvent.params)) {
                        roomMemberAdapter.removeItem(i);
                        // Stepping back after a removal rechecks the item that shifted into slot
                        // i, so adjacent duplicates are all removed.
                        i--;
                    }
                }
                break;
        }
    }

    /*进入提示*/
    public void memberJoin(String name, String avatar, final ViewGroup container) {
        // Builds a join banner and adds it to container; it slides in, fades out and removes
        // itself.
        final View view = ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getLayoutInflater()
                .inflate(R.layout.view_member_join, null));
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.avatar);
        simpleDraweeView.setImageURI(avatar);
        TextView textView = (TextView) view.findViewById(R.id.name);
        textView.setText(name);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Placed just past the right edge of the display, at a scaled vertical offset of 820.
        view.setX(wm.getDefaultDisplay().getWidth());
        view.setY(ScaleScreenHelperFactory.getInstance().getSize(820));
        container.addView(view);
        view.setVisibility(View.VISIBLE);
        final float width = ScaleScreenHelperFactory.getInstance().getSize(270);
        // Slide, then fade: translation runs from display width W to W minus the scaled 270 over
        // 500 ms, so 1080 goes to 810 if the scaled width is 270; its end starts the 1500 ms fade
        // from 1 to 0, whose end removes the view.
        final ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(view, "TranslationX", wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getWidth() - width);
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "Alpha", 1f, 0f);
        alphaAnimator.setDuration(1500);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                alphaAnimator.start();
            }
        });

        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                container.removeView(view);
            }
        });
        translateAnimator.setDuration(500);
        translateAnimator.start();
    }

    /*显示在线人数*/
    private void setCurrentOnLineNum(int num) {
        // Writes the same count to the member tab label and the title bar.
        onlineNum.setText("在线(" + num + ")");
        titleview.setOnlineNumber(num + "");
    }

    private void setOrderMicOrderNumber(int dan, int shiyin) {
        titleview.setMicOrderNumber("点单: " + dan + " 试音: " + shiyin);
    }

    private void setAccompanyMicOrderNumber(int shiyin) {
        titleview.setMicOrderNumber("试音: " + shiyin);
    }






    @Override
    public void enterRoomComplete(List<RoomMemberBean> list, boolean succ) {
        if (succ) {
            // When bind_service is set, the user's profile is sent as group command 1, joined by
            // commas; the flag is cleared further down, so this is sent once.
            if (RoomInfoHolder.getINSTANCE().getBind_service()) {
                ChatRoomMessageHelper.getINSTANCE().sendGroupCmd(1,
                        BaseApplication.basePreferences.getUserID() + "," + BaseApplication.basePreferences.getNICKNAME() + "," + BaseApplication.basePreferences.getAVATAR() + "," + BaseApplication.basePreferences.getSEX() + "," + BaseApplication.basePreferences.getAGE() + "," + BaseApplication.basePreferences.getVIP()
                );
            }

            /*初始设定上下麦*/
            if (RoomInfoHolder.getINSTANCE().getInMacArray() > -1) {
                // The mic starts on only if the user holds a queue slot (getInMacArray above -1)
                // whose voice value is 1; with no slot it stays off.
                ILiveRoomManager.getInstance().enableMic(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getQueue().get(RoomInfoHolder.getINSTANCE().getInMacArray()).getVoice() == 1);
            } else ILiveRoomManager.getInstance().enableMic(false);

            if (RoomInfoHolder.getINSTANCE().getRoomInfo() != null) {
                // Adds one for the joining user, so people 5 shows 6; without room info it shows
                // 1.
                titleview.setOnlineNumber(String.valueOf(RoomInfoHolder.getINSTANCE().getRoomInfo().getData().getPeople() + 1));
            } else {
                titleview.setOnlineNumber(String.valueOf(1));
            }
            refreshMocOrder(RoomInfoHolder.getINSTANCE().getRoomInfo());
            RoomInfoHolder.getINSTANCE().setBind_service(false);
        } else {
            UtilToast.show("房间暂未开通");
            finish();
        }
    }

    @Override
    public void quiteRoomComplete(int id_status, boolean succ, LiveInfoJson liveinfo) {

    }

    @Override
    public void refreshMember(ArrayList<MemberID> memlist) {

    }

    @Override
    public void onDestroy() {
        // Stops the countdown, releases the animation helper and unregisters from EventBus, then
        // passes close to the service helper: true unless the user left through littleQuite.
        if (countHelper != null) countHelper.end();
        playAnmitionHelper.onDestory();
        EventBus.getDefault().unregister(this);
        if (tVioceServiceHelper != null) {
            tVioceServiceHelper.onDestory(close);
        }

        super.onDestroy();

    }

    /*>>>>>>>>>>>>>>>>>>>> 软件盘管理>>>>>>>>>>>>>>*/


    public abstract void refreshInputView();


    //    点击编辑框外 输入法消失
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event always goes on to normal dispatch, so the tap
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判定是否需要隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // The hit area runs from the EditText's left edge in the window to a fixed scaled right
        // edge of 720, and from its top to top plus height. With top 1000 and height 80, a tap at
        // y 1050 keeps the keyboard and one at y 900 hides it; focus outside an EditText never
        // hides it.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = (int) ScaleScreenHelperFactory.getInstance().getSize(720);
            boolean click =
                    event.getX() > left
                            && event.getX() < right
                            && event.getY() > top
                            && event.getY() < bottom;
            if (click) {  // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    // 隐藏键盘
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            // Also collapses the input bar; a null token does nothing.
            inputbar.showInputBar(false);

        }
    }

    /*==================== 退出房间 ============================*/

    @Override
    public void onBackPressed() {
        // Back on the voice page leaves the room; on the member page it returns to the voice page.
        littleQuite();
    }

    /**
     * Passed to the service helper in onDestroy; it defaults to true and only the back path clears
     * it.
     */
    boolean close = true;

    /**
     * Request code that onActivityResult matches to recognise the overlay settings result.
     */
    private int OVERLAY_PERMISSION_REQ_CODE = 1000;

    private void littleQuite() {
        if (currentPage == 0) {
            close = false;
            Log.e(TAG, "Build.MANUFACTURER=" + Build.MANUFACTURER);
            // For the two listed manufacturer names the overlay permission is checked before
            // finishing; on other devices the screen finishes at once.
            if ("Xiaomi".equals(Build.MANUFACTURER) || "Meizu".equals(Build.MANUFACTURER)) { //判断是否是小米、魅族手机
                requestPermission();
            } else finish();
        } else viewpager.setCurrentItem(0, true);
    }

    public void requestPermission() {
        // If overlay drawing is allowed the activity finishes; otherwise a dialog offers the
        // overlay settings screen for this package, and the activity stays open until
        // onActivityResult.
        boolean isOpen = EWindowManager.isFloatWindowOpAllowed(this);
        Log.e(TAG, "requestPermission isOpen=" + isOpen);
        if (!isOpen) {
            V7Dialog.show(BaseApplication.INSTANCE.currentActivity(), "去开启悬浮窗权限", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a canceled result finishes the activity, with a toast if the permission is still
        // missing; other result codes leave it open.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (resultCode == RESULT_CANCELED) {
                if (!EWindowManager.isFloatWindowOpAllowed(this)) {
                    showToast("悬浮窗权限未授予无法打开");
                }
                finish();
            }
        }
    }
}
