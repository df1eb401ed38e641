/*
 * Cancels the order indent_send_id for user_id and sends the cancel reason with it. parser returns
 * the reply's message on code "200"; otherwise it stores that message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 消息中心 —— 发单人取消订单操作接口
 */
@HttpInlet("indent/sendCancel")
public class SendCancelAsyPost extends BaseAsyPost<String> {

    public String user_id;
    public String indent_send_id;
    public String cancel_reason;

    public SendCancelAsyPost(String user_id, String indent_send_id, String cancel_reason, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.indent_send_id = indent_send_id;
        this.cancel_reason = cancel_reason;
    }
    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            return jsonObject.optString("message");
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
