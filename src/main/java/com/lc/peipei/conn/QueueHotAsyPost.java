/*
 * Fetches one page of hot queue entries for a user and city and builds a HomeHotBean from the
 * whole reply on code 200, otherwise returning null with the message stored in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.HomeHotBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("queue/hot")
public class QueueHotAsyPost extends BaseAsyPost<HomeHotBean> {
    public String user_id;
    public String city;
    public int page;

    public QueueHotAsyPost(String user_id, String city, int page,AsyCallBack<HomeHotBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.city = city;

        this.page = page;
    }

    @Override
    protected HomeHotBean parser(JSONObject o) {
        HomeHotBean bean = null;
        // A reply whose code is the number 200 also matches, since optString turns the number into
        // the text "200".
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(),HomeHotBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
