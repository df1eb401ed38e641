/*
 * Queries a page of dynamic entries filtered by service, location, an attention value and user,
 * and maps a "200" reply onto DynamicGetBean with Gson. Any other code sets TOAST from the message
 * and yields null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.DynamicGetBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("dynamic/get")
public class DynamicGetAsyPost extends BaseAsyPost<DynamicGetBean> {
    public String service_id;
    /**
     * Latitude and longitude are held as strings, so no numeric range check happens here.
     */
    public String latitude;
    public String longitude;
    public String attention;
    public String user_id;
    public int page;

    /**
     * page is the first argument but is assigned last, so callers must pass it before service_id.
     */
    public DynamicGetAsyPost(int page, String service_id, String latitude, String longitude, String attention, String user_id, AsyCallBack<DynamicGetBean> callBack) {
        super(callBack);
        this.service_id = service_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.attention = attention;
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    protected DynamicGetBean parser(JSONObject jsonObject) {
        // A numeric code of 200 still matches, because optString renders it as "200".
        if (jsonObject.optString("code").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(), DynamicGetBean.class);
        }
        TOAST = jsonObject.optString("message");
        return null;
    }
}
