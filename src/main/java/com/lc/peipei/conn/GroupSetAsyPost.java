/*
 * Creates a group from a title, category, address with coordinates, description, owner user id,
 * explanation and a cover File, and is built on BaseFormAsyPost rather than BaseAsyPost. The
 * constructor copies each argument into the public field of the same name. parser returns the
 * server message on code "200"; otherwise it stores the message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import java.io.File;

import org.json.JSONObject;

/*
 * 创建群
 * */
@HttpInlet("group/set")
public class GroupSetAsyPost extends BaseFormAsyPost {
    public GroupSetAsyPost(String title, String category_id, String address, double longitude, double latitude, String describe, String user_id, String explain, File cover, AsyCallBack<String> back) {
        super(back);
        this.title = title;
        this.category_id = category_id;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.describe = describe;
        this.user_id = user_id;
        this.explain = explain;
        this.cover = cover;
    }

    public String title;
    public String category_id;
    public String address;
    public double longitude;
    public double latitude;
    public String describe;
    public String user_id;
    public String explain;
    /**
     * cover is kept as a File, the only File-typed field among the requests in this package
     * listing.
     */
    public File cover;

    @Override
    protected String parser(JSONObject jsonObject) {
        // Only the exact string "200" counts as success; any other code, including the empty
        // string from a missing key, gives null and a TOAST message.
        if (jsonObject.optString("code").equals("200"))
            return jsonObject.optString("message");
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
