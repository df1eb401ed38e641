/*
 * Sends a refund refusal for one indent by a user, with no reason field, and returns the reply
 * message on code 200, or null with the message placed in TOAST.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("indent/refuseRefund")
public class RefuseRefundPost extends BaseAsyPost<String> {
    public String user_id;
    public String indent_id;

    public RefuseRefundPost(String user_id, String indent_id,AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.indent_id = indent_id;
    }

    @Override
    protected String parser(JSONObject o) {
        String data = null;
        if (o.optString("code").equals("200")){
            data = o.optString("message");
        }else {
            TOAST = o.optString("message");
        }
        return data;
    }
}
