/*
 * Records for a user whether the instruction video was watched, sending video_play as a string to
 * sundry/videoplay. parser returns the message on code "200"; otherwise it stores that message in
 * TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 更新用户视频说明是否观看
 */
@HttpInlet("sundry/videoplay")
public class SundryVideoPlayPost extends BaseAsyPost<String> {

    public String user_id;
    public String video_play;

    public SundryVideoPlayPost(String user_id, String video_play, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.video_play = video_play;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            return jsonObject.optString("message");
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
