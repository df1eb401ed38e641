/*
 * Searches live rooms by the text in search. On a code of "200", parser maps the whole reply into
 * a LiveSearchBean with Gson; otherwise it puts the reply's message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.LiveSearchBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 搜索直播间
 */
@HttpInlet("search/live")
public class SearchLiveAsyPost extends BaseAsyPost {
    public String search;

    /**
     * The class gives BaseAsyPost no type argument; parser's LiveSearchBean return matches this
     * callback's type.
     */
    public SearchLiveAsyPost(String search, AsyCallBack<LiveSearchBean> back) {
        super(back);
        this.search = search;
    }

    @Override
    protected LiveSearchBean parser(JSONObject jsonObject) {
        LiveSearchBean searchLiveResult = null;
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            searchLiveResult = gson.fromJson(jsonObject.toString(), LiveSearchBean.class);
        } else {
            TOAST = jsonObject.optString("message");
        }
        return searchLiveResult;
    }
}
