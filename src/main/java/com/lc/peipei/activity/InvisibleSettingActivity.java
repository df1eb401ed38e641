/*
 * Lets the user pick one of three invisibility modes, marks the chosen row with its image, and
 * sends the choice to the server. onCreate shows the mark for the mode held in preferences.
 * onViewClicked hides every mark, shows the tapped one, writes the mode code "1", "2" or "3" into
 * the shared sundryInvisiblePost, and then builds and runs a new request carrying that code. The
 * marks change at once, while the stored preference changes only when that request succeeds.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.R;
import com.lc.peipei.conn.SundryInvisiblePost;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.http.AsyCallBack;

public class InvisibleSettingActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.default_layout)
    RelativeLayout defaultLayout;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.nearly_layout)
    RelativeLayout nearlyLayout;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.close_layout)
    RelativeLayout closeLayout;

    /**
     * Its invisible field records each tap's choice. Each tap sends its own request, whose success
     * callback saves the value that request carried.
     */
    SundryInvisiblePost sundryInvisiblePost = new SundryInvisiblePost(BaseApplication.basePreferences.getUserID(),
            "", new AsyCallBack<String>() {
        @Override
        public void onSuccess(String toast, int type, String result) throws Exception {
            super.onSuccess(toast, type, result);
            showToast(result);
            BaseApplication.basePreferences.setInvisible(sundryInvisiblePost.invisible);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invisible_setting);
        ButterKnife.bind(this);
        initTitle(titleView, "隐身设置");

        // Stored "0" and "1" both show the first mark, so "0" is displayed as the default row; any
        // other value makes no mark visible here.
        switch (BaseApplication.basePreferences.getInvisible()) {
            case "0":
            case "1":
                img1.setVisibility(View.VISIBLE);
                break;
            case "2":
                img2.setVisibility(View.VISIBLE);
                break;
            case "3":
                img3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.default_layout, R.id.nearly_layout, R.id.close_layout})
    public void onViewClicked(View view) {

        // Hiding all three first means exactly one mark is left visible after a tap on any row.
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);

        switch (view.getId()) {
            case R.id.default_layout:
                img1.setVisibility(View.VISIBLE);
                // For example, a tap on the nearly row hides img1 and img3, shows img2 and sets
                // the code to "2".
                sundryInvisiblePost.invisible = "1";
                break;
            case R.id.nearly_layout:
                img2.setVisibility(View.VISIBLE);
                sundryInvisiblePost.invisible = "2";
                break;
            case R.id.close_layout:
                img3.setVisibility(View.VISIBLE);
                sundryInvisiblePost.invisible = "3";
                break;
        }
        // The code is copied into a final local because the shared field is rewritten by the next
        // tap; if the callback read the field, a slow response would save whatever the latest tap
        // chose rather than what this request sent.
        final String chosen = sundryInvisiblePost.invisible;
        SundryInvisiblePost post = new SundryInvisiblePost(BaseApplication.basePreferences.getUserID(),
                chosen, new AsyCallBack<String>() {
            @Override
            public void onSuccess(String toast, int type, String result) throws Exception {
                super.onSuccess(toast, type, result);
                showToast(result);
                // On failure nothing is saved, so the preference keeps its old value even though
                // the marks already show the new one.
                BaseApplication.basePreferences.setInvisible(chosen);
            }
        });
        // The activity is passed as the context the request runs in.
        post.execute(this);
    }
}
