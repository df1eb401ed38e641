/*
 * Requests one page of nearby entries around a latitude and longitude, narrowed by type and sex,
 * and maps the full reply onto NearbyBean on code 200, or yields null with TOAST set to the reply
 * message.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.NearbyBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("queue/nearby")
public class QueueNearbyAsyPost extends BaseAsyPost<NearbyBean> {
    public String latitude;
    public String longitude;
    public String type;
    public String sex;
    public int page;

    /**
     * No user id field exists here, so the query depends only on position, type, sex and page; the
     * four string arguments are assigned by position and must follow this order.
     */
    public QueueNearbyAsyPost(String latitude, String longitude,
                              String type, String sex,
                              int page,
                              AsyCallBack<NearbyBean> callBack) {
        super(callBack);
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
        this.sex = sex;
        this.page = page;
    }

    @Override
    protected NearbyBean parser(JSONObject o) {
        NearbyBean bean = null;
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(),NearbyBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
