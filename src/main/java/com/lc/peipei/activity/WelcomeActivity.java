/*
 * Runs the launch splash: it shows an animated image, asks for runtime permissions on API 23 and
 * up, then starts the IM SDK and a SplashPresenter that receives this activity as its SplashView.
 * navToHome posts an auto-login request with the stored user ID. On success, the returned profile
 * goes into BaseApplication.basePreferences and the live SDK login starts with the returned user
 * signature, with this activity as its ILiveCallBack. That callback's onSuccess opens
 * NavigationActivity. onError and a failed auto-login lead to LoginActivity, except error 6208,
 * which shows a dialog and then calls navToHome again.
 */
package com.lc.peipei.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.bean.AuthAutoLoginBean;
import com.lc.peipei.conn.AuthAutoLoginAsyPost;
import com.tencent.TIMLogLevel;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.presentation.presenter.SplashPresenter;
import com.tencent.qcloud.presentation.viewfeatures.SplashView;
import com.tencent.qcloud.ui.NotifyDialog;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.utils.FrescoLoader;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.mivinia.tim.model.UserInfo;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.Http;
import com.zcx.helper.util.UtilSDCard;

import java.io.File;

public class WelcomeActivity extends BaseActivity implements SplashView, ILiveCallBack {


    @Bind(R.id.welcome_img)
    SimpleDraweeView welcomeImg;
    private final String TAG = WelcomeActivity.class.getSimpleName();
    SplashPresenter presenter;

