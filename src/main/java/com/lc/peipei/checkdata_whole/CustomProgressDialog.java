/*
 * Shows a dialog built from the dialog_progress layout and keeps references to its bar, text and
 * container views, so callers can change the message while the dialog is up.
 */
package com.lc.peipei.checkdata_whole;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lc.peipei.R;
import com.zcx.helper.dialog.AppDialog;

public class CustomProgressDialog extends AppDialog {

	protected ProgressBar progress;
	protected TextView content;
	protected LinearLayout container;

	public CustomProgressDialog(Activity context) {
		super(context, R.style.custom_dialog2);

		// The layout must be set before the findViewById calls below, otherwise they find no views
		// and the fields stay null.
		setContentView(R.layout.dialog_progress);

		progress = (ProgressBar) findViewById(R.id.progress);
		content = (TextView) findViewById(R.id.content);
		container = (LinearLayout) findViewById(R.id.container);
	}


	/**
	 * 进度提示
	 */
	public void setInfo(String info) {
		content.setText(info);
	}

}
