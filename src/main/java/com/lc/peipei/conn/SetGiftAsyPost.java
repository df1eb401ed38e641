/*
 * Sends the gift gift_id from user_id to the item dynamic_id. parser returns the reply's message
 * on code "200"; otherwise it stores the message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
动态打赏
 */
@HttpInlet("dynamic/setGift")
public class SetGiftAsyPost extends BaseAsyPost<String> {

    public String dynamic_id;
    public String user_id;
    public String gift_id;

    public SetGiftAsyPost(String dynamic_id, String user_id, String gift_id, AsyCallBack<String> callBack) {
        super(callBack);
        this.dynamic_id = dynamic_id;
        this.user_id = user_id;
        this.gift_id = gift_id;
    }
    @Override
    protected String parser(JSONObject jsonObject) {
        // Success yields only the message text; no other reply data is kept.
        if (jsonObject.optString("code").equals("200")) {
            return jsonObject.optString("message");
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
