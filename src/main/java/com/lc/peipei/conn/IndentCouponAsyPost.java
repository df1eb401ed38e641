/*
 * Requests the coupons that apply to an amount. It sends the user, the service category and total,
 * and a successful reply becomes a YHQBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.YHQBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 根据金额获取优惠券列表
 * */
@HttpInlet("indent/coupon")
public class IndentCouponAsyPost extends BaseAsyPost<YHQBean> {
    public String user_id;
    public String category_id;
    /**
     * total is the amount as a string, so the caller decides its formatting, for example "25.00"
     * versus "25".
     */
    public String total;

    public IndentCouponAsyPost(String user_id, String category_id, String total, AsyCallBack<YHQBean> back) {
        super(back);
        this.user_id = user_id;
        this.category_id = category_id;
        this.total = total;
    }

    @Override
    protected YHQBean parser(JSONObject jsonObject) {
        // A new Gson maps the entire response onto YHQBean only when code equals "200"; every
        // other reply ends in TOAST plus null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), YHQBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
