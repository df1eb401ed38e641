/*
 * Sends a gift inside a chat room, carrying the room id, service_id, user_id, gift_id and number
 * as text fields. A code 200 reply gives the server's message as the result; any other code gives
 * null and puts that message in TOAST.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*聊天室中，赠送礼物*/
@HttpInlet("chat_room/sendGift")
public class ChatroomSendGiftAsyPost extends BaseAsyPost<String> {
    public String chat_room_id;
    public String service_id;
    public String user_id;
    public String gift_id;
    /**
     * The gift count, held as a string and not checked here.
     */
    public String number;

    public ChatroomSendGiftAsyPost(String chat_room_id, String service_id, String user_id, String gift_id, String number, AsyCallBack<String> callBack) {
        super(callBack);
        this.chat_room_id = chat_room_id;
        this.service_id = service_id;
        this.user_id = user_id;
        this.gift_id = gift_id;
        this.number = number;
    }

    @Override
    protected String parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return object.optString("message");
        }
        TOAST = object.optString("message");
        return null;
    }
}
