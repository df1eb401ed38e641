package com.lc.peipei;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mivinia.tim.event.MessageEvent;
import com.mivinia.tim.utils.Foreground;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zcx.helper.app.AppApplication;

/**
 * The manifest's application: the activity stack comes from AppApplication; this class opens the
 * stored settings and starts the image loader, the live SDK, push and the WeChat API once per
 * process.
 */
public class BaseApplication extends AppApplication {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    private static final int ILIVE_APP_ID = 1400000000;
    private static final int ILIVE_ACCOUNT_TYPE = 10000;
    private static final String MI_PUSH_ID = "YOUR_MI_APP_ID";
    private static final String MI_PUSH_KEY = "YOUR_MI_APP_KEY";

    public static BasePreferences basePreferences;

    public static CloudPushService pushService;

    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        basePreferences = new BasePreferences(this, "PeiPei");
        // Counts the screens started from here on, so PushUtil posts nothing while the app is in front.
        Foreground.get();

        Fresco.initialize(this);

        ILiveSDK.getInstance().initSdk(this, ILIVE_APP_ID, ILIVE_ACCOUNT_TYPE);
        // Room texts, commands and other group messages reach the app's observers through MessageEvent.
        ILVLiveManager.getInstance().init(new ILVLiveConfig().setLiveMsgListener(MessageEvent.getInstance()));

        PushServiceFactory.init(this);
        pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("BaseApplication", "push registered, device " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("BaseApplication", "push register failed: " + errorCode + " " + errorMessage);
            }
        });
        MiPushClient.registerPush(this, MI_PUSH_ID, MI_PUSH_KEY);

        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }
}
