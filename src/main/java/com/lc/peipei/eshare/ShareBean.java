/*
 * Describes one share option: a label, a drawable resource id shown by ShareAdapter, a ShareType
 * and an optional caller-defined payload of type T.
 */
package com.lc.peipei.eshare;

public class ShareBean<T> {
    public String shareName;
    public int shareImg;
    public ShareType shareType;
    public T customInfo;

    /**
     * Leaves customInfo null.
     */
    public ShareBean(String shareName,  int shareImg , ShareType shareType){
        this.shareName = shareName;
        this.shareImg = shareImg;
        this.shareType = shareType;
    }
    public ShareBean(String shareName,int shareImg ,ShareType shareType, T customInfo) {
        this.shareName = shareName;
        this.shareImg = shareImg;
        this.shareType = shareType;
        this.customInfo = customInfo;
    }
}
