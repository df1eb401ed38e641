/*
 * Sends a group mute call for a user in a group, along with an ope value. Success returns the
 * server message; other codes store it in TOAST and return null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/mute")
public class GroupMuteAsyPost extends BaseAsyPost{
    public String user_id;
    /**
     * Stored as given; this class does not check which values are accepted.
     */
    public String ope;
    public String group_id;

    public GroupMuteAsyPost(String user_id, String ope, String group_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.ope = ope;
        this.group_id = group_id;
    }



    @Override
    protected String parser(JSONObject jsonObject) {
        // A numeric 200 also matches, since optString renders it as "200".
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }
        TOAST = jsonObject.optString("message");
        return null;
    }

}
