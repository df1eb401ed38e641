/*
 * Sends a user id and an attention id to the user_relation/setStar inlet; its parser matches the
 * cancelStar one but returns String, giving the message on code "200" and null otherwise.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_relation/setStar")
public class UserRelationSetStarAsyPost extends BaseAsyPost {

    public String user_id;
    public String attention_id;

    public UserRelationSetStarAsyPost(String user_id, String attention_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.attention_id = attention_id;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String message = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            message = jsonObject.optString("message");
        } else {
            // Failure text goes to TOAST rather than into the result.
            TOAST = jsonObject.optString("message");
        }
        return message;
    }

}
