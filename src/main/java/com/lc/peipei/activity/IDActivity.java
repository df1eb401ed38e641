/*
 * Identity-verification screen. On creation it inflates and binds its views and sets the title;
 * when it is opened through an ACTION_VIEW link, it forwards the link's params and sign query
 * values to ZMXYPost and toasts the reply. Tapping the goto_detail row runs the shared status
 * request, and its callback either shows a toast or opens EditIDActivity and closes this screen.
 * hasApplication checks whether any installed activity handles the alipays scheme. doVerify uses
 * that check to choose between launching that handler with an encoded url and offering a download
 * page.
 */
package com.lc.peipei.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.IdentificationStatusAsyPost;
import com.lc.peipei.conn.ZMPost;
import com.lc.peipei.conn.ZMXYPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.net.URLEncoder;
import java.util.List;

public class IDActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.goto_detail)
    LinearLayout gotoDetail;

    // 身份认证状态
    IdentificationStatusAsyPost identificationStatusAsyPost = new IdentificationStatusAsyPost(BaseApplication.basePreferences.getUserID(), new AsyCallBack<String>() {

        @Override
        public void onSuccess(String toast, int type, String info) throws Exception {
            super.onSuccess(toast, type, info);
            // info carries the status code. For "-1" and "-3" the user is sent to EditIDActivity
            // and this screen finishes, so back does not return here. "-2" only shows a toast. "1"
            // and any other value both show the verified toast.
            switch (info) {
                case "-1":
                    startVerifyActivity(EditIDActivity.class);
                    finish();
                    break;
                case "-2"://审核中
                    showToast("身份认证审核中");
                    break;
                case "-3"://被拒绝
                    showToast("您的审核被拒绝,请重新申请");
                    startVerifyActivity(EditIDActivity.class);
                    finish();
                    break;
                case "1"://已认证
                default:
                    showToast("您的身份已认证");
                    break;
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
        setContentView(R.layout.activity_id);
        ButterKnife.bind(this);
        initTitle(titleView, "身份认证");
        // 获取到Intent
        if (getIntent() != null) {
            Log.e("1234560", "getIntent");
            Intent i_getvalue = getIntent();
            // Only an ACTION_VIEW intent, as delivered when a link opens this screen, is read for
            // the params/sign pair; a plain in-app launch skips the verification post.
            String action = i_getvalue.getAction();

            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = i_getvalue.getData();

                if (uri != null) {
                    String params = uri.getQueryParameter("params");
                    String sign = uri.getQueryParameter("sign");
                    Log.e("1234560", "params = " + params);
                    Log.e("1234560", "sign = " + sign);
                    // The reply text on success and the toast text on failure are shown as they
                    // arrive; nothing else on the screen changes and the activity stays open.
                    new ZMXYPost(params, sign, new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String s) throws Exception {
                            super.onSuccess(toast, type, s);
                            showToast(s);
                            Log.e("1234560", "onSuccess");
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showToast(toast);
                            Log.e("1234560", "onFail");
                        }
                    }).execute(this);
                }
            }
        }
    }

    @OnClick(R.id.goto_detail)
    public void onViewClicked() {
        // The status decides: unverified or refused goes on to the photo-ID form.
        identificationStatusAsyPost.execute(this);
    }

    /**
     * Opens the handler for the alipays scheme with url passed URL-encoded as the url query
     * parameter, then finishes this screen. If no handler exists, it asks whether to open the
     * download page instead; the negative answer only dismisses the dialog.
     */
    private void doVerify(String url) {
        if (hasApplication()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(intent);
            finish();
        } else {
            new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?").setPositiveButton("好的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://m.alipay.com"));
                    startActivity(intent);
                }
            }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * Only logs the returned data URI, or "null" when no intent came back; requestCode and
     * resultCode are not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            Log.e("1111111111","data = "+ String.valueOf(data.getData()));
        }else {
            Log.e("1111111111","null");
        }
    }
}
