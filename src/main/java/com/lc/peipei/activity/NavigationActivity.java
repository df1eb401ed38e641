/*
 * Hosts the app's main screen, where a five-tab bottom bar switches fragments inside one
 * container. Each tab's fragment is created the first time the tab is chosen, and after that the
 * same instance is only hidden or shown. On creation the activity also does several setup steps.
 * It pushes the stored nickname and avatar to the IM profile and starts repeating location updates
 * that stop after the first successful fix. It takes over the session-status listener, registers
 * for incoming calls and binds the push account. It leaves any cached group, checks for an update
 * and starts a data download if needed. The tab index in temp and the unread count in num are
 * shared by the click handlers, onRestart and the event callbacks, and onDestroy undoes the
 * registrations.
 */
package com.lc.peipei.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.AuthAutoLoginBean;
import com.lc.peipei.checkdata_whole.DataHelper;
import com.lc.peipei.conn.AuthAutoLoginAsyPost;
import com.lc.peipei.conn.SendStatusAsyPost;
import com.lc.peipei.conn.VersionPost;
import com.lc.peipei.event.CloseAllActivityEvent;
import com.lc.peipei.event.JumpMessageEvent;
import com.lc.peipei.event.RefreshLocationEvent;
import com.lc.peipei.fragment.DiscoveryFragment;
import com.lc.peipei.fragment.HomeFragment;
import com.lc.peipei.fragment.MyFragment;
import com.lc.peipei.fragment.PayoutFragment;
import com.lc.peipei.utils.CallUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMFriendshipManager;
import com.tencent.TIMGroupManager;
import com.tencent.callsdk.ILVCallConfig;
import com.tencent.callsdk.ILVCallManager;
import com.tencent.callsdk.ILVCallNotification;
import com.tencent.callsdk.ILVCallNotificationListener;
import com.tencent.callsdk.ILVIncomingListener;
import com.tencent.callsdk.ILVIncomingNotification;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.mivinia.tim.event.ReadNumberEvent;
import com.mivinia.tim.fragment.ConversationFragment;
import com.mivinia.tim.utils.PushUtil;
import com.zcx.helper.app.AppApplication;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.service.UpdataService;
import com.zcx.helper.util.UtilApp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * Serves as its own click listener for the tab bar and as the call SDK's incoming-call and
 * notification listener, wired up in initView and initILVCall.
 */
