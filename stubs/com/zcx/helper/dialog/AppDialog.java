// Stand-in for the zcx helper library: the dialog base (a Dialog with a theme).
package com.zcx.helper.dialog;

import android.app.Dialog;
import android.content.Context;

public class AppDialog extends Dialog {

    public AppDialog(Context context, int theme) {
        super(context, theme);
    }
}
