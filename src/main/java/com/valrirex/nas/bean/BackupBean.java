package com.valrirex.nas.bean;

import com.valrirex.nas.application.MyApplication;

import java.io.File;
import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A LitePal-stored album backup upload: the backup counterpart of UploadFile, found by url and
 * updated by Db as the upload runs. The no-argument constructor lets LitePal rebuild the rows it
 * reads.
 */
public class BackupBean extends LitePalSupport implements Serializable {

    private long id;
    private String url;
    private String name;
    private String path;
    private long currentLength;
    private long totalLength;
    private float percentage;
    /**
     * The upload state codes of UploadFile: 4096 until the upload starts, 4103 once finished.
     */
    private int status = 4096;
    private long finishTime;
    /**
     * Keeps the backups of each account apart.
     */
    private String user = MyApplication.userLoginID;
    private boolean video;

    public BackupBean() {
    }

    /**
     * totalLength comes from File.length(), which is 0 for a missing file. The caller saves the row.
     */
    public BackupBean(String url, String name, File file, boolean video) {
        this.url = url;
        this.name = name;
        this.path = file.getAbsolutePath();
        this.totalLength = file.length();
        this.video = video;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isVideo() {
        return video;
    }
}
