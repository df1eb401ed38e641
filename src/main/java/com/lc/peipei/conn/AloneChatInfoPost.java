/*
 * Request for the alone_chat userInfo endpoint carrying receive_id. A successful reply is parsed
 * into an AloneChatInfoBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.AloneChatInfoBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*单聊获取用户信息*/
@HttpInlet("alone_chat/userInfo")
public class AloneChatInfoPost extends BaseAsyPost<AloneChatInfoBean> {
    public String receive_id;

    public AloneChatInfoPost(String receive_id, AsyCallBack<AloneChatInfoBean> asyCallBack) {
        super(asyCallBack);
        this.receive_id=receive_id;
    }

    /**
     * On "200" the full reply, top-level fields included, goes through Gson into the bean. Other
     * codes return null, with the message kept in TOAST.
     */
    @Override
    protected AloneChatInfoBean parser(JSONObject o) {
        AloneChatInfoBean result;
        if (o.optString("code").equals("200")) {
            result=new Gson().fromJson(o.toString(),AloneChatInfoBean.class);
        } else {
            result=null;
            TOAST = o.optString("message");
        }
        return result;
    }
}
