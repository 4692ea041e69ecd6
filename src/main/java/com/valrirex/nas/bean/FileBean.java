/*
 * Describes one file or directory entry: its location, size, times, media and sharing details. It
 * also derives display strings from the raw values. The size, time and remaining-time getters
 * format the value on each call instead of returning the stored number, while getFilesizeLong and
 * getSortTime give the raw values for comparisons. Dates go through DateUtils.getTimeFormat, and
 * the file-kind check goes through FileUtil.getMIMEType. Instances are Serializable.
 */
package com.valrirex.nas.bean;

import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.FileUtil;

import java.io.Serializable;

public class FileBean implements Serializable {
    /**
     * dir, rootPath, pathSrc, pathRecycle and share_user default to "", so their getters return
     * non-null until a setter stores null. name, infoSize and the other strings start as null.
     */
    private String dir = "", name, rootPath = "", infoSize, pathSrc = "", pathRecycle = "", extstamp, uploadDevice, user;
    private int type , fileType, favMode, height, width, fileCount, share_mode, encMode;
    private long duration, time, lastTime, modifyTime, filesize, remain_time;
    private String[] targetUsers;

    public String[] getTargetUsers() {
        return targetUsers;
    }

    public void setTargetUsers(String[] targetUsers) {
        this.targetUsers = targetUsers;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the raw modifyTime, so sorting compares numbers rather than formatted dates.
     */
    public long getSortTime() {
        return modifyTime;
    }

    /**
     * lastUpload and albumFile are plain flags that start false.
     */
    private boolean lastUpload = false;


    public boolean isLastUpload() {
        return lastUpload;
    }

    public void setLastUpload(boolean lastUpload) {
        this.lastUpload = lastUpload;
    }

    /**
     * A size of 1024 bytes or less prints raw with "B", so exactly 1024 gives "1024B". Below
     * 1,048,576 it rounds to one decimal through round(x*10)/10, so 1536 gives "1.5KB". From
     * 1,048,576 up it shows megabytes, so 1,572,864 gives "1.5M".
     */
    public String getFilesize() {
        if (filesize > 1024 && filesize < 1024 * 1024) {
            return Math.round((filesize * 1.0f / 1024) * 10) / 10f + "KB";
        } else if (filesize >= 1024 * 1024) {
            return Math.round(((filesize * 1.0f / 1024) / (1024)) * 10) / 10f + "M";
        }
        return filesize + "B";
    }

    public long getFilesizeLong() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getInfoSize() {
        return infoSize;
    }

    public void setInfoSize(String infoSize) {
        this.infoSize = infoSize;
    }

    /**
     * time and modifyTime are multiplied by 1000 before formatting, but getLastTime passes
     * lastTime as is, so the two kinds must be set in different units. The same stored time also
     * feeds getYear and getMounth, which use coarser patterns.
     */
    public String getTime() {
        return DateUtils.getTimeFormat(time * 1000L, "yyyy-MM-dd");
    }

    public String getYear() {
        return DateUtils.getTimeFormat(time * 1000L, "yyyy年");
    }

    public String getMounth() {
        return DateUtils.getTimeFormat(time * 1000L, "yyyy年MM月");
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLastTime(long time) {
        this.lastTime = time;
    }

    public String getLastTime() {
        return DateUtils.getTimeFormat(lastTime, "yyyy-MM-dd");
    }

    public String getModifyTime() {
        return DateUtils.getTimeFormat(modifyTime * 1000L, "yyyy-MM-dd");
    }

    public String getUploadTime() {
        return DateUtils.getTimeFormat(modifyTime * 1000L, "yyyy.MM.dd");
    }

    public void setModifyTime(long time) {
        this.modifyTime = time;
    }


    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getPathSrc() {
        return pathSrc;
    }

    public void setPathSrc(String pathSrc) {
        this.pathSrc = pathSrc;
    }

    public String getPathRecycle() {
        return pathRecycle;
    }

    public void setPathRecycle(String pathRecycle) {
        this.pathRecycle = pathRecycle;
    }

    public String getExtstamp() {
        return extstamp;
    }

    public void setExtstamp(String extstamp) {
        this.extstamp = extstamp;
    }

    public int getShare_mode() {
        return share_mode;
    }

    public void setShare_mode(int share_mode) {
        this.share_mode = share_mode;
    }

    private String share_user = "";

    public String getShare_user() {
        return share_user;
    }

    public void setShare_user(String share_user) {
        this.share_user = share_user;
    }

    public int getFavMode() {
        return favMode;
    }

    public void setFavMode(int favMode) {
        this.favMode = favMode;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUploadDevice() {
        return uploadDevice;
    }

    public void setUploadDevice(String uploadDevice) {
        this.uploadDevice = uploadDevice;
    }

    /**
     * Divides by 3600 and then by 24 using integer division. For example, 172800 gives 2, and
     * anything under 86400 gives 0.
     */
    public int getRemain_time() {
        return (int) ((remain_time / 3600) / 24);
    }

    public void setRemain_time(long remain_time) {
        this.remain_time = remain_time;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    private boolean albumFile;

    public boolean isAlbumFile() {
        return albumFile;
    }

    public void setAlbumFile(boolean albumFile) {
        this.albumFile = albumFile;
    }

    public int getEncMode() {
        return encMode;
    }

    public void setEncMode(int encMode) {
        this.encMode = encMode;
    }

    /**
     * Takes the extension from the last dot, with the dot included, and maps it through
     * FileUtil.getMIMEType. Only a result equal to "image" or "video" gives "pic_video"; names
     * without a dot give "other". name must be set, because getName() is dereferenced.
     */
    public String getFileTypeSuff() {
        String suff = "";
        if (getName().contains(".")) {
            suff = getName().substring(getName().lastIndexOf("."));
            suff = FileUtil.getMIMEType(suff);
        }
        if (suff.equals("image") || suff.equals("video")) {
            return "pic_video";
        } else {
            return "other";
        }
    }

    /**
     * Includes only dir, name, type and rootPath. All other fields are left out of the string.
     */
    @Override
    public String toString() {
        return "FileBean{" +
                "dir='" + dir + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", root='" + rootPath + '\'' +
                '}';
    }
}
