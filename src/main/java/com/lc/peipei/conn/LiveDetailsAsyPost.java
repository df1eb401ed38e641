/*
 * Loads the details of one live stream, given its live_id and a user_id, and parses a successful
 * reply into LiveDetailsBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.LiveDetailsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 直播详情
 * */
@HttpInlet("live/details")
public class LiveDetailsAsyPost extends BaseAsyPost {
    public String live_id;
    public String user_id;

    public LiveDetailsAsyPost(String live_id, String user_id, AsyCallBack<LiveDetailsBean> back) {
        super(back);
        this.live_id = live_id;
        this.user_id = user_id;
    }

    @Override
    protected LiveDetailsBean parser(JSONObject jsonObject) {
        // A successful code sends the whole response through Gson into LiveDetailsBean. Any other
        // code leaves the message in TOAST and returns null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), LiveDetailsBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
