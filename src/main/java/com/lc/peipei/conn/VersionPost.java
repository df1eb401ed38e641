/*
 * Sends a version string to the sundry/version inlet and maps a code "200" reply into the nested
 * Info class.
 */
package com.lc.peipei.conn;

import com.google.gson.Gson;
import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("sundry/version")
public class VersionPost extends BaseAsyPost<VersionPost.Info>{

    public String version;

    public VersionPost(String version,AsyCallBack<Info> asyCallBack) {
        super(asyCallBack);
        this.version = version;
    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        Info info = null;
        String code = jsonObject.optString("code");
        if (code.equals("200")) {
            info = new Gson().fromJson(jsonObject.toString(), Info.class);
        }else{
            TOAST = jsonObject.optString("message");
        }
        return info;
    }

    /**
     * Gson fills these from the top level of the reply, so code and message mirror the reply's own
     * fields, and every value is read as a string.
     */
    public static class Info{
        public String info;
        public String url;
        public String constraint;
        public String code;
        public String message;
    }

}
