/*
 * Dialog that lists operation labels in a vertical RecyclerView. The adapter is created in the
 * constructor, so callers can replace its data or set its click listener before the dialog is
 * first shown. The list is bound to the adapter only in onCreate.
 */
package com.lc.peipei.tvioce.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.peipei.R;
import com.lc.peipei.tvioce.adapter.OperateDialogAdapter;
import com.tencent.qcloud.adapter.EAdapter;
import com.zcx.helper.dialog.AppDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部的操作dialog
 */

public class OperateDialog extends AppDialog {
    protected Activity activity;
    /**
     * Public so OperateDialogHelper can read labels by position and replace them directly.
     */
    public OperateDialogAdapter adapter;
    protected RecyclerView recycler;

    public OperateDialog(Activity activity, List<String> data) {
        super(activity, R.style.custom_dialog2);
        this.activity = activity;
        this.adapter = new OperateDialogAdapter(activity, data);
    }

    /**
     * Starts with an empty list; labels are supplied later through replace or the adapter.
     */
    public OperateDialog(Activity activity) {
        super(activity, R.style.custom_dialog2);
        this.activity = activity;
        this.adapter = new OperateDialogAdapter(activity, new ArrayList<String>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_opearte);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    /**
     * Works before or after onCreate, because the adapter exists from construction.
     */
    public void replace(List<String> data) {
        if (adapter != null) {
            adapter.replace(data);
        }
    }

    public void setOnClickListener(EAdapter.OnItemClickedListener listener) {
        adapter.setOnItemClickedListener(listener);
    }
}
