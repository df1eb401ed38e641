/*
 * Logs a known user in again by id, sending a location with it, through auth/autoLogin. On code
 * "200" Gson maps the whole reply object onto AuthAutoLoginBean, not just a data part. On any
 * other code the server message goes into TOAST and null is returned.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.AuthAutoLoginBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/autoLogin")
public class AuthAutoLoginAsyPost extends BaseAsyPost<AuthAutoLoginBean> {

    public String user_id;
    public String longitude;
    public String latitude;
    public String address;

    @Override
    protected AuthAutoLoginBean parser(JSONObject jRoot) {

        AuthAutoLoginBean result = null;
        if (jRoot.optString("code").equals("200")){
            // The full root is mapped, so AuthAutoLoginBean must mirror the layout of the whole
            // reply.
            result = new Gson().fromJson(jRoot.toString(),AuthAutoLoginBean.class);
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public AuthAutoLoginAsyPost(String user_id, String longitude, String latitude, String address,AsyCallBack<AuthAutoLoginBean> back) {
        super(back);
        this.user_id = user_id;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }
}
