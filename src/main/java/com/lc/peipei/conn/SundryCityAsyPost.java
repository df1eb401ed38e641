/*
 * Fetches the list of city names and maps a "200" reply into a SundryBean with Gson. Any other
 * code puts the message in TOAST and returns null.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.SundryBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获得所有城市以及直辖市名字接口
 */
@HttpInlet("sundry/city")
public class SundryCityAsyPost extends BaseAsyPost {

    /**
     * The constructor never sets this field; it is separate from the code key that parser reads
     * from the reply.
     */
    public String code  = "";

    public SundryCityAsyPost(AsyCallBack<SundryBean> callBack) {
        super(callBack);
    }

    @Override
    protected SundryBean parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")) {
            Gson gson = new Gson();
            return gson.fromJson(jsonObject.toString(), SundryBean.class);
        }
        else TOAST = jsonObject.optString("message");
        return null;
    }
}
