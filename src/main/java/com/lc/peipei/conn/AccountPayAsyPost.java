/*
 * Request for the accountPay endpoint carrying a user id and an order number. The reply is reduced
 * to its message text on success.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*订单支付*/
@HttpInlet("indent/accountPay")
public class AccountPayAsyPost extends BaseAsyPost{
    public String user_id,order_no;

    public AccountPayAsyPost(String user_id, String order_no,AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
        this.user_id=user_id;
        this.order_no=order_no;
    }

    /**
     * On code "200" the message comes back as the result; otherwise the result is null and the
     * message is stored in TOAST.
     */
    @Override
    protected String parser(JSONObject o) {
        String result = null;
        if (o.optString("code").equals("200")) {
            result =o.optString("message");
        } else {
            TOAST = o.optString("message");
        }
        return result;
    }
}
