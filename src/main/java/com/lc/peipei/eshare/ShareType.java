/*
 * Item kinds for SharePanel, whose custom listener alone handles CUSTOM items.
 */
package com.lc.peipei.eshare;

/**
*<p>所有需要添加或修改分享图标请在此处撸
 *<p>使用{@link ShareType}请见图标增加使用方法{@link SharePanel}
*/
public enum ShareType {
    WECHAT,
    WECHAT_MOMENT,
    QQ,
    QZONE,
    COPYLINK,
    SINA_WEIBO,
    CUSTOM
}
