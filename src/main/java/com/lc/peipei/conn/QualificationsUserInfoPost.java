/*
 * Loads the editable info for one qualification of a user, mapping the full reply onto
 * EditInfoBean only when code is 200 and a data object is present, and otherwise returning null
 * with TOAST set.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.EditInfoBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("qualifications/userInfo")
public class QualificationsUserInfoPost extends BaseAsyPost<EditInfoBean> {
    public String user_id;
    public String qualifications_id;

    public QualificationsUserInfoPost(String user_id, String qualifications_id,AsyCallBack<EditInfoBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.qualifications_id = qualifications_id;
    }

    @Override
    protected EditInfoBean parser(JSONObject o) {
        EditInfoBean userInfoBean = null;
        // A code 200 reply whose data is missing, null or not a JSON object counts as failure, so
        // the bean is never built from a reply without its data object.
        if (o.optString("code").equals("200") && o.optJSONObject("data")!=null){
            userInfoBean = new Gson().fromJson(o.toString(),EditInfoBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return userInfoBean;
    }
}