    /**
     * Built once with empty arguments; navToHome fills user_id just before each execute, and
     * onSuccess reads that same user_id back into UserInfo.
     */
    AuthAutoLoginAsyPost authAutoLoginAsyPost = new AuthAutoLoginAsyPost("", "", "", "", new AsyCallBack<AuthAutoLoginBean>() {

        @Override
        public void onSuccess(String toast, int type, AuthAutoLoginBean authAutoLoginBean) throws Exception {
            super.onSuccess(toast, type, authAutoLoginBean);
            // The profile is stored before the live login starts, so it is already saved when
            // onSuccess(Object) opens NavigationActivity.
            BaseApplication.basePreferences.setAVATAR(authAutoLoginBean.getUser_info().getAvatar());
            BaseApplication.basePreferences.setNICKNAME(authAutoLoginBean.getUser_info().getNickname());
            BaseApplication.basePreferences.setSEX(authAutoLoginBean.getUser_info().getSex());
            BaseApplication.basePreferences.setAGE(authAutoLoginBean.getUser_info().getAge());
            BaseApplication.basePreferences.setVIP(authAutoLoginBean.getUser_info().getLevel());
            // The singer flag is true only for a job of "3" or "4"; for example, job "2" stores
            // false.
            BaseApplication.basePreferences.setSINGER(authAutoLoginBean.getUser_info().getJob().equals("3") || authAutoLoginBean.getUser_info().getJob().equals("4"));
            UserInfo.getInstance().setId(authAutoLoginAsyPost.user_id);
            UserInfo.getInstance().setUserSig(authAutoLoginBean.getUser_sig());
            // Logs in with the user ID from preferences, the value navToHome copied into user_id,
            // and passes this activity as callback, so the result arrives in onSuccess(Object) or
            // onError.
            ILiveLoginManager.getInstance().iLiveLogin(BaseApplication.basePreferences.getUserID(), authAutoLoginBean.getUser_sig(), WelcomeActivity.this);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            // A failed auto-login wipes all stored preferences, the user ID included, so
            // isUserLogin reports false afterwards.
            BaseApplication.basePreferences.clear();
            showToast("请重新登录");
            navToLogin();
        }
    });
    private int LOGIN_RESULT_CODE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When started from the launcher into a task that already has other activities beneath it,
        // the splash finishes at once and leaves that task as it was.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        // Fullscreen is set before setContentView so the layout is laid out without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears pending notifications on every launch that gets past the task check.
        clearNotification();
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        FrescoLoader.loadGif(welcomeImg, "res://" + getPackageName() + "/2130838017");
        // All five permissions are asked for in one request; the array length is also used as the
        // request code, which onRequestPermissionsResult uses as its loop bound.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Below API 23 permissions are granted at install, so init runs directly; this path does
        // not call initCacheLocaiton.
        if (Build.VERSION.SDK_INT >= 23) {
            if (hasPermission(permissions)) {
                initCacheLocaiton();
                init();
            } else requestPermission(permissions.length, permissions);
        } else init();

    }


    /**
     * Starts the IM SDK at the log level saved as "loglvl" in the "data" preferences, defaulting
     * to DEBUG. It then starts SplashPresenter with this activity as its SplashView. On the first
     * start the guide shows first, and this runs again when it closes.
     */
    private void init() {
        //腾讯sdk初始化
        SharedPreferences pref = getSharedPreferences("data", Context.MODE_PRIVATE);
        // The flag defaults to true, so this branch runs only while "guide" has never been
        // written.
        if (pref.getBoolean("guide", true)) {
            // The flag is cleared before GuideActivity starts, so the rerun from onActivityResult
            // passes this check and goes on to start the SDK.
            pref.edit().putBoolean("guide", false).apply();
            startActivityForResult(new Intent(this, GuideActivity.class), 1);
            return;
        }
        // A saved "loglvl" int is used as it is; without one, the DEBUG ordinal is passed.
        int loglvl = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        InitBusiness.start(getApplicationContext(), loglvl);
        // Obtains the RefreshEvent instance before the presenter starts; the returned object is
        // not kept.
        RefreshEvent.getInstance();
        presenter = new SplashPresenter(this);
        presenter.start();
    }

    /**
     * Returns false at the first permission not yet granted and true only when every one is
     * granted; an empty list gives true.
     */
    protected boolean hasPermission(String... permissions) {
        boolean result = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return result = false;
            }
        }
        return result;
    }

    protected void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Creates the HTTP cache folder (SD card path plus the cache_name string) and a PeiPei folder
     * in external storage, then gives the cache folder to Http with a limit of 10 * 1024 * 1024 =
     * 10,485,760 bytes.
     */
    private void initCacheLocaiton() {
        String files = UtilSDCard.getSDCardPath() + getResources().getString(R.string.cache_name);
        //缓存路径
        File mfile = new File(files);
        if (!mfile.exists()) {
            mfile.mkdirs();
        }

        File appDir = new File(Environment.getExternalStorageDirectory() + "/PeiPei/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        //初始化缓存
        Http.getInstance().setCache(files, 10 * 1024 * 1024);
    }


    /**
     * requestCode equals the length of the requested array (5), so i runs from 0 to 4 over
     * permissions and grantResults together; an empty result array returns at once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissions.length == 0) return;
        for (int i = 0; i < requestCode; i++) {
            // CAMERA and RECORD_AUDIO have no case, so their results change nothing here.
            switch (permissions[i]) {
                // A refused location permission only warns; startup continues.
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        showToast("您未给予定位权限，定位功能将失效!");
                    }
                    break;
                // Startup waits for this grant: if granted, init runs; if refused, the activity
                // closes.
                case Manifest.permission.READ_PHONE_STATE:
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        init();
                    } else {
                        Toast.makeText(this, getString(R.string.need_permission), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;
                // This entry comes before READ_PHONE_STATE in the array, so the cache folders are
                // created before init runs; a refusal exits the whole app.
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        initCacheLocaiton();
                    } else {
                        showToast("您未给予读写权限，程序无法启动!");
                        BaseApplication.INSTANCE.appExit();
                    }
                    break;

            }
        }
    }

    /**
     * Success of the live login that the auto-login flow started: opens NavigationActivity and
     * finishes, so Back does not return to the splash.
     */
    @Override
    public void onSuccess(Object data) {
        Intent intent = new Intent(WelcomeActivity.this, NavigationActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Failure of the live login. Code 6200 shows login_error_timeout and goes to login. Code 6208
     * shows the kick_logout text in a NotifyDialog and, on click, runs navToHome to log in again.
     * Any other code shows login_error and goes to login.
     */
    @Override
    public void onError(String module, final int errCode, String errMsg) {
        Log.e(TAG, "login error : code " + errCode + " " + errMsg);
        switch (errCode) {
            case 6200:
                Toast.makeText(this, getString(R.string.login_error_timeout), Toast.LENGTH_SHORT).show();
                navToLogin();
                break;
            case 6208:
                NotifyDialog dialog = new NotifyDialog();
                dialog.show(getString(R.string.kick_logout), getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        navToHome();
                    }
                });
                break;
            default:
                Toast.makeText(this, getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                navToLogin();
                break;
        }
    }

    /**
     * Calls init on the friendship and group event instances, then sends the auto-login request
     * for the stored user ID; the flow continues in that request's callbacks.
     */
    @Override
    public void navToHome() {
        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();
        authAutoLoginAsyPost.user_id = BaseApplication.basePreferences.getUserID();
        authAutoLoginAsyPost.execute(activity);
    }

    /**
     * Opens LoginActivity with startType 0 and finishes the splash so it is not left behind it.
     */
    @Override
    public void navToLogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.putExtra("startType", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Any non-empty stored user ID counts as logged in; null or "" counts as logged out.
     */
    @Override
    public boolean isUserLogin() {
        return !TextUtils.isEmpty(BaseApplication.basePreferences.getUserID());
    }

    /**
     * Cancels every notification this app has shown, then those shown through MiPush.
     */
    private void clearNotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //取消所有通知
        nm.cancelAll();
        MiPushClient.clearNotification(getApplicationContext());
    }


    /**
     * Request code 1 is the GuideActivity start in init; whatever the guide returns, init runs
     * again, now past the guide check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) init();
    }
}
