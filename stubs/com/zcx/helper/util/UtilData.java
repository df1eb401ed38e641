// Stand-in for the zcx helper library: size and clearing of the app's caches (internal and external).
package com.zcx.helper.util;

import android.content.Context;

import com.zcx.helper.app.AppApplication;

import java.io.File;
import java.util.Locale;

public class UtilData {

    public static String getTotalCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += size(dir);
        }
        return format(size);
    }

    public static void clearAllCache() {
        for (File dir : cacheDirs()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) delete(f);
            }
        }
    }

    private static File[] cacheDirs() {
        Context c = AppApplication.INSTANCE;
        File external = c.getExternalCacheDir();
        return external == null ? new File[]{c.getCacheDir()} : new File[]{c.getCacheDir(), external};
    }

    private static long size(File f) {
        if (f.isFile()) return f.length();
        long size = 0;
        File[] files = f.listFiles();
        if (files != null) {
            for (File child : files) size += size(child);
        }
        return size;
    }

    private static void delete(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File child : files) delete(child);
        }
        f.delete();
    }

    private static String format(long size) {
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024.0);
        if (size < 1024L * 1024 * 1024) return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024);
        return String.format(Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }
}
