/*
 * Request bound to the SendGift path that sends a user id, a service id, a gift id and a quantity,
 * all held as strings, and returns the server message on success.
 */
package com.mivinia.tim.net;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


@HttpInlet(TIMConn.SendGift)
public class SendGiftPost extends BaseAsyPost<String> {

    public String user_id;
    public String service_id;
    public String gift_id;
    public String number;

    public SendGiftPost(String user_id, String service_id, String gift_id, String number,AsyCallBack<String> back){
        super(back);
        this.user_id = user_id;
        this.service_id = service_id;
        this.gift_id = gift_id;
        this.number = number;
    }

    @Override
    protected String parser(JSONObject o) {
        String message=null;
        // Only a "200" code returns the message; otherwise the message is stored in TOAST and null
        // is returned.
        if (o.optString("code").equals("200")){
            message = o.optString("message");
        }else TOAST = o.optString("message");
        return message;
    }
}
