/*
 * Fetches order notification messages for one user and parses a successful reply into an
 * OrderMessageBean, which goes to the typed callback.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.OrderMessageBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 订单消息提醒
 * */
@HttpInlet("indent/advices")
public class IndentAdvicesAsyPost extends BaseAsyPost<OrderMessageBean> {
    public String user_id;

    public IndentAdvicesAsyPost(String user_id , AsyCallBack<OrderMessageBean> back) {
        super(back);
        this.user_id = user_id;
    }

    @Override
    protected OrderMessageBean parser(JSONObject jsonObject) {
        // Code "200" triggers a Gson parse of the full response text into OrderMessageBean. Any
        // other code, or none, sets TOAST from "message" and returns null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(),OrderMessageBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
