/*
 * Asks for online service details with no request fields beyond the callback, mapping the whole
 * reply onto OnlineBean on code 200, or returning null with TOAST set to the reply message for any
 * other code.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.OnlineBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("sundry/onlineService")
public class OnlineServicePost extends BaseAsyPost<OnlineBean> {
    public OnlineServicePost(AsyCallBack<OnlineBean> callBack) {
        super(callBack);
    }

    @Override
    protected OnlineBean parser(JSONObject o) {
        OnlineBean bean = null;
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(),OnlineBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
