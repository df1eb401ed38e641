/*
 * Fetches filter data for one category from category/filtrate. Gson maps a "200" reply whole onto
 * CategoryFiltrateBean. Any other code leaves the result null and stores the message in TOAST.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.CategoryFiltrateBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("category/filtrate")
public class CategoryFiltrateAsyPost extends BaseAsyPost<CategoryFiltrateBean> {

    public String category_id;

    @Override
    protected CategoryFiltrateBean parser(JSONObject jRoot) {

        // Null is the failure signal. A success always produces a bean, even if Gson finds no
        // matching keys.
        CategoryFiltrateBean result = null;
        if (jRoot.optString("code").equals("200")){
            result = new Gson().fromJson(jRoot.toString(),CategoryFiltrateBean.class);
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    public CategoryFiltrateAsyPost(String category_id,AsyCallBack<CategoryFiltrateBean> back) {
        super(back);
        this.category_id = category_id;
    }
}
