/*
 * Submits a password change for a user with both the current and the new password, and reduces the
 * JSON reply to its message on code 200, or to null with the message copied into TOAST otherwise.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/mod")
public class ModPasswordPost extends BaseAsyPost<String> {
    public String user_id;
    public String password;
    public String password_new;

    public ModPasswordPost(String user_id, String password, String password_new,AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.password = password;
        this.password_new = password_new;
    }

    @Override
    protected String parser(JSONObject o) {
        String data = null;
        if (o.optString("code").equals("200")){
            // On success the result is the server's message text only, so callers get a display
            // string rather than any account data.
            data = o.optString("message");
        }else {
            TOAST = o.optString("message");
        }
        return data;
    }
}
