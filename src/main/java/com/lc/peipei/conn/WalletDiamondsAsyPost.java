/*
 * Sends only a type, with no user id, to the wallet/diamonds inlet and maps a successful reply
 * into a WalletDiamondsBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.WalletDiamondsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * With the raw BaseAsyPost parent, generics do not link the WalletDiamondsBean that parser returns
 * to the callback's type.
 */
@HttpInlet("wallet/diamonds")
public class WalletDiamondsAsyPost extends BaseAsyPost {

    public String type;

    public WalletDiamondsAsyPost(String type, AsyCallBack<WalletDiamondsBean> callBack) {
        super(callBack);
        this.type = type;
    }

    @Override
    protected WalletDiamondsBean parser(JSONObject jsonObject) {
        WalletDiamondsBean bean = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            bean = new Gson().fromJson(jsonObject.toString(), WalletDiamondsBean.class);
        }else{
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }

}
