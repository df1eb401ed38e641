/*
 * Request for the alone_chat setFee endpoint carrying a user id and a price as text. On success
 * the reply becomes its message.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*设置单聊价格*/
@HttpInlet("alone_chat/setFee")
public class AloneChatSetFeePost extends BaseAsyPost<String> {
    public String user_id,price;

    public AloneChatSetFeePost(String user_id, String price, AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
        this.user_id=user_id;
        this.price=price;
    }

    /**
     * A "200" code returns the message. Other codes return null, leaving the message in TOAST.
     */
    @Override
    protected String parser(JSONObject o) {
        String result = null;
        if (o.optString("code").equals("200")) {
            result = o.optString("message");
        } else {
            TOAST = o.optString("message");
        }
        return result;
    }
}
