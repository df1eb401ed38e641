/*
 * Loads the coupons that user_id can use, parsing a code 200 response into YHQBean. Any other code
 * returns null and puts the server message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.YHQBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*可用的优惠券*/
@HttpInlet("Coupon/get")
public class CouponGetAsyPost extends BaseAsyPost<YHQBean> {
    public String user_id;

    public CouponGetAsyPost(String user_id, AsyCallBack<YHQBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected YHQBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return new Gson().fromJson(object.toString(), YHQBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }
}
