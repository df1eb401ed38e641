/*
 * Loads the details of one dynamic entry for a given user. When the code is "200" the whole JSON
 * reply is mapped onto DynamicDetailsBean; otherwise the message goes to TOAST and null is
 * returned.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.DynamicDetailsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("dynamic/details")
public class DynamicDetailsAsyPost extends BaseAsyPost<DynamicDetailsBean> {
    public String dynamic_id;
    public String user_id;

    /**
     * The dynamic id comes first and the user id second, matching the field order.
     */
    public DynamicDetailsAsyPost(String dynamic_id, String user_id, AsyCallBack<DynamicDetailsBean> callBack) {
        super(callBack);
        this.dynamic_id = dynamic_id;
        this.user_id = user_id;
    }

    @Override
    protected DynamicDetailsBean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")){
            // A new Gson instance is built on every successful parse.
            return new Gson().fromJson(jsonObject.toString(),DynamicDetailsBean.class);
        }
        TOAST = jsonObject.optString("message");
        return null;
    }
}
