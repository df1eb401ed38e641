/*
 * Loads a user's talent-show information and maps a "200" reply into a ShowTalentBean with Gson.
 * Other codes leave the message in TOAST and return null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ShowTalentBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 才艺秀信息
 */
@HttpInlet("indent/showTalent")
public class ShowTalentAsyPost extends BaseAsyPost<ShowTalentBean> {
    public String user_id;

    public ShowTalentAsyPost(String user_id, AsyCallBack<ShowTalentBean> back) {
        super(back);
        this.user_id = user_id;
    }

    @Override
    protected ShowTalentBean parser(JSONObject jsonObject) {
        ShowTalentBean talentBean = null;
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            // The whole reply is mapped, so ShowTalentBean's fields are matched against its
            // top-level keys, and Gson skips unknown keys.
            talentBean = gson.fromJson(jsonObject.toString(), ShowTalentBean.class);
        } else {
            TOAST = jsonObject.optString("message");
        }
        return talentBean;
    }

}
