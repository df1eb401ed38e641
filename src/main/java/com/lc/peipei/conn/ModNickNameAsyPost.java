/*
 * Sends a user's new nickname to the user/modNickname path and turns the JSON reply into the
 * message string on code 200, or into null with the reply message put in TOAST.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user/modNickname")
public class ModNickNameAsyPost extends BaseAsyPost<String> {
    public String user_id;
    public String nickname;

    public ModNickNameAsyPost(String user_id, String nickname,AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.nickname = nickname;
    }

    @Override
    protected String parser(JSONObject o) {
        String data = null;
        // optString gives "200" for both a numeric and a text code of 200 and an empty string when
        // code is missing, so a reply without a code is handled as a failure.
        if (o.optString("code").equals("200")){
            data = o.optString("message");
        }else {
            TOAST = o.optString("message");
        }
        return data;
    }
}
