/*
 * Files a report to the report/dynamic path with a user id, service id, content, supplementary
 * text and a related id, returning the reply message on code 200, or null with TOAST holding that
 * message.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("report/dynamic")
public class ReportDynamicPost extends BaseAsyPost<String> {
    public String user_id;
    public String service_id;
    public String content;
    public String replenish;
    public String relation_id;

    /**
     * Five String arguments are assigned by position, so their order in a call must match this
     * list exactly or values land in the wrong fields.
     */
    public ReportDynamicPost(String user_id, String service_id, String content,
                             String replenish, String relation_id,
                             AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.service_id = service_id;
        this.content = content;
        this.replenish = replenish;
        this.relation_id = relation_id;
    }

    @Override
    protected String parser(JSONObject o) {
        String data = null;
        if (o.optString("code").equals("200")){
            data = o.optString("message");
        }else {
            TOAST = o.optString("message");
        }
        return data;
    }
}
