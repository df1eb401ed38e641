/*
 * Carries a user id for the sundry/unbindwx inlet; the reply has no body to map, so the result is
 * just the message text.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("sundry/unbindwx")
public class UnBindWXPost extends BaseAsyPost<String> {

    public String user_id;

    public UnBindWXPost(String user_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String msg = null;
        String code = jsonObject.optString("code");
        // Both branches read message: on "200" it becomes the result, otherwise it goes to TOAST
        // and null is returned.
        if (code.equals("200")) {
            msg = jsonObject.optString("message");
        } else {
            TOAST = jsonObject.optString("message");
        }
        return msg;
    }

}
