/*
 * Submits a review of an order: indent_id names the order, and content, label, anonymity and grade
 * are held as strings the caller has already formatted. On code 200 the server's message is the
 * result; otherwise the result is null and TOAST holds the message.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*评价订单*/
@HttpInlet("indent/commentIndent")
public class CommentIndentPost extends BaseAsyPost<String> {
    public String user_id;
    public String indent_id;
    public String content;
    public String label;
    public String anonymity;
    public String grade;

    public CommentIndentPost(String user_id, String indent_id, String content, String label, String anonymity, String grade, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.indent_id = indent_id;
        this.content = content;
        this.label = label;
        this.anonymity = anonymity;
        this.grade = grade;
    }

    @Override
    protected String parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return object.optString("message");
        }
        TOAST = object.optString("message");
        return null;
    }
}
