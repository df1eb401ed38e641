/*
 * Sends a refusal for one group system message, identified by system_news_id, to the path named in
 * HttpInlet. On code "200" the parser hands the server message to the callback.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 拒绝群系统消息
 * */
@HttpInlet("group/refuse")
public class GroupRefusePost extends BaseAsyPost<String> {

    public String system_news_id;

    public GroupRefusePost(String system_news_id, AsyCallBack<String> back) {
        super(back);
        this.system_news_id = system_news_id;
    }


    @Override
    protected String parser(JSONObject jsonObject) {
        // optString yields an empty string when "code" is absent, so a missing code takes the
        // failure branch. That branch stores the message in the inherited TOAST and returns null.
        if (jsonObject.optString("code").equals("200"))
            return jsonObject.optString("message");
        else
            TOAST = jsonObject.optString("message");
        return null;
    }

}
