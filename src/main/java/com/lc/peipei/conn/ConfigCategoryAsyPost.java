/*
 * Loads every category from the config endpoint and carries no request fields. A code 200 response
 * is parsed whole into MapCategoryBean; other codes give null and keep the server message in
 * TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.MapCategoryBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*全部分类*/
@HttpInlet("config/category")
public class ConfigCategoryAsyPost extends BaseAsyPost<MapCategoryBean> {
    public ConfigCategoryAsyPost(AsyCallBack<MapCategoryBean> callBack) {
        super(callBack);
    }

    @Override
    protected MapCategoryBean parser(JSONObject object) {
        if (object.optString("code").equals("200")) {
            return new Gson().fromJson(object.toString(), MapCategoryBean.class);
        }
        TOAST = object.optString("message");
        return null;
    }
}
