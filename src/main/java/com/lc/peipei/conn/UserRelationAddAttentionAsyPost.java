/*
 * Sends a user id and an attention id to the user_relation/addAttention inlet and returns the
 * reply's message when the code is "200".
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_relation/addAttention")
public class UserRelationAddAttentionAsyPost extends BaseAsyPost {

    public String user_id;
    public String attention_id;

    public UserRelationAddAttentionAsyPost(String user_id, String attention_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.attention_id = attention_id;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String msg = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            msg = jsonObject.optString("message");
        } else {
            TOAST = jsonObject.optString("message");
        }
        return msg;
    }
}
