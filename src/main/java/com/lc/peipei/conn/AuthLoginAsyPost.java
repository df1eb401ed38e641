/*
 * Logs in with phone and password through auth/login, sending the caller's longitude, latitude and
 * address with them. On code "200" the full reply becomes a LoginBean, the same bean type
 * AuthOtherPost produces. On any other code TOAST takes the server message and parser returns
 * null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.LoginBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/login")
public class AuthLoginAsyPost extends BaseAsyPost<LoginBean> {
    public String phone;
    public String password;
    /**
     * Coordinates and address are held as strings, so the caller decides how the numbers are
     * formatted.
     */
    public String longitude;
    public String latitude;
    public String address;

    @Override
    protected LoginBean parser(JSONObject jRoot) {

        LoginBean result = null;
        if (jRoot.optString("code").equals("200")){
            result = new Gson().fromJson(jRoot.toString(),LoginBean.class);
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public AuthLoginAsyPost( String phone, String password, String longitude, String latitude, String address,AsyCallBack<LoginBean> back) {
        super(back);
        this.phone = phone;
        this.password = password;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }
}
