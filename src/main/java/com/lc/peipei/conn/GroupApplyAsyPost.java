/*
 * Sends a group apply call with a user id, a message and a group id. Success returns the server
 * message; any other code copies it into TOAST before returning null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/apply")
public class GroupApplyAsyPost extends BaseAsyPost {
    public String user_id;
    /**
     * This is text supplied by the caller, distinct from the "message" field that parser reads
     * from the reply.
     */
    public String message;
    public String group_id;

    public GroupApplyAsyPost(String user_id, String message, String group_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.message = message;
        this.group_id = group_id;

    }

    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }
        TOAST = jsonObject.optString("message");
        return null;
    }

}
