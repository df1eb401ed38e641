/*
 * Loads one page of a user's orders filtered by type and category and maps a successful reply onto
 * OrderCenterBean through Gson. A failed code leaves the message in TOAST and gives null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.OrderCenterBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("indent/get")
public class GetIndentListPost extends BaseAsyPost<OrderCenterBean> {
    public String user_id;
    public String type;
    public String category;
    public int page;

    /**
     * page is the fourth argument and follows the three filter strings.
     */
    public GetIndentListPost(String user_id, String type, String category, int page, AsyCallBack<OrderCenterBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.type = type;
        this.category = category;
        this.page = page;
    }

    @Override
    protected OrderCenterBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            // The full response, including code and message, goes to Gson, which ignores any
            // fields that OrderCenterBean lacks.
            return new Gson().fromJson(object.toString(), OrderCenterBean.class);
        }

        TOAST = object.optString("message");
        return null;
    }
}
