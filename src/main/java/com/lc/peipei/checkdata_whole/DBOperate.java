/*
 * Fills, reads, counts and empties the Images table of the shared SQLite database, storing each
 * unzipped PNG as a blob in the pic column. saveImage loads four named image series on a
 * background thread and then reports through the SaveSuccess callback. checkDataComplete tests
 * whether the table holds exactly the number of rows saveImage writes, and empties the table
 * otherwise. The public database methods each take a handle from the shared helper.
 */
package com.lc.peipei.checkdata_whole;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.torsarel.xlibrary.utils.ImageFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DBOperate {


    private final int allImgLength = 257;

    private SQLiteHelper dbhelper;

    /**
     * Called once saveImage has written every row. It runs on the background insert thread, not
     * the caller's, and when null the finish is silent.
     */
    private SaveSuccess saveSuccess;

    private Context context;

    public DBOperate(Context context) {

        this.context = context;
        dbhelper = SQLiteHelper.getInstance(context);
    }

    public void saveImage() {
        // 获取一个可写的数据库对象
        final SQLiteDatabase db = dbhelper.getWritableDatabase();
        // The handle is taken on the calling thread but used and closed on the new thread. The
        // four series give 60 + 88 + 60 + 50 = 258 rows, the count checkDataComplete expects.
        new Thread() {
            @Override
            public void run() {
                super.run();
                insert(60, "star", db);
                insert(88, "train", db);
                insert(60, "threelive", db);
                insert(50, "car", db);

                db.close();
                if (saveSuccess != null) {
                    saveSuccess.onSuccess();
                }
            }
        }.start();

    }

    /**
     * Reads files startName1 up to startNameN, e.g. car1.png to car50.png, from the unzip folder
     * and inserts each as one row. Numbering starts at 1, so an allLength of 0 inserts nothing. A
     * row is still inserted when conversion yields an empty array.
     */
    private void insert(int allLength, String startName, SQLiteDatabase db) {
        for (int i = 1; i <= allLength; i++) {
            ContentValues cv = new ContentValues();
            String fileNmae = startName + i;
            Log.e("DBOperate", "insert name="+fileNmae);
            cv.put("pic", bitmabToBytes(fileNmae));
            db.insert("Images", null, cv);
        }
    }



    /**
     * Returns the pic blob of every row in the order the query yields them, with no sort applied.
     * An empty table gives an empty list. The cursor and the database are closed before returning.
     */
    public ArrayList<byte[]> readImage() {
        byte[] bitmap_arr = null;
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        Cursor cur = db.query("Images", new String[]{"_id", "pic"}, null, null, null, null, null);
        int i=0;
        ArrayList<byte[]> imgList = new ArrayList<>();
        while (cur.moveToNext()) {
            i++;
            int index = cur.getColumnIndex("pic");
            bitmap_arr = cur.getBlob(index);
            imgList.add(bitmap_arr);
        }

        cur.close();
        db.close();

        return imgList;
    }

    public void cleanDB() {
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        db.execSQL("delete from Images");
    }

    /**
     * moveToPosition(257) succeeds only with at least 258 rows, and moveToPosition(258) fails only
     * with at most 258, so the result is true exactly at 258 rows. For example, 257 rows leave a
     * false and 300 rows make b true; either case empties the table before returning false.
     */
    public boolean checkDataComplete() {
        SQLiteDatabase db = dbhelper.getWritableDatabase();
        Cursor cursor = db.query("Images", new String[]{"_id", "pic"}, null, null, null, null, null);
        boolean a = cursor.moveToPosition(257);
        boolean b = cursor.moveToPosition(258);
        cursor.close();

        if (!a || b) {
            cleanDB();
        }
        return (a && !b);

    }


    //bitmab转byte
    public byte[] bitmabToBytes(String name) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        // 工具类返回一个bitmap
        final Bitmap b = ImageFactory.getBitmap(DataHelper.outPaht + name + ".png");
        bitmap = b;
        // The initial buffer capacity is four bytes per pixel, e.g. 100 x 100 gives 40000. The
        // stream grows if the PNG output is larger.
        int size = bitmap.getWidth() * bitmap.getHeight() * 4;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
        byte[] images = null;
        try {
            // 重点在这里 这里设置高质量压缩
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            images = baos.toByteArray();
        } catch (Exception e) {
            // A failed compression yields an empty array instead of throwing, so insert still
            // writes a row for this name.
            images = new byte[0];
        } finally {
            try {
                // The bitmap is recycled once its bytes are copied, so it must not be used after
                // this call.
                bitmap.recycle();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return images;
    }

    public interface SaveSuccess {
        void onSuccess();
    }

    /**
     * Replaces any earlier listener. The insert thread reads this field only after all inserts
     * finish.
     */
    public void setSaveSuccess(SaveSuccess saveSuccess) {
        this.saveSuccess = saveSuccess;
    }
}
