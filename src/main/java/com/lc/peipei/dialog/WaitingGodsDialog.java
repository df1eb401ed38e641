/*
 * A bottom sheet with two order actions that always closes itself: the chosen callback runs first,
 * and dismiss follows every click, including cancel. Subclasses supply only onDetail and onCancel.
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
 * The sheet behind the waiting screen's "more": 订单详情 (onDetail), 取消订单 (onCancel), or 取消.
 * The sheet closes after either choice.
 */
public abstract class WaitingGodsDialog extends AppDialog implements View.OnClickListener {

    public WaitingGodsDialog(Activity activity) {
        super(activity, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_waiting_gods);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.order_detail).setOnClickListener(this);
        findViewById(R.id.order_cancel).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is no default case: the cancel button matches neither id and falls straight
        // through to dismiss.
        switch (v.getId()) {
            case R.id.order_detail:
                onDetail();
                break;
            case R.id.order_cancel:
                onCancel();
                break;
        }
        // Runs after the callback, so while onDetail or onCancel runs the sheet is still showing.
        dismiss();
    }

    protected abstract void onCancel();

    protected abstract void onDetail();
}
