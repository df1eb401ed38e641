/*
 * Deletes a single file, or deletes everything under a directory while keeping the directory
 * itself.
 */
package com.mivinia.tim.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 删除单个文件
     */
    public static boolean delete(String path) {
        File file = new File(path);
        // Returns false for a missing path or a directory, so only regular files are removed.
        return file.isFile() && file.delete();
    }

    /**
     * 删除文件夹下的所有文件和子文件夹，文件夹本身保留
     */
    public static boolean delAllFile(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        boolean flag = true;
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first because File.delete fails on a non-empty
                // directory. flag becomes false if any delete at this level fails.
                delAllFile(file.getPath());
            }
            flag &= file.delete();
        }
        return flag;
    }
}
