/*
 * Sends a group kick call that names an owner, a member and a group. Success returns the server
 * message; any other code puts it in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/kick")
public class GroupKickAsyPost extends BaseAsyPost {
    public String owner;
    public String member;
    public String group_id;

    /**
     * owner comes before member, and since both are plain strings a swap is not caught at compile
     * time.
     */
    public GroupKickAsyPost(String owner, String member, String group_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.owner = owner;
        this.member = member;
        this.group_id = group_id;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }
        // An absent message field leaves TOAST as "".
        TOAST = jsonObject.optString("message");
        return null;
    }

}
