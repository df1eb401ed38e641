/*
 * Loads one group's details for a user at a longitude/latitude position and maps a "200" reply
 * onto NearlyGroupDetailBean through Gson. Other codes leave the message in TOAST and return null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.NearlyGroupDetailBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("group/details")
public class GroupDetailsAsyPost extends BaseAsyPost {
    public String longitude;
    public String latitude;
    public String group_id;
    public String user_id;

    /**
     * The argument order is longitude, latitude, group id, then user id.
     */
    public GroupDetailsAsyPost(String longitude, String latitude, String group_id, String user_id,AsyCallBack<NearlyGroupDetailBean> callBack) {
        super(callBack);
        this.longitude = longitude;
        this.latitude = latitude;
        this.group_id = group_id;
        this.user_id = user_id;
    }

    @Override
    protected NearlyGroupDetailBean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            // The whole reply object is parsed, not a nested field.
            return new Gson().fromJson(jsonObject.toString(), NearlyGroupDetailBean.class);
        }
        TOAST = jsonObject.optString("message");
        return null;
    }





}
