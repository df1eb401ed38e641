/*
 * Loads trade data for one user from the distribute/get path, building a PayGetBean from the
 * complete JSON reply with Gson when code is 200, and otherwise returning null after copying the
 * message into TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.PayGetBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 交易中心
 */
@HttpInlet("distribute/get")
public class PayGetPost extends BaseAsyPost<PayGetBean> {
    public String user_id;

    public PayGetPost(String user_id,AsyCallBack<PayGetBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected PayGetBean parser(JSONObject o) {
        PayGetBean bean = null;
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(),PayGetBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
