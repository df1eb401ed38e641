/*
 * Sends eight string settings for a user to "work_config/set" and, on success, hands the server's
 * message text to the callback rather than a parsed bean.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("work_config/set")
public class WorkConfigSetAsyPost extends BaseAsyPost<String>{
    public String user_id;
    public String qualifications;
    public String category_id;
    public String receive;
    public String start;
    public String end;
    public String period;
    public String shield;

    /**
     * Arguments are copied one-for-one into the public fields of the same names, and every one is
     * a String, so callers must keep this parameter order: a swapped pair still compiles.
     */
    public WorkConfigSetAsyPost(String user_id, String qualifications, String category_id, String receive, String start, String end, String period, String shield, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.qualifications = qualifications;
        this.category_id = category_id;
        this.receive = receive;
        this.start = start;
        this.end = end;
        this.period = period;
        this.shield = shield;
    }

    @Override
    protected String parser(JSONObject o) {
        if (o.optString("code").equals("200")){
            return o.optString("message");
        }else {
            TOAST = o.optString("message");
            return null;
        }
    }
}
