/*
 * Fetches banners for a path and a category from banner/get. When code is "200", Gson maps the
 * full reply onto BannerBean. Otherwise the message is stored in TOAST and null is returned.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.BannerBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("banner/get")
public class BannerGetAsyPost extends BaseAsyPost<BannerBean> {

    public String path;
    public String category_id;

    @Override
    protected BannerBean parser(JSONObject jRoot) {
        BannerBean result = null;
        if (jRoot.optString("code").equals("200")){
            result = new Gson().fromJson(jRoot.toString(),BannerBean.class);
        }else {
            TOAST = jRoot.optString("message");
        }
        return result;
    }

    /**
     * The constructor copies both values without checking them.
     */
    public BannerGetAsyPost(String path,String category_id,AsyCallBack<BannerBean> back) {
        super(back);
        this.path = path;
        this.category_id = category_id;
    }
}
