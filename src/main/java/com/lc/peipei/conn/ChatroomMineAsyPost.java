/*
 * Loads the chat rooms belonging to user_id. Code 200 maps the full response to ChatroomMineBean;
 * otherwise the result is null and TOAST holds the server message, or an empty string if the
 * response has none.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ChatroomMineBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*我的聊天室*/
@HttpInlet("chat_room/mine")
public class ChatroomMineAsyPost extends BaseAsyPost<ChatroomMineBean> {
    public String user_id;

    public ChatroomMineAsyPost(String user_id, AsyCallBack<ChatroomMineBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected ChatroomMineBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return new Gson().fromJson(object.toString(), ChatroomMineBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }
}
