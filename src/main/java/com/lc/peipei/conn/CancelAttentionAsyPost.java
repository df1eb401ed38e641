/*
 * Withdraws the user's follow of attention_id through user_relation/cancelAttention.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_relation/cancelAttention")
public class CancelAttentionAsyPost extends BaseAsyPost<String> {


    public String user_id;
    public String attention_id;


    @Override
    protected String parser(JSONObject jRoot) {
        String result = null;
        if (jRoot.optString("code").equals("200")){
            // Success returns a fixed local text instead of the server message, so the success
            // wording does not depend on the reply. Failures still put the server message in
            // TOAST.
            result = "已取消关注";
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public CancelAttentionAsyPost(String user_id, String attention_id,AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.attention_id = attention_id;
    }
}
