/*
 * Static helpers convert dp to pixels, read the screen width, set up a WebView and measure text
 * width. The instance helpers use the Activity given to the constructor to apply resources to
 * views, build a full-screen popup and inflate layouts through ScaleScreenHelperFactory.
 */
package com.tencent.qcloud.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zcx.helper.scale.ScaleScreenHelperFactory;

public class UIUtil {
    Activity activity;

    public UIUtil(Activity aty) {
        activity = aty;
    }

    public static int dip2px(Context context, double dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a positive result to the nearest pixel. For example, 3
        // dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5);
    }

    public static int getScreenWidth(Context context) {

        return context.getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * 加载webview.
     */
    public static WebView initWebView(WebView webview, String url) {
        // 以下是webview加载网页属性设置
        webview.getSettings().setJavaScriptEnabled(false);// 是否可以支持javascript
        webview
                .setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 设置滚动条的样式
        webview.setHorizontalScrollBarEnabled(false);// 设置水平不能滚动
        webview.setVerticalScrollBarEnabled(false);// 设置垂直不能滚动

        // 如果链接为空判断链接是否为空 为空不需要加载
        if (url != null && !url.equals("")) {
            webview.loadUrl(url);
            webview.setWebViewClient(new WebViewClient() {
                /**
                 * 所有跳转的链接都在此方法中回调
                 * */
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link is loaded in this same WebView. Returning true tells WebView the
                    // navigation is handled.
                    view.loadUrl(url);// 使用当前WebView处理跳转
                    return true;
                }

                //断网或者网络连接超时
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request,
                                            WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only an error loading the page itself hides the whole WebView.
                    if (error != null && request != null && request.isForMainFrame()) {
                        // Once hidden, the view is not made visible again anywhere in this method.
                        view.setVisibility(View.GONE);
                    }
                }
            });
        }
        //设置Web视图
        webview.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.setFocusable(false);
        return webview;
    }

    // 计算一个textView的宽度
    public static final float getTextWidth(Context context, String text) {
        float w = 0;
        int textSize = 10;// textView中字体的大小
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The size is always 10 dp converted to pixels, whatever font the real TextView uses. For
        // example, at density 2 the paint uses 20 px, and the result is a width in pixels.
        paint.setTextSize(dip2px(context, textSize));
        w = paint.measureText(text);
        return w;
    }


    public void setCheckImg(ImageView iv, int resId) {
        // The drawable is set as the background, not the image source.
        iv.setBackground(activity.getResources().getDrawable(resId));
    }

    public void setTextColor(TextView textView, int resId) {
        textView.setTextColor(activity.getResources().getColor(resId));
    }


    public PopupWindow initPopWindow(View view) {
        // The last argument, true, makes the popup focusable. Both dimensions fill the parent.
        PopupWindow mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT, true);
        mWindow.setOutsideTouchable(false);
        // ColorDrawable(0) is fully transparent, so nothing is drawn behind the content view.
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.update();
        return mWindow;
    }

    public View loadView(int id) {
        // The layout is inflated with a null root, so the root's XML layout params are not
        // applied. The root must be a ViewGroup, or the cast throws ClassCastException.
        return ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) activity.getLayoutInflater()
                .inflate(id, null));
    }
}
