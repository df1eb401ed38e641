/*
 * Calls the "userinfo" endpoint with an access token, openid and language, and returns a
 * WxInfoBean built from the reply.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.WxInfoBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("userinfo")
public class WxInfoAsyGet extends WXBaseGet<WxInfoBean>{
    public String access_token; // 访问Id
    public String openid;   //用户唯一标识
    public String lang; //国家地区语言版本

    public WxInfoAsyGet(String access_token, String openid, String lang, AsyCallBack<WxInfoBean> back) {
        super(back);
        this.access_token = access_token;
        this.openid = openid;
        this.lang = lang;
    }

    @Override
    protected WxInfoBean parser(JSONObject o) {
        // Success is judged by whether the reply has an "openid" key, not by a "code" field;
        // without one, null is returned and no TOAST is set.
        if (o.has("openid")){
            return new Gson().fromJson(o.toString(),WxInfoBean.class);
        }else {
            return null;
        }
    }
}
