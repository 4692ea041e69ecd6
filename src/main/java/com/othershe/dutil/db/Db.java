/*
 * Stores and updates download and upload task records through LitePal, keyed by each record's url
 * column. A lazily created process-wide instance opens a writable SQLite database through
 * DbOpenHelper when it is first built; the record queries themselves go through LitePal's static
 * API. Progress methods fill a ContentValues with only the columns to change and apply it to every
 * row whose url matches. Status 4098 is written on its own, leaving stored length and percentage
 * untouched. List queries filter on MyApplication.userLoginID, so they return only the logged-in
 * user's rows.
 */
package com.othershe.dutil.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.BackupBean;
import com.valrirex.nas.bean.UploadMarkBean;
import com.valrirex.nas.utils.LogUtil;
import com.othershe.dutil.data.DownloadData;
import com.othershe.dutil.data.UploadFile;

import java.util.List;

import org.litepal.LitePal;

public class Db {
    private SQLiteDatabase sqldb;
    private static Db db;
    private static final String DB_NAME = "valrirex.db";

    private static final int VERSION = 3;

    private String TABLE_NAME_DOWNLOAD = "download_info";
    private String TABLE_NAME_UPLOAD = "upload_info";

    private SQLiteDatabase dbUpload;

    private Db(Context context) {
        sqldb = new DbOpenHelper(context, DB_NAME, null, VERSION)
                .getWritableDatabase();
    }

    /**
     * The outer null check avoids taking the lock once the instance exists; the inner check stops
     * two threads that both saw null from each building one. Only the context from the first call
     * opens the database, and contexts passed later are ignored.
     */
    public static Db getInstance(Context context) {
        if (db == null) {
            synchronized (Db.class) {
                if (db == null) {
                    db = new Db(context);
                }
            }
        }
        return db;
    }

    public void insertData(DownloadData downloadData) {
        // A record named "ValrirexNas.apk" is never stored. The call returns without writing.
        if ("ValrirexNas.apk".equals(downloadData.getName())) {
            return;
        }
        downloadData.save();
    }

    /**
     * Each element goes through insertData, so the name filter applies to every item; an empty
     * list writes nothing.
     */
    public void insertDatas(List<DownloadData> downloadDatas) {
        for (DownloadData downloadData : downloadDatas) {
            insertData(downloadData);
        }
    }

    /**
     * Returns the first row whose url matches, or null when none does; if several rows share a
     * url, the order LitePal returns decides which one comes back.
     */
    public DownloadData getData(String url) {
        List<DownloadData> downloadDatas = LitePal.where("url=?", url).find(DownloadData.class);
        if (downloadDatas.size() > 0) {
            return downloadDatas.get(0);
        }
        return null;
    }

    public UploadFile getUploadData(String url) {
        List<UploadFile> uploadFiles = LitePal.where("url=?", url).find(UploadFile.class);
        if (uploadFiles.size() > 0) {
            return uploadFiles.get(0);
        }
        return null;
    }

    /**
     * The user id is concatenated into the condition text rather than passed as a bound argument.
     */
    public List<UploadFile> getAllUploadData() {
        List<UploadFile> downloadDatas = LitePal.where("user =" + MyApplication.userLoginID)
                .find(UploadFile.class);
        return downloadDatas;
    }

    /**
     * Only rows with status 4096 for the current user are returned, highest id first.
     */
    public List<UploadMarkBean> getFinishUploadData() {
        List<UploadMarkBean> uploadMarkBeans = LitePal.order("id desc").where("status = 4096 " +
                " and user = " + MyApplication.userLoginID)
                .find(UploadMarkBean.class);
        return uploadMarkBeans;
    }

    public List<DownloadData> getAllData() {
        List<DownloadData> downloadDatas = LitePal.order("id desc").where("user =" + MyApplication.userLoginID)
                .find(DownloadData.class);
        return downloadDatas;
    }

