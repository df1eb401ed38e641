/*
 * Redeems a coupon code for user_id. Unlike the other posts here, the message lands in TOAST on
 * both outcomes; on code 200 it is also returned as the result, and any other code returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*兑换优惠券*/
@HttpInlet("Coupon/exchange")
public class CouponExchangePost extends BaseAsyPost<String> {
    public String user_id;
    public String code;

    public CouponExchangePost(String user_id, String code, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.code = code;
    }

    @Override
    protected String parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            // YHQActivity shows the toast argument on success
            TOAST = object.optString("message");
            return object.optString("message");
        }
        TOAST = object.optString("message");
        return null;
    }
}
