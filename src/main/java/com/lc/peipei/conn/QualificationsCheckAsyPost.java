/*
 * Submits a qualification check for a user with a grade, description text and image, video and
 * audio values, returning the reply message on code 200 or null with TOAST set otherwise.
 */
package com.lc.peipei.conn;

import com.torsarel.xlibrary.base_conn.BaseAsyPost;
import com.zcx.helper.http.AsyCallBack;
import com.zcx.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("qualifications/check")
public class QualificationsCheckAsyPost extends BaseAsyPost {
    public String qualifications_id;
    public String user_id;
    public String grade;
    public String content;
    public String image;
    public String video;
    public String audio;

    /**
     * The constructor takes image, video and audio before grade and content, an order unlike the
     * field declarations, so calls must follow this parameter list and not the field list.
     */
    public QualificationsCheckAsyPost(String qualifications_id
    ,String user_id,String image,String video,String audio,String grade,String content,AsyCallBack<String> callBack) {
        super(callBack);
        this.qualifications_id = qualifications_id;
        this.user_id = user_id;
        this.image=image;
        this.video=video;
        this.audio=audio;
        this.grade = grade;
        this.content = content;
    }

    @Override
    protected String parser(JSONObject o) {
        String data = null;
        // The reply is read the same way as in the other message-only requests here: the message
        // on code 200, otherwise null.
        if (o.optString("code").equals("200")){
            data = o.optString("message");
        }else {
            TOAST = o.optString("message");
        }
        return data;
    }
}
