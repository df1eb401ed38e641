/*
 * Request for the alone_chat start endpoint carrying a user id. A successful reply is parsed into
 * an AloneStartBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.AloneStartBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*发起实时单聊*/
@HttpInlet("alone_chat/start")
public class AloneChatStartPost extends BaseAsyPost<AloneStartBean> {
    public String user_id;

    public AloneChatStartPost(String user_id, AsyCallBack<AloneStartBean> asyCallBack) {
        super(asyCallBack);
        this.user_id=user_id;
    }

    /**
     * On "200" the complete reply object is mapped by Gson onto AloneStartBean. Any other code
     * returns null and stores the message in TOAST.
     */
    @Override
    protected AloneStartBean parser(JSONObject o) {
        AloneStartBean result;
        if (o.optString("code").equals("200")) {
            result=new Gson().fromJson(o.toString(),AloneStartBean.class);
        } else {
            result=null;
            TOAST = o.optString("message");
        }
        return result;
    }
}
