/*
 * Wraps LitePal queries on two tables behind a process-wide singleton. LocalPhotoBean rows carry a
 * state that updateLocalPhotoStateByName sets to 1, and cleanup keeps only rows at that state.
 * BackupBean rows are read for the logged-in user and cleared by status or by id.
 */
package com.valrirex.nas.ui.main.backup;

import android.content.ContentValues;
import android.content.Context;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.BackupBean;
import com.valrirex.nas.bean.LocalPhotoBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DatabaseUtils {

    private static DatabaseUtils instance;
    private static Context mContext;

    private DatabaseUtils() {
    }

    /**
     * Every call overwrites the static mContext, even after the instance exists; none of the
     * queries shown read it.
     */
    public static DatabaseUtils getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (DatabaseUtils.class) {
                if (instance == null) {
                    instance = new DatabaseUtils();
                }
                return instance;
            }
        }
        return instance;
    }

    /**
     * Newest first, ordered by the time column.
     */
    public List<LocalPhotoBean> getAllLocalPhotos() {
        return LitePal.order("time desc").find(LocalPhotoBean.class);
    }

    public void deleteAllLocalPhotoProgress() {
        // Keeps rows whose state is 1 and deletes all others.
        LitePal.deleteAll(LocalPhotoBean.class, "state != ?", String.valueOf(1));
    }

    public int updateLocalPhotoState(LocalPhotoBean photoBean) {
        ContentValues values = new ContentValues();
        values.put("state", photoBean.state);
        return LitePal.update(LocalPhotoBean.class, values, photoBean.id);
    }

    /**
     * The name is URL-decoded first, so "a%20b.jpg" becomes "a b.jpg" and a '+' also becomes a
     * space. Every row with that name gets state 1, and the return value is the number of rows
     * changed, 0 when none match.
     */
    public synchronized int updateLocalPhotoStateByName(String name) {
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ContentValues values = new ContentValues();
        values.put("state", 1);
        return LitePal.updateAll(LocalPhotoBean.class, values, "name=?", name);
    }

    public int deleteLocalPhoto(LocalPhotoBean photoBean) {
        return LitePal.delete(LocalPhotoBean.class, photoBean.id);
    }

    public int deleteAllLocalPhoto() {
        return LitePal.deleteAll(LocalPhotoBean.class);
    }

    public List<BackupBean> getAllBackupPhotos() {
        return LitePal.order("id asc").where("user = ?", String.valueOf(MyApplication.userLoginID)).find(BackupBean.class);
    }

    public void clearAllProgressTask() {
        // Deletes every task whose status is not 4103; rows at 4103 stay.
        LitePal.deleteAll(BackupBean.class, "status != ?", String.valueOf(4103));
    }

    public void clearAllTask() {
        LitePal.deleteAll(BackupBean.class);
    }

    /**
     * One delete per bean, matched by id; an id with no row deletes nothing.
     */
    public void clearAllTask(ArrayList<BackupBean> successBeans) {
        for (BackupBean bean : successBeans) {
            LitePal.delete(BackupBean.class, bean.getId());
        }
    }
}
