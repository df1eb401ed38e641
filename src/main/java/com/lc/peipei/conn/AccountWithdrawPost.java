/*
 * Request for the withdraw endpoint carrying a user id and a total. Its parser yields the message
 * text on success.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*用户提现*/
@HttpInlet("user_account/withdraw")
public class AccountWithdrawPost extends BaseAsyPost<String> {
    public String user_id, total;

    public AccountWithdrawPost(String user_id, String total, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.total = total;
    }

    /**
     * A "200" code returns the message. Any other or missing code returns null and puts the
     * message in TOAST.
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
