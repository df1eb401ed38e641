/*
 * Holds the title, image URL, link and summary that SharePanel hands to EShare, and SharePanel
 * replaces the AppName default with the app_name string.
 */
package com.lc.peipei.eshare;

/**
 * 分享链接目标的bean
 */
public class ShareTargetBean {
    public ShareTargetBean(String Title, String imgUrl, String targetUrl, String summary) {
        this.Title = Title;
        this.ImgUrl = imgUrl;
        this.TargetUrl = targetUrl;
        // Summaries over 50 characters are cut to the first 49, so 60 characters keep 49 and
        // exactly 50 stay whole. summary must be non-null.
        if (summary.length() > 50) {
            this.Summary = summary.substring(0, (49));
        } else {
            this.Summary = summary;
        }
    }

    public String Title = ""; //目标标题
    public String ImgUrl = "";
    public String TargetUrl = "";
    public String Summary = "";
    public String AppName = "陪陪来了";
}
