/*
 * Request for the alone_chat open endpoint carrying only a user id. On success its parser yields
 * the message text.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*开启单聊*/
@HttpInlet("alone_chat/open")
public class AloneChatOpenPost extends BaseAsyPost<String> {
    public String user_id;

    public AloneChatOpenPost(String user_id, AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
        this.user_id=user_id;
    }

    /**
     * Code "200" gives the message; any other code gives null and sets TOAST to the message.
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
