/*
 * Request bound to the UserEach path that sends a user id and an attention id and returns the
 * reply's data field as a string.
 */
package com.mivinia.tim.net;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


@HttpInlet(TIMConn.UserEach)
public class UserEachPost extends BaseAsyPost<String> {

    public String user_id;
    public String attention_id;

    public UserEachPost(String user_id, String attention_id, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.attention_id = attention_id;
    }

    @Override
    protected String parser(JSONObject o) {
        String data = null;
        // On "200", data is read as text ("" if missing); any other code puts the message in TOAST
        // and returns null.
        if (o.optString("code").equals("200")) {
            data = o.optString("data");
        } else TOAST = o.optString("message");
        return data;
    }
}
