/*
 * Fetches preset messages for one service category and parses a successful reply into
 * SendInfoBean. The request carries only category_id and no user id.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.SendInfoBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 获取预设的消息
 * */
@HttpInlet("indent/sendInfo")
public class IndentSendInfoPost extends BaseAsyPost<SendInfoBean> {
    public String category_id;

    public IndentSendInfoPost(String category_id, AsyCallBack<SendInfoBean> back) {
        super(back);
        this.category_id = category_id;
    }

    @Override
    protected SendInfoBean parser(JSONObject jsonObject) {
        // A code other than "200" skips the Gson parse, leaving the message in TOAST and returning
        // null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), SendInfoBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
