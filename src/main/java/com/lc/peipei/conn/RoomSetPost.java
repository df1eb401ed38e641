/*
 * Posts a chat room's title, cover, notice, open and lock settings and password for a user to
 * chat_room/set; unlike the setInfo request it carries no chat_room_id. parser hands back the
 * reply's message on code "200", or puts the message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 创建修改聊天室信息
 */
@HttpInlet("chat_room/set")
public class RoomSetPost extends BaseAsyPost<String> {
    public String user_id;
    public String title;
    public String cover;
    public String notice;
    public String open;
    public String lock;
    public String password;

    public RoomSetPost(String user_id, String title, String cover, String notice, String open, String lock, String password,AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.title = title;
        this.cover = cover;
        this.notice = notice;
        this.open = open;
        this.lock = lock;
        this.password = password;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String setBean = null;
        // A missing code key reads as an empty string here and so counts as failure.
        if (jsonObject.optString("code").equals("200")) {
            setBean = jsonObject.optString("message");
        } else {
            TOAST = jsonObject.optString("message");
        }
        return setBean;
    }

}
