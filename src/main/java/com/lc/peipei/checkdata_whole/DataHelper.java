/*
 * Drives resource setup behind a progress dialog: it downloads an image archive from Tencent COS,
 * unzips it into the unzip folder, and has DBOperate copy the images into SQLite. Each stage
 * reports to a Handler with a message code: non-negative for the download percent, and -1 to -4
 * for downloaded, failed, unzipped and stored. The dialog text and the file cleanup therefore run
 * on the handler's thread. checkDataComplete shows the dialog; startDownLoad then leads through
 * the stages to -4, which dismisses it.
 */
package com.lc.peipei.checkdata_whole;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lc.peipei.BaseApplication;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.task.listener.IDownloadTaskListener;
import com.mivinia.tim.utils.FileUtil;
import com.zcx.helper.util.UtilToast;

import java.io.File;

public class DataHelper implements DBOperate.SaveSuccess {

    private final String TAG = DataHelper.class.getSimpleName();

    private static final String APP_ID = "YOUR_COS_APP_ID";
    private COSClient cosClient;
    private COSConfig cosConfig;
    String sign = "";
    String downloadURl = "https://assets.example/super_gift/all_img.zip";
    /**
     * Folder on external storage that receives the downloaded archive. outPaht below is where the
     * archive unzips and where DBOperate reads each PNG.
     */
    public static final String savePath = Environment.getExternalStorageDirectory() + "/pei_pei_app_folder/";
    public static final String outPaht = savePath + "unzip/";

    CustomProgressDialog customProgressDialog;
    /**
     * Reports back to this object through onSuccess once all rows are stored.
     */
    final DBOperate dbOperate;
    private Activity activity;

    public DataHelper(Activity activity) {
        this.activity = activity;
        dbOperate = new DBOperate(this.activity);
        dbOperate.setSaveSuccess(this);
        customProgressDialog = new CustomProgressDialog(this.activity);
        customProgressDialog.setCancelable(false);
        // Leftovers of an earlier run, both the archive and the unzipped files, are removed at
        // construction, before any new download.
        FileUtil.delete(savePath + "all_img.zip");
        FileUtil.delAllFile(outPaht);

    }

    public void dismissDialog() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }

    }

    /**
     * Shows the dialog with a checking message and returns whether the table has exactly the
     * expected rows; DBOperate empties an incomplete table. The dialog is left showing either way,
     * so a true result still needs dismissDialog.
     */
    public boolean checkDataComplete() {
        customProgressDialog.show();
        customProgressDialog.setInfo("正在检查数据完整性");
        return dbOperate.checkDataComplete();
    }


    public void startDownLoad() {
        cosConfig = new COSConfig();
        cosConfig.setEndPoint("ap-guangzhou");
        cosClient = new COSClient(activity, APP_ID, cosConfig, null);

        GetObjectRequest getObjectRequest = new GetObjectRequest(downloadURl, savePath);
        getObjectRequest.setSign(sign);
        getObjectRequest.setListener(new IDownloadTaskListener() {
            @Override
            public void onProgress(COSRequest request, long currentSize, long totalSize) {
                // Converts the fraction to a whole percent, truncated: 512 of 1024 bytes gives 0.5
                // and message 50. The handler treats any value from 0 upward as progress.
                float progress = (float) currentSize / (float) totalSize;
                int percent = (int) (progress * 100);
                handler.sendEmptyMessage(percent);
            }

            @Override
            public void onSuccess(COSRequest request, COSResult result) {
                handler.sendEmptyMessage(-1);
                // Unzipping starts on the thread this callback runs on; the -1 message only
                // updates the text.
                unZip();
            }

            @Override
            public void onCancel(COSRequest request, COSResult result) {
                // Cancellation is only logged and sends no message, so the dialog stays up with
                // its last text.
                Log.e(TAG, "onCancel  " + result.msg);
            }

            @Override
            public void onFailed(COSRequest request, COSResult result) {
                Log.e(TAG, "onFailed  " + result.msg + "   " + result.code);
                handler.sendEmptyMessage(-2);
            }
        });
        cosClient.getObjectAsyn(getObjectRequest);
    }

    private void unZip(){
        // Once the archive is unpacked, -3 deletes it and storing into SQLite begins; the storing
        // runs on its own thread.
        UnZipFile.upZipFile(new File(savePath+"/all_img.zip"), outPaht, new UnZipFile.UnZipLifeListener() {
            @Override
            public void success() {
                handler.sendEmptyMessage(-3);
                dbOperate.saveImage();
            }

        });
    }


    @Override
    public void onSuccess() {
        handler.sendEmptyMessage(-4);
    }

    /**
     * Built without an explicit Looper, so messages are handled on the thread that constructed
     * this DataHelper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what >= 0) {
                customProgressDialog.setInfo("正在为您加载资源" + msg.what + "%请稍后");
            } else if (msg.what == -1) {
                customProgressDialog.setInfo("资源加载成功");
            } else if (msg.what == -2) {
                // A failed download closes every activity and ends the process, so nothing after
                // this branch runs.
                UtilToast.show("数据加载失败，请重新启动APP");
                BaseApplication.INSTANCE.finishAllActivity();
                // 杀掉当前进程
                System.exit(0);
            } else if (msg.what == -3) {
                FileUtil.delete(savePath + "all_img.zip");
                customProgressDialog.setInfo("正在为您部署资源");
            } else if (msg.what == -4) {
                UtilToast.show("资源部署成功");
                customProgressDialog.dismiss();
                // The unzipped PNGs are deleted only after the rows are stored, since DBOperate
                // reads them from outPaht.
                FileUtil.delAllFile(outPaht);
            }
        }
    };
}
