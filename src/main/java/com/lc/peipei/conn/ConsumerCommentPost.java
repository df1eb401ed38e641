/*
 * Loads one page of the reviews a user has received, keyed by consumer_id and page. Code 200 maps
 * the response to ConsumerBean through Gson; other codes return null, with the server message left
 * in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ConsumerBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*用户收到的评价*/
@HttpInlet("indent/consumerComment")
public class ConsumerCommentPost extends BaseAsyPost<ConsumerBean> {
    public String consumer_id;
    public int page;

    public ConsumerCommentPost(String consumer_id, int page, AsyCallBack<ConsumerBean> callBack) {
        super(callBack);
        this.consumer_id = consumer_id;
        this.page = page;
    }

    @Override
    protected ConsumerBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return new Gson().fromJson(object.toString(), ConsumerBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }
}
