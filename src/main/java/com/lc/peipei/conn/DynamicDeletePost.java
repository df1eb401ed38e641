/*
 * Sends a delete call for a dynamic entry on behalf of a user. On code "200" the parser returns
 * the server message; otherwise that message becomes TOAST and the result is null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("dynamic/delete")
public class DynamicDeletePost extends BaseAsyPost<String> {
    public String user_id;
    public String dynamic_id;
    /**
     * Both ids are kept as given and are not checked here for null or empty values.
     */
    public DynamicDeletePost(String user_id, String dynamic_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.dynamic_id = dynamic_id;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }

        // An absent message field leaves TOAST as the empty string.
        TOAST = jsonObject.optString("message");
        return null;
    }


}
