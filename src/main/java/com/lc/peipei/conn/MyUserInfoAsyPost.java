/*
 * Requests a user's profile and, on code 200, maps the whole JSON reply onto MyUserInfoBean with
 * Gson; any other code yields null and leaves the reply message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.MyUserInfoBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_info/get")
public class MyUserInfoAsyPost extends BaseAsyPost<MyUserInfoBean> {

    public String user_id;
    public MyUserInfoAsyPost(String user_id,AsyCallBack<MyUserInfoBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected MyUserInfoBean parser(JSONObject o) {
        MyUserInfoBean bean = null;
        if (o.optString("code").equals("200")){
            // Gson reads the text of the entire reply rather than one nested field, so the bean's
            // field names are matched against the top level of the reply.
            bean = new Gson().fromJson(o.toString(),MyUserInfoBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
