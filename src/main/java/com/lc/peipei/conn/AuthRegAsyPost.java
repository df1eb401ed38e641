/*
 * Registers a new account at auth/reg with eleven profile, verification and location values.
 * Unlike most posts here, it extends BaseFormAsyPost, so it goes through AsyPostForm with the
 * server address declared there. A "200" reply is mapped whole onto RegisterBean. Otherwise TOAST
 * takes the message and null is returned.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.RegisterBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("auth/reg")
public class AuthRegAsyPost extends BaseFormAsyPost<RegisterBean> {

    public String phone;
    public String password;
    public String nickname;
    public String sex;
    public String birthday;
    public String constellation;
    public String code;
    public String longitude;
    public String latitude;
    public String address;
    public String avatar;

    @Override
    protected RegisterBean parser(JSONObject jRoot) {
        RegisterBean result = null;
        if (jRoot.optString("code").equals("200")){
            result = new Gson().fromJson(jRoot.toString(),RegisterBean.class);
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    /**
     * Every parameter is a String, so two swapped arguments still compile. Keep the order phone,
     * password, nickname, sex, birthday, constellation, code, longitude, latitude, address,
     * avatar.
     */
    public AuthRegAsyPost(String phone, String password, String nickname, String sex, String birthday, String constellation, String code, String longitude, String latitude, String address, String avatar, AsyCallBack<RegisterBean> back) {
        super(back);
        this.phone = phone;
        this.password = password;
        this.nickname = nickname;
        this.sex = sex;
        this.birthday = birthday;
        this.constellation = constellation;
        this.code = code;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.avatar = avatar;
    }
}
