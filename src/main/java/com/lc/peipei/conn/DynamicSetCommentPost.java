/*
 * Posts a comment on a dynamic entry for a user, together with a reply_id value. Success returns
 * the server message; any other code copies it into TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("dynamic/setComment")
public class DynamicSetCommentPost extends BaseAsyPost<String> {
    public String dynamic_id;
    public String user_id;
    public String reply_id;
    public String content;

    /**
     * All four strings are stored as given; content is not trimmed or length-checked here.
     */
    public DynamicSetCommentPost(String dynamic_id, String user_id, String reply_id, String content, AsyCallBack<String> callBack) {
        super(callBack);
        this.dynamic_id = dynamic_id;
        this.user_id = user_id;
        this.reply_id = reply_id;
        this.content = content;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }

        // With no message field in the reply, TOAST becomes "".
        TOAST = jsonObject.optString("message");
        return null;
    }

}
