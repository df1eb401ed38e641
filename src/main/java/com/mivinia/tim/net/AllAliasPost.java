/*
 * Request bound to the AllAlias path that carries a user id and an attention id; a successful
 * reply is mapped as a whole into an AliasBean.
 */
package com.mivinia.tim.net;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.mivinia.tim.model.AliasBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


@HttpInlet(TIMConn.AllAlias)
public class AllAliasPost extends BaseAsyPost<AliasBean> {
    public String user_id;
    public String attention_id;

    public AllAliasPost(String user_id, String attention_id, AsyCallBack<AliasBean> back) {
        super(back);
        this.user_id = user_id;
        this.attention_id = attention_id;
    }

    @Override
    protected AliasBean parser(JSONObject o) {
        AliasBean bean = null;
        // The code is compared as a string, and optString yields "" for a missing key. A missing
        // or non-"200" code therefore stores the server message in TOAST and returns null.
        if (o.optString("code").equals("200")) {
           bean = new Gson().fromJson(o.toString(), AliasBean.class);
        } else TOAST = o.optString("message");
        return bean;
    }
}
