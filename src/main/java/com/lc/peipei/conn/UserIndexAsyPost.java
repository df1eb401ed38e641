/*
 * Holds a user id and a service id for the user/index inlet and maps a successful reply into a
 * UserIndexBean with Gson; on any other code it returns null and stores the message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.UserIndexBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user/index")
public class UserIndexAsyPost extends BaseAsyPost<UserIndexBean> {

    public String user_id;
    public String service_id;

    public UserIndexAsyPost(String user_id, String service_id, AsyCallBack<UserIndexBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.service_id = service_id;
    }

    @Override
    protected UserIndexBean parser(JSONObject jsonObject) {
        UserIndexBean bean = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            // A new Gson instance is made for each parse, and the JSONObject is turned back into
            // text because Gson reads JSON strings, not org.json objects.
            bean = new Gson().fromJson(jsonObject.toString(), UserIndexBean.class);
        } else {
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }

}
