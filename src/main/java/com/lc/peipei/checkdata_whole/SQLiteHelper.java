/*
 * Opens the app's SQLite database of picture blobs through one lazily made instance shared by
 * every caller. A change of schema version drops the Images table and makes it anew, so stored
 * pictures are lost on upgrade.
 */
package com.lc.peipei.checkdata_whole;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local picture store of the gift animations: one table Images(_id, pic BLOB). One helper per
 * process.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "peipei_images.db";
    private static final int DB_VERSION = 1;

    private static SQLiteHelper instance;

    /**
     * Synchronized so two threads cannot each make a helper. Only the application context is kept,
     * so the static field holds no activity.
     */
    public static synchronized SQLiteHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SQLiteHelper(context.getApplicationContext());
        }
        return instance;
    }

    private SQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Images (_id INTEGER PRIMARY KEY AUTOINCREMENT, pic BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Images");
        onCreate(db);
    }
}
