/*
 * Fetches an AppUserInfoBean for one user id through the user_info_check/get inlet; a reply whose
 * code is not "200" yields null and leaves its message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.AppUserInfoBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_info_check/get")
public class UserInfoGetAsyPost extends BaseAsyPost<AppUserInfoBean> {

    public String user_id;

    public UserInfoGetAsyPost(String user_id, AsyCallBack<AppUserInfoBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected AppUserInfoBean parser(JSONObject jsonObject) {
        // This starts as null and is replaced only on success, so null is what parser returns for
        // any failed reply.
        AppUserInfoBean info = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            info = new Gson().fromJson(jsonObject.toString(), AppUserInfoBean.class);
        }else{
            TOAST = jsonObject.optString("message");
        }
        return info;
    }

}
