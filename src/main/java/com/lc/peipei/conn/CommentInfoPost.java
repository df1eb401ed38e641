/*
 * Loads the order information for the review page for indent_id, turning a code 200 response into
 * CommentInfoBean with Gson. On any other code it returns null and stores the server message in
 * TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.CommentInfoBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*评价页的订单信息*/
@HttpInlet("indent/commentInfo")
public class CommentInfoPost extends BaseAsyPost<CommentInfoBean> {
    public String indent_id;

    public CommentInfoPost(String indent_id, AsyCallBack<CommentInfoBean> callBack) {
        super(callBack);
        this.indent_id = indent_id;
    }

    @Override
    protected CommentInfoBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return new Gson().fromJson(object.toString(), CommentInfoBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }
}
