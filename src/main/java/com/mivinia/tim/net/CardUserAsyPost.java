/*
 * Request bound to the CardMyList path that carries a user id; a successful reply is parsed into a
 * UserCardBean.
 */
package com.mivinia.tim.net;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.mivinia.tim.model.UserCardBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


@HttpInlet(TIMConn.CardMyList)
public class CardUserAsyPost extends BaseAsyPost {
    public String user_id;

    public CardUserAsyPost(String user_id,AsyCallBack<UserCardBean> back){
        super(back);
        this.user_id = user_id;
    }

    @Override
    protected UserCardBean parser(JSONObject o) {
        UserCardBean bean = null;
        // A "200" code maps the whole reply with Gson; any other or missing code stores the
        // message in TOAST and returns null.
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(), UserCardBean.class);
        }
        else TOAST = o.optString("message");
        return bean;
    }
}
