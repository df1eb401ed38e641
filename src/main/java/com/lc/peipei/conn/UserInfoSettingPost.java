/*
 * Requests a UserInfoSettingBean for a user id from the user_info/setting inlet, mapping the full
 * JSON reply with Gson when the code is "200".
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.UserInfoSettingBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_info/setting")
public class UserInfoSettingPost extends BaseAsyPost<UserInfoSettingBean> {

    public String user_id;

    public UserInfoSettingPost(String user_id, AsyCallBack<UserInfoSettingBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected UserInfoSettingBean parser(JSONObject jsonObject) {
        // Any other code, including a missing one, leaves this null and sets TOAST to the reply's
        // message.
        UserInfoSettingBean bean = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            bean = new Gson().fromJson(jsonObject.toString(), UserInfoSettingBean.class);
        } else {
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }

}
