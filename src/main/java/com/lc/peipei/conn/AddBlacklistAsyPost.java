/*
 * Request for the addBlacklist endpoint carrying user_id and attention_id. On success the reply
 * becomes its message text.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*加入黑名单*/
@HttpInlet("user_relation/addBlacklist")
public class AddBlacklistAsyPost extends BaseAsyPost{
    public String user_id,attention_id;

    public AddBlacklistAsyPost(String user_id, String attention_id,  AsyCallBack<String> asyCallBack) {
        super(asyCallBack);
        this.user_id=user_id;
        this.attention_id=attention_id;
    }

    /**
     * The code is read as text, so numeric and string 200 both succeed. Anything else returns
     * null, with the message in TOAST.
     */
    @Override
    protected String parser(JSONObject o) {
        String result = null;
        if (o.optString("code").equals("200")) {
            result =o.optString("message");
        } else {
            TOAST = o.optString("message");
        }
        return result;
    }
}
