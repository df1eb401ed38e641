/*
 * Fetches the details of one order, indent_send_id, for a user and maps a "200" reply into
 * SendDetailsBean with Gson. Any other code leaves the reply's message in TOAST and yields null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.SendDetailsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 消息中心 —— 发单人单子信息详情
 */
@HttpInlet("indent/sendIndentDetails")
public class SendDetailsAsyPost extends BaseAsyPost<SendDetailsBean> {

    public String user_id;
    public String indent_send_id;

    public SendDetailsAsyPost(String user_id, String indent_send_id, AsyCallBack<SendDetailsBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.indent_send_id = indent_send_id;
    }
    @Override
    protected SendDetailsBean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            // The full reply object is mapped, so SendDetailsBean's fields are matched to its
            // top-level keys.
            return gson.fromJson(jsonObject.toString(), SendDetailsBean.class);
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
