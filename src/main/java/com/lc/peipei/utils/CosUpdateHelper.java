/*
 * Uploads a local file to Tencent Cloud Object Storage in two stages: a signing request through
 * GetFileSignAsyPost, then an asynchronous put. The constructor, or startUpdate with three
 * arguments, builds a PutObjectRequest whose target path comes from getCosPath, and that method
 * also stores the matching "/appId/bucket/path" resource string on the signing request. In the
 * signing callback, onSuccess attaches the signature and onEnd starts the upload and shows a
 * progress dialog unless signing failed. The upload listener moves the dialog and reports the
 * resulting URL or a failure to OnSuccessListener. putObjectRequest, updateType and dialog are
 * fields shared by both callbacks and are replaced on each new upload.
 */
package com.lc.peipei.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.lc.peipei.BaseApplication;
import com.lc.peipei.conn.GetFileSignAsyPost;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.torsarel.xlibrary.utils.StringUtil;
import com.zcx.helper.http.AsyCallBack;

import java.util.Date;

/**
 * 腾讯云对象存储上传助手
 */
public class CosUpdateHelper {

    // 存储桶
    private static final String BUCKET = "your-bucket";
    // 上传的目录
    private static final String COS_IMAGE_PATH = "images/";//照片
    private static final String COS_VIDEO_PATH = "video/"; //视频
    private static final String COS_AUDIO_PATH = "audio/"; //音频
    private static final String COS_CARD_PATH = "card/"; //身份证

    // 异步上传请求
    private PutObjectRequest putObjectRequest;

    private static final String PERISTENCE_ID = "";
    private static final String APP_ID = "YOUR_COS_APP_ID";
    private OnSuccessListener onSuccessListener;
    private Context context;
    private String updateType;
    private String srcPath;
    private COSClient cosClient;
    private COSConfig cosConfig;
    /**
     * signFailed carries a failure from onFail to onEnd so no upload starts, and onEnd clears it
     * so a later attempt on the same helper can proceed.
     */
    private GetFileSignAsyPost getFileSignAsyPost = new GetFileSignAsyPost(PERISTENCE_ID, new AsyCallBack<String>() {
        private boolean signFailed;

        @Override
        public void onSuccess(String toast, int type, String sign) throws Exception {
            super.onSuccess(toast, type, sign);
            // The signature goes onto whichever request the field holds now, which is the one
            // built by the latest startUpdate or constructor call.
            putObjectRequest.setSign(sign);
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            super.onFail(toast, type);
            signFailed = true;
            // 获取签名失败
            if (onSuccessListener != null)
                onSuccessListener.onFailed();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // The upload starts only if the signature request did not fail and cosClient and
            // putObjectRequest are non-null.
            if (signFailed) {
                signFailed = false;
                return;
            }
            if (cosClient == null || putObjectRequest == null) {
                return;
            }
            cosClient.putObjectAsyn(putObjectRequest);
            // The dialog is only created here, after signing succeeds; progress, success and
            // failure callbacks all use it.
            initProgressDialog();
        }
    });
    private IUploadTaskListener iUploadTaskListener = new IUploadTaskListener() {
        @Override
        public void onProgress(final COSRequest cosRequest,
                               final long l, final long l1) {
            // Progress is a byte ratio, so 512 of 2048 bytes gives 0.25 and a bar value of 25.
            float progress = 1.0f * l / l1;
            // 上传进度监听
            int progressInt = (int) (100 * progress);
            Log.e("TEST", "进度：  " + progressInt + "%");
            dialog.setProgress(progressInt);
        }

        @Override
        public void onCancel(final COSRequest cosRequest, final COSResult cosResult) {
            // 上传监听结果－取消上传
            Log.e("UploadTask", "onCancel");
            if (dialog != null)
                dialog.dismiss();
        }

        @Override
        public void onSuccess(final COSRequest cosRequest, final COSResult cosResult) {
            // 上传监听结果－上传成功
            Log.e("UploadTask", "onSuccess == "
                    + "https://uploads.example"
                    + "/"
                    + cosRequest.getCosPath());
            // The URL is the upload base, a slash and the storage path; the caller is notified
            // only while a dialog exists.
            if (onSuccessListener != null && dialog != null) {
                onSuccessListener.onSuccess("https://uploads.example"
                        + "/"
                        + cosRequest.getCosPath(), updateType);
                dialog.dismiss();
            }
        }

        @Override
        public void onFailed(final COSRequest cosRequest, final COSResult cosResult) {
            // 上传监听结果－上传失败
            Log.e("UploadTask", "onFailed");
            Log.e("UploadTask", "cosResult = " + cosResult.code);
            Log.e("UploadTask", "cosResult = " + cosResult.msg);
            // As on success, the listener is told only when the dialog exists; onCancel only
            // dismisses the dialog and does not notify the listener.
            if (onSuccessListener != null && dialog != null) {
                onSuccessListener.onFailed();
                dialog.dismiss();
            }
        }
    };

