/*
 * Carries appid, secret, code and grant_type for the oauth2/access_token inlet under WXBaseGet and
 * copies the token fields of the reply into a WXTokenData. Success is judged only by the scope
 * value, not by a code field.
 */
package com.lc.peipei.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("oauth2/access_token")
public class WXGetTokenAsyGet extends WXBaseGet {

    public String appid;
    public String secret;
    public String code;
    public String grant_type;

    public WXGetTokenAsyGet(String appid,String secret,String code,String grant_type,AsyCallBack<WXTokenData> callBack) {
        super(callBack);
        this.appid = appid;
        this.secret = secret;
        this.code = code;
        this.grant_type = grant_type;
    }

    @Override
    protected Object parser(JSONObject jsonObject) {
        WXTokenData data = null;
        // Despite its name, errmsg holds the scope; only the exact value snsapi_userinfo counts as
        // success, and a missing scope reads as an empty string and fails.
        String errmsg = jsonObject.optString("scope");
        if (errmsg.equals("snsapi_userinfo")) {
            data = new WXTokenData();
            // Each field is copied by hand with optString, so any absent field becomes an empty
            // string rather than null.
            data.openid = jsonObject.optString("openid");
            data.expires_in = jsonObject.optString("expires_in");
            data.scope = jsonObject.optString("scope");
            data.refresh_token = jsonObject.optString("refresh_token");
            data.access_token = jsonObject.optString("access_token");
            data.unionid = jsonObject.optString("unionid");
        }else{
            // TOAST gets the "errmsg" field from the response.
            TOAST = jsonObject.optString("errmsg");
        }
        return data;
    }

    public static class WXTokenData{
        public String openid;
        public String expires_in;
        public String scope;
        public String refresh_token;
        public String access_token;
        public String unionid;
    }

}
