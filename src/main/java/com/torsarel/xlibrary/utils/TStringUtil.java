/*
 * Resolves string resources through the AppApplication instance, caching it on first use; if it is
 * still null, the next call looks it up again.
 */
package com.torsarel.xlibrary.utils;

import com.zcx.helper.app.AppApplication;

/**
 * 功能：资源文件辅助类
 */
public class TStringUtil {
    private static AppApplication appApplication;

    //通过资源获得相应字符串
    public static String getResString(int strId){
        if(appApplication==null){
            appApplication = AppApplication.INSTANCE;
        }
        return appApplication.getResources().getString(strId);
    }
}
