/*
 * Sends a destroy call for a group by its id. A "200" reply yields the server's message text; any
 * other code puts that message into TOAST and yields null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/destroyGroup")
public class DestroyGroupPost extends BaseAsyPost<String> {
    public String group_id;

    public DestroyGroupPost(String group_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.group_id = group_id;
    }

    @Override
    protected String parser(JSONObject object) {
        // A missing code reads as "" and fails this check.
        if (object.optString("code").equals("200")) {
            return object.optString("message");
        }
        TOAST = object.optString("message");
        return null;
    }
}
