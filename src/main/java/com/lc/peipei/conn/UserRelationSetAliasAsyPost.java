/*
 * Sends a user id, an attention id and the new alias to the user_relation/setAlias inlet and
 * returns the reply's message on success.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_relation/setAlias")
public class UserRelationSetAliasAsyPost extends BaseAsyPost {

    public String user_id;
    public String attention_id;
    public String alias;

    public UserRelationSetAliasAsyPost(String user_id, String attention_id, String alias,  AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.attention_id = attention_id;
        // The alias is stored as given; an empty or null alias is not rejected here.
        this.alias = alias;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String msg = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            msg = jsonObject.optString("message");
        } else {
            // A failure leaves msg null and moves the message into TOAST.
            TOAST = jsonObject.optString("message");
        }
        return msg;
    }

}
