/*
 * Requests a verification code for a phone number and type from auth/getCode. Gson maps a "200"
 * reply whole onto AuthGetCodeBean. Any other code leaves the result null and puts the server
 * message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.AuthGetCodeBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/getCode")
public class AuthGetCodeAsyPost extends BaseAsyPost<AuthGetCodeBean> {
    public String phone;
    public String type;

    @Override
    protected AuthGetCodeBean parser(JSONObject jRoot) {
        AuthGetCodeBean result = null;
        if (jRoot.optString("code").equals("200")){
            result = new Gson().fromJson(jRoot.toString(),AuthGetCodeBean.class);
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public AuthGetCodeAsyPost(String phone, String type, AsyCallBack<AuthGetCodeBean> back) {
        super(back);
        this.phone = phone;
        this.type = type;
    }
}
