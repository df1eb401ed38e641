/*
 * Requests check details for one qualification id and accepts the reply only when code is 200 and
 * it carries a data object holding a qualifications_information object; only then is the whole
 * reply mapped onto CheckInfoBean.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.lc.peipei.bean.CheckInfoBean;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("qualifications/checkInfo")
public class QualifiCheckInfoAsyPost extends BaseAsyPost<CheckInfoBean> {
    public String qualifications_id;

    public QualifiCheckInfoAsyPost(String qualifications_id,AsyCallBack<CheckInfoBean> callBack) {
        super(callBack);
        this.qualifications_id = qualifications_id;
    }

    @Override
    protected CheckInfoBean parser(JSONObject o) {
        CheckInfoBean checkInfoBean = null;
        //等级信息为空时按失败处理
        if (o.optString("code").equals("200") && o.optJSONObject("data") != null && o.optJSONObject("data").optJSONObject("qualifications_information")!=null){
            checkInfoBean = new Gson().fromJson(o.toString(),CheckInfoBean.class);
        }else {
            // In that case TOAST can hold the message of a code 200 reply, and the caller receives
            // null.
            TOAST = o.optString("message");
        }
        return checkInfoBean;
    }
}
