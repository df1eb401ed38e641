/*
 * Files a report to the report/chatRoom path with the reporting user, a service id, content,
 * supplementary text, a related id and an image value, and yields the reply message on code 200,
 * or null with TOAST set.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("report/chatRoom")
public class ReportChatRoomPost extends BaseAsyPost<String> {
    public String user_id;
    public String service_id;
    public String content;
    public String replenish;
    public String relation_id;
    /**
     * The image value is the only field that sets this request apart from ReportDynamicPost, whose
     * otherwise identical field set has none.
     */
    public String image;

    public ReportChatRoomPost(String user_id, String service_id, String content,
                              String replenish, String relation_id, String image,
                              AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.service_id = service_id;
        this.content = content;
        this.replenish = replenish;
        this.relation_id = relation_id;
        this.image = image;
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
