/*
 * Carries a user id for the user_account/identification inlet and maps a code "200" reply into a
 * TxIdentificationBean; other codes give null and put the reply's message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.TxIdentificationBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_account/identification")
public class TxIdentificationPost extends BaseAsyPost<TxIdentificationBean> {

    public String user_id;

    public TxIdentificationPost(String user_id,AsyCallBack<TxIdentificationBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected TxIdentificationBean parser(JSONObject jsonObject) {
        TxIdentificationBean bean = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            // Gson maps the whole reply, including the top-level code and message, not just a data
            // section.
            bean = new Gson().fromJson(jsonObject.toString(), TxIdentificationBean.class);
        }else {
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }

}
