package com.lc.peipei.tlive.viewinterface;

/**
 * 连麦类
 */

public interface GetLinkSigView {
    /**
     * 获取签名返回
     */
    void onGetSignRsp(String identify,
                      String roomInfo,
                      String identifySig);
}
