/*
 * Sends changes to one chat room's title, cover, notice, open and lock flags and password, keyed
 * by user_id and chat_room_id. parser returns the reply's message when its code is "200";
 * otherwise it copies the message to TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改聊天室信息
 */
@HttpInlet("chat_room/setInfo")
public class RoomSetInfoPost extends BaseAsyPost<String> {
    public String user_id;
    public String chat_room_id;
    public String title;
    public String cover;
    public String notice;
    public String open;
    public String lock;
    public String password;

    /**
     * All eight values are plain strings placed by position, so swapping two of them still
     * compiles.
     */
    public RoomSetInfoPost(String user_id, String chat_room_id, String title, String cover, String notice, String open, String lock, String password, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.chat_room_id = chat_room_id;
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
        if (jsonObject.optString("code").equals("200")) {
            setBean = jsonObject.optString("message");
        } else {
            TOAST = jsonObject.optString("message");
        }
        return setBean;
    }

}
