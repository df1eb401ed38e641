/*
 * Shows a centered message dialog with an optional image, an optional cancel button and a confirm
 * button, and leaves what each button does to a subclass. The constructor stores the texts and
 * onCreate applies them after the layout is inflated and the fields are bound, so they must be set
 * before the dialog is first shown. Both buttons route through onViewClicked to the abstract
 * hooks, and those hooks decide whether to dismiss.
 */
package com.lc.peipei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

public abstract class MyStyleDialog extends Dialog {
    private Activity activity;
    private String content;
    private String textCancel;
    private String textConfirm;
    private String url;
    @Bind(R.id.dialog_image)
    ImageView dialogImage;
    @Bind(R.id.dialog_content)
    TextView dialogContent;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.confirm)
    TextView confirm;

    public MyStyleDialog(@NonNull Activity activity, String content, String textCancel, String textConfirm, String url) {
        super(activity, R.style.STDialog);
        this.activity = activity;
        this.content = content;
        this.textCancel = textCancel;
        this.textConfirm = textConfirm;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_style);
        ButterKnife.bind(this);
        // An empty or null cancel text hides the cancel button, giving a confirm-only dialog.
        if (TextUtils.isEmpty(textCancel)) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(textCancel);
        }
        confirm.setText(textConfirm);
        // Only the image's visibility changes here; a non-empty url shows the image view.
        if (!url.equals("")) {
            dialogImage.setVisibility(View.VISIBLE);
        }
        dialogContent.setText(content);
    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                onCancel();
                break;
            case R.id.confirm:
                OnConfirm();
                break;
        }
    }

    protected abstract void OnConfirm();

    protected abstract void onCancel();

    /**
     * Back dismisses first, then falls through to the default key handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inflates without a parent, passes the tree through the screen-scaling helper, and installs
     * it on the window centered.
     */
    public void setContentView(int layoutResID) {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setContentView(ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater().inflate(layoutResID, null)));
    }
}
