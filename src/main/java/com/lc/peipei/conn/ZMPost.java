/*
 * Submits a user's name, ID-card number and terminal to "identification/zm" and returns the
 * reply's "data" and "url" strings in a ZMInfo holder.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("identification/zm")
public class ZMPost extends BaseAsyPost<ZMPost.ZMInfo>{
    public String cert_name; //名字
    public String cert_no;  //身份证号
    public String user_id;  //id
    public String terminal; //平台
    /**
     * Parameter order differs from field order: user_id comes first here but third among the
     * fields.
     */
    public ZMPost(String user_id,String cert_name, String cert_no,String terminal,AsyCallBack<ZMInfo> back) {
        super(back);
        this.cert_name = cert_name;
        this.cert_no = cert_no;
        this.user_id = user_id;
        this.terminal = terminal;
    }

    @Override
    protected ZMInfo parser(JSONObject o) {
        ZMInfo info;
        // On code "200", data and url are read with optString, so an absent key becomes "" rather
        // than null.
        if (o.optString("code").equals("200")){
            info = new ZMInfo();
            info.data = o.optString("data");
            info.url = o.optString("url");
            return info;
        }else {
            TOAST = o.optString("message");
            return null;
        }
    }

    public static class ZMInfo{
        public String data;
        public String url;
    }
}