    //保存状态
    public void updateProgress(long currentLength, float percentage, int status, String url) {
        // For status 4098 only the status column is written. For example, a call with status 4098
        // and currentLength 500 leaves the stored currentLength as it was, while any other status
        // also stores 500 and the percentage.
        ContentValues values = new ContentValues();
        if (status != 4098) {//等待暂停单独处理
            values.put("currentLength", currentLength);
            values.put("percentage", percentage);
        }
        values.put("status", status);
        LitePal.updateAll(DownloadData.class, values, "url=?", url);
    }

    /**
     * This works like updateProgress and also stamps finishTime, which the status-only path writes
     * as well.
     */
    public void updateProgressFinish(long currentLength, float percentage, int status, String url, long finishTime) {
        ContentValues values = new ContentValues();
        if (status != 4098) {//等待暂停单独处理
            values.put("currentLength", currentLength);
            values.put("percentage", percentage);
        }
        values.put("status", status);
        values.put("finishTime", finishTime);
        LitePal.updateAll(DownloadData.class, values, "url=?", url);
    }

    /**
     * isBackup chooses the BackupBean rows or the UploadFile rows; only the UploadFile branch logs
     * how many rows changed.
     */
    public void updateUploadProgress(long currentLength, float percentage, int status, String url, boolean isBackup) {
        ContentValues values = new ContentValues();
        if (status != 4098) {//等待暂停单独处理
            values.put("currentLength", currentLength);
            values.put("percentage", percentage);
        }
        values.put("status", status);
        LogUtil.showLog("upload", "==update state url ==" + url);
        if (isBackup) {
            LitePal.updateAll(BackupBean.class, values, "url=?", url);
        } else {
            int lindex = LitePal.updateAll(UploadFile.class, values, "url=?", url);
            LogUtil.showLog("upload", "==update state result==" + lindex);
        }

    }

    public void updateUploadProgressFinish(long currentLength, float percentage, int status, String url, boolean isBackup,
                                           long finishTime) {
        ContentValues values = new ContentValues();
        if (status != 4098) {//等待暂停单独处理
            values.put("currentLength", currentLength);
            values.put("percentage", percentage);
        }
        values.put("status", status);
        values.put("finishTime", finishTime);
        if (isBackup) {
            LitePal.updateAll(BackupBean.class, values, "url=?", url);
        } else {
            LitePal.updateAll(UploadFile.class, values, "url=?", url);
        }

    }


    //保存大小和状态
    public void updateProgress(long currentLength, long totalLength, float percentage, int status, String url) {
        // Unlike the status-only variant, this one writes all three size fields whatever the
        // status, 4098 included.
        ContentValues values = new ContentValues();
        values.put("totalLength", totalLength);
        values.put("currentLength", currentLength);
        values.put("percentage", percentage);
        values.put("status", status);
        LitePal.updateAll(DownloadData.class, values, "url=?", url);
    }

    public void updateUploadProgress(long currentLength, long totalLength, float percentage, int status, String url, boolean isBackup) {
        ContentValues values = new ContentValues();
        values.put("totalLength", totalLength);
        values.put("currentLength", currentLength);
        values.put("percentage", percentage);
        values.put("status", status);
        if (isBackup) {
            LitePal.updateAll(BackupBean.class, values, "url=?", url);
        } else {
            LitePal.updateAll(UploadFile.class, values, "url=?", url);
        }
    }

    //保存状态
    public void updateTaskState(String url, int status) {
        // Only the status of matching UploadFile rows changes; DownloadData rows with the same url
        // are not touched.
        ContentValues values = new ContentValues();
        values.put("status", status);
        LitePal.updateAll(UploadFile.class, values, "url=?", url);
    }

    /**
     * This removes every DownloadData row with the given url, not just the first.
     */
    public void deleteData(String url) {
        LogUtil.showLog("download", "===delete url ==" + url);
        LitePal.deleteAll(DownloadData.class, "url=?", url);
    }


    public void deleteUploadData(String url) {
        LogUtil.showLog("download", "===delete url ==" + url);
        LitePal.deleteAll(UploadFile.class, "url=?", url);
    }
}
