/*
 * Bottom-anchored dialog offering camera and album choices. Subclasses supply onCamera and
 * onAlbum, and every button, including close, dismisses the dialog after its action.
 */
package com.torsarel.xlibrary.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torsarel.xlibrary.R;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

/**
 * 功能：图库弹框
 */
public abstract class PicurlDialog extends Dialog {
    private Activity activity;

    protected abstract void onAlbum();
    protected abstract void onCamera();

    public PicurlDialog(Activity sc) {
        // Uses the library's MyDialog style, and keeps the Activity for inflating the layout.
        super(sc, R.style.MyDialog);
        activity = sc;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses directly and still passes the key on to Dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int resid) {
        // Gravity is set on every call, and the layout is inflated without a parent and scaled by
        // the screen helper before it becomes the window's content.
        getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ViewGroup viewGroup=(ViewGroup) activity.getLayoutInflater().inflate(resid, null);

        getWindow().setContentView(ScaleScreenHelperFactory.getInstance().loadViewGroup(viewGroup));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picurl);
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.dialog_picurl_camera) {
                    onCamera();
                } else if (id == R.id.dialog_picurl_album) {
                    onAlbum();
                }
                // Runs after either callback and also for the close button, which has no callback
                // of its own.
                dismiss();
            }
        };

        findViewById(R.id.dialog_picurl_camera).setOnClickListener(listener);
        findViewById(R.id.dialog_picurl_album).setOnClickListener(listener);
        findViewById(R.id.dialog_picurl_close).setOnClickListener(listener);
    }


}
