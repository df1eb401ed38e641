package com.lc.peipei.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.peipei.R;
import com.zcx.helper.dialog.AppDialog;

/**
 * A bottom sheet with one action, labelled by the caller (删除, 举报, 取消订单...), and 取消.
 * Choosing the action calls onDelete; the subclass decides when to dismiss.
 */
public abstract class DeleteDialog extends AppDialog implements View.OnClickListener {

    private String label;

    public DeleteDialog(Activity activity, String label) {
        super(activity, R.style.MyDialog);
        this.label = label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView delete = (TextView) findViewById(R.id.delete);
        delete.setText(label);
        delete.setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            onDelete();
        } else {
            dismiss();
        }
    }

    protected abstract void onDelete();
}
