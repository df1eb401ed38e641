/*
 * Lists orders near a latitude and longitude for a service category and the requesting user, and
 * parses a successful reply into IndentAroundBean. Coordinates travel as strings, so the caller
 * formats them before building the request.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.IndentAroundBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 附近订单
 * */
@HttpInlet("indent/around")
public class IndentAroundAsyPost extends BaseAsyPost {
    public String category_id;
    public String latitude;
    public String longitude;
    public String user_id;

    public IndentAroundAsyPost(String category_id, String latitude, String longitude, String user_id, AsyCallBack<IndentAroundBean> back) {
        super(back);
        this.category_id = category_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.user_id = user_id;
    }

    @Override
    protected IndentAroundBean parser(JSONObject jsonObject) {
        // Success is judged only by code "200", and the bean is then built from the whole response
        // object. A failure sets TOAST to the server message and yields null.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), IndentAroundBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
