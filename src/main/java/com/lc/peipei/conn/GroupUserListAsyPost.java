/*
 * Requests the member list of one group, sending latitude and longitude as strings, and turns a
 * successful reply into a GroupMemeberBean for the callback.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.GroupMemeberBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
* 群用户列表
* */
@HttpInlet("group/userList")
public class GroupUserListAsyPost extends BaseAsyPost {
    public GroupUserListAsyPost(String group_id, String latitude, String longitude, AsyCallBack<GroupMemeberBean> back) {
        super(back);
        this.group_id = group_id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String group_id;
    public String latitude;
    public String longitude;

    @Override
    protected GroupMemeberBean parser(JSONObject jsonObject) {
        // On code "200" the whole response, code and message included, is turned back into text
        // and parsed by a new Gson instance. Gson fills only the GroupMemeberBean fields whose
        // names match keys in that response. Any other code sets TOAST and returns null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(),GroupMemeberBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
