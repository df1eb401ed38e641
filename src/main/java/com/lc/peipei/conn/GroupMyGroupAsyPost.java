/*
 * Loads the groups tied to a user and maps a "200" reply onto MyGroupBean with Gson. Other codes
 * put the message into TOAST and return null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.MyGroupBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/myGroup")
public class GroupMyGroupAsyPost extends BaseAsyPost {
    public String user_id;

    public GroupMyGroupAsyPost(String user_id, AsyCallBack<MyGroupBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected MyGroupBean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
        // The whole reply is mapped, not a nested data field.
        return new Gson().fromJson(jsonObject.toString(),MyGroupBean.class);
        }
        TOAST = jsonObject.optString("message");
        return null;
    }
}
