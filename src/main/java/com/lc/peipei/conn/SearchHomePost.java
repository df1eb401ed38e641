/*
 * Runs a home-page search for a keyword, a result type, a location and a user, then builds a
 * SearchHomeBean in which the filled field depends on type. On code "200", parser picks the nested
 * bean class from type and lets Gson map the whole reply into it; on any other code the message
 * goes to TOAST and null is returned.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.SearchHomeBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 首页搜索
 */
@HttpInlet("search/home")
public class SearchHomePost extends BaseAsyPost<SearchHomeBean> {
    public String search;
    /**
     * parser switches on this value, so it must not be null; a switch on a null String throws
     * NullPointerException.
     */
    public String type;
    public String latitude;
    public String longitude;
    public String user_id;

    public SearchHomePost(String search, String type, String latitude, String longitude, String user_id, AsyCallBack<SearchHomeBean> back) {
        super(back);
        this.search = search;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.user_id = user_id;
    }

    @Override
    protected SearchHomeBean parser(JSONObject jsonObject) {
        SearchHomeBean searchHomeBean = null;
        if (jsonObject.optString("code").equals("200")) {
            searchHomeBean = new SearchHomeBean();
            Gson gson;
            // Only "1", "2" and "3" fill a field; any other type returns a bean whose personBean,
            // groupBean and trendsBean are all null.
            switch (type) {
                case "1": //用户
                    gson = new Gson();
                    searchHomeBean.personBean = gson.fromJson(jsonObject.toString(), SearchHomeBean.SearchPersonBean.class);
                    break;
                case "2": //群组
                    gson = new Gson();
                    searchHomeBean.groupBean = gson.fromJson(jsonObject.toString(), SearchHomeBean.SearchGroupBean.class);
                    break;
                case "3": //动态
                    gson = new Gson();
                    searchHomeBean.trendsBean = gson.fromJson(jsonObject.toString(), SearchHomeBean.SearchTrendsBean.class);
                    break;
            }
        } else {
            TOAST = jsonObject.optString("message");
        }
        return searchHomeBean;
    }
}
