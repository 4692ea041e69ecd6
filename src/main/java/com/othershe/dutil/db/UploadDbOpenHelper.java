/*
 * Creates the upload_info table when the database is first built and brings older databases up to
 * date. A fresh database gets every column straight from CREATE_UPLOAD_INFO. A database coming
 * from version 1 gains the status column through onUpgrade.
 */
package com.othershe.dutil.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UploadDbOpenHelper extends SQLiteOpenHelper {


    /**
     * status is already part of this schema, so a newly created database never needs the alter
     * statement.
     */
    public static final String CREATE_UPLOAD_INFO = "create table upload_info ("
            + "id integer primary key autoincrement, "
            + "path text, "
            + "name text, "
            + "child_task_count integer, "
            + "current_length integer, "
            + "total_length integer, "
            + "percentage real, "
            //新增
            + "status integer, "
            + "last_modify text, "
            + "date text)";

    public UploadDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_UPLOAD_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 is handled. For example, upgrading from 1 to 3 adds status, while
        // upgrading from 2 to 3 runs nothing.
        if (oldVersion == 1) {
            db.execSQL("alter table upload_info add column status integer");
        }
    }
}
