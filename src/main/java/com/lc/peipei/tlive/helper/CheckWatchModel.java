/*
 * Opens LiveActivity. If MySelfInfo has no guest role stored, it first shows a dialog asking for a
 * video quality. Picking an option stores the matching role, writes it to the cache, and then
 * opens the live page, so later calls skip the dialog.
 */
package com.lc.peipei.tlive.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lc.peipei.R;
import com.lc.peipei.tlive.LiveActivity;
import com.lc.peipei.tlive.dialog.RadioGroupDialog;
import com.mivinia.tim.model.MySelfInfo;

/**
 * 进入直播间：未选择观看画质时先弹窗选择，再打开直播页
 */
public class CheckWatchModel {

	public static void checkJoinLive(final Activity activity) {
			if (TextUtils.isEmpty(MySelfInfo.getInstance().getGuestRole())) {
				String[] mItems = new String[] {activity.getString(R.string.str_video_sd),
						activity.getString(R.string.str_video_ld) };
				// This array runs parallel to mItems: the dialog index `which` selects both the
				// label shown and the role saved.
				final String[] values = new String[]{"Guest","Guest2"};
				RadioGroupDialog dialog = new RadioGroupDialog(activity, mItems);
				dialog.setTitle(R.string.str_video_qulity);
				dialog.setOnItemClickListener(new RadioGroupDialog.onItemClickListener() {
					@Override
					public void onItemClick(int which) {
						MySelfInfo.getInstance().setGuestRole(values[which]);
						MySelfInfo.getInstance().writeToCache(activity);
						Intent intent = new Intent(activity, LiveActivity.class);
						activity.startActivity(intent);
					}
				});
				dialog.show();
			} else {
				Intent intent = new Intent(activity, LiveActivity.class);
				activity.startActivity(intent);
			}
	}
}
