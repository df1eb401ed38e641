/*
 * Wraps Fresco for SimpleDraweeView. load sets a parsed URI directly, while loadGif builds a
 * controller with auto-play enabled so animated images start running once loaded, then installs
 * that controller on the view.
 */
package com.torsarel.xlibrary.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 功能：fresco加载工具类  用于加载 常用的资源图片  和 网络图片
 */
public class FrescoLoader {

    /**
     * 普通图片加载
     */
    public static void load(SimpleDraweeView imgView, String imgPath){
        imgView.setImageURI(Uri.parse(imgPath));
    }
    /**
     * gif图加载
     */
    public static void loadGif(SimpleDraweeView imgView, String imgPath){
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse(imgPath))
                .build();
        imgView.setController(mDraweeController);
    }
}
