/*
 * Sends a group leave call for a user and a group. A "200" reply gives the message string;
 * otherwise that message becomes TOAST and null is returned.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/leave")
public class GroupLeaveAsyPost extends BaseAsyPost{
    public String user_id;
    public String group_id;

    /**
     * Both ids are stored as given, with no checks.
     */
    public GroupLeaveAsyPost(String user_id, String group_id,AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.group_id = group_id;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        // A missing code reads as "" and fails this test.
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }
        TOAST = jsonObject.optString("message");
        return null;
    }
}
