/*
 * Saves a user's bank-card details to "user_account/setIdentification" and on success passes the
 * server's message to the callback.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("user_account/setIdentification")
public class setIdentificationPost extends BaseAsyPost<String>{

    /**
     * code	银行卡
     bank_city	开户行城市
     bank_name	开户行名称
     bank_branch_name	分行名称
     bank_number	卡号
     */
    public String user_id;
    public String code;
    public String bank_city;
    public String bank_name;
    public String bank_branch_name;
    public String bank_number;
    /**
     * user_id comes first, then code and the four bank fields in their declared order; all are
     * Strings, so a swapped argument compiles without warning.
     */
    public setIdentificationPost(String user_id,String code, String bank_city, String bank_name, String bank_branch_name, String bank_number, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.code = code;
        this.bank_city = bank_city;
        this.bank_name = bank_name;
        this.bank_branch_name = bank_branch_name;
        this.bank_number = bank_number;
    }

    @Override
    protected String parser(JSONObject o) {
        // A code other than "200" leaves the message text in TOAST and returns null.
        if (o.optString("code").equals("200")) {
            return o.optString("message");
        }else {
            TOAST = o.optString("message");
            return null;
        }
    }
}
