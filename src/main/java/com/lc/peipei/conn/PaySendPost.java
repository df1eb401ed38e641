/*
 * Posts a chat room id, user id, category id, note and sex to the distribute/send path and reduces
 * the reply to its message text on code 200, or to null with TOAST set to the message.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("distribute/send")
public class PaySendPost extends BaseAsyPost<String> {
    public String chat_room_id;
    public String user_id;
    public String category_id;
    public String note;
    public String sex;

    /**
     * All five values are Strings assigned by position to fields of the same names, so swapping
     * two arguments in a call still compiles.
     */
    public PaySendPost(String chat_room_id, String user_id, String category_id, String note, String sex,AsyCallBack<String> callBack) {
        super(callBack);
        this.chat_room_id = chat_room_id;
        this.user_id = user_id;
        this.category_id = category_id;
        this.note = note;
        this.sex = sex;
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
