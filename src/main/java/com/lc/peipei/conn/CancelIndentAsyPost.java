/*
 * Cancels an order through indent/cancelIndent, sending the user, the order and a refuse_reason
 * text. A "200" reply yields the server message. Any other code stores the message in TOAST and
 * yields null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("indent/cancelIndent")
public class CancelIndentAsyPost extends BaseAsyPost<String> {

    public String user_id;
    public String indent_id;
    /**
     * A free reason text. CancelReasonAsyPost fetches a list of cancel reasons from the server.
     */
    public String refuse_reason;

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

    public CancelIndentAsyPost(String user_id, String indent_id, String refuse_reason, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.indent_id = indent_id;
        this.refuse_reason = refuse_reason;
    }
}
