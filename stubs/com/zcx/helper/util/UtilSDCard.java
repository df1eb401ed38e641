// Stand-in for the zcx helper library: the external storage path, ending with a separator.
package com.zcx.helper.util;

import android.os.Environment;

import java.io.File;

public class UtilSDCard {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
