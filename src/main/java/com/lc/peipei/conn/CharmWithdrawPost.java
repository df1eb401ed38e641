/*
 * Asks the server to withdraw a charm amount for a user. user_id and total are the request values,
 * and total is kept as text.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*魅力值提现*/
@HttpInlet("user_account/charmWithdraw")
public class CharmWithdrawPost extends BaseAsyPost<String> {
    public String user_id;
    public String total;

    public CharmWithdrawPost(String user_id, String total, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.total = total;
    }

    @Override
    protected String parser(JSONObject object) {
        // On code 200 the callback result is the server's message text; otherwise the result is
        // null and that message goes into TOAST.
        if (object.optString("code").equals("200")) {
            return object.optString("message");
        }
        TOAST = object.optString("message");
        return null;
    }
}
