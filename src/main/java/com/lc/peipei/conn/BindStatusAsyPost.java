/*
 * Reads which accounts are bound to a user from sundry/bind. Unlike the posts that map the root,
 * parser maps only the "data" object of a "200" reply onto the nested BindStatusBean. Other codes
 * set TOAST and return null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("sundry/bind")
public class BindStatusAsyPost extends BaseAsyPost<BindStatusAsyPost.BindStatusBean> {

    public String user_id;

    @Override
    protected BindStatusBean parser(JSONObject jRoot) {
        BindStatusBean result = null;
        if (jRoot.optString("code").equals("200")) {
            result = new Gson().fromJson(jRoot.optJSONObject("data").toString(), BindStatusAsyPost.BindStatusBean.class);
        } else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public BindStatusAsyPost(String user_id, AsyCallBack<BindStatusBean> back) {
        super(back);
        this.user_id = user_id;
    }

    /**
     * Gson fills qq_id, phone and weChat_id by matching field names to keys inside data. A key
     * absent from the reply leaves its field null.
     */
    public static class BindStatusBean {

        /**
         * qq_id :
         * phone :
         * weChat_id :
         */

        public String qq_id;
        public String phone;
        public String weChat_id;

    }
}
