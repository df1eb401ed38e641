/*
 * Handles taps on a like button. The first tap sends a like request for one dynamic item; a
 * success, or any later tap, bumps the shown count, recolors the text, swaps the icon and adds a
 * heart. canLike decides whether a tap sends a request or only updates the view.
 */
package com.lc.peipei.utils;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.SetLikeAsyPost;
import com.lc.peipei.view.PeriscopeLayout;
import com.zcx.helper.http.AsyCallBack;

public class SetLikeHelper {
    private ImageView zanImg;
    private TextView  zanText;
    private PeriscopeLayout per;
    private Activity activity;
    private int num=0;
    private String dynamic_id;
    private boolean canLike = true;//用于区分是否需要发送点赞请求

    public SetLikeHelper(Activity activity,String dynamic_id,ImageView zanImg, TextView zanText, PeriscopeLayout per) {
        this.activity=activity;
        this.dynamic_id=dynamic_id;
        this.zanImg = zanImg;
        this.zanText = zanText;
        this.per = per;
        // The starting count is read from the label, which must hold a plain integer or this
        // throws NumberFormatException.
        num=Integer.parseInt(zanText.getText().toString());
    }

    public void setLikes() {
        if (canLike){
            // Cleared before the reply arrives, so taps while the request is pending take the else
            // branch and only update the view.
            canLike=false;
            new SetLikeAsyPost(dynamic_id, BaseApplication.basePreferences.getUserID(), new AsyCallBack<String>() {
                @Override
                public void onSuccess(String toast, int type, Object o, String s) throws Exception {
                    super.onSuccess(toast, type, o, s);
                    num=num+1;
                    zanText.setText(""+num);
                    zanText.setTextColor(activity.getResources().getColor(R.color.theme_blue));
                    zanImg.setImageResource(R.mipmap.dy_zan2);
                    per.addHeart();
                    canLike=false;
                }

                @Override
                public void onFail(String toast, int type) throws Exception {
                    super.onFail(toast, type);
                    // Only a failed request reopens sending, so the next tap posts again.
                    canLike=true;
                }
            }).execute(false);
        }else{
            // Later taps repeat the visual update without sending a request.
            num=num+1;
            zanText.setText(""+num);
            zanText.setTextColor(activity.getResources().getColor(R.color.theme_blue));
            zanImg.setImageResource(R.mipmap.dy_zan2);
            per.addHeart();
        }
    }

}
