/*
 * Requests details for one service in a category for a user, sending latitude and longitude as
 * strings, and maps the whole reply onto QueueDetailsBean on code 200, or returns null with TOAST
 * holding the message.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.QueueDetailsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("queue/details")
public class QueueDetailsAsyPost extends BaseAsyPost<QueueDetailsBean> {
    public String user_id;
    public String category_id;
    public String service_id;
    /**
     * Coordinates are kept as strings, so their format and precision are settled by the caller
     * before construction.
     */
    public String latitude;
    public String longitude;

    public QueueDetailsAsyPost(String user_id, String category_id, String service_id,
                               String latitude, String longitude,
                               AsyCallBack<QueueDetailsBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.category_id = category_id;
        this.service_id = service_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected QueueDetailsBean parser(JSONObject o) {
        QueueDetailsBean bean = null;
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(),QueueDetailsBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
