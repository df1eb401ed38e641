/*
 * Holds the SDK app ids that EShare checks before creating its handles. It also builds share page
 * URLs whose id parameters go through STRUtils.md5 rather than appearing raw.
 */
package com.lc.peipei.eshare;

import android.util.Log;

import com.lc.peipei.utils.STRUtils;

public class EShareParams {
    public static final String QQAppId = "YOUR_QQ_APP_ID";
    public static final String WeChatAppId = "YOUR_WECHAT_APP_ID";

    /**
     * Passes both ids through STRUtils.md5 as the god and detail parameters, and logs the raw ids
     * along with the resulting URL.
     */
    public static String getSkillUrl(String uid, String category_id) {
        String url = "http://share-host.example/index.php/web/share/skill.html?" +
                "god=" + STRUtils.md5(uid) +
                "&detail=" + STRUtils.md5(category_id);
        Log.e("getSkillUrl", "uid=" + uid + "  category_id=" + category_id + "  url=" + url);
        return url;
    }
    public static String getChatRoomUrl(){
        return "http://share-host.example/index.php/web/share/chatRoom.html";
    }
    public static String getUserUrl(String uid){
        return "http://share-host.example/index.php/web/share/user.html?" +
                "god=" + STRUtils.md5(uid);
    }
}