public class NavigationActivity extends BaseActivity implements ILVIncomingListener, ILVCallNotificationListener,
        View.OnClickListener {

    /**
     * Every tab click first resets all five tabs to gray and hides each fragment already created.
     * It then records the tab's index in temp (home 1 through my 5) and highlights that tab. On
     * first use it creates the fragment inside the add call and stores it in its field, and later
     * clicks show that stored instance, so only the chosen fragment ends up visible. A view whose
     * id is none of the five tabs leaves every fragment hidden and temp unchanged.
     */
    @Override
    public void onClick(View v) {
        // The reset only happens when the clicked id is one of the five listed here.
        isInitNavigationBar(v.getId(), R.id.home_fragment, R.id.discovery_fragment, R.id.payout_fragment, R.id.msg_fragment, R.id.my_fragment);
        // Hiding comes before the transaction below, so the previously visible fragment does not
        // stay shown next to the selected one.
        hideFragment(getSupportFragmentManager().beginTransaction(), homeFragment);
        hideFragment(getSupportFragmentManager().beginTransaction(), discoveryFragment);
        hideFragment(getSupportFragmentManager().beginTransaction(), payoutFragment);
        hideFragment(getSupportFragmentManager().beginTransaction(), conversationFragment);
        hideFragment(getSupportFragmentManager().beginTransaction(), myFragment);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.home_fragment:
                temp = 1;
                setItem(home, R.mipmap.main_home_1, R.color.theme_blue);
                if (homeFragment == null) {
                    // commitAllowingStateLoss commits even after the activity state has been
                    // saved, where commit would throw; the change may then be lost if the state is
                    // restored.
                    fragmentTransaction.add(R.id.main_content, homeFragment = new HomeFragment()).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.show(homeFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.discovery_fragment:
                temp = 2;
                setItem(discovery, R.mipmap.main_discovery_1, R.color.theme_blue);
                if (discoveryFragment == null) {
                    fragmentTransaction.add(R.id.main_content, discoveryFragment = new DiscoveryFragment()).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.show(discoveryFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.payout_fragment:
                temp = 3;
                setItem(payout, R.mipmap.main_payout_1, R.color.theme_blue);
                if (payoutFragment == null) {
                    fragmentTransaction.add(R.id.main_content, payoutFragment = new PayoutFragment()).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.show(payoutFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.msg_fragment:
                temp = 4;
                // The message tab is styled through its own image and label fields rather than
                // through the children of its layout, so the other setItem overload is used.
                setItem(msgImage, msgText, R.mipmap.main_message_1, R.color.theme_blue);
                if (conversationFragment == null) {
                    fragmentTransaction.add(R.id.main_content, conversationFragment = new ConversationFragment()).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.show(conversationFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.my_fragment:
                temp = 5;
                setItem(my, R.mipmap.main_my_1, R.color.theme_blue);
                if (myFragment == null) {
                    fragmentTransaction.add(R.id.main_content, myFragment = new MyFragment()).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.show(myFragment).commitAllowingStateLoss();
                }
                break;
        }

    }


    /**
     * Commits a separate hide transaction for each fragment; null means the tab was never opened,
     * so there is nothing to hide.
     */
    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment).commitAllowingStateLoss();
        }
    }

    private final String TAG = NavigationActivity.class.getSimpleName();


    FrameLayout mainContent;

    LinearLayout home;
    LinearLayout discovery;
    LinearLayout payout;
    LinearLayout message;
    LinearLayout my;


    /**
     * Message tab views held directly; unreadNum is the badge that displays num.
     */
    protected ImageView msgImage;
    protected TextView unreadNum;
    protected TextView msgText;


    /**
     * Each stays null until its tab is first selected in onClick; afterwards it is only hidden and
     * shown, so its state is kept between tab switches.
     */
    HomeFragment homeFragment;//首页
    DiscoveryFragment discoveryFragment;//发现
    PayoutFragment payoutFragment;//我要付单
    ConversationFragment conversationFragment;//消息
    MyFragment myFragment;

    FragmentManager fragmentManager;


    /**
     * Binds the tab views, routes their clicks to onClick, then selects the message tab and after
     * it the home tab. The first call creates the conversation fragment, and the second hides it
     * and shows home. The screen therefore opens on home with temp = 1 while the conversation
     * fragment already sits hidden in the container.
     */
    private void initView() {

        mainContent = (FrameLayout) findViewById(R.id.main_content);
        home = (LinearLayout) findViewById(R.id.home_fragment);
        discovery = (LinearLayout) findViewById(R.id.discovery_fragment);
        payout = (LinearLayout) findViewById(R.id.payout_fragment);
        message = (LinearLayout) findViewById(R.id.msg_fragment);
        my = (LinearLayout) findViewById(R.id.my_fragment);
        msgImage = (ImageView) findViewById(R.id.msg_image);
        unreadNum = (TextView) findViewById(R.id.unread_num);
        msgText = (TextView) findViewById(R.id.msg_text);

        home.setOnClickListener(this);
        discovery.setOnClickListener(this);
        payout.setOnClickListener(this);
        message.setOnClickListener(this);
        my.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        onClick(message);
        onClick(home);
    }


    /**
     * EventBus registration comes first so jumpMessage and ClearReadNumber can receive events, and
     * initView must run before anything touches the tab views or the badge. If the launch intent
     * carries an int extra "type", it is routed through jumpMessage as if a JumpMessageEvent had
     * arrived.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        initView();
        modifyProfileToIM();

        initLocation();
        setLoginStateListener();
        initILVCall();
        // Binds the push service to the stored user id; both success and failure are only logged.
        BaseApplication.pushService.bindAccount(BaseApplication.basePreferences.getUserID(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e("bindTag", "onSuccess");
            }

            @Override
            public void onFailed(String s, String s1) {
                Log.e("bindTag", "onFailed" + s + "     " + s1);
            }
        });
        // A non-empty cached room id means a group is still joined. The group is quit, and the
        // cache is cleared only on success, so after an error the id stays and the quit is retried
        // on the next creation.
        String cacheRoomId = BaseApplication.basePreferences.getLAST_ROOMID();
        if (!TextUtils.isEmpty(cacheRoomId)) {
            TIMGroupManager.getInstance().quitGroup(cacheRoomId, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess() {
                    BaseApplication.basePreferences.setLAST_ROOMID("");
                }
            });

        }
        checkVersion();

        // When the checked data is incomplete, the helper starts a download; otherwise its dialog
        // is dismissed.
        dataHelper = new DataHelper(activity);

        if (!dataHelper.checkDataComplete()) {

            dataHelper.startDownLoad();
        } else {
            dataHelper.dismissDialog();
        }

        if (getIntent().hasExtra("type")) {
            jumpMessage(new JumpMessageEvent(getIntent().getIntExtra("type", 0)));
        }
        // The push utility reports each new message through onReadNumberListener, which raises the
        // badge; onDestroy sets this listener back to null.
        PushUtil.getInstance().setOnReadNumberListener(onReadNumberListener);
    }

    /**
     * Copies the stored nickname and avatar URL to the IM profile; both results are ignored, so a
     * failed update leaves the profile as it was.
     */
    private void modifyProfileToIM() {
        TIMFriendshipManager.getInstance().setNickName(BaseApplication.basePreferences.getNICKNAME(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMFriendshipManager.getInstance().setFaceUrl(BaseApplication.basePreferences.getAVATAR(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {

            }
        });

    }

    //**********************************   定位相关 *************************************
    AuthAutoLoginAsyPost authAutoLoginAsyPost = new AuthAutoLoginAsyPost(BaseApplication.basePreferences.getUserID(), "", "", "", new AsyCallBack<AuthAutoLoginBean>() {
        // The request object is built once, when the activity instance is constructed, with the
        // user id stored at that time and empty location fields. The location listener fills in
        // latitude, longitude and address before executing it.
        @Override
        public void onSuccess(String toast, int type, AuthAutoLoginBean o) throws Exception {
            super.onSuccess(toast, type, o);

        }
    });
    /**
     * Created in initLocation and set back to null by destroyLocation.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Called for every fix. On success it stores longitude and latitude as strings along with the
     * city, and posts the city in a RefreshLocationEvent. It then sends those values in the
     * auto-login request and stops updates, so only one success is handled per startLocation. A
     * failed or null fix posts the failure text instead and leaves updates running, so another
     * attempt follows at the configured interval.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                StringBuffer sb = new StringBuffer();
                // Error code 0 is the success case; every other code goes to the failure branch.
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");
                    BaseApplication.basePreferences.setLONGITUDE(location.getLongitude() + "");
                    BaseApplication.basePreferences.setLATITUDE(location.getLatitude() + "");
                    BaseApplication.basePreferences.setCITY(location.getCity());
                    EventBus.getDefault().post(new RefreshLocationEvent(location.getCity()));
                    // Latitude and longitude are read back from preferences, so the request
                    // carries the same string form that was just stored.
                    authAutoLoginAsyPost.latitude = BaseApplication.basePreferences.getLATITUDE();
                    authAutoLoginAsyPost.longitude = BaseApplication.basePreferences.getLONGITUDE();
                    authAutoLoginAsyPost.address = location.getCity();
                    authAutoLoginAsyPost.execute(activity, false);
                    locationClient.stopLocation();

                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    EventBus.getDefault().post(new RefreshLocationEvent("定位失败"));
                }

                // The text built in either branch is only written to the log.
                String locationDetail = sb.toString();
                Log.e(TAG, locationDetail);
            } else {
                EventBus.getDefault().post(new RefreshLocationEvent("定位失败"));
                Log.e(TAG, "定位失败，loc is null");
            }
        }
    };

    /**
     * Builds the client on the application context, applies the default options and listener, then
     * starts updates; destroyLocation releases the client in onDestroy.
     */
    private void initLocation() {

        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * Configures repeating high-accuracy updates with address lookup enabled, GPS not given
     * priority, Wi-Fi scanning on and cached fixes allowed.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(10000);//设置定位间隔为10秒
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol for every option object, not just
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        return mOption;
    }

    /**
     * The null check makes a second call do nothing, since the first one nulls the client.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Index of the selected tab, 1 for home through 5 for my, set by onClick; it is 0 only until
     * initView selects home.
     */
    int temp = 0;

    @Override
    protected void onRestart() {
        super.onRestart();
        // A call screen takes the single session listener; take it back on return.
        setLoginStateListener();
        // Replaying onClick for the last chosen tab reapplies its highlight and fragment
        // visibility; 0 or any other value changes nothing.
        switch (temp) {
            case 1:
                onClick(home);
                break;
            case 2:
                onClick(discovery);
                break;
            case 3:
                onClick(payout);
                break;
            case 4:
                onClick(message);
                break;
            case 5:
                onClick(my);
                break;
        }
    }


    /**
     * Unread count shown on the badge; the push listener raises it by one per update and
     * ClearReadNumber lowers it.
     */
    long num = 0;

    /**
     * Subtracts the count just read and clamps at zero. With num 3 and event.num 5, the result −2
     * becomes 0 and the badge is hidden. With num 5 and event.num 2, the badge shows 3. INVISIBLE
     * keeps the badge's space in the layout.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void ClearReadNumber(ReadNumberEvent event) {
        Log.e("ClearReadNumber", "num = " + event.num);
        num = num - event.num;

        if (num <= 0) {
            num = 0;
            unreadNum.setVisibility(View.INVISIBLE);
        } else {
            unreadNum.setVisibility(View.VISIBLE);
            unreadNum.setText("" + num);
        }
    }

    private DataHelper dataHelper;
    /**
     * Each reported update adds one and always shows the badge with the new count, so 0 becomes 1.
     */
    PushUtil.OnReadNumberListener onReadNumberListener = new PushUtil.OnReadNumberListener() {

        @Override
        public void onUpdate() {
            num += 1;
            unreadNum.setVisibility(View.VISIBLE);
            unreadNum.setText("" + num);
        }
    };

    /**
     * Undoes what onCreate set up: EventBus, the incoming-call listener, the push unread listener
     * and the location client. The update dialog is dismissed as well if one was shown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.dismiss();
        }
        //移除电话监听
        ILVCallManager.getInstance().removeIncomingListener(this);
        PushUtil.getInstance().setOnReadNumberListener(null);
        super.onDestroy();
        destroyLocation();
    }

    /**
     * Replaces the SDK's user-status listener with one bound to this activity; onRestart calls
     * this again. Code 8051 only shows the SDK's message as a toast. Code 8050 opens LoginActivity
     * with startType 2, finishes every activity the app tracks and posts CloseAllActivityEvent.
     * Any other code is ignored.
     */
    private void setLoginStateListener() {
        ILiveLoginManager.getInstance().setUserStatusListener(new ILiveLoginManager.TILVBStatusListener() {
            @Override
            public void onForceOffline(int error, String message) {
                switch (error) {
                    case 8051://票据过期
                        showToast(message);
                        break;
                    case 8050:// 被踢
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("startType", 2);
                        startActivity(intent);
                        AppApplication.INSTANCE.finishAllActivity();
                        EventBus.getDefault().post(new CloseAllActivityEvent());
                        break;
                }
            }
        });
    }


    /**
     * 跳转到指定界面
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void jumpMessage(JumpMessageEvent event) {
        // Reached from EventBus on the main thread and directly from onCreate for the launch
        // extra. Types 1, 2, 4, 5 and 6 open a screen at once. Type 3 first asks the server for
        // the user's send status and picks the screen from the reply. Any other type, including
        // the default 0, does nothing.
        switch (event.type) {
            case 1:
                startActivity(new Intent(this, OfficialActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, FightOrderActivity.class));
                break;
            case 3:
                new SendStatusAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<SendStatusAsyPost.SendStatusInfo>() {
                    @Override
                    public void onSuccess(String toast, int type, SendStatusAsyPost.SendStatusInfo info) throws Exception {
                        super.onSuccess(toast, type, info);
                        // A time of 0 opens HomeMapOrderActivity and any other value opens
                        // WaitingGodsActivity; both receive send_id and time as extras, so time
                        // 120 goes to WaitingGodsActivity.
                        startVerifyActivity(info.time == 0 ? HomeMapOrderActivity.class : WaitingGodsActivity.class, new Intent().putExtra("send_id", info.send_id).putExtra("time", info.time));
                    }
                }).execute(false);


                break;
            case 4:
                startActivity(new Intent(this, OrderMessageActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, PayOrderActivity.class));
                break;
            case 6:
                startActivity(new Intent(this, SystemMessageActivity.class));
                break;
        }
    }

    /**
     * dialog keeps the update dialog once shown so onDestroy can dismiss it.
     */
    AlertDialog.Builder builder;
    AlertDialog dialog;

    /**
     * Hands every incoming call straight to CallUtil.acceptCall with the caller id, call id and
     * call type.
     */
    @Override
    public void onNewIncomingCall(int callId, int callType, ILVIncomingNotification incomingNotification) {
        Log.e("onNewIncomingCall", "callId = " + callId + "  notification =   " + incomingNotification.getSponsorId() + " //" + incomingNotification.toString());
        CallUtil.acceptCall(this, incomingNotification.getSponsorId(), callId, callType);
    }

    /**
     * Call notifications arrive here but are not acted on.
     */
    @Override
    public void onRecvNotification(int callId, ILVCallNotification notification) {

    }

    //im渠道
    private void initILVCall() {
        // Initializes the call SDK with this activity as notification listener, then adds it as
        // the incoming-call listener; onDestroy removes the incoming listener.
        ILVCallManager.getInstance().init(new ILVCallConfig()
                // 设置通知监听
                .setNotificationListener(this)
                .setMemberStatusFix(true)
                .setAutoBusy(true));
        ILVCallManager.getInstance().addIncomingListener(this);
    }

    // ************************************* 检测版本升级 **************************************
    private void checkVersion() {
        // Sends the installed version code as a string, and the dialog is built only in onSuccess,
        // so a failed request shows nothing. A constraint of "1" marks a forced update. The
        // message changes, and because the dismiss listener then exits the app, leaving the dialog
        // any way, including through either button, closes the app.
        new VersionPost("" + UtilApp.versionCode(), new AsyCallBack<VersionPost.Info>() {

            @Override
            public void onSuccess(String toast, int type, final VersionPost.Info info) throws Exception {
                super.onSuccess(toast, type, info);
                builder = new AlertDialog.Builder(NavigationActivity.this, R.style.AlertDialogCustom);
                builder.setTitle("版本更新啦");
                if (info.constraint.equals("1")) {
                    builder.setMessage("您当前的版本过低,已无法使用,请及时更新! 最新版" + info.info);
                } else {
                    builder.setMessage("您当前的版本过低是否进行更新?最新版 " + info.info);
                }
                builder.setNegativeButton("下次再说", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        UpdataService.StartService(new UpdataService.CallBack() {

                            @Override
                            public void onCallBack(UpdataService updataService) {
                                // Starts downloading info.url under the given name; for a forced
                                // update the app exits right after starting it.
                                updataService.updata(info.url, "pei_pei_lai_le");
                                showToast("下载服务已启动,请在通知栏查看进度");

                                if (info.constraint.equals("1")) {
                                    BaseApplication.INSTANCE.appExit();
                                }
                            }
                        });
                    }
                });
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (info.constraint.equals("1")) {
                            BaseApplication.INSTANCE.appExit();
                        }
                    }
                });
                dialog = builder.show();
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                super.onFail(toast, type);
            }
        }).execute(this);
    }

    /**
     * Resets all five tabs to gray when current equals one of the given ids; with no match nothing
     * changes. The reset runs once for each matching entry, so a duplicate id in all repeats it
     * with the same result.
     */
    public void isInitNavigationBar(int current, int... all) {

        for (int i = 0; i < all.length; i++) {
            if (current == all[i]) {
                setItem(home, R.mipmap.main_home, R.color.gray666);
                setItem(discovery, R.mipmap.main_discovery, R.color.gray666);
                setItem(payout, R.mipmap.main_payout, R.color.gray666);
                setItem(msgImage, msgText, R.mipmap.main_message, R.color.gray666);
                setItem(my, R.mipmap.main_my, R.color.gray666);

            }
        }
    }

    /**
     * Expects the tab layout's first child to be the ImageView and its second the TextView; any
     * other child order would fail these casts.
     */
    public void setItem(LinearLayout linearLayout, int imageId, int colorId) {
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        imageView.setImageResource(imageId);
        TextView textView = (TextView) linearLayout.getChildAt(1);
        textView.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Used for the message tab, whose icon and label are passed in directly.
     */
    public void setItem(ImageView imageView, TextView textView, int imageId, int colorId) {
        imageView.setImageResource(imageId);
        textView.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Back does not finish this activity. It opens the home screen instead and returns true to
     * consume the key, so the activity stays alive in the background. Every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 在onKeyDown中监听 如果按下返回键则拦截，否则不拦截
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            //退到桌面
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
