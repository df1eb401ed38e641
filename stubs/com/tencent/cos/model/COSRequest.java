// Stand-in for Tencent's COS v4 SDK (com.tencent.cos.model): common part of a request.
package com.tencent.cos.model;

public class COSRequest {
    private String bucket = "";
    private String cosPath = "";
    private String sign = "";

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setCosPath(String cosPath) {
        this.cosPath = cosPath;
    }

    public String getCosPath() {
        return cosPath;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
