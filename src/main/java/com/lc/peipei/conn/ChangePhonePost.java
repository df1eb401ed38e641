/*
 * Changes the account's phone number through auth/changePhone. It sends the current phone and
 * password, the new phone and a verification code. Code "200" returns the server message. Other
 * codes store the message in TOAST and return null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/changePhone")
public class ChangePhonePost extends BaseAsyPost<String> {


    public String phone;
    public String password;
    public String new_phone;
    /**
     * This field holds the verification code. It has nothing to do with the reply's code key that
     * parser checks.
     */
    public String code;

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

    public ChangePhonePost(String phone, String password, String new_phone, String code,AsyCallBack<String> back) {
        super(back);
        this.phone = phone;
        this.password = password;
        this.new_phone = new_phone;
        this.code = code;
    }
}
