package com.othershe.dutil.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the transfer database that Db holds: download_info beside upload_info. The task records
 * themselves are kept by LitePal (DownloadData, UploadFile).
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public static final String CREATE_DOWNLOAD_INFO = "create table download_info ("
            + "id integer primary key autoincrement, "
            + "url text, "
            + "path text, "
            + "name text, "
            + "child_task_count integer, "
            + "current_length integer, "
            + "total_length integer, "
            + "percentage real, "
            + "status integer, "
            + "last_modify text, "
            + "date text)";

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_DOWNLOAD_INFO);
        db.execSQL(UploadDbOpenHelper.CREATE_UPLOAD_INFO);
    }

    /**
     * Older layouts are dropped and made afresh; no record lives only in these tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists download_info");
        db.execSQL("drop table if exists upload_info");
        onCreate(db);
    }
}
