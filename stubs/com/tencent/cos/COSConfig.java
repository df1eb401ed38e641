// Stand-in for Tencent's COS v4 SDK (com.tencent.cos): client settings (region end point).
package com.tencent.cos;

public class COSConfig {
    private String endPoint = "";

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
}
