/*
 * Requests time and data for one service type from sundry/getTime and maps a "200" reply into a
 * TimeInfo with Gson. Any other code stores the message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取服务相关价格和时间
 */
@HttpInlet("sundry/getTime")
public class ServiceTimeAsuPost extends BaseAsyPost<ServiceTimeAsuPost.TimeInfo> {

    public String type;

    public ServiceTimeAsuPost(String type, AsyCallBack<TimeInfo> callBack) {
        super(callBack);
        this.type = type;
    }
    @Override
    protected TimeInfo parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(), TimeInfo.class);
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }

    /**
     * Gson fills time and data from the reply's top-level keys of the same names.
     */
    public static class TimeInfo{
        public String time;
        public String data;

    }
}
