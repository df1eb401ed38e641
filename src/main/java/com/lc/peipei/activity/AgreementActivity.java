/*
 * Shows an agreement page in a web view. Pressing the deal button opens QualificationEditActivity
 * through startVerifyActivity, passes along the q_id received in the launching intent, and then
 * closes this screen.
 */
package com.lc.peipei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

public class AgreementActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.deal)
    Button deal;

    /**
     * Stays an empty string when the launching intent has no q_id extra, so the next screen always
     * receives a non-null value.
     */
    String q_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initTitle(titleView, "大神协议");
        initData();
        initWebView(webView, "http://app.example/index.php/web/gold/protocol.html");
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("q_id")) {
            q_id = intent.getStringExtra("q_id");
        }
    }

    @OnClick(R.id.deal)
    public void onViewClicked() {
        startVerifyActivity(QualificationEditActivity.class, new Intent().putExtra("q_id", q_id));
        // Finishing after the start means that going back from the edit screen skips this
        // agreement page.
        finish();
    }
}
