/*
 * Base activity for screens built on AppV4Activity. onCreate stores the instance in activity for
 * subclasses, and the remaining methods are helpers that callers use after layout: a single reused
 * toast, a title bar set up through TitleBuilder, date and text formatting, WebView setup and a
 * page-count calculation. onDestroy releases ButterKnife bindings before the superclass tears the
 * screen down.
 */
package com.torsarel.xlibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torsarel.xlibrary.utils.TitleBuilder;
import com.torsarel.xlibrary.view.TitleView;
import com.zcx.helper.activity.AppV4Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivity extends AppV4Activity
{
    /**
     * Set in onCreate, so it stays null until the superclass onCreate has run.
     */
    protected Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    /**
     * A single Toast kept per activity, so repeated messages replace the text of the one toast
     * instead of queueing new toasts.
     */
    Toast mToast;

    /**
     * The first call creates the toast; later calls only swap its text and show it again.
     */
    public void showToast(String error_msg)
    {
        if (mToast == null)
            mToast = Toast.makeText(BaseActivity.this, error_msg, Toast.LENGTH_SHORT);
        else
            mToast.setText(error_msg);
        mToast.show();
    }

    /**
     * 给标题栏添加背景颜色，左边返回按钮，中间标题文字，右边文字按钮
     *
     * @param title_vew   	      类名_binding.类名_title
     * @param title       	      标题名称，第二个值为标题右边小文字
     * @return {@link TitleView}
     */
    public TitleView initTitle(TitleView title_vew, String... title)
    {
        // Only the argument count is checked: one string sets the title, two set the right-hand
        // text and then the title, and any other count leaves the builder at its defaults.
        TitleBuilder mTb = new TitleBuilder(this, title_vew);
        switch (title.length)
        {
            case 2:
                mTb.setRightText(title[1]);
            // case 2 has no break, so it falls through and sets the title from title[0] as well.
            case 1:
                mTb.setTitle(title[0]);
                break;
        }
        return mTb.create();
    }

    /*########################   字符串处理部分 start  ########################*/


    /**
     * 时间转字符串
     *
     * @param mDate
     * @return
     */
    public String getTime(Date mDate)
    {
        // Uses the device's default locale and time zone, so a Date at midnight local time on 5
        // March of some year is formatted as that year followed by -03-05.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
        return mFormat.format(mDate);
    }

    /**
     * 得到文本框中的文字
     *
     * @return 如果为空则返回 ""
     */
    public String getText(TextView mEt)
    {
        // Both branches give the trimmed text, so a field holding only spaces yields "".
        return mEt.getText().toString().trim().length() == 0 ? "" : mEt.getText().toString().trim();
    }


    /**
     * 设置WebView
     *
     * @param wv       WebView控件
     * @param file_url 网址
     */
    public void initWebView(WebView wv, String file_url)
    {

        // JavaScript is turned off and the scroll bars are hidden before any page is loaded.
        wv.getSettings().setJavaScriptEnabled(false);
        wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setVerticalScrollBarEnabled(false);

        // A null or empty address loads nothing and installs no client, but the layout and focus
        // settings below still apply.
        if (file_url != null && !file_url.equals(""))
        {
            wv.loadUrl(file_url);
            wv.setWebViewClient(new WebViewClient()
            {

                // Loading the link in the same view and returning true keeps navigation inside
                // this WebView rather than handing it to another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
                {
                    // Errors on sub-resources such as images are ignored, so the view stays
                    // visible when only part of a page fails.
                    super.onReceivedError(view, request, error);
                    // Only an error loading the page itself hides the whole WebView.
                    if (error != null && request != null && request.isForMainFrame())
                        view.setVisibility(View.GONE);

                }
            });
        }

        // SINGLE_COLUMN lays the content out to the view's width, and disabling focus keeps the
        // WebView from taking focus from other views.
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.setFocusable(false);
    }


    /**
     * 分页数
     *
     * @param total    总条数
     * @param per_page 每页显示条数
     * @return 总页数
     */
    public int getPage(int total, int per_page)
    {
        // Rounds up: total 21 with per_page 10 gives 2.1, so 3 pages, and total 0 gives 0. With
        // per_page 0, the double-to-int cast gives Integer.MAX_VALUE for a positive total and 0
        // for a total of 0.
        return (int) Math.ceil((double) total / per_page);
    }

    /*########################   字符串处理部分 end  ########################*/

    @Override
    protected void onDestroy()
    {
        // Unbinding first releases the injected views while the activity is still valid.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
