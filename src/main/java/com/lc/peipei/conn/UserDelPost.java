/*
 * Sends a user id and a type to the user_info_check/delete inlet and yields the reply's message on
 * code "200", or null with the message in TOAST.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_info_check/delete")
public class UserDelPost extends BaseAsyPost<String> {

    public String user_id;
    public String type;

    public UserDelPost(String user_id,String type,AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.type = type;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String info = null;
        String code = jsonObject.optString("code");
        // Only the text "200" counts as success; because optString converts values to text, a
        // numeric 200 in the JSON also matches.
        if (code.equals("200")) {
            info = jsonObject.optString("message");
        } else {
            TOAST = jsonObject.optString("message");
        }
        return info;
    }

}
