/*
 * Shows a centred password-entry dialog; confirm with a non-blank entry hands the text to the
 * subclass's checkPass and then closes the dialog, while a blank entry shows a toast and keeps it
 * open. Subclasses supply checkPass, and editPassword and confirm are only assigned in onCreate,
 * so they are null until the dialog has been created.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.peipei.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;
import com.zcx.helper.util.UtilToast;

public abstract class EditPasswordDialog extends Dialog {
    private Activity activity;
    protected EditText editPassword;
    protected TextView confirm;

    public EditPasswordDialog(@NonNull Activity activity) {
        super(activity, R.style.STDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_pass);
        editPassword = (EditText) findViewById(R.id.edit_password);
        confirm = (TextView) findViewById(R.id.cofirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes all-space input count as empty, but the untrimmed text is what
                // reaches checkPass, so "  12 " arrives with its spaces.
                if (editPassword.getText().toString().trim().equals("")){
                    UtilToast.show("请输入密码");
                }else {
                    checkPass(editPassword.getText().toString());
                    dismiss();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses explicitly and then still passes the key on to Dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with the activity's inflater and passed through the scale
        // helper's loadViewGroup before it becomes the window content.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setContentView(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(layoutResID, null)));
    }

    protected abstract void checkPass(String pass);
}
