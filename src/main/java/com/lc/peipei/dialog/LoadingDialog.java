package com.lc.peipei.dialog;

import android.app.Activity;
import android.content.Context;

import com.lc.peipei.checkdata_whole.CustomProgressDialog;

/**
 * A spinner with "加载中..." that the user cannot dismiss; the caller dismisses it when the work
 * ends.
 */
public class LoadingDialog extends CustomProgressDialog {

    private LoadingDialog(Activity context) {
        super(context);
    }

    public static LoadingDialog createDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog((Activity) context);
        dialog.setInfo("加载中...");
        dialog.setCancelable(false);
        return dialog;
    }
}
