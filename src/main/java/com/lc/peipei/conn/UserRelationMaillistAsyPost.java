/*
 * Asks the user_relation/maillist inlet for one user's list and maps a code "200" reply into a
 * UserRelationMaillistBean; any other code yields null and stores the message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.UserRelationMaillistBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * Because the BaseAsyPost parent is raw, the callback's bean type is not checked against the type
 * parser returns.
 */
@HttpInlet("user_relation/maillist")
public class UserRelationMaillistAsyPost extends BaseAsyPost {

    public String user_id;

    public UserRelationMaillistAsyPost(String user_id, AsyCallBack<UserRelationMaillistBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected UserRelationMaillistBean parser(JSONObject jsonObject) {
        UserRelationMaillistBean bean = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            bean = new Gson().fromJson(jsonObject.toString(), UserRelationMaillistBean.class);
        } else {
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }

}
