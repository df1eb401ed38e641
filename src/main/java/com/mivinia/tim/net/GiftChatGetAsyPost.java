/*
 * Request bound to a literal "gift/get" path instead of a TIMConn constant; it sends a user id and
 * a type and parses the gift list reply into a PayGiftBean.
 */
package com.mivinia.tim.net;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.torsarel.xlibrary.bean.PayGiftBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


@HttpInlet("gift/get")
public class GiftChatGetAsyPost extends BaseAsyPost<PayGiftBean> {
    public String user_id;
    public String type;

    public GiftChatGetAsyPost(String user_id, String type,AsyCallBack<PayGiftBean> back){
        super(back);
        this.user_id = user_id;
        this.type = type;
    }

    @Override
    protected PayGiftBean parser(JSONObject o) {
        PayGiftBean bean = null;
        // Only a "200" code produces a bean from the full reply; otherwise TOAST receives the
        // server message and null is returned.
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(),PayGiftBean.class);
        } else TOAST = o.optString("message");
        return bean;
    }
}
