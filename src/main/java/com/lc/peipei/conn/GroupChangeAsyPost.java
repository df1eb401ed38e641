/*
 * Sends a group change call that names an owner, a member and a group. The reply message is
 * returned on "200"; otherwise it is stored in TOAST and null is returned.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/change")
public class GroupChangeAsyPost extends BaseAsyPost {
    public String owner;
    public String member;
    public String group_id;

    /**
     * All three arguments are strings, so swapping owner and member still compiles.
     */
    public GroupChangeAsyPost(String owner, String member, String group_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.owner = owner;
        this.member = member;
        this.group_id = group_id;

    }

    @Override
    protected String parser(JSONObject jsonObject) {
        // A missing code reads as "" and takes the TOAST path.
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }
        TOAST = jsonObject.optString("message");
        return null;
    }

}
