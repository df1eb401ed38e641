// Stand-in for Tencent's COS v4 SDK (com.tencent.cos.model): download of an object URL into a folder.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IDownloadTaskListener;

public class GetObjectRequest extends COSRequest {
    private final String url;
    private final String savePath;
    private IDownloadTaskListener listener;

    public GetObjectRequest(String url, String savePath) {
        this.url = url;
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setListener(IDownloadTaskListener listener) {
        this.listener = listener;
    }

    public IDownloadTaskListener getListener() {
        return listener;
    }
}
