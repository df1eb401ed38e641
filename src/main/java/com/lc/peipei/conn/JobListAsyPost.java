/*
 * Fetches the profession list from config/profession with no request fields and maps a successful
 * reply onto JobBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.JobBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*
 * 获取职业列表
 * */
@HttpInlet("config/profession")
public class JobListAsyPost extends BaseAsyPost<JobBean> {
    public JobListAsyPost(AsyCallBack<JobBean> back) {
        super(back);
    }

    @Override
    protected JobBean parser(JSONObject jsonObject) {
        // The success check compares the code string exactly with "200". A failed reply gives
        // null, with its message placed in TOAST.
        if (jsonObject.optString("code").equals("200"))
            return new Gson().fromJson(jsonObject.toString(), JobBean.class);
        else
            TOAST = jsonObject.optString("message");
        return null;
    }
}
