/*
 * Sends a user id and an attention id to the user_relation/cancelStar inlet; on code "200" the
 * reply's message is returned, otherwise null with the message in TOAST.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_relation/cancelStar")
public class UserRelationCancelStarAsyPost extends BaseAsyPost {

    public String user_id;
    public String attention_id;

    public UserRelationCancelStarAsyPost(String user_id, String attention_id, AsyCallBack callBack) {
        super(callBack);
        this.user_id = user_id;
        this.attention_id = attention_id;
    }

    @Override
    protected Object parser(JSONObject jsonObject) {
        String message = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            message = jsonObject.optString("message");
        } else {
            TOAST = jsonObject.optString("message");
        }
        return message;
    }

}
