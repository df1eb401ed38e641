/*
 * Sends a password reset built from a phone number, a code and the new password, and returns the
 * server message on a "200" reply. Otherwise the message goes to TOAST and null comes back.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/seek")
public class ForgetPasswordPost extends BaseAsyPost<String> {
    public String phone;
    /**
     * This code is a request value supplied by the caller, separate from the response "code"
     * checked in parser.
     */
    public String code;
    public String password;

    public ForgetPasswordPost(String phone, String code, String password, AsyCallBack<String> callBack) {
        super(callBack);
        this.phone = phone;
        this.code = code;
        this.password = password;

    }

    @Override
    protected String parser(JSONObject jsonObject) {
        // The success test reads the response's own "code" field.
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }

        TOAST = jsonObject.optString("message");
        return null;
    }
}
