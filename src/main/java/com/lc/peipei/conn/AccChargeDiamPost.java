/*
 * Request for the accountRechargeDiamond endpoint carrying user_id, number and total. Its parser
 * turns the JSON reply into the server's message text or null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*用户充值钻石*/
@HttpInlet("user_account/accountRechargeDiamond")
public class AccChargeDiamPost extends BaseAsyPost<String> {
    public String user_id, number, total;

    public AccChargeDiamPost(String user_id, String number, String total, AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
        this.user_id = user_id;
        this.number = number;
        this.total = total;
    }

    /**
     * A code of "200" returns the message; optString also turns a numeric 200 into that text. Any
     * other or absent code returns null and puts the message in TOAST.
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
