/*
 * Requests a sign for a file value and, on code "200", returns the reply's data field as a string.
 * Other codes put the message into TOAST and return null.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("sundry/getSign")
public class GetFileSignAsyPost extends BaseAsyPost<String> {
    public String file;

    public GetFileSignAsyPost(String file, AsyCallBack<String> callBack) {
        super(callBack);
        this.file = file;
    }

    @Override
    protected String parser(JSONObject jsonObject) {
        if (jsonObject.optString("code").equals("200")){
            // optString returns "" if data is absent, so a success can still yield an empty string
            // rather than null.
            return jsonObject.optString("data");
        }
        TOAST = jsonObject.optString("message");
        return null;
    }
}
