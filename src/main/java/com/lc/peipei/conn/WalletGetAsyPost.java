/*
 * Asks the "wallet/get" endpoint for one user's wallet and parses a code-"200" reply into a
 * MyWalletBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.MyWalletBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("wallet/get")
public class WalletGetAsyPost extends BaseAsyPost{
    public String user_id;

    public WalletGetAsyPost(String user_id, AsyCallBack<MyWalletBean> back) {
        super(back);
        this.user_id = user_id;
    }

    @Override
    protected Object parser(JSONObject o) {
        // A missing "code" reads as "", so that reply fails too; failures put the message in the
        // inherited TOAST and return null.
        if (o.optString("code").equals("200")){
            return new Gson().fromJson(o.toString(),MyWalletBean.class);
        }else {
            TOAST = o.optString("message");
            return null;
        }
    }
}
