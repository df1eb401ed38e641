/*
 * Carries a user id and an attention id for the user_relation/alias inlet and returns the reply's
 * data field as a string.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_relation/alias")
public class UserAliasPost extends BaseAsyPost<String> {

    public String user_id;
    public String attention_id;

    public UserAliasPost(String user_id, String attention_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.attention_id = attention_id;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String info = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            // Unlike the sibling posts that return message, the result here is data; a missing
            // data gives an empty string, and a non-string value comes back as its JSON text.
            info = jsonObject.optString("data");
        } else {
            TOAST = jsonObject.optString("message");
        }
        return info;
    }

}
