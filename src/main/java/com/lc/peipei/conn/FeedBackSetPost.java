/*
 * Submits feedback text with an image value for a user. The reply's message is returned when the
 * code is "200"; otherwise the same field is copied into TOAST and null is returned.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("feedback/set")
public class FeedBackSetPost extends BaseAsyPost<String> {
    public String user_id;
    public String content;
    /**
     * Kept as a single string; this class does not read or encode any file.
     */
    public String image;

    public FeedBackSetPost(String user_id, String content, String image, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.content = content;
        this.image = image;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        // A missing code and a non-"200" code both fall through to the TOAST branch.
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }

        TOAST = jsonObject.optString("message");
        return null;
    }

}
