/*
 * Identity verification screen with two entry paths. On a plain start the user types a real name
 * and an ID number. onViewClicked checks both, sends them with the stored user ID through ZMPost,
 * and doVerify passes the returned url to whatever app handles the alipays scheme, or offers a
 * download page when none does. When the activity is opened by a VIEW intent whose data carries
 * params and sign query values, onCreate forwards them to ZMXYPost and closes the screen on
 * success.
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
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.ZMPost;
import com.lc.peipei.conn.ZMXYPost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

import java.net.URLEncoder;
import java.util.List;

public class EditZMActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.real_name)
    EditText realName;
    @Bind(R.id.id_number)
    EditText idNumber;
    @Bind(R.id.confirm)
    Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_zm);
        ButterKnife.bind(this);

        initTitle(titleView, "身份认证");

        // The branch below runs only for an intent whose action is VIEW, that is, when the
        // activity is opened through a link. Any other action leaves just the empty form.
        if (getIntent() != null) {
            Log.e("1234560", "getIntent");
            //获取Uri中的目标值
            Intent i_getvalue = getIntent();
            String action = i_getvalue.getAction();

            if ("android.intent.action.VIEW".equals(action)) {
                Uri uri = i_getvalue.getData();
                if (uri != null) {
                    //获取Uri中的指定参数值
                    final String params = uri.getQueryParameter("params");
                    final String sign = uri.getQueryParameter("sign");
                    Log.e("1234560", "params = " + params);
                    Log.e("1234560", "sign = " + sign);

                    new ZMXYPost( params, sign, new AsyCallBack<String>() {
                        @Override
                        public void onSuccess(String toast, int type, String info) throws Exception {
                            super.onSuccess(toast, type, info);
                            showToast(info);
                            Log.e("1234560", "onSuccess");

                            // The screen closes only on success, so after a failed check the form
                            // stays open with the error toast and the user can retry.
                            EditZMActivity.this.finish();
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            super.onFail(toast, type);
                            showToast(toast);
                            Log.e("1234560", "onFail");
                        }
                    }).execute(EditZMActivity.this);

                }
            }


        }


    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // The name is checked before the ID number, so when both fields are blank only the name
        // prompt appears.
        if (getText(realName).equals("")) {
            showToast("请输入真实姓名");
        } else if (getText(idNumber).equals("")) {
            showToast("请输入证件号码");
        } else {
            // The request carries the stored user ID, both entered values and a fixed "android"
            // string. Only onSuccess is overridden, so failures fall to AsyCallBack's default
            // handling.
            new ZMPost(BaseApplication.basePreferences.getUserID(), getText(realName), getText(idNumber), "android", new AsyCallBack<ZMPost.ZMInfo>() {
                @Override
                public void onSuccess(String toast, int type, ZMPost.ZMInfo info) throws Exception {
                    super.onSuccess(toast, type, info);
                    doVerify(info.url);
                }
            }).execute(EditZMActivity.this);
        }
    }

    private void doVerify(String url) {
        if (hasApplication()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            // url is percent-encoded before it is appended, so its own ? & = characters stay
            // inside the url value instead of splitting the outer link. For example, x?a=1&b=2
            // becomes x%3Fa%3D1%26b%3D2.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" +
                    URLEncoder.encode(url)));
            startActivity(intent);
            // The form is finished once the external app has been launched.
            finish();
        } else {
            // No handler was found. The positive button opens a download page in a browser, and
            // the negative button only dismisses the dialog, leaving the form open.
            new AlertDialog.Builder(this)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Asks the package manager whether any activity resolves a VIEW intent on the bare alipays
     * scheme. A null or empty result sends doVerify to the install dialog instead of launching.
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action,
                PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

}
