/*
 * Requests a page of the wallet/diamondslog inlet for a user id and maps a code "200" reply into a
 * DiamondDetailBean; otherwise it returns null with TOAST set to the message.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.DiamondDetailBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("wallet/diamondslog")
public class WalletDiamondsLogAsyPost extends BaseAsyPost<DiamondDetailBean> {

    public String user_id;
    public int page;

    public WalletDiamondsLogAsyPost(String user_id,int page, AsyCallBack<DiamondDetailBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    protected DiamondDetailBean parser(JSONObject jsonObject) {
        DiamondDetailBean bean = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            // The whole reply, not just a data part, goes to Gson, so DiamondDetailBean's fields
            // are read from the top-level layout.
            bean = new Gson().fromJson(jsonObject.toString(), DiamondDetailBean.class);
        }else{
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }

}
