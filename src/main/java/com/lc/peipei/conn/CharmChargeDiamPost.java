/*
 * Posts to user_account/charmRechargeDiamond with a user, a number and a total, all as strings. On
 * code "200" the server message is the result. Otherwise the message goes to TOAST and null is
 * returned.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_account/charmRechargeDiamond")
public class CharmChargeDiamPost extends BaseAsyPost<String> {

    public String user_id;
    /**
     * number and total are passed through unchecked, and the server settles how they relate.
     */
    public String number;
    public String total;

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

    public CharmChargeDiamPost(String user_id, String number, String total, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.number = number;
        this.total = total;
    }
}
