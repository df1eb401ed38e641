/*
 * Wraps an AlertDialog builder as a single-choice list. Tapping an item dismisses the dialog and
 * then passes the item's index to the listener, if one is set.
 */
package com.lc.peipei.tlive.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A single-choice list: tapping an item closes the dialog and reports the item's index.
 */
public class RadioGroupDialog {

    private AlertDialog.Builder builder;
    private onItemClickListener listener;

    public RadioGroupDialog(Context context, String[] items) {
        builder = new AlertDialog.Builder(context);
        // -1 leaves no item checked at first. The dialog is dismissed before the listener runs,
        // and a missing listener only closes it.
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(which);
                }
            }
        });
    }

    /**
     * The title must be set before show, since show builds the dialog from the builder as it is at
     * that moment.
     */
    public void setTitle(int titleId) {
        builder.setTitle(titleId);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.show();
    }

    public interface onItemClickListener {
        void onItemClick(int which);
    }
}
