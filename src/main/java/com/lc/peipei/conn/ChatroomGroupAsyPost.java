/*
 * Loads the users inside one chat room, given its chat_room_id. A code 200 response becomes a
 * ChatroomGroupBean through Gson; any other code yields null and leaves the server message in
 * TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ChatroomGroupBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*聊天室内的用户*/
@HttpInlet("chat_room/group")
public class ChatroomGroupAsyPost extends BaseAsyPost<ChatroomGroupBean> {
    public String chat_room_id;

    public ChatroomGroupAsyPost(String chat_room_id, AsyCallBack<ChatroomGroupBean> callBack) {
        super(callBack);
        this.chat_room_id = chat_room_id;
    }

    @Override
    protected ChatroomGroupBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return new Gson().fromJson(object.toString(), ChatroomGroupBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }
}
