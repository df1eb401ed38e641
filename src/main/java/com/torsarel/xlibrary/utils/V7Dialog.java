package com.torsarel.xlibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Confirmation dialogs: a 确定 button that runs the caller's listener and a 取消 button that closes.
 */
public class V7Dialog {

    /**
     * A builder with the title, message and 取消; the caller adds 确定 (and may replace 取消) and shows it.
     */
    public static AlertDialog.Builder DialogFactory(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null);
    }

    /**
     * Shows message under the title 温馨提示 with 确定 (the listener) and 取消.
     */
    public static void show(Context context, String message, DialogInterface.OnClickListener onConfirm) {
        DialogFactory(context, "温馨提示", message)
                .setPositiveButton("确定", onConfirm)
                .show();
    }
}
