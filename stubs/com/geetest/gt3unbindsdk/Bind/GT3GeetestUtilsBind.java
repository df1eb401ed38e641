/*
 * Ignores captchaURL, validateURL and lang, so no network request is made. The maps returned by
 * gt3CaptchaApi1 and gt3SecondResult are discarded, whereas the SDK sends them as request
 * parameters.
 */
package com.geetest.gt3unbindsdk.Bind;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the Geetest GT3 captcha SDK (GT3GeetestUtilsBind). The captcha service is not called:
 * getGeetest shows a local check dialog, and when the user completes it the listener hears a passed
 * check, ending with gt3DialogSuccessResult({"status":"success",...}). Backing out of the dialog reports
 * gt3CloseDialog.
 */
public class GT3GeetestUtilsBind {
    private AlertDialog dialog;
    private boolean dialogTouch = true;

    public GT3GeetestUtilsBind(Context context) {
    }

    public void getGeetest(Context ctx, String captchaURL, String validateURL, String lang,
                           final GT3GeetestBindListener listener) {
        listener.gt3CaptchaApi1();
        final String challenge = UUID.randomUUID().toString().replace("-", "");
        listener.gt3FirstResult(json("success", 1, "challenge", challenge));
        dialog = new AlertDialog.Builder(ctx)
                .setTitle("安全验证")
                .setMessage("请点击完成验证")
                .setPositiveButton("完成验证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String result = json("geetest_challenge", challenge, "geetest_validate", challenge,
                                "geetest_seccode", challenge + "|jordan").toString();
                        listener.gt3GetDialogResult(result);
                        listener.gt3GetDialogResult(true, result);
                        listener.gt3SecondResult();
                        listener.gt3DialogSuccessResult(json("status", "success", "version", "stand-in").toString());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.gt3CloseDialog(1);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(dialogTouch);
        dialog.show();
        listener.gt3DialogReady();
    }

    public void setDialogTouch(boolean touch) {
        dialogTouch = touch;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(touch);
        }
    }

    public void gt3TestFinish() {
        dismiss();
    }

    public void gt3TestClose() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static JSONObject json(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                o.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }
}
