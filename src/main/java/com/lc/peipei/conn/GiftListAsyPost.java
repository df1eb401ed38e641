/*
 * Loads the gifts attached to one dynamic entry and maps a successful reply onto GiftListBean. For
 * any other code the message goes to TOAST and null is returned.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.GiftListBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("dynamic/giftList")
public class GiftListAsyPost extends BaseAsyPost<GiftListBean> {
    /**
     * This is the only input besides the callback, and it is stored unchecked.
     */
    public String dynamic_id;

    public GiftListAsyPost(String dynamic_id, AsyCallBack<GiftListBean> callBack) {
        super(callBack);
        this.dynamic_id = dynamic_id;
    }

    @Override
    protected GiftListBean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            // Gson reads the whole reply, so GiftListBean has to mirror its top-level layout.
            return new Gson().fromJson(jsonObject.toString(), GiftListBean.class);
        }
        TOAST = jsonObject.optString("message");
        return null;
    }
}
