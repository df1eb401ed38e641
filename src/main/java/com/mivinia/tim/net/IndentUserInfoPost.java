/*
 * Request bound to the IndentUserInfo path that sends a user id and a service id. A successful
 * reply is assembled piece by piece into an IndentUserInfoBean: a status string plus optional
 * indent, server and server_category objects, each mapped with Gson.
 */
package com.mivinia.tim.net;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.mivinia.tim.model.IndentUserInfoBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


@HttpInlet(TIMConn.IndentUserInfo)
public class IndentUserInfoPost extends BaseAsyPost<IndentUserInfoBean> {

    public String user_id;
    public String service_id;

    public IndentUserInfoPost(String user_id, String service_id,AsyCallBack<IndentUserInfoBean> back){
        super(back);
        this.user_id = user_id;
        this.service_id = service_id;
    }

    @Override
    protected IndentUserInfoBean parser(JSONObject o) {
        IndentUserInfoBean bean = null;
        if (o.optString("code").equals("200")){
            // The bean exists whenever code is "200", even if every nested part is missing; status
            // becomes "" when absent.
            bean = new IndentUserInfoBean();
            bean.setStatus(o.optString("status"));
            // optJSONObject returns null for a missing or non-object value, so that part's setter
            // is never called. Example: a reply with only "indent" yields a bean with status and
            // indent set, and server and category left unset.
            if (o.optJSONObject("indent") != null) {
                IndentUserInfoBean.IndentBean indentBean = new Gson().fromJson(o.optJSONObject("indent").toString(), IndentUserInfoBean.IndentBean.class);
                bean.setIndent(indentBean);
            }
            if (o.optJSONObject("server") != null) {
                IndentUserInfoBean.ServerBean serverBean = new Gson().fromJson(o.optJSONObject("server").toString(), IndentUserInfoBean.ServerBean.class);
                bean.setServer(serverBean);
            }
            if (o.optJSONObject("server_category") != null) {
                IndentUserInfoBean.ServerCategoryBean serverCategoryBean = new Gson().fromJson(o.optJSONObject("server_category").toString(), IndentUserInfoBean.ServerCategoryBean.class);
                bean.setServer_category(serverCategoryBean);
            }
        } else TOAST = o.optString("message");
        return bean;
    }
}
