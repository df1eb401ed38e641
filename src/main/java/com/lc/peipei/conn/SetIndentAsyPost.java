/*
 * Places an order from nine string values (send_id, user, service, category, coupon, number, time,
 * note and address) and reads back order_no and pay_total. On code "200", parser maps the whole
 * reply into SetIndentInfo with Gson; on any other code it puts the message in TOAST and returns
 * null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("indent/setIndent")
public class SetIndentAsyPost extends BaseAsyPost<SetIndentAsyPost.SetIndentInfo> {

    public String send_id;
    public String user_id;
    public String service_id;
    public String category_id;
    public String coupon_id;
    public String number;
    public String time;
    public String note;
    public String address;

    /**
     * All nine values are strings passed by position, so a swapped pair still compiles; each
     * caller must follow this exact order.
     */
    public SetIndentAsyPost(String send_id, String user_id,
                            String service_id, String category_id, String coupon_id, String number,
                            String time, String note,String address,  AsyCallBack<SetIndentInfo> callBack) {
        super(callBack);
        this.send_id = send_id;
        this.user_id = user_id;
        this.service_id = service_id;
        this.category_id = category_id;
        this.coupon_id = coupon_id;
        this.number = number;
        this.time = time;
        this.note = note;
        this.address = address;
    }
    @Override
    protected SetIndentInfo parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(), SetIndentInfo.class);
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }

    /**
     * Only order_no and pay_total are read; Gson skips every other reply key.
     */
    public static class SetIndentInfo{
        public String order_no;
        public String pay_total;
    }

}
