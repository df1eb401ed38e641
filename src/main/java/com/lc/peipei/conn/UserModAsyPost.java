/*
 * Carries a user id, a key and a value for the user/mod inlet, one key and one value per request;
 * the result is the reply's message on success.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user/mod")
public class UserModAsyPost extends BaseAsyPost<String> {

    public String user_id;
    public String key;
    public String value;

    public UserModAsyPost(String user_id, String key, String value, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.key = key;
        this.value = value;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String msg = null;
        String code = jsonObject.optString("code");
        // A failed reply returns null and puts its message in TOAST, so a null result marks
        // failure here.
        if (code.equals("200")) {
            msg = jsonObject.optString("message");
        }else {
            TOAST = jsonObject.optString("message");
        }
        return msg;
    }

}
