/*
 * Searches chat rooms by the text in search and maps a successful reply into a ChatRoomBean with
 * Gson. On a code other than "200", the reply's message goes to TOAST and the result is null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ChatRoomBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 搜索聊天室
 */
@HttpInlet("search/chatRoom")
public class SearchChatRoomAsyPost extends BaseAsyPost {
    public String search;

    public SearchChatRoomAsyPost(String search, AsyCallBack<ChatRoomBean> back) {
        super(back);
        this.search = search;
    }

    @Override
    protected ChatRoomBean parser(JSONObject jsonObject) {
        ChatRoomBean searchLiveResult = null;
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            // Gson maps the whole reply, so ChatRoomBean's field names are matched against its
            // top-level keys.
            searchLiveResult = gson.fromJson(jsonObject.toString(), ChatRoomBean.class);
        } else {
            TOAST = jsonObject.optString("message");
        }
        return searchLiveResult;
    }
}
