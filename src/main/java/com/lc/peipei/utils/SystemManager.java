package com.lc.peipei.utils;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 以root权限执行命令的工具类
 */

public class SystemManager {

    /*
     *
     * 通过su执行命令，返回进程退出码，出错时返回-1
     */
    public static int RootCommand(String Command) {
        Process process = null;
        DataOutputStream os = null;
        int i;
        try {
            process = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(process.getOutputStream());
            // Command is written to the su shell's stdin, and the trailing exit ends the shell so
            // waitFor can return.
            os.writeBytes(Command + "\n");
            os.writeBytes("exit\n");
            os.flush();
            // Blocks the calling thread until su exits.
            i = process.waitFor();
            Log.d("SystemManager", "i:" + i);
        } catch (Exception e) {
            Log.d("SystemManager", String.valueOf(e.getMessage()));
            return -1;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return i;
    }

    public static void setPermission(String path) {
        // Runs without su and returns without waiting for or checking the result. The app keeps
        // every right to the file; other users and apps get none.
        String[] command = {"chmod", "700", path};
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
