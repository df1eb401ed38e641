// Stand-in for Tencent's COS v4 SDK (com.tencent.cos.model): outcome of a request (0 = success).
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg = "";
}
