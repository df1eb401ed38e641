/*
 * Fetches a page of groups for a longitude/latitude pair and maps a "200" reply onto
 * NearlyGroupBean with Gson. Any other code leaves the message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.NearlyGroupBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/get")
public class FamilyGetAsyPost extends BaseAsyPost {
    public String longitude;
    public String latitude;
    public int page;

    /**
     * Longitude comes before latitude here, the reverse of DynamicGetAsyPost's argument order.
     */
    public FamilyGetAsyPost(String longitude, String latitude, int page, AsyCallBack<NearlyGroupBean> callBack) {
        super(callBack);
        this.longitude = longitude;
        this.latitude = latitude;
        this.page = page;

    }

    @Override
    protected Object parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            return new Gson().fromJson(jsonObject.toString(),NearlyGroupBean.class);
        }
        TOAST = jsonObject.optString("message");
        return null;
    }
}
