/*
 * Sends a group agree call that names an owner, a member, a group and a system news id. A "200"
 * reply returns the message; any other code stores it in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/agree")
public class GroupAgreePost extends BaseAsyPost<String> {
    public String owner;
    public String member;
    public String group_id;
    /**
     * Stored as given, alongside the three other ids.
     */
    public String system_news_id;

    public GroupAgreePost(String owner, String member, String group_id, String system_news_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.owner = owner;
        this.member = member;
        this.group_id = group_id;
        this.system_news_id = system_news_id;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        // A missing code yields "" and fails here.
        if (jsonObject.optString("code").equals("200")) {
            return jsonObject.optString("message");
        }
        TOAST = jsonObject.optString("message");
        return null;
    }

}
