/*
 * Sends a gift during a live stream, carrying the stream id, the sender's user id, a service id,
 * the gift id and a number, all as strings. On success the callback gets the server message.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 直播中，赠送礼物
 * */
@HttpInlet("live/sendGift")
public class LiveSendGiftAsyPost extends BaseAsyPost {
    public String live_id;
    public String user_id;
    public String service_id;
    public String gift_id;
    /**
     * number is a string, so a count such as 3 travels as "3", and this class does not check it.
     */
    public String number;

    public LiveSendGiftAsyPost(String live_id, String user_id, String service_id, String gift_id, String number, AsyCallBack<String> back) {
        super(back);
        this.live_id = live_id;
        this.user_id = user_id;
        this.service_id = service_id;
        this.gift_id = gift_id;
        this.number = number;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        // Only code "200" passes the message to the callback; any other code, or a missing one,
        // sets TOAST and returns null.
        if (jsonObject.optString("code").equals("200"))
            return jsonObject.optString("message");
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
