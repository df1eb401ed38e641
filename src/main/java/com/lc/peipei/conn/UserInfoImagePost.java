/*
 * Carries a user id, a field name and a url for the user_info/image inlet and returns the reply's
 * message on success.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_info/image")
public class UserInfoImagePost extends BaseAsyPost<String> {

    public String user_id;
    public String field;
    public String url;

    public UserInfoImagePost(String user_id,String field,String url ,AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.field = field;
        this.url = url;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        String msg = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            msg = jsonObject.optString("message");
        } else{
            // Code "222" is handled apart: TOAST gets the literal "222" instead of the message
            // text, so whoever reads TOAST can tell this case from other failures.
            if (jsonObject.optString("code").equals("222")) {
                TOAST = "222";
            }else {
                TOAST = jsonObject.optString("message");
            }
        }
        return msg;
    }

}
