/*
 * Starts a live stream for a user with a title and parses a successful reply into LiveOpenBean for
 * the callback.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.LiveOpenBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 开始直播
 * */
@HttpInlet("live/open")
public class LiveOpenAsyPost extends BaseAsyPost {
    public String user_id;
    public String title;

    public LiveOpenAsyPost(String user_id, String title, AsyCallBack<LiveOpenBean> back) {
        super(back);
        this.user_id = user_id;
        this.title = title;
    }

    @Override
    protected LiveOpenBean parser(JSONObject jsonObject) {
        // Code "200" turns the full response into LiveOpenBean; any other code stores the message
        // in TOAST and yields null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), LiveOpenBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
