/*
 * Shares a page described by a ShareTargetBean to QQ, to Qzone, to the clipboard, or to WeChat
 * through two paths that differ only in the scene number. The constructor creates the QQ and
 * WeChat SDK handles only for the EShareParams app ids that are non-empty. WeChat shares first
 * load ImgUrl through Glide as a bitmap, scale it into thumbnail bytes and send a webpage request.
 * QQ and Qzone shares hand the image URL to the SDK instead. QQ and Qzone results go to one static
 * listener shared by all instances.
 */
package com.lc.peipei.eshare;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class EShare {

    private IWXAPI api;
    Tencent mTencent;
    Activity activity;
    ShareTargetBean shareTargetBean;
    /**
     * Static, so every EShare uses this one listener; each outcome is only logged, under the tag
     * UserSkillActivity.
     */
    public static IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            Log.e("UserSkillActivity", "onCancel");
        }

        @Override
        public void onComplete(Object response) {
            Log.e("UserSkillActivity", response.toString());
        }

        @Override
        public void onError(UiError e) {
            Log.e("UserSkillActivity", e.errorMessage + " ^  " + e.errorDetail);
        }
    };

    /**
     * Either SDK handle stays null when its app id is empty.
     */
    public EShare(Activity activity, ShareTargetBean shareTargetBean) {
        this.activity = activity;
        this.shareTargetBean = shareTargetBean;
        if (!TextUtils.isEmpty(EShareParams.QQAppId)) {
            mTencent = Tencent.createInstance(EShareParams.QQAppId, activity.getApplicationContext());
        }
        if (!TextUtils.isEmpty(EShareParams.WeChatAppId)) {
            api = WXAPIFactory.createWXAPI(activity, EShareParams.WeChatAppId);
        }
    }

    /**
     * Uses scene 0; with no ImgUrl the request goes out at once without a thumbnail.
     */
    public void shareWechat() {
        if (TextUtils.isEmpty(shareTargetBean.ImgUrl)) {
            weChatShare(0, null);
        } else {
            // The share is sent from the load callbacks, so it goes out once the image load has
            // finished, without a thumbnail if the load failed.
            Glide.with(activity).load(shareTargetBean.ImgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    Log.e("shareWechat", "load Success!");
                    weChatShare(0, resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    Log.e("shareWechat", "load Failed!");
                    weChatShare(0, null);
                }
            });
        }
    }

    /**
     * Builds a webpage message from TargetUrl, Title and Summary, adds PNG thumbnail bytes when a
     * bitmap is given, and sends it with the given scene. A failure while scaling or encoding is
     * caught and printed, and the message is still sent without thumbData.
     */
    private void weChatShare(int wechatType, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareTargetBean.TargetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTargetBean.Title;
        msg.description = shareTargetBean.Summary;
        if (bitmap != null) {
            Bitmap thumb = bitmap;
            Bitmap thumbBmp = null;
            try {
                // The thumbnail is always 120x150, whatever the source size. The source belongs
                // to the caller and is not recycled, and bmpToByteArray recycles the scaled copy
                // after encoding it when it is a separate bitmap.
                thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 150, true);
                // Example: a 120x150 source comes back from createScaledBitmap as the same object,
                // so the flag is false and the caller's bitmap is left alone.
                msg.thumbData = bmpToByteArray(thumbBmp, thumbBmp != thumb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Makes each transaction id distinct per call, for example "webpage" followed by the
        // current time in milliseconds.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = wechatType;
        api.sendReq(req);
    }

    /**
     * A null type yields just the millisecond digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Same flow as shareWechat, but with scene 1 and no logging.
     */
    public void shareWechatMoment() {
        if (TextUtils.isEmpty(shareTargetBean.ImgUrl)) {
            weChatShare(1, null);
        } else {
            Glide.with(activity).load(shareTargetBean.ImgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    weChatShare(1, resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    weChatShare(1, null);
                }
            });
        }
    }

    /**
     * QQ takes the image as a URL, so no download happens here; the SDK reports the result through
     * qqShareListener.
     */
    public void shareQQ() {
        Bundle bundle = new Bundle();
        bundle.putString("targetUrl", shareTargetBean.TargetUrl);//点击后的网址
        bundle.putString("title", shareTargetBean.Title);//title标题
        bundle.putString("imageUrl", shareTargetBean.ImgUrl);//图片网址
        bundle.putString("summary", shareTargetBean.Summary);//摘要
        bundle.putString("appName", shareTargetBean.AppName);//应用名称
        bundle.putInt("req_type", 1);
        mTencent.shareToQQ(activity, bundle, qqShareListener);
    }

    public void shareQZONE() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTargetBean.Title);
        params.putString("summary", shareTargetBean.Summary);
        params.putString("targetUrl", shareTargetBean.TargetUrl);
        // Qzone takes a list of image URLs; this always sends exactly one entry, ImgUrl.
        ArrayList<String> picList = new ArrayList<>();
        picList.add(shareTargetBean.ImgUrl);
        params.putStringArrayList("imageUrl", picList);
        mTencent.shareToQzone(activity, params, qqShareListener);
    }

    /**
     * Copies TargetUrl as plain text to the system clipboard and confirms with a short toast.
     */
    public void shareCOPYLINK() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(shareTargetBean.TargetUrl);
        Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
    }

    public void shareSINA() {

    }

    /**
     * Encodes bmp as PNG into memory. When needRecycle is true, the bitmap is recycled right after
     * compression, which works because the bytes are already in the stream. The catch around close
     * only satisfies its checked exception.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



}
