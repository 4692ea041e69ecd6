/*
 * Upload task record persisted through LitePal. It holds the local file's path, size and type
 * category, the progress, the status and the logged-in user. The three-argument constructor fills
 * these from a File and saves the row at once. The no-arg constructor sets nothing beyond the
 * field defaults.
 */
package com.valrirex.nas.bean;

import com.valrirex.nas.application.MyApplication;
import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.FileUtil;

import java.io.File;
import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class UploadMarkBean extends LitePalSupport implements Serializable {

    private String url;
    private String name;
    private String path;
    private String lastModify;
    private String fileType;
    private long currentLength;//当前完成长度
    private long totalLength;
    private float percentage;//完成百分比
    /**
     * Taken from MyApplication.userLoginID whenever an instance is created, including through the
     * no-arg constructor.
     */
    private String user = MyApplication.userLoginID;// 用来区分用户
    private int childTaskCount;//子任务的数量
    private long date;//时间
    private int status = 0x1000;//状态 上传中 暂停 完成

    public UploadMarkBean(){}
    /**
     * The file must be non-null. Its path and length are captured at this moment. lastModify
     * records today's date, not the file's own modification time.
     */
    public UploadMarkBean(String url,String name,File file){
        this.url = url;
        this.name = name;
        path = file.getAbsolutePath();
        totalLength = file.length();
        lastModify = DateUtils.getCurrentTime("yyyy.MM.dd");
        date = System.currentTimeMillis();

        // Same category rule as ShareFileBean.getFileTypeSuff: the last extension, dot included,
        // is looked up, and a name with no dot yields "other".
        String type = "";
        if (file.getName().contains(".")){
            type = FileUtil.getMIMEType(file.getName().substring(file.getName().lastIndexOf(".")));
        }

        if (type.equals("image") || type.equals("video")){
            fileType =  "pic_video";
        }else {
            fileType =  "other";
        }

        // Runs last so every field above is set before the row is written. Each call to this
        // constructor inserts a new record.
        save();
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

    public long getCurrentLength() {
        return currentLength;
    }

    /**
     * Both int and long overloads write the same long field; an int argument selects this one and
     * is widened. setTotalLength follows the same pattern.
     */
    public void setCurrentLength(int currentLength) {
        this.currentLength = currentLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * Stored as given: nothing here derives it from currentLength and totalLength.
     */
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

    public int getChildTaskCount() {
        return childTaskCount;
    }

    public void setChildTaskCount(int childTaskCount) {
        this.childTaskCount = childTaskCount;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getLastModify() {
        return lastModify;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
