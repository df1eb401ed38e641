/*
 * Request bound to the GetStatus path that sends a user id and an order id and returns the
 * server_status field of a successful reply.
 */
package com.mivinia.tim.net;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


@HttpInlet(TIMConn.GetStatus)
public class GetStatusPost extends BaseAsyPost<String> {

    public String user_id;
    public String indent_id;

    public GetStatusPost(String user_id, String indent_id,AsyCallBack<String> back){
        super(back);
        this.user_id = user_id;
        this.indent_id = indent_id;
    }

    @Override
    protected String parser(JSONObject o) {
        String server_status = null;
        // On "200" the status text is returned, or "" if the field is absent; callers detect
        // failure only by null, when the message is stored in TOAST.
        if (o.optString("code").equals("200")){
            server_status = o.optString("server_status");
        } else TOAST = o.optString("message");
        return server_status;
    }

}
