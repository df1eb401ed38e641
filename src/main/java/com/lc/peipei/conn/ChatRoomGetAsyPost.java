/*
 * Loads one page of the chat room list for a given type. A code 200 response is parsed into
 * ChatRoomBean; otherwise the result is null, with the message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ChatRoomBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*聊天室列表*/
@HttpInlet("chat_room/get")
public class ChatRoomGetAsyPost extends BaseAsyPost<ChatRoomBean> {
    public String type;
    /**
     * Page number of the list; as a public field it can be changed between executions to page
     * through the list.
     */
    public int page;

    public ChatRoomGetAsyPost(String type, int page, AsyCallBack<ChatRoomBean> callBack) {
        super(callBack);
        this.type = type;
        this.page = page;
    }

    @Override
    protected ChatRoomBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return new Gson().fromJson(object.toString(), ChatRoomBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }
}
