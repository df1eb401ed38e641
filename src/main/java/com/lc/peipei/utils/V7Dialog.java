package com.lc.peipei.utils;

/**
 * The app's confirmation dialog under its own package: the library's V7Dialog (DialogFactory and
 * show("温馨提示", message, 确定/取消)).
 */
public class V7Dialog extends com.torsarel.xlibrary.utils.V7Dialog {
}
