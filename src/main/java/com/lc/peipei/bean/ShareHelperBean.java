/*
 * Holds the values needed for sharing; it is Serializable, and every field starts as "" except
 * TargetId, which the constructor sets.
 */
package com.lc.peipei.bean;

import java.io.Serializable;

/**
 * 分享所需要的参数
 */

public class ShareHelperBean implements Serializable {
    public ShareHelperBean(String targetId) {
        TargetId = targetId;
    }

    public String TargetId = "";
    public String TargetName = "";
    public String type = "";
    //是否关注了
    public String Foucs = "";
    //星标
    public String StarFocus = "";
    //黑名单
    public String BlackList = "";

}
