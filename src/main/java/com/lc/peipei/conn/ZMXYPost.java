/*
 * Forwards a params string and its signature to "identification/zmxy"; a code-"200" reply gives
 * the callback the server's message text.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("identification/zmxy")
public class ZMXYPost extends BaseAsyPost<String>{

    public String params; //	String	多个参数时用						true
    public String sign;   //	String	芝麻信用生成的签名					true

    public ZMXYPost(String params, String sign, AsyCallBack<String> back) {
        super(back);
        this.params = params;
        this.sign = sign;
    }

    @Override
    protected String parser(JSONObject o) {
        // Other codes put the message in TOAST and return null, so a null result is what marks
        // failure; a success message may itself be "".
        if (o.optString("code").equals("200")){
            return o.optString("message");
        }else {
            TOAST = o.optString("message");
            return null;
        }
    }
}
