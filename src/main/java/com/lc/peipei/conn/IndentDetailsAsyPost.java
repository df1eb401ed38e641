/*
 * Loads the details of one order, identified by indent_id, for user_id together with a type
 * string, and parses a successful reply into IndentDetailsBean for the callback.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.IndentDetailsBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 获取订单详情
 * */
@HttpInlet("indent/details")
public class IndentDetailsAsyPost extends BaseAsyPost<IndentDetailsBean> {
    public IndentDetailsAsyPost(String user_id, String indent_id, String type, AsyCallBack<IndentDetailsBean> back) {
        super(back);
        this.user_id = user_id;
        this.indent_id = indent_id;
        this.type = type;
    }

    public String user_id;
    public String indent_id;
    /**
     * type is passed through unchanged; this class places no limit on its values.
     */
    public String type;

    @Override
    protected IndentDetailsBean parser(JSONObject jsonObject) {
        // The parse runs only for code "200". Otherwise the server message is kept in TOAST and
        // the callback result is null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), IndentDetailsBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
