/*
 * Asks for a user's order status and copies two values from a "200" reply into a SendStatusInfo by
 * hand, without Gson. Other codes put the message in TOAST and return null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 发单人发单下单状态
 */
@HttpInlet("indent/sendStatus")
public class SendStatusAsyPost extends BaseAsyPost<SendStatusAsyPost.SendStatusInfo> {

    public String user_id;

    public SendStatusAsyPost(String user_id, AsyCallBack<SendStatusInfo> callBack) {
        super(callBack);
        this.user_id = user_id;
    }
    @Override
    protected SendStatusInfo parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            SendStatusInfo info = new SendStatusInfo();
            // time becomes 0 when the key is missing or not a number.
            info.time = jsonObject.optInt("time");
            // The reply key indent_send_id is stored under the name send_id.
            info.send_id = jsonObject.optString("indent_send_id");
            return info;
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
    public static class SendStatusInfo{
        public int time;
        public String send_id;
    }
}
