/*
 * Sets a user's invisible flag, passed as a string, through sundry/invisible. On code "200",
 * parser returns the reply's message; otherwise it stores that message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 隐身接口
 */
@HttpInlet("sundry/invisible")
public class SundryInvisiblePost extends BaseAsyPost<String> {

    public String user_id;
    public String invisible;

    public SundryInvisiblePost(String user_id, String invisible, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.invisible = invisible;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        // Only the message text survives a success; nothing else from the reply is kept.
        if (jsonObject.optString("code").equals("200")) {
            return jsonObject.optString("message");
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
