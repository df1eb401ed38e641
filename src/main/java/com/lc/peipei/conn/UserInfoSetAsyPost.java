/*
 * Sends a user id, a link and a type to the user_info_check/set inlet; the reply's message is the
 * result on code "200", while any other code returns null and puts that message in TOAST.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_info_check/set")
public class UserInfoSetAsyPost extends BaseAsyPost<String> {

    public String user_id;
    public String link;
    public String type;

    public UserInfoSetAsyPost(String user_id,String link,String type,AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.link = link;
        this.type = type;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        // The String result carries nothing beyond the message text.
        String info = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            info = jsonObject.optString("message");
        }else{
            TOAST = jsonObject.optString("message");
        }
        return info;
    }

}
