/*
 * Request for the alone_chat charge endpoint carrying user_id and receive_id. Unlike the
 * message-only requests, it returns the reply's allMinute value as text.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*实时扣费接口*/
@HttpInlet("alone_chat/charge")
public class AloneChatChargePost extends BaseAsyPost<String> {
    public String user_id,receive_id;

    public AloneChatChargePost(String user_id, String receive_id, AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
        this.user_id=user_id;
        this.receive_id=receive_id;
    }

    /**
     * On "200" the allMinute field is returned, or empty text if that field is absent. Otherwise
     * the result is null and the message goes to TOAST.
     */
    @Override
    protected String parser(JSONObject o) {
        String result = null;
        if (o.optString("code").equals("200")) {
            result = o.optString("allMinute");
        } else {
            TOAST = o.optString("message");
        }
        return result;
    }
}
