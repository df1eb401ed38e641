/*
 * Fetches a user's qualifications and maps the full reply onto QualificationsBean via Gson when
 * code is 200; otherwise the result is null and the reply message goes into TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.QualificationsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("qualifications/get")
public class QualificationsGetAsyPost extends BaseAsyPost<QualificationsBean> {
    public String user_id;

    public QualificationsGetAsyPost(String user_id,AsyCallBack<QualificationsBean> callBack) {
        super(callBack);
        this.user_id = user_id;
    }

    @Override
    protected QualificationsBean parser(JSONObject o) {
        QualificationsBean data = null;
        if (o.optString("code").equals("200")){
            // Gson fills only fields whose names match keys in the reply; keys the reply lacks
            // leave those bean fields at their defaults.
            data = new Gson().fromJson(o.toString(),QualificationsBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return data;
    }
}
