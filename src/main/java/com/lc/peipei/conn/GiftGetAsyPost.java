/*
 * Fetches gifts for a user and a type, and maps a "200" reply onto PayGiftBean from the library's
 * bean package. Other codes set TOAST from the message and return null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.torsarel.xlibrary.bean.PayGiftBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("gift/get")
public class GiftGetAsyPost extends BaseAsyPost<PayGiftBean> {
    public String user_id;
    public String type;


    public GiftGetAsyPost(String user_id, String type, AsyCallBack<PayGiftBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.type = type;

    }

    @Override
    protected PayGiftBean parser(JSONObject jsonObject) {


        // A missing code reads as "" and lands in the failure branch.
        if (jsonObject.optString("code").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), PayGiftBean.class);
        }

        TOAST = jsonObject.optString("message");
        return null;
    }


}
