/*
 * Shows a titled help page in a web view, loading a fixed base address followed by the "url"
 * string passed in the starting intent.
 */
package com.lc.peipei.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lc.peipei.R;
import com.torsarel.xlibrary.activity.BaseActivity;
import com.torsarel.xlibrary.view.TitleView;

public class GodHelpActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TitleView titleView;
    @Bind(R.id.gods_web)
    WebView godsWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_god_help);
        ButterKnife.bind(this);
        initTitle(titleView, "大神帮助");
        // getStringExtra returns null when the extra is absent, and string concatenation then
        // appends the text "null" to the base address.
        initWebView(godsWeb, "http://app-server.example/index.php/web/" + getIntent().getStringExtra("url"));
    }
}
