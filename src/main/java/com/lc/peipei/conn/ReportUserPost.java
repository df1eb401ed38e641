/*
 * Builds a report/user request from a user id, service id, report text, supplement and image held
 * in public fields. It then reads the JSON reply in parser: a code of "200" returns the reply's
 * message, and any other code stores that message in the inherited TOAST field and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 举报
 */
@HttpInlet("report/user")
public class ReportUserPost extends BaseAsyPost<String> {
	public String user_id;                      //用户id
    public String service_id;
    public String content;
    public String replenish;
    public String image;

    /**
     * The second parameter is named service but fills service_id.
     */
    public ReportUserPost(String user_id,String service, String content, String replenish, String image, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.service_id = service;
        this.content = content;
        this.replenish = replenish;
        this.image = image;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String reportBean = null;
        // optString returns an empty string when code is absent, so such a reply takes the failure
        // branch.
        if (jsonObject.optString("code").equals("200")) {
            reportBean = jsonObject.optString("message");
        } else {
            TOAST = jsonObject.optString("message");
        }
        return reportBean;
    }

}
