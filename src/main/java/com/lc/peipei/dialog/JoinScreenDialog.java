/*
 * A full-width bottom sheet, as tall as its content, that hands each filter choice to the
 * subclass. Only the cancel button dismisses it here; after onAll, onNone or onOver the sheet
 * stays open unless the subclass closes it.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lc.peipei.R;
import com.zcx.helper.dialog.AppDialog;

/**
 * The order filter sheet: 全部 (onAll), 未完成 (onNone), 已结束 (onOver), or 取消.
 */
public abstract class JoinScreenDialog extends AppDialog implements View.OnClickListener {

    public JoinScreenDialog(Activity activity) {
        super(activity, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_screen);
        // Anchors the window to the bottom edge; the next line stretches it to the screen width
        // and sizes its height to the content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.screen_all).setOnClickListener(this);
        findViewById(R.id.screen_none).setOnClickListener(this);
        findViewById(R.id.screen_over).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_all:
                onAll();
                break;
            case R.id.screen_none:
                onNone();
                break;
            case R.id.screen_over:
                onOver();
                break;
            // Reached by R.id.cancel, the only other view that has this listener.
            default:
                dismiss();
                break;
        }
    }

    protected abstract void onAll();

    protected abstract void onNone();

    protected abstract void onOver();
}
