/*
 * Loads the contribution ranking of one chat room, chosen by chat_room_id together with type and
 * ranking, which are passed on as given. A code 200 response becomes ChatroomRankBean; any other
 * code gives null, with the message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ChatroomRankBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*聊天室贡献榜*/
@HttpInlet("chat_room/ranking")
public class ChatroomRankingAsyPost extends BaseAsyPost<ChatroomRankBean> {
    public String chat_room_id;
    public String type;
    public String ranking;

    public ChatroomRankingAsyPost(String chat_room_id, String type, String ranking, AsyCallBack<ChatroomRankBean> callBack) {
        super(callBack);
        this.chat_room_id = chat_room_id;
        this.type = type;
        this.ranking = ranking;
    }

    @Override
    protected ChatroomRankBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return new Gson().fromJson(object.toString(), ChatroomRankBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }
}
