/*
 * Request for the alone_chat log endpoint carrying a user id and a page number. A successful reply
 * is parsed into an AloneChatLogBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.AloneChatLogBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*单聊通话记录*/
@HttpInlet("alone_chat/log")
public class AloneChatLogPost extends BaseAsyPost<AloneChatLogBean> {
    public String user_id;
    /**
     * Held as an int, unlike the text fields of these requests.
     */
    public int page;

    public AloneChatLogPost(String user_id, int page, AsyCallBack<AloneChatLogBean> asyCallBack) {
        super(asyCallBack);
        this.user_id=user_id;
        this.page=page;
    }

    /**
     * On "200" Gson maps the whole reply object onto AloneChatLogBean. Otherwise the result is
     * null and the message is stored in TOAST.
     */
    @Override
    protected AloneChatLogBean parser(JSONObject o) {
        AloneChatLogBean result;
        if (o.optString("code").equals("200")) {
            result=new Gson().fromJson(o.toString(),AloneChatLogBean.class);
        } else {
            result=null;
            TOAST = o.optString("message");
        }
        return result;
    }
}
