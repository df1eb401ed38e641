/*
 * Lists live streams near a longitude and latitude for a user, one page at a time, with an
 * attention string sent as given. A successful reply becomes LiveGetBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.LiveGetBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 直播列表
 * */
@HttpInlet("live/get")
public class LiveGetAsyPost extends BaseAsyPost {
    public String longitude;
    public String latitude;
    /**
     * attention is stored exactly as passed; this class does not check its values.
     */
    public String attention;
    public String user_id;
    /**
     * page is the only int field here; the constructor takes longitude before latitude, so the
     * order of arguments matters.
     */
    public int page;

    public LiveGetAsyPost(String longitude, String latitude, String attention, String user_id, int page, AsyCallBack<LiveGetBean> back) {
        super(back);
        this.longitude = longitude;
        this.latitude = latitude;
        this.attention = attention;
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    protected LiveGetBean parser(JSONObject jsonObject) {
        // LiveGetBean is built from the complete response on code "200"; for other codes TOAST
        // gets the message and null is returned.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), LiveGetBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
