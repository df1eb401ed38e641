/*
 * Logs in through an external account via auth/other. It sends the account's open type, open id
 * and token together with nickname, avatar and sex. A "200" reply is mapped whole onto LoginBean,
 * so callers can handle it like a phone login from AuthLoginAsyPost. Other codes set TOAST and
 * yield null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.LoginBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/other")
public class AuthOtherPost extends BaseAsyPost<LoginBean> {
    public String open_type;
    public String open_id;
    public String token;
    public String nickname;
    public String avatar;
    public String sex;

    @Override
    protected LoginBean parser(JSONObject jRoot) {
        LoginBean result = null;
        if (jRoot.optString("code").equals("200")){
            result = new Gson().fromJson(jRoot.toString(),LoginBean.class);
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public AuthOtherPost(String open_type, String open_id, String token, String nickname, String avatar, String sex, AsyCallBack<LoginBean> back) {
        super(back);
        this.open_type = open_type;
        this.open_id = open_id;
        this.token = token;
        this.nickname = nickname;
        this.avatar = avatar;
        this.sex = sex;
    }
}
