/*
 * Removes attention_id from the user's blacklist through user_relation/cancelBlacklist. On code
 * "200" the server message is the result. Otherwise TOAST takes the message and null is returned.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_relation/cancelBlacklist")
public class CancelBlacklistAsyPost extends BaseAsyPost<String> {

    public String user_id;
    /**
     * attention_id names the user being taken off the blacklist here.
     */
    public String attention_id;

    @Override
    protected String parser(JSONObject jRoot) {
        String result = null;
        if (jRoot.optString("code").equals("200")){
            result = jRoot.optString("message");
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public CancelBlacklistAsyPost(String user_id, String attention_id, AsyCallBack back) {
        super(back);
        this.user_id = user_id;
        this.attention_id = attention_id;
    }
}
