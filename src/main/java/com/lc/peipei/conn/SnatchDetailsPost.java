/*
 * Fetches the details of one taken order, indent_send_id, for a user and maps a "200" reply into
 * SnatchDetailsBean with Gson. Other codes store the message in TOAST and return null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.SnatchDetailsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 我的抢单详情
 */
@HttpInlet("indent/snatchDetails")
public class SnatchDetailsPost extends BaseAsyPost<SnatchDetailsBean> {

    public String indent_send_id;
    public String user_id;

    /**
     * The order id comes before the user id here, the reverse of SendDetailsAsyPost and
     * SetSnatchAsyPost.
     */
    public SnatchDetailsPost(String indent_send_id, String user_id, AsyCallBack<SnatchDetailsBean> callBack) {
        super(callBack);
        this.indent_send_id = indent_send_id;
        this.user_id = user_id;
    }
    @Override
    protected SnatchDetailsBean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(), SnatchDetailsBean.class);
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
