/*
 * Runs the settings screen. On creation it shows the cache size and app version, saves the user's
 * invisible and video-play settings from the server into shared preferences, and requests the
 * identity verification status. That status labels the verification row and is kept in info for
 * the click handler. Every row tap goes through onViewClicked, which switches on view ID. It opens
 * a sub-screen, clears the cache and refreshes its size, runs a version check, or asks to confirm
 * logout. The version check shows an update dialog; when the server marks the update as mandatory,
 * the app exits once the download starts or the dialog closes. Logout clears preferences and moves
 * to login only after the live SDK logout succeeds.
 */
package com.lc.peipei.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.UserInfoSettingBean;
import com.lc.peipei.conn.IdentificationStatusAsyPost;
import com.lc.peipei.conn.UserInfoSettingPost;
import com.lc.peipei.conn.VersionPost;
import com.lc.peipei.utils.DownloadService;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.V7Dialog;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.service.UpdataService;
import com.zcx.helper.util.UtilApp;
import com.zcx.helper.util.UtilData;

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.bind_account)
    RelativeLayout bindAccount;
    @Bind(R.id.id_check)
    RelativeLayout idCheck;
    @Bind(R.id.edit_password)
    RelativeLayout editPassword;
    @Bind(R.id.video_auto)
    RelativeLayout videoAuto;
    @Bind(R.id.black_list)
    RelativeLayout blackList;
    @Bind(R.id.invisible_setting)
    RelativeLayout invisibleSetting;
    @Bind(R.id.phone_setting)
    RelativeLayout phoneSetting;
    @Bind(R.id.message_setting)
    RelativeLayout messageSetting;
    @Bind(R.id.cache_text)
    TextView cacheText;
    @Bind(R.id.clear_cache)
    RelativeLayout clearCache;
    @Bind(R.id.exit_account)
    TextView exitAccount;
    @Bind(R.id.check_version)
    RelativeLayout checkVersion;
    @Bind(R.id.version_text)
    TextView versionText;
    @Bind(R.id.check_text)
    TextView checkText;

    /**
     * Kept as a field and rebuilt on every successful version check.
     */
    AlertDialog.Builder builder;
    /**
     * Latest verification status from the server. It stays empty until the first response arrives,
     * which the id_check branch treats as unverified.
     */
    String info = "";

    /**
     * Built when the activity is constructed, with the user ID read from preferences at that
     * moment, and executed once in onCreate.
     */
    IdentificationStatusAsyPost identificationStatusAsyPost = new IdentificationStatusAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String s) throws Exception {
            super.onSuccess(toast, type, s);
            info = s;
            // "-1" and "0" are shown as unverified and every other value as verified. The click
            // handler applies the same test (and also treats an empty status as unverified), so
            // keep the two in step.
            if (info.equals("-1") || info.equals("0")) {
                checkText.setText("未认证");
            } else {
                checkText.setText("已认证");
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        initTitle(titleView, "设置");
        // Computing the cache size can throw; a failure is only logged and the label keeps its
        // layout text.
        try {
            cacheText.setText(UtilData.getTotalCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        initData();
        versionText.setText("当前版本: V" + UtilApp.versionName());
        // Runs after ButterKnife.bind because the response callback writes into checkText.
        identificationStatusAsyPost.execute(false);
    }

    private void initData() {
        // The response is only saved to preferences; nothing on this screen shows these values.
        new UserInfoSettingPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<UserInfoSettingBean>() {
            @Override
            public void onSuccess(String toast, int type, UserInfoSettingBean userInfoSettingBean) throws Exception {
                super.onSuccess(toast, type, userInfoSettingBean);
                BaseApplication.basePreferences.setInvisible(userInfoSettingBean.getData().getInvisible());
                BaseApplication.basePreferences.setVideoPlay(userInfoSettingBean.getData().getVideo_play());
            }
        }).execute(false);
    }

    /**
     * This ID list must match the rows given listeners in the binder; the title and the three text
     * labels are not clickable.
     */
    @OnClick({R.id.bind_account, R.id.id_check, R.id.edit_password, R.id.video_auto, R.id.black_list, R.id.invisible_setting, R.id.phone_setting, R.id.message_setting, R.id.clear_cache, R.id.exit_account,R.id.check_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_account:
                startVerifyActivity(BindAccountActivity.class);
                break;
            case R.id.id_check:
                // Uses the status from the most recent response, with the same "-1"/"0" rule as
                // the status label; an empty status (no response yet) also counts as unverified.
                if (info.isEmpty() || info.equals("-1") || info.equals("0")) {
                    startVerifyActivity(EditZMActivity.class);
                } else {
                    showToast("已认证");
                }
                break;
            case R.id.edit_password:
                startVerifyActivity(ModifyPasswordActivity.class);
                break;
            case R.id.black_list:
                startVerifyActivity(BlackListActivity.class);
                break;
            case R.id.invisible_setting:
                startVerifyActivity(InvisibleSettingActivity.class);
                break;
            case R.id.video_auto:
                startVerifyActivity(VideoSettingActivity.class);
                break;
            case R.id.phone_setting:
                startVerifyActivity(PhoneSettingActivity.class);
                break;
            case R.id.message_setting:
                startVerifyActivity(MessageSettingActivity.class);
                break;
            // The size is read again after clearing so the label shows what remains; if that read
            // fails the old size stays on screen.
            case R.id.clear_cache:
                UtilData.clearAllCache();
                try {
                    cacheText.setText(UtilData.getTotalCacheSize());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.check_version:
                checkVersion();
                break;
            case R.id.exit_account:
                new V7Dialog();
                // Nothing is cleared when the dialog first opens; preferences are wiped only after
                // the user confirms and the SDK logout reports success.
                V7Dialog.DialogFactory(this,"温馨提示","是否要退出当前账号?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                // Preferences are cleared and login is opened before
                                // NavigationActivity and SettingsActivity are finished through the
                                // application; then this activity finishes itself.
                                BaseApplication.basePreferences.clear();
                                dialog.dismiss();
                                startVerifyActivity(LoginActivity.class);
                                BaseApplication.INSTANCE.finishActivity(NavigationActivity.class,SettingsActivity.class);
                                finish();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                // On logout failure only the dialog closes; the session and stored
                                // preferences are left as they were.
                                dialog.dismiss();
                            }
                        });

                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * The service is started before it is bound, so it keeps running after this activity unbinds.
     * BIND_AUTO_CREATE delivers the binder through mConnection.
     */
    private void download(){
        Intent intent=new Intent(this,DownloadService.class);
        startService(intent);
        bindService(intent,mConnection,BIND_AUTO_CREATE);
    }

    /**
     * Holds a value only while bound to the download service; it is null before connection and
     * after a disconnect.
     */
    private DownloadService.DownloadBinder mDownloadBinder;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mDownloadBinder=(DownloadService.DownloadBinder)service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mDownloadBinder=null;
        }
    };

    /**
     * 版本检测更新
     */
    private void checkVersion() {
        // Sends the installed version code as a string. Every success response opens the update
        // dialog, because this code does not compare versions itself.
        new VersionPost(UtilApp.versionCode()+"", new AsyCallBack<VersionPost.Info>() {
            @Override
            public void onSuccess(String toast,int type, final VersionPost.Info info) throws Exception {
                super.onSuccess(toast,type,info);
                builder = new AlertDialog.Builder(SettingsActivity.this, R.style.AlertDialogCustom);
                builder.setTitle("版本更新啦");
                // A constraint of "1" marks a mandatory update: the message warns the app can no
                // longer be used, and both the update button and any dismissal end the app. Any
                // other value lets the user postpone.
                if (info.constraint.equals("1")) {
                    builder.setMessage("您当前的版本过低,已无法使用,请及时更新! " + "最新版" + info.info);
                } else {
                    builder.setMessage("您当前的版本过低是否进行更新? " + "最新版 " + info.info);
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
                                // Passes the server's download URL and a title built from the new
                                // version's info text to the update service.
                                updataService.updata(info.url, "陪陪来了 " + info.info);
                                showToast("下载服务已启动,请在通知栏查看进度");

                                // For a mandatory update the app exits right after the download is
                                // handed to the service, so the user cannot continue on the old
                                // version.
                                if (info.constraint.equals("1")) {
                                    BaseApplication.INSTANCE.appExit();
                                }
                            }
                        });
                    }

                });
                // This runs on every dismissal, including the "later" button. Choosing "later" on
                // a mandatory update (constraint "1") therefore still calls appExit.
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (info.constraint.equals("1")) {
                            BaseApplication.INSTANCE.appExit();
                        }
                    }
                });
                builder.show();
            }

            @Override
            public void onFail(String toast,int type) throws Exception {
                super.onFail(toast,type);
                showToast(toast);
            }
        }).execute(this);
    }
}
