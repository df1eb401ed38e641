/*
 * Holds a user id and a page for the system_news/get inlet and turns the JSON reply into a
 * SystemNewsBean, or into null with TOAST set to the reply's message.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.SystemNewsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("system_news/get")
public class SystemNewsPost extends BaseAsyPost<SystemNewsBean> {
    public String user_id;
    public int page;

    public SystemNewsPost(String user_id, int page, AsyCallBack<SystemNewsBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    protected SystemNewsBean parser(JSONObject jsonObject) {
        SystemNewsBean bean = null;
        String code = jsonObject.optString("code");
        // optString yields an empty string when code is absent, so a reply without it takes the
        // failure branch and returns null.
        if (code.equals("200")) {
            bean = new Gson().fromJson(jsonObject.toString(), SystemNewsBean.class);
        } else {
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }


}
