/*
 * Publishes a dynamic entry for a user with cover, text, address, coordinates and a video cover,
 * and reports success as the server message string. A non-"200" code leaves that message in TOAST
 * and returns null.
 */
package com.lc.peipei.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("dynamic/set")
public class DynamicSetAsyPost extends BaseFormAsyPost{
    public String user_id;
    public String cover;
    public String content;
    public String address;
    public String longitude;
    public String latitude;
    public String video_cover;


    /**
     * video_cover is the first argument but the last field assigned. Mixing up the order of these
     * seven strings compiles without error and stores values in the wrong fields.
     */
    public DynamicSetAsyPost(String video_cover,String user_id, String cover, String content, String address, String longitude, String latitude, AsyCallBack<String> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.cover = cover;
        this.content = content;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.video_cover = video_cover;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")){
            return jsonObject.optString("message");
        }
        // Also reached when the code is missing, since optString then gives "".
        TOAST = jsonObject.optString("message");
        return null;
    }


}
