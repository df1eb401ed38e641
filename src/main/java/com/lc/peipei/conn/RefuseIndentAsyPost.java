/*
 * Sends a refusal for one indent by a user together with a reason text, and reduces the reply to
 * its message on code 200, or to null with TOAST holding the message otherwise.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("indent/refuseIndent")
public class RefuseIndentAsyPost extends BaseAsyPost<String> {
    public String user_id;
    public String indent_id;
    public String refuse_reason;

    public RefuseIndentAsyPost(String user_id, String indent_id, String refuse_reason,AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.indent_id = indent_id;
        this.refuse_reason = refuse_reason;
    }

    @Override
    protected String parser(JSONObject o) {
        String data = null;
        // Any code other than 200, including a missing code read as an empty string, is handled as
        // a failure.
        if (o.optString("code").equals("200")){
            data = o.optString("message");
        }else {
            TOAST = o.optString("message");
        }
        return data;
    }
}
