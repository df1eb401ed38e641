/*
 * Requests one page for a user id and a path from the wallet/accountlog inlet, mapping a
 * successful reply into an AccountDetailBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.AccountDetailBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("wallet/accountlog")
public class WalletAccountLogAsyPost extends BaseAsyPost<AccountDetailBean> {

    public String user_id;
    public int page;
    public String path;

    /**
     * In the parameters, path comes before page, which is the reverse of the field order.
     */
    public WalletAccountLogAsyPost(String user_id,String path,int page, AsyCallBack<AccountDetailBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.page = page;
        this.path = path;
    }

    @Override
    protected AccountDetailBean parser(JSONObject jsonObject) {
        AccountDetailBean bean = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            // Any code other than "200" returns null with the message in TOAST.
            bean = new Gson().fromJson(jsonObject.toString(), AccountDetailBean.class);
        }else{
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }

}
