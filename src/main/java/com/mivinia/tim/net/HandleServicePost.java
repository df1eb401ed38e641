/*
 * Request bound to the HandleService path that sends a user id, an order id and a state, all as
 * strings, and returns the server message on success.
 */
package com.mivinia.tim.net;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


@HttpInlet(TIMConn.HandleService)
public class HandleServicePost extends BaseAsyPost<String> {

    public String user_id;
    public String indent_id;
    public String state;

    public HandleServicePost(String user_id, String indent_id, String state,AsyCallBack<String> back){
        super(back);
        this.user_id = user_id;
        this.indent_id = indent_id;
        this.state = state;
    }

    @Override
    protected String parser(JSONObject o) {
        String message = null;
        // A non-"200" or missing code sets TOAST and returns null; success returns the message,
        // which is "" if absent.
        if (o.optString("code").equals("200")) {
            message = o.optString("message");
        }else TOAST = o.optString("message");
        return message;
    }
}
