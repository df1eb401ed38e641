/*
 * Request for the alone_chat home endpoint carrying a user id. A successful reply is parsed into
 * an AloneChatHomeBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.AloneChatHomeBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*单聊首页列表*/
@HttpInlet("alone_chat/home")
public class AloneChatHomePost extends BaseAsyPost<AloneChatHomeBean> {
    public String user_id;

    public AloneChatHomePost(String user_id, AsyCallBack<AloneChatHomeBean> asyCallBack) {
        super(asyCallBack);
        this.user_id=user_id;
    }

    /**
     * On "200" the whole JSON object is re-serialised and mapped by Gson onto AloneChatHomeBean.
     * Any other code returns null and puts the message in TOAST.
     */
    @Override
    protected AloneChatHomeBean parser(JSONObject o) {
        AloneChatHomeBean result;
        if (o.optString("code").equals("200")) {
            result=new Gson().fromJson(o.toString(),AloneChatHomeBean.class);
        } else {
            result=null;
            TOAST = o.optString("message");
        }
        return result;
    }
}
