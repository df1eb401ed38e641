/*
 * Requests one page from the wallet/charmlog inlet for a user id and maps a code "200" reply into
 * a CharmDetailBean; otherwise it returns null and sets TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.CharmDetailBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("wallet/charmlog")
public class WalletCharmLogPost extends BaseAsyPost<CharmDetailBean> {

    public String user_id;
    /**
     * Page is an int with no bounds check here, so zero or negative values are kept as they are.
     */
    public int page;

    public WalletCharmLogPost(String user_id,int page,AsyCallBack<CharmDetailBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    protected CharmDetailBean parser(JSONObject jsonObject) {
        CharmDetailBean bean = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            bean = new Gson().fromJson(jsonObject.toString(), CharmDetailBean.class);
        }else{
            TOAST = jsonObject.optString("message");
        }
        return bean;
    }
}
