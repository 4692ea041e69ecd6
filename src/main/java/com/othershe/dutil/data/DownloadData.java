package com.othershe.dutil.data;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.utils.FileUtil;

import org.litepal.crud.LitePalSupport;

/**
 * One download task, stored by LitePal. Rows are found by url; user keeps the tasks of each
 * account apart. The no-argument constructor lets LitePal rebuild the rows it reads.
 */
public class DownloadData extends LitePalSupport {

    private long id;
    private String url;
    private String path;//保存目录，以分隔符结尾
    private String name;
    private int childTaskCount;//子任务的数量
    private long currentLength;//当前完成长度
    private long totalLength;
    private float percentage;//完成百分比
    private int status = 4096;//状态 等待 下载中 暂停 完成 失败
    private String user = MyApplication.userLoginID;// 用来区分用户
    private long finishTime;
    private boolean video;

    public DownloadData() {
    }

    /**
     * A new download task: the row is saved at once.
     */
    public DownloadData(String url, String path, String name) {
        this(url, path, name, 0);
    }

    /**
     * A new download task whose expected size is known; the row is saved at once.
     */
    public DownloadData(String url, String path, String name, long totalLength) {
        this.url = url;
        this.path = path;
        this.name = name;
        this.totalLength = totalLength;
        if (name != null && name.contains(".")) {
            video = "video".equals(FileUtil.getMIMEType(name.substring(name.lastIndexOf("."))));
        }
        save();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public boolean isVideo() {
        return video;
    }
}
