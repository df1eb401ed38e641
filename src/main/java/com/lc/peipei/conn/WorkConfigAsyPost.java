/*
 * Fetches a user's work configuration from "work_config/get" and, when the code is "200", maps the
 * whole reply object onto JoinBean with Gson.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.JoinBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("work_config/get")
public class WorkConfigAsyPost extends BaseAsyPost<JoinBean>{
    public String user_id;

    public WorkConfigAsyPost(String user_id, AsyCallBack<JoinBean> back) {
        super(back);
        this.user_id = user_id;
    }

    @Override
    protected JoinBean parser(JSONObject o) {
        // Any other code, including a missing one, stores the reply's "message" in TOAST and
        // yields null instead of a bean.
        if (o.optString("code").equals("200")){
            return new Gson().fromJson(o.toString(),JoinBean.class);
        }else {
            TOAST = o.optString("message");
            return null;
        }
    }
}
