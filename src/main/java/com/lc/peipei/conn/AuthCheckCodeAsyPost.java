/*
 * Asks auth/checkCode to verify a phone verification code for a given type. On code "200" the
 * server message is the result. On any other code, including a missing one, the message goes to
 * TOAST and the result is null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/checkCode")
public class AuthCheckCodeAsyPost extends BaseAsyPost<String> {
    public String phone;
    public String code;
    public String type;

    @Override
    protected String parser(JSONObject jRoot) {
        String result = null;
        if (jRoot.optString("code").equals("200")){
            result = jRoot.optString("message");
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public AuthCheckCodeAsyPost( String phone, String code,String type, AsyCallBack<String> back) {
        super(back);
        this.phone = phone;
        this.code = code;
        this.type = type;
    }
}
