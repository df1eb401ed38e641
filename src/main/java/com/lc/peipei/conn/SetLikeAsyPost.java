/*
 * Likes the item dynamic_id for user_id through dynamic/setLike. parser returns the reply's
 * message when code is "200"; otherwise it puts that message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
点赞
 */
@HttpInlet("dynamic/setLike")
public class SetLikeAsyPost extends BaseAsyPost<String> {

    public String dynamic_id;
    public String user_id;

    public SetLikeAsyPost(String dynamic_id, String user_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.dynamic_id = dynamic_id;
        this.user_id = user_id;
    }
    @Override
    protected String parser(JSONObject jsonObject) {
        // A reply lacking code reads as an empty string and takes the failure path.
        if (jsonObject.optString("code").equals("200")) {
            return jsonObject.optString("message");
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
