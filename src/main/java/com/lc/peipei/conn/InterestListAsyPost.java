/*
 * Fetches the interest list with no request fields beyond the path in HttpInlet, and parses a
 * successful reply into InterestBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.InterestBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 获取兴趣列表
 * */
@HttpInlet("config/interest")
public class InterestListAsyPost extends BaseAsyPost {
    public InterestListAsyPost(AsyCallBack<InterestBean> back) {
        super(back);
    }

    @Override
    protected InterestBean parser(JSONObject jsonObject) {
        // Gson reads the whole response into InterestBean on code "200". Any other reply stores
        // "message" in TOAST and returns null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), InterestBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
