/*
 * Fetches one page of notices for a user from the sundry/notice path and converts the full reply
 * into OfficialBean with Gson on code 200, otherwise returning null and storing the server message
 * in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.OfficialBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("sundry/notice")
public class OfficialGetPost extends BaseAsyPost<OfficialBean> {
    public String user_id;
    /**
     * The page number is chosen by the caller; this class applies no bound or default to it.
     */
    public int page;

    public OfficialGetPost(String user_id, int page,AsyCallBack<OfficialBean> callBack) {
        super(callBack);
        this.user_id = user_id;
        this.page = page;
    }

    @Override
    protected OfficialBean parser(JSONObject o) {
        OfficialBean bean = null;
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(),OfficialBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
