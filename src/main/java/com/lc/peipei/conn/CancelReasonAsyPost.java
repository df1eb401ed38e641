/*
 * Fetches cancel reasons for a given type from indent/cancelReason. On code "200" Gson maps the
 * whole reply onto CancelReasonBean. On other codes the server message goes into TOAST and null is
 * returned.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.CancelReasonBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("indent/cancelReason")
public class CancelReasonAsyPost extends BaseAsyPost<CancelReasonBean> {

    /**
     * The type selects which set of reasons the server sends.
     */
    public String type;

    @Override
    protected CancelReasonBean parser(JSONObject jRoot) {

        CancelReasonBean result = null;
        if (jRoot.optString("code").equals("200")){
            result = new Gson().fromJson(jRoot.toString(),CancelReasonBean.class);
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public CancelReasonAsyPost(String type,AsyCallBack<CancelReasonBean> back) {
        super(back);
        this.type = type;
    }
}
