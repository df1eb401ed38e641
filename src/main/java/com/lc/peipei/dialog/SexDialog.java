/*
 * Shows a two-choice dialog. A tap on either option reports a code to the registered callback, 2
 * for the woman view and 1 for the man view. It then opens a MyStyleDialog notice with a single
 * confirm button and closes itself. The callback is optional and must be set with setOnItemClicked
 * before a tap for the tap to be reported.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.peipei.R;
import com.zcx.helper.dialog.AppDialog;

public class SexDialog extends AppDialog implements View.OnClickListener{
    /**
     * Null until setOnItemClicked is called; clicks are then still handled, but nothing is
     * reported.
     */
    OnItemClicked onItemClicked;
    protected TextView woman, man;
    /**
     * Kept for the follow-up MyStyleDialog, which is built from the activity rather than from this
     * dialog.
     */
    Activity activity;
    public SexDialog(Activity activity) {
        super(activity, R.style.custom_dialog2);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_sex);
        woman = (TextView) findViewById(R.id.woman);
        man = (TextView) findViewById(R.id.man);
        woman.setOnClickListener(this);
        man.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.woman:
                if(onItemClicked != null){
                    onItemClicked.clicked(2);
                }
                break;
            case R.id.man:
                if(onItemClicked != null){
                    onItemClicked.clicked(1);
                }
                break;
        }
        // Runs after the callback for whichever view was clicked, so the notice appears once per
        // tap on either option.
        MyStyleDialog myStyleDialog = new MyStyleDialog(activity, "选择性别后将不能修改", "", "确定", "") {
            @Override
            protected void onCancel() {

            }

            @Override
            protected void OnConfirm() {
                dismiss();
            }
        };
        myStyleDialog.show();
        // Closes this dialog while the notice just shown stays up.
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnItemClicked{
        void clicked(int sex);
    }
    public void setOnItemClicked(OnItemClicked onItemClicked){
        this.onItemClicked = onItemClicked;
    }
}
