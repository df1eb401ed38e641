/*
 * Sends a heartbeat for a live stream using the live_id and user_id. The callback is untyped, and
 * the parser never produces a payload.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 直播心跳
 * */
@HttpInlet("live/heartbeat")
public class LiveHeartbeatAsyPost extends BaseAsyPost {
    public String live_id;
    public String user_id;

    public LiveHeartbeatAsyPost(String live_id, String user_id, AsyCallBack back) {
        super(back);
        this.live_id = live_id;
        this.user_id = user_id;
    }

    @Override
    protected Object parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
        }
        // TOAST is set from "message" on every reply, whatever its code, and the parser returns
        // null in all cases.
        TOAST = jsonObject.optString("message");
        return null;
    }
}
