/*
 * Extracts every entry of a zip archive under a target folder, making directories as needed, and
 * calls the listener's success once the whole archive is written. Any IOException stops the work
 * at that entry, is logged, and the listener is not called; this includes an entry whose path
 * would land outside the folder. Files already written stay on disk.
 */
package com.lc.peipei.checkdata_whole;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip file into a folder, keeping the entries' paths, and reports success when every
 * entry is written. A failure is logged and success is not reported.
 */
public class UnZipFile {

    public static void upZipFile(File zipFile, String folderPath, UnZipLifeListener listener) {
        File folder = new File(folderPath);
        try {
            ZipFile zip = new ZipFile(zipFile);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                byte[] buffer = new byte[8192];
                // The canonical folder path plus a trailing separator, so a sibling folder does
                // not pass the prefix test. For example, "/a/img2/" does not start with "/a/img/".
                String base = folder.getCanonicalPath() + File.separator;
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    File target = new File(folder, entry.getName());
                    // An entry name such as "../x" resolves outside the folder and fails here. The
                    // separator is appended on this side too, so the folder itself still matches.
                    if (!(target.getCanonicalPath() + File.separator).startsWith(base)) {
                        throw new IOException("entry outside target folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    // A zip need not list directory entries before the files inside them, so the
                    // parent folder is made here.
                    target.getParentFile().mkdirs();
                    InputStream in = zip.getInputStream(entry);
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                    try {
                        int n;
                        // Copies through the shared 8 KB buffer until read reports the end of the
                        // entry.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            Log.e("UnZipFile", "unzip failed: " + zipFile, e);
            return;
        }
        if (listener != null) {
            listener.success();
        }
    }

    public interface UnZipLifeListener {
        void success();
    }
}
