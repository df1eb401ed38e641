/*
 * Request bound to the AloneChatInfo path that carries the receiver id and turns a successful
 * reply into an AloneChatInfoBean.
 */
package com.mivinia.tim.net;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.mivinia.tim.model.AloneChatInfoBean;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;


@HttpInlet(TIMConn.AloneChatInfo)
public class AloneChatInfoPost extends BaseAsyPost<AloneChatInfoBean> {

    public String receive_id;

    public AloneChatInfoPost(String receive_id,AsyCallBack<AloneChatInfoBean> back){
        super(back);
        this.receive_id = receive_id;
    }

    @Override
    protected AloneChatInfoBean parser(JSONObject o) {
        AloneChatInfoBean info = null;
        // Success only when code equals "200". Gson then maps the entire reply object; otherwise
        // the server message goes to TOAST and null signals failure.
        if (o.optString("code").equals("200")){
            info = new Gson().fromJson(o.toString(), AloneChatInfoBean.class);
        }
        else TOAST = o.optString("message");
        return info;
    }
}
