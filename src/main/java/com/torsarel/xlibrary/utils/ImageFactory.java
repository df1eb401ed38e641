package com.torsarel.xlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Image files: scaled-down copies of pictures, video thumbnails, bitmaps read from files. Copies are
 * written to OutputPath.
 */
public class ImageFactory {
    public String OutputPath = Environment.getExternalStorageDirectory() + "/PeiPei/";

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes the picture at imgPath at a power-of-two reduction that keeps it near pixelW x pixelH,
     * writes it as OutputPath + outName (JPEG), and deletes the original if asked.
     */
    public void ratioAndGenThumb(String imgPath, String outName, float pixelW, float pixelH, boolean needsDelete) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= pixelW && options.outHeight / (sample * 2) >= pixelH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + imgPath);
        }
        store(bitmap, OutputPath + outName);
        if (needsDelete) {
            new File(imgPath).delete();
        }
    }

    /**
     * The first frame of the video at url (a web address or a file), scaled to width x height, or
     * null when it cannot be read.
     */
    public Bitmap createVideoThumbnail(String url, int width, int height) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Writes a thumbnail of the video file at path to OutputPath and returns the thumbnail's path, or
     * "" when no frame can be read.
     */
    public String createFilePathThumbnail(String path) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return "";
        }
        String out = OutputPath + "thumb_" + System.currentTimeMillis() + ".jpg";
        try {
            store(bitmap, out);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return out;
    }

    private static void store(Bitmap bitmap, String outPath) throws IOException {
        File file = new File(outPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }
}
