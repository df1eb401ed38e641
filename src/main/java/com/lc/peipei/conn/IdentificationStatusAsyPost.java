/*
 * Asks for a user's real-name verification status and passes the "status" value of a successful
 * reply to the callback as a string.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 获取实名认证状态
 * */
@HttpInlet("identification/status")
public class IdentificationStatusAsyPost extends BaseAsyPost {
    public IdentificationStatusAsyPost(String user_id, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
    }

    public String user_id;

    @Override
    protected String parser(JSONObject jsonObject) {
        // Success returns the "status" key rather than "message". If "status" is absent, optString
        // returns an empty string, not null. On failure TOAST holds the message and null is
        // returned.
        if (jsonObject.optString("code").equals("200"))
            return jsonObject.optString("status");
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
