// Stand-in for Tencent's COS v4 SDK (com.tencent.cos.task.listener): download progress and outcome.
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IDownloadTaskListener {
    void onProgress(COSRequest request, long currentSize, long totalSize);

    void onSuccess(COSRequest request, COSResult result);

    void onCancel(COSRequest request, COSResult result);

    void onFailed(COSRequest request, COSResult result);
}
