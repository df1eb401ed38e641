/*
 * Binds a phone number to a user by sending the phone, a code and a password to sundry/bindPhone.
 * parser returns the message on code "200"; otherwise it stores the message in TOAST and returns
 * null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 绑定手机号
 */
@HttpInlet("sundry/bindPhone")
public class SundryBindPhonePost extends BaseAsyPost<String> {

    public String user_id;
    public String phone;
    public String code;
    public String password;

    /**
     * Password comes before code in the parameters, the reverse of the field order, and both are
     * strings, so swapping them still compiles.
     */
    public SundryBindPhonePost(String user_id, String phone, String password, String code, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            return jsonObject.optString("message");
        } else TOAST = jsonObject.optString("message");
        return null;
    }
}
