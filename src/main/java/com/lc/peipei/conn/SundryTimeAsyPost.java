/*
 * Fetches time data for the given params and maps a "200" reply into a SundryTimeBean with Gson.
 * Other codes leave the message in TOAST and return null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.SundryTimeBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取时间数据接口
 */
@HttpInlet("sundry/time")
public class SundryTimeAsyPost extends BaseAsyPost {

    /**
     * A single free-form string that this class neither checks nor parses.
     */
    public String params ;

    public SundryTimeAsyPost(String params, AsyCallBack<SundryTimeBean> callBack) {
        super(callBack);
        this.params = params;
    }

    @Override
    protected SundryTimeBean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(), SundryTimeBean.class);
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
