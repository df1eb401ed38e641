/*
 * Sends a new category value for a user to category/create. On code "200" it returns the server
 * message. On any other code the message lands in TOAST and the result is null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("category/create")
public class CategoryCreateAsyPost extends BaseAsyPost<String> {

    public String user_id;
    public String category;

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

    public CategoryCreateAsyPost(String user_id, String category, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.category = category;
    }
}
