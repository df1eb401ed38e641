/*
 * Submits a refund request for one order to the indent/applyRefund endpoint. The constructor
 * passes the callback to the base post and fills the four public request fields. When the reply
 * arrives, parser returns the server message on success and null otherwise.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
请求参数：user_id,indent_id,refund_reason,refund_explain
* */
@HttpInlet("indent/applyRefund")
public class ApplyRefundPost extends BaseAsyPost<String> {

    public String user_id;
    public String indent_id;
    public String refund_reason;
    public String refund_explain;

    @Override
    protected String parser(JSONObject jRoot) {
        String result = null;
        // optString returns an empty string when code is absent, so a missing code goes to the
        // failure branch without throwing.
        if (jRoot.optString("code").equals("200")){
            result = jRoot.optString("message");
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public ApplyRefundPost(String user_id, String indent_id, String refund_reason, String refund_explain, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.indent_id = indent_id;
        this.refund_reason = refund_reason;
        this.refund_explain = refund_explain;
    }
}
