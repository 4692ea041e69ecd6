package com.othershe.dutil.data;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.bean.BackupBean;

import java.io.File;

import org.litepal.crud.LitePalSupport;

/**
 * One upload task, stored by LitePal. Rows are found by url; user keeps the tasks of each account
 * apart. Backup uploads keep their progress in BackupBean rows instead (see Db), so a backup task
 * never adds an UploadFile row. The no-argument constructor lets LitePal rebuild the rows it reads.
 */
public class UploadFile extends LitePalSupport {

    private long id;
    private String url;
    private String path;//本地文件路径
    private String name;
    private int childTaskCount;//子任务的数量
    private long currentLength;//当前完成长度
    private long totalLength;
    private float percentage;//完成百分比
    private int status = 4096;//状态 等待 上传中 暂停 完成 失败
    private String user = MyApplication.userLoginID;// 用来区分用户
    private long finishTime;
    private boolean backup;//相册备份
    private boolean videoType;
    private boolean auto;//自动备份

    public UploadFile() {
    }

    /**
     * @param resume 0 for a new task, whose row is saved here; 1 for a resume, which reuses the
     *               row already stored under this url
     */
    public UploadFile(String url, String name, File file, int resume) {
        this(url, name, file, false, false, false, resume);
    }

    /**
     * @param resume 0 for a new task, whose row (a BackupBean for a backup) is saved here; 1 for
     *               a resume, which adds none
     */
    public UploadFile(String url, String name, File file, boolean isBackup, boolean isVideoType,
                      boolean isAuto, int resume) {
        this.url = url;
        this.name = name;
        this.path = file.getAbsolutePath();
        this.totalLength = file.length();
        this.backup = isBackup;
        this.videoType = isVideoType;
        this.auto = isAuto;
        if (resume == 0) {
            if (isBackup) {
                new BackupBean(url, name, file, isVideoType).save();
            } else {
                save();
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChildTaskCount() {
        return childTaskCount;
    }

    public void setChildTaskCount(int childTaskCount) {
        this.childTaskCount = childTaskCount;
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

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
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

    public long getFinishTime() {
        return finishTime;
    }

    public boolean isBackup() {
        return backup;
    }

    public boolean isVideoType() {
        return videoType;
    }

    public boolean isAuto() {
        return auto;
    }
}
