/*
 * Loads the order-taking centre for a user at a given latitude and longitude and maps a "200"
 * reply into a FightOrderBean with Gson. Any other code stores the reply's message in TOAST and
 * returns null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.FightOrderBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 抢单中心
 */
@HttpInlet("indent/snatch")
public class SnatchCenterAsyPost extends BaseAsyPost<FightOrderBean> {
    public String user_id;
    /**
     * Latitude and longitude are held as strings, so callers format the numbers themselves.
     */
    public String latitude;
    public String longitude;

    public SnatchCenterAsyPost(String user_id, String latitude, String longitude, AsyCallBack<FightOrderBean> back) {
        super(back);
        this.user_id = user_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected FightOrderBean parser(JSONObject jsonObject) {
        FightOrderBean fightOrderBean = null;
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            fightOrderBean = gson.fromJson(jsonObject.toString(), FightOrderBean.class);
        } else {
            TOAST = jsonObject.optString("message");
        }
        return fightOrderBean;
    }
}
