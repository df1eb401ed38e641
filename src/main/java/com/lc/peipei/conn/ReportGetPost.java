/*
 * Fetches report data for a given type and maps the full JSON reply onto ReportBean with Gson on
 * code 200; for any other code it returns null and puts the reply message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ReportBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("report/get")
public class ReportGetPost extends BaseAsyPost<ReportBean> {
    public String type;

    public ReportGetPost(String type, AsyCallBack<ReportBean> callBack) {
        super(callBack);
        this.type = type;
    }

    @Override
    protected ReportBean parser(JSONObject o) {
        ReportBean bean = null;
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(), ReportBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
