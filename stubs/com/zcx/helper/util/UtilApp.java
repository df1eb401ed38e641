// Stand-in for the zcx helper library: the app's own version name and code.
package com.zcx.helper.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zcx.helper.app.AppApplication;

public class UtilApp {

    private static PackageInfo info() {
        try {
            return AppApplication.INSTANCE.getPackageManager().getPackageInfo(AppApplication.INSTANCE.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String versionName() {
        return info().versionName;
    }

    public static int versionCode() {
        return info().versionCode;
    }
}
