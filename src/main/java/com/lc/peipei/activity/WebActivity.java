/*
 * Shows a web page in a titled screen: the title comes from the title extra, and the address comes
 * either from a path in the url extra, appended to a fixed base address, or from a full address in
 * the link extra.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

public class WebActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TitleView title_view;
    @Bind(R.id.web_view)
    WebView web_view;
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initTitle(title_view, getIntent().getStringExtra("title"), "");

        // url wins when both extras are present; with neither, the field's initial value is
        // loaded.
        if (getIntent().hasExtra("url")) {
            url = "http://app-host.example/index.php/web/" + getIntent().getStringExtra("url");
        } else if (getIntent().hasExtra("link")) {
            url = getIntent().getStringExtra("link");
        }
        initWebView(web_view, url);
    }
}
