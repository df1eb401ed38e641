/*
 * Carries a user id plus latitude and longitude, all as strings, for the user_relation/fansList
 * inlet, and maps a successful reply into a MyFansBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.MyFansBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_relation/fansList")
public class UserRelationFansListAsyPost extends BaseAsyPost {

    public String user_id;
    public String latitude;
    public String longitude;

    public UserRelationFansListAsyPost(String user_id, String latitude, String longitude, AsyCallBack<MyFansBean> callBack) {
        // The coordinates are stored as given, with no parsing or range check here.
        super(callBack);
        this.user_id = user_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected MyFansBean parser(JSONObject jsonObject) {
        MyFansBean bean = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            // Gson fills MyFansBean from the whole reply object.
            bean = new Gson().fromJson(jsonObject.toString(), MyFansBean.class);
        } else {
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }

}
