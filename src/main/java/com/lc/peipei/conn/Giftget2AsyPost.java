/*
 * Calls the same gift/get path as GiftGetAsyPost with a user and a type, but maps a "200" reply
 * onto Gift2Bean instead of PayGiftBean. Failures put the message in TOAST and return null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.Gift2Bean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("gift/get")
public class Giftget2AsyPost extends BaseAsyPost {
    public String user_id;
    public String type;

    public Giftget2AsyPost(String user_id, String type, AsyCallBack<Gift2Bean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.type = type;
    }

    @Override
    protected Gift2Bean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {

            return new Gson().fromJson(jsonObject.toString(), Gift2Bean.class);
        }

        TOAST = jsonObject.optString("message");
        return null;
    }
}
