/*
 * Queries one page of queue entries filtered by category, sex, price, grade, newness, location,
 * ranking and city, and converts the full reply into ElseBean on code 200, or returns null with
 * TOAST set to the message.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.ElseBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("queue/get")
public class QueueGetAsyPost extends BaseAsyPost<ElseBean> {
    public String category_id;
    public String sex;
    public String price;
    public String grade;
    public String is_new;
    public String latitude;
    public String longitude;
    public String ranking;
    public String city;
    /**
     * Page is the only int here; every other filter is a String stored exactly as given, including
     * null.
     */
    public int page;

    /**
     * The page number comes first in this constructor, unlike the other paginated requests in this
     * package, where it follows the string arguments; mixing them up is caught by the compiler
     * only because page is an int.
     */
    public QueueGetAsyPost(
            int page,
            String category_id,
            String sex,
            String price,
            String grade,
            String is_new,
            String latitude,
            String longitude,
            String ranking,
            String city,
            AsyCallBack<ElseBean> callBack) {
        super(callBack);
        this.category_id = category_id;
        this.sex = sex;
        this.price = price;
        this.grade = grade;
        this.is_new = is_new;
        this.latitude = latitude;
        this.longitude = longitude;
        this.ranking = ranking;
        this.city = city;
        this.page = page;
    }

    @Override
    protected ElseBean parser(JSONObject o) {
        ElseBean bean = null;
        if (o.optString("code").equals("200")){
            bean = new Gson().fromJson(o.toString(),ElseBean.class);
        }else {
            TOAST = o.optString("message");
        }
        return bean;
    }
}
