/*
 * Labels for the operation dialog. Each string is both the text shown in the list and the key
 * OperateDialogHelper switches on, so changing a value changes both.
 */
package com.lc.peipei.tvioce.dialog;

public class OperateSet {
    public static final String LEAVE_ROOM = "离开房间"; //不用
    public static final String CHANGE_SPEAKER = "切换至听筒"; //不用
    public static final String REPORT_ROOM = "举报房间"; //不用

    /**
     * Values must stay distinct, because they serve as case labels in one switch and Java rejects
     * duplicate case labels.
     */
    public static final String PERSONAL_INFO = "查看信息";
    public static final String SEND_GIFT = "送礼物";

    /**
     * 这样操作是提供给主持人和房主的
     */
    public static final String DO_COMPERE = "当主持";
    public static final String ADD_COMPERE = "排队主持人";
    public static final String LEAVE_COMPERE = "离开主持人麦序";
    public static final String WATCH_COMPERE = "查看主持人麦序"; //不用

    public static final String ADD_HEART_BEAT = "选择心动";
    public static final String ADD_MAC_ORDER = "加入麦序";
    public static final String CANCEL_MAC_ORDER = "取消麦序"; //不用
    public static final String UP_MAC = "上麦";
    public static final String DOWN_MAC = "下麦";
    public static final String PERSONL_UP_MIC = "抱人上麦";

    public static final String OPEN_MIC_ORDER = "打开此麦位";
    public static final String CLOASE_MIC_ORDER = "关闭此麦位";
    public static final String OPEN_MIC = "打开麦序声音";
    public static final String CLOASE_MIC = "关闭麦序声音";

    /**
     * OperateDialogHelper.show adds this label last to every list, and its case only closes the
     * dialog.
     */
    public static final String CANCEL = "再想想";
}
