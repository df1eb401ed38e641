package com.mivinia.tim.net;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


/**
 * Request bound to the Prosecution path that sends a user id and an order id and returns the
 * server message text on success.
 */
@HttpInlet(TIMConn.Prosecution)
public class ProsecutionAsyPost extends BaseAsyPost<String> {

    public String user_id;
    public String indent_id;

    public ProsecutionAsyPost(String user_id, String indent_id,AsyCallBack<String> back){
        super(back);
        this.user_id = user_id;
        this.indent_id = indent_id;
    }

    @Override
    protected String parser(JSONObject o) {
        String message = null;
        // Null signals failure, with the server message moved to TOAST; success returns the
        // message, or "" if absent.
        if (o.optString("code").equals("200")){
            message = o.optString("message");
        } else TOAST = o.optString("message");
        return message;

    }
}
