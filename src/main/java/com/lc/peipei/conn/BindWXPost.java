/*
 * Binds an external account to a user by sending its openid and token to sundry/bindwx. On code
 * "200" the server message is returned. Otherwise the message goes to TOAST and the result is
 * null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("sundry/bindwx")
public class BindWXPost extends BaseAsyPost<String> {

    public String user_id;
    public String openid;
    public String token;

    @Override
    protected String parser(JSONObject jRoot) {
        String result = null;
        if (jRoot.optString("code").equals("200")){
            result = jRoot.optString("message");
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public BindWXPost(String user_id, String openid, String token, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.openid = openid;
        this.token = token;
    }
}
