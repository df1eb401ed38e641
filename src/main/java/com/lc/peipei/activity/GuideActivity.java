/*
 * Shows a guide made of three page layouts and closes itself when the guide view reports that it
 * has ended.
 */
package com.lc.peipei.activity;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.GuideView;
import com.zcx.helper.pager.Guide;

/**
 * 引导图
 */

public class GuideActivity extends BaseActivity {


    @Bind(R.id.guide)
    GuideView guide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        guide.addLayoutId(R.layout.view_guide_1, R.layout.view_guide_2,R.layout.view_guide_3);
        // Ending the guide only finishes this activity, which returns to whatever screen started
        // it; nothing else is launched here.
        guide.setOnEndListener(new Guide.OnEndListener() {
            @Override
            public void onEnd() {
                finish();
            }
        });

    }

}
