/*
 * Holds the metadata for one file or folder shown from the storage device: its location, size,
 * timestamps, sharing and favourite settings, media size and share recipients. Setters store raw
 * values. Several getters return display text rather than the field. Sizes become B, KB or M
 * strings, second-based timestamps become dates, the remaining time becomes whole days, and the
 * name's extension becomes a "pic_video" or "other" category through FileUtil's MIME lookup.
 */
package com.valrirex.nas.bean;

import com.valrirex.nas.utils.DateUtils;
import com.valrirex.nas.utils.FileUtil;

import java.util.ArrayList;

public class ShareFileBean {
    //根目录 当目录是根目录下的子目录 rootPath 由盘符与子目录组合 /usb2/分享文件
    //当目录是根目录 rootPath 是 /usb2
    private String rootPath = "";
    private String dir = "";//文件名目录 以根目录分割 例如 /Download 或者 Download
    private String pathSrc = "";//原文件路径 带名字
    private String pathRecycle = "";//回收站路径 带名字
    private String name;   //普通文件名
    private int type;      // 0 文件  1文件夹
    private long filesize; //byte b
    private String infoSize;

    /**
     * The date getters multiply this by 1000 before formatting, so it must be stored in seconds.
     * No getter returns the raw value.
     */
    private long time;      //文件创建时间  时间戳 变长 例如 1554863259
    private String extstamp;
    private long modifyTime; //文件修改时间  时间戳 变长
    /**
     * Unlike time and modifyTime, this is formatted without the 1000 multiplier, so getLastTime
     * expects it to be in milliseconds.
     */
    private long lastTime;   //最后浏览时间
    private String share_user = "";//分享者

    private int share_mode; //0 只读 1 可读可写 2 下载分享文件
    private int favMode;//0 未收藏 1 收藏
    private int width;  // 分辨率 宽
    private int height; // 分辨率 高
    private int fileCount; //0 单个文件 >0 文件夹文件个数
    private String user; // 上传者

    private String uploadDevice; // 上传者设备
    /**
     * Read as seconds: getRemain_time divides by 3600 and then 24, so 604800 gives 7 days. Partial
     * days are truncated.
     */
    private long remain_time;//剩余时间 7天 1个月

    private int fileType;//文件类型 用来处理上传下载

    private long duration; //视频时长

    private boolean lastUpload = false;//是否是最后上传文件

    private String[] targetUsers;
    private boolean albumFile;//是否是相册
    private ArrayList<ShareUserBean> shareUsers;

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

    public ShareFileBean(){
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
     * Sorting uses the raw modification timestamp in seconds, not the creation time held in time.
     */
    public long getSortTime(){
        return modifyTime;
    }

    public boolean isLastUpload() {
        return lastUpload;
    }

    public void setLastUpload(boolean lastUpload) {
        this.lastUpload = lastUpload;
    }

    /**
     * Sizes of 1024 bytes and up are scaled by 1024, rounded to one decimal through Math.round on
     * ten times the value, then printed as a float. For example, 1536 gives 1.5 and "1.5KB", and
     * 3145728 gives "3.0M". Anything below 1024, including negative values, is returned as plain
     * bytes, such as "512B".
     */
    public String getFilesize() {
        if(filesize >= 1024 && filesize < 1024*1024){
            return (Math.round(filesize*1.0f/1024.0f*10.0f) / 10.0f)+"KB";
        }else if(filesize >= 1024*1024){
            return (Math.round(filesize*1.0f/1024.0f/1024.0f*10.0f) / 10.0f)+"M";
        }
        return filesize+"B";
    }

    /**
     * Returns the raw byte count for arithmetic, where getFilesize returns formatted text.
     */
    public long getFilesizeLong() { return filesize;}

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getInfoSize() {
        return infoSize;
    }

    public void setInfoSize(String infoSize) {
        this.infoSize = infoSize;
    }

    public String getTime() {
        return DateUtils.getTimeFormat(time*1000L,"yyyy-MM-dd");
    }

    public String getYear() {
        return DateUtils.getTimeFormat(time*1000L,"yyyy年");
    }

    public String getMounth() {
        return DateUtils.getTimeFormat(time*1000L,"yyyy年MM月");
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastTime() {
        return DateUtils.getTimeFormat(lastTime,"yyyy-MM-dd");
    }

    public String getModifyTime() {
        return DateUtils.getTimeFormat(modifyTime*1000L,"yyyy-MM-dd");
    }

    /**
     * Uses the same modifyTime as getModifyTime but separates the date with dots.
     */
    public String getUploadTime() {
        return DateUtils.getTimeFormat(modifyTime*1000L,"yyyy.MM.dd");
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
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

    public int  getRemain_time() {
        return (int) (remain_time/3600/24);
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

    public boolean isAlbumFile() {
        return albumFile;
    }

    public void setAlbumFile(boolean albumFile) {
        this.albumFile = albumFile;
    }

    public ArrayList<ShareUserBean> getShareUsers() {
        return shareUsers;
    }

    public void setShareUsers(ArrayList<ShareUserBean> shareUsers) {
        this.shareUsers = shareUsers;
    }

    /**
     * The name must be non-null. lastIndexOf keeps the dot and only the last extension, so
     * "a.b.jpg" looks up ".jpg". A name with no dot leaves type empty and yields "other".
     * UploadMarkBean's constructor applies the same rule.
     */
    public String getFileTypeSuff(){
        String type = "";
        if (getName().contains(".")){
            type = FileUtil.getMIMEType(getName().substring(getName().lastIndexOf(".")));
        }

        if (type.equals("image") || type.equals("video")){
            return "pic_video";
        }else {
            return "other";
        }
    }

    @Override
    public String toString() {
        // Prints only the dir, name, type and rootPath fields, under the label "FileBean".
        return "FileBean{" +
                "dir='" + dir + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", root='" + rootPath + '\'' +
                '}';
    }
}
