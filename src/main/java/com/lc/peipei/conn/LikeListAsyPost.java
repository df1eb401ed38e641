/*
 * Fetches one page of the like list for the item identified by dynamic_id and parses a successful
 * reply into LikeListBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.LikeListBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 点赞列表
 * */
@HttpInlet("dynamic/likeList")
public class LikeListAsyPost extends BaseAsyPost<LikeListBean> {
    public String dynamic_id;
    /**
     * page is an int chosen by the caller; this class neither checks nor advances it, so paging is
     * driven entirely from outside.
     */
    public int page;

    public LikeListAsyPost(String dynamic_id, int page, AsyCallBack<LikeListBean> back) {
        super(back);
        this.dynamic_id = dynamic_id;
        this.page = page;
    }

    @Override
    protected LikeListBean parser(JSONObject jsonObject) {
        // Each page reply is parsed in full into LikeListBean only when code is "200"; otherwise
        // the method sets TOAST and returns null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), LikeListBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
