/*
 * Submits a real-name verification for a user: name, sex, card number and two strings for the
 * front and back of the card. The constructor copies them into public fields. On code "200" the
 * server message goes to the callback; otherwise it goes to TOAST and null is returned.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 实名认证
 * */
@HttpInlet("identification/set")
public class IdentificationSetAsyPost extends BaseAsyPost {
    public IdentificationSetAsyPost(String user_id, String name, String sex, String card_number, String card_front, String card_reverse, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.name = name;
        this.sex = sex;
        this.card_number = card_number;
        this.card_front = card_front;
        this.card_reverse = card_reverse;
    }

    public String user_id;
    public String name;
    public String sex;
    public String card_number;
    /**
     * card_front and card_reverse are plain strings here, not File objects, so the caller must
     * already have them in string form.
     */
    public String card_front;
    public String card_reverse;

    @Override
    protected String parser(JSONObject jsonObject) {
        // A missing or non-"200" code leads to the else branch, and the caller receives null
        // instead of a message.
        if (jsonObject.optString("code").equals("200")) {
            return jsonObject.optString("message");
        } else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
