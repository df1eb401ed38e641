/*
 * Fetches one page of comments for a dynamic entry and maps a successful reply onto
 * DynamicCommentBean via Gson. Failures leave the message in TOAST and return null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.DynamicCommentBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("dynamic/comment")
public class DynamicCommentAsyPost extends BaseAsyPost<DynamicCommentBean> {
    public  String dynamic_id;
    /**
     * The caller chooses the page number; this class does not check its range.
     */
    public int page;
    public DynamicCommentAsyPost(String dynamic_id, int page, AsyCallBack<DynamicCommentBean> callBack) {
        super(callBack);
        this.dynamic_id = dynamic_id;
        this.page = page;
    }

    @Override
    protected DynamicCommentBean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")){
           return new Gson().fromJson(jsonObject.toString(),DynamicCommentBean.class);
        }else {
            // Reached for any code other than "200", including a reply with no code at all, since
            // optString then returns "".
            TOAST = jsonObject.optString("message");
        }
        return null;
    }

}
