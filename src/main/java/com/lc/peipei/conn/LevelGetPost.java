/*
 * Loads a user's membership level and benefits and parses a successful reply into VipCenterBean
 * for the callback.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.VipCenterBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 会员等级 和福利
 * */
@HttpInlet("level/get")
public class LevelGetPost extends BaseAsyPost<VipCenterBean> {
    public String user_id;

    public LevelGetPost(String user_id, AsyCallBack<VipCenterBean> back) {
        super(back);
        this.user_id = user_id;
    }

    @Override
    protected VipCenterBean parser(JSONObject jsonObject) {
        // On "200" the entire response becomes a VipCenterBean through Gson. Otherwise TOAST
        // receives the message and the result is null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), VipCenterBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
