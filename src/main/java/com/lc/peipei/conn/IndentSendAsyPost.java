/*
 * Publishes a new order with the user, service category, grade, required sex, time, address,
 * estimated total, notes and the address coordinates, all as strings. A successful reply yields
 * only the new "indent_send_id" for the callback.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 *发单
 * */
@HttpInlet("indent/send")
public class IndentSendAsyPost extends BaseAsyPost<String> {
    /**
     * The constructor takes ten strings, ending with longitude then latitude, plus the callback.
     * Swapping the two coordinates or any other pair of adjacent strings would still compile.
     */
    public IndentSendAsyPost(String user_id, String category_id, String grade, String sex, String time, String address, String total, String note, String longitude, String latitude, AsyCallBack<String> back) {
        super(back);
        this.user_id = user_id;
        this.category_id = category_id;
        this.grade = grade;
        this.sex = sex;
        this.time = time;
        this.address = address;
        this.total = total;
        this.note = note;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String user_id;
    public String category_id; //服务分类id
    public String grade;//等级
    public String sex;//指定神仙性别
    public String time;//指定陪玩时间
    public String address;//地址
    public String total; //预计金额
    public String note;//玩法具体说明
    public String longitude;//地址经度
    public String latitude;    //地址纬度

    @Override
    protected String parser(JSONObject jsonObject) {
        // On code "200" the parser returns indent_send_id as a string, which is empty if the key
        // is absent. On failure the message goes to TOAST and null is returned.
        if (jsonObject.optString("code").equals("200"))
            return jsonObject.optString("indent_send_id");
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
