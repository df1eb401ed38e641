/*
 * Posts a chat room id to the distribute/done path and yields the reply message on code 200, or
 * null with that message kept in TOAST.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("distribute/done")
public class PayDonePost extends BaseAsyPost<String> {
    public String chat_room_id;

    public PayDonePost(String chat_room_id,AsyCallBack<String> callBack) {
        super(callBack);
        this.chat_room_id = chat_room_id;
    }

    @Override
    protected String parser(JSONObject o) {
        String data = null;
        if (o.optString("code").equals("200")){
            // The success value is the message text, so an absent message gives an empty string
            // rather than null.
            data = o.optString("message");
        }else {
            TOAST = o.optString("message");
        }
        return data;
    }
}
