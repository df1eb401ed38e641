/*
 * Loads one chat room's details by chat_room_id and parses a code 200 response whole into
 * ChatRoomDetailsBean with Gson. Other codes give null and store the server message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ChatRoomDetailsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*聊天室详情*/
@HttpInlet("chat_room/details")
public class ChatRoomDetailsPost extends BaseAsyPost<ChatRoomDetailsBean> {
    public String chat_room_id;

    public ChatRoomDetailsPost(String chat_room_id, AsyCallBack<ChatRoomDetailsBean> callBack) {
        super(callBack);
        this.chat_room_id = chat_room_id;
    }

    @Override
    protected ChatRoomDetailsBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            // A fresh Gson is made for each response; bean fields that are absent from the JSON
            // stay at their defaults.
            return new Gson().fromJson(object.toString(), ChatRoomDetailsBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }
}
