/*
 * Request for the alone_chat fee endpoint carrying a user id. On success the whole reply is parsed
 * into an AloneChatFeeBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.AloneChatFeeBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*单聊收费信息*/
@HttpInlet("alone_chat/fee")
public class AloneChatFeePost extends BaseAsyPost<AloneChatFeeBean> {
    public String user_id;

    public AloneChatFeePost(String user_id, AsyCallBack<AloneChatFeeBean> asyCallBack) {
        super(asyCallBack);
        this.user_id=user_id;
    }

    /**
     * On code "200" Gson maps the entire reply object, not one nested field, onto the bean.
     * Otherwise null is returned and the message is stored in TOAST.
     */
    @Override
    protected AloneChatFeeBean parser(JSONObject o) {
        AloneChatFeeBean result;
        if (o.optString("code").equals("200")) {
            result=new Gson().fromJson(o.toString(),AloneChatFeeBean.class);
        } else {
            result=null;
            TOAST = o.optString("message");
        }
        return result;
    }
}
