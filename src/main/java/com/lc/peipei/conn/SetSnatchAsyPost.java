/*
 * Lets a user try to take the order indent_send_id. A reply with code "200" gives back its
 * message; any other reply stores the message in TOAST and gives back null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 接单者抢单操作接口
 */
@HttpInlet("indent/setSnatch")
public class SetSnatchAsyPost extends BaseAsyPost<String> {

    public String user_id;
    public String indent_send_id;

    public SetSnatchAsyPost(String user_id, String indent_send_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.indent_send_id = indent_send_id;
    }
    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            // optString never returns null, so a non-null result always means success and null
            // means failure.
            return jsonObject.optString("message");
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
