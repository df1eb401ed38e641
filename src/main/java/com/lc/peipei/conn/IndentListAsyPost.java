/*
 * Posts a user id to indent/snatchList and parses a successful reply into WaitingGodsBean for the
 * typed callback.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.WaitingGodsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 等待抢单神仙列表
 * */
@HttpInlet("indent/snatchList")
public class IndentListAsyPost extends BaseAsyPost<WaitingGodsBean> {

    public String user_id;

    public IndentListAsyPost(String user_id, AsyCallBack<WaitingGodsBean> back) {
        super(back);
        this.user_id = user_id;
    }

    @Override
    protected WaitingGodsBean parser(JSONObject jsonObject) {
        // The full response is converted with Gson on code "200"; for any other code only TOAST is
        // set and null is returned.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), WaitingGodsBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }

}
