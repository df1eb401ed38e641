/*
 * Updates a user's birthday together with a constellation string and returns the server message to
 * the callback on success.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 修改用户生日
 * */
@HttpInlet("user/modbirthday")
public class ModBirthdayAsyPost extends BaseAsyPost<String> {
    public ModBirthdayAsyPost(String user_id, String birthday, String constellation, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.birthday = birthday;
        this.constellation = constellation;
    }

    public String user_id;
    public String birthday;
    /**
     * constellation comes from the caller alongside birthday; this class does not derive one from
     * the other.
     */
    public String constellation;

    @Override
    protected String parser(JSONObject jsonObject) {
        // A reply whose code is not exactly "200" gives null, with its message copied into TOAST.
        if (jsonObject.optString("code").equals("200"))
            return jsonObject.optString("message");
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
