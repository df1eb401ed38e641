/*
 * Shows the help screen, with one row that opens feedback and one that opens the customer service
 * list.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.view.View;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

/**
 * Help: send feedback, or talk to customer service.
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initTitle((TitleView) findViewById(R.id.title_view), "帮助");
        findViewById(R.id.feedback).setOnClickListener(this);
        findViewById(R.id.online).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the two rows opens its own screen through startVerifyActivity; any other view id
        // does nothing.
        switch (v.getId()) {
            case R.id.feedback:
                startVerifyActivity(FeedBackActivity.class);
                break;
            case R.id.online:
                startVerifyActivity(OnlineServiceActivity.class);
                break;
        }
    }
}