    /**
     * updateType is assigned before getCosPath is called, because getCosPath switches on it to
     * choose the storage folder.
     */
    public CosUpdateHelper(Context context, String updateType, String srcPath, OnSuccessListener onSuccessListener) {
        this.context = context;
        this.srcPath = srcPath;
        this.updateType = updateType;
        this.onSuccessListener = onSuccessListener;
        cosConfig = new COSConfig();
        cosConfig.setEndPoint("gz");
        cosClient = new COSClient(this.context, APP_ID, cosConfig, null);
        putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket(BUCKET);//腾讯云的 Bucket
        putObjectRequest.setCosPath(getCosPath(this.srcPath)); // 您想要存储在腾讯云上的文件路径
        putObjectRequest.setSrcPath(this.srcPath); // 您要上传的本地本件路径
        putObjectRequest.setListener(iUploadTaskListener);
    }

    /**
     * This only sends the signing request; the upload itself starts from the onEnd callback.
     */
    public void startUpdate() {
        getFileSignAsyPost.execute(false);
    }

    public void startUpdate(String updateType, String cosPath, String srcPath) {
        this.updateType = updateType;
        putObjectRequest = new PutObjectRequest();
        putObjectRequest.setBucket(BUCKET);//腾讯云的 Bucket
        // Type "0" keeps the caller's storage path and sets the signed resource string here; other
        // types build a path through getCosPath, which sets it there.
        if (updateType.equals("0")) {
            putObjectRequest.setCosPath(cosPath); // 您想要存储在腾讯云上的文件路径
            getFileSignAsyPost.file = "/" + APP_ID + "/" + BUCKET + "/" + cosPath;
        } else {
            putObjectRequest.setCosPath(getCosPath(srcPath)); // 您想要存储在腾讯云上的文件路径
        }
        putObjectRequest.setSrcPath(srcPath); // 您要上传的本地本件路径
        putObjectRequest.setListener(iUploadTaskListener);
        getFileSignAsyPost.execute(false);
    }

    /**
     * 文件归类云存储的地址
     */
    public String getCosPath(String srcPath) {
        // Stays empty when updateType is not "0" to "4", and the signed resource string then ends
        // in a bare "/".
        String realCosPath = "";
        String uid = BaseApplication.basePreferences.getUserID();
        switch (updateType) {
            case "0":
            case "1":
                // Builds folder/yyyyMMdd/uid_millis plus the source extension, so type "3", uid
                // "42" and "/sdcard/a.mp3" give "audio/<yyyyMMdd>/42_<getMillis()>.mp3"; srcPath
                // must contain a dot or substring(-1) throws.
                realCosPath = COS_IMAGE_PATH + StringUtil.getDate("yyyyMMdd", new Date()) + "/" + uid + "_" + StringUtil.getMillis() + srcPath.substring(srcPath.lastIndexOf("."), srcPath.length());
                break;
            case "2":
                realCosPath = COS_VIDEO_PATH + StringUtil.getDate("yyyyMMdd", new Date()) + "/" + uid + "_" + StringUtil.getMillis() + srcPath.substring(srcPath.lastIndexOf("."), srcPath.length());
                break;
            case "3":
                realCosPath = COS_AUDIO_PATH + StringUtil.getDate("yyyyMMdd", new Date()) + "/" + uid + "_" + StringUtil.getMillis() + srcPath.substring(srcPath.lastIndexOf("."), srcPath.length());
                break;
            case "4":
                realCosPath = COS_CARD_PATH + StringUtil.getDate("yyyyMMdd", new Date()) + "/" + uid + "_" + StringUtil.getMillis() + srcPath.substring(srcPath.lastIndexOf("."), srcPath.length());
                break;
        }
        // The signature is requested for this resource string, so it must match the path set on
        // the put request.
        getFileSignAsyPost.file = "/" + APP_ID + "/" + BUCKET + "/" + realCosPath;
        return realCosPath;
    }

    ProgressDialog dialog;

    /**
     * A fixed 0–100 horizontal bar that neither Back nor an outside tap can close, so it closes
     * only from the upload callbacks.
     */
    private void initProgressDialog() {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);// 设置是否可以通过点击Back键取消
        dialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        dialog.setTitle("上传中");
        dialog.setMax(100);
        dialog.show();
    }

    /**
     * Receives the public URL and upload type on success; onFailed is called for both signing and
     * upload failures.
     */
    public interface OnSuccessListener {
        void onFailed();
        void onSuccess(String url, String type);
    }

}
