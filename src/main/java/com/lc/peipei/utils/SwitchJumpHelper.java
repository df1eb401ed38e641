/*
 * Opens a screen chosen by a banner type code. "1" opens a web page using the title and link of
 * the banner item at the given position. "3" opens the chat room contribution screen with fixed
 * extras. "2" and any other code do nothing.
 */
package com.lc.peipei.utils;

import android.app.Activity;
import android.content.Intent;

import com.lc.peipei.activity.WebActivity;
import com.lc.peipei.bean.BannerBean;
import com.lc.peipei.tvioce.activity.ChatRoomContributeActivity;

public class SwitchJumpHelper {
    Activity activity;

    BannerBean bean;

    public SwitchJumpHelper(Activity activity, BannerBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public void jump(String type, int position) {
        switch (type) {
            case "1":
                Intent webIntent = new Intent(activity, WebActivity.class);
                // position must be a valid index into the banner data list, or get throws.
                webIntent.putExtra("title", bean.getData().get(position).getTitle());
                webIntent.putExtra("link", bean.getData().get(position).getWeb_link());
                activity.startActivity(webIntent);
                break;
            case "2":
                break;
            case "3":
                Intent intent = new Intent(activity, ChatRoomContributeActivity.class);
                intent.putExtra("roomId", "0");
                intent.putExtra("askType", "outside");
                intent.putExtra("showType", "1");
                activity.startActivity(intent);
                break;
        }
    }
}
