/*
 * Loads a user's blacklist from user_relation/blacklistList. Gson maps a "200" reply whole onto
 * BlackListBean, so the bean mirrors the root layout. Other codes leave the result null and set
 * TOAST to the server message.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.BlackListBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_relation/blacklistList")
public class BlackListListAsyPost extends BaseAsyPost<BlackListBean> {

    public String user_id;

    @Override
    protected BlackListBean parser(JSONObject jRoot) {
        BlackListBean result = null;
        if (jRoot.optString("code").equals("200")){
            result = new Gson().fromJson(jRoot.toString(),BlackListBean.class);
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public BlackListListAsyPost(String user_id, AsyCallBack<BlackListBean> back) {
        super(back);
        this.user_id = user_id;
    }
}
