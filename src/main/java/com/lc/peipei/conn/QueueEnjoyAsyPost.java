/*
 * Fetches one page of queue/enjoy entries for a user in a city, mapping the reply onto MaybeBean
 * with Gson on code 200, or returning null with the reply message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.MaybeBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("queue/enjoy")
public class QueueEnjoyAsyPost extends BaseAsyPost<MaybeBean> {
    public String user_id;
    public int page;
    public String city;

    /**
     * The constructor takes city before page although the fields declare page first; only the
     * parameter order matters to callers.
     */
    public QueueEnjoyAsyPost(String user_id, String city, int page, AsyCallBack<MaybeBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.page = page;
        this.city = city;
    }

    @Override
    protected MaybeBean parser(JSONObject o) {
        MaybeBean bean = null;
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(),MaybeBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
