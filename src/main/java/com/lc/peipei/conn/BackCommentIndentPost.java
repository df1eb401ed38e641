/*
 * Posts a user's reply review for an order to indent/backCommentIndent, carrying the content, a
 * grade and an anonymity flag. Success (code "200") yields the server message. Any other code puts
 * that message in TOAST and yields null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("indent/backCommentIndent")
public class BackCommentIndentPost extends BaseAsyPost<String> {

    public String user_id;
    public String indent_id;
    public String back_content;
    /**
     * Grade and anonymity are sent as strings. The server decides which values are accepted, and
     * nothing here checks them.
     */
    public String back_grade;
    public String back_anonymity;

    @Override
    protected String parser(JSONObject jRoot) {
        String result = null;
        if (jRoot.optString("code").equals("200")){
            result = jRoot.optString("message");
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public BackCommentIndentPost(String user_id, String indent_id, String back_content, String back_grade, String back_anonymity, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.indent_id = indent_id;
        this.back_content = back_content;
        this.back_grade = back_grade;
        this.back_anonymity = back_anonymity;
    }
}
