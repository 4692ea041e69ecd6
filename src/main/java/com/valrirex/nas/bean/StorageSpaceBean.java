/*
 * Serializable description of one storage space as the device reports it: identity (uuid, dev,
 * nick), mount path, up to two member disks, RAID type and resync or rebuild progress, and sizes.
 * Getters return the raw fields, except getPartSize and getTotalSize, which turn the stored counts
 * into "G" or "T" text by dividing by powers of 1000.
 */
package com.valrirex.nas.bean;

import java.io.Serializable;
import java.text.DecimalFormat;

public class StorageSpaceBean implements Serializable{
    /**
     * {"key":"default","nick":"default","type":0,"perm":2,"dev":"/dev/sdb","uuid":"0852E7CB7B8C5B11","size":{"total":490003394560,"used":86377123840,"index":2
     * ,"data":{"json":{"css":"","path":''}}
     */

    private String uuid;
    private String dev;
    private String nick;
    /**
     * disk1Index and disk2Index also start at 1, matching this default.
     */
    private int index = 1; //当前上一个存储空间序号 默认从1开始 比如 默认存储空间存储空间id 为 default_1
    private String type;
    private long size;//分区所在磁盘总空间
    private int used;
    private long usedSize;
    private String diskPath;//挂载位置 比如 /mnt/md0/data

    private String disk1;
    private String disk2;
    private int disk1Index = 1;
    private int disk2Index = 1;

    private int diskCount = 1;
    private int raid_flag = 0;//raid 类型

    private long partSize;//磁盘所建分区大小 比如 100G 500G

    private int resync_status = -1;//RAID 重建进度, 当前状态为创建 RAID 时, 返回 0-100; 当前状态非创建 RAID 时, 返回 -1。

    private int rebuild_status = -1;//RAID 自动重建进度, 当前状态为重建 RAID 时, 返回 0-100; 当前状态非重建 RAID 时, 返回 -1。

    public int getResync_status() {
        return resync_status;
    }

    public void setResync_status(int resync_status) {
        this.resync_status = resync_status;
    }

    public int getRebuild_status() {
        return rebuild_status;
    }

    public void setRebuild_status(int rebuild_status) {
        this.rebuild_status = rebuild_status;
    }

    public int getDisk1Index() {
        return disk1Index;
    }

    public void setDisk1Index(int disk1Index) {
        this.disk1Index = disk1Index;
    }

    public int getDisk2Index() {
        return disk2Index;
    }

    public void setDisk2Index(int disk2Index) {
        this.disk2Index = disk2Index;
    }

    public String getDiskPath() {
        return diskPath;
    }

    public void setDiskPath(String diskPath) {
        this.diskPath = diskPath;
    }

    public String getDisk1() {
        return disk1;
    }

    public void setDisk1(String disk1) {
        this.disk1 = disk1;
    }

    public String getDisk2() {
        return disk2;
    }

    public void setDisk2(String disk2) {
        this.disk2 = disk2;
    }

    public long getUsedSize() {
        return usedSize;
    }

    public void setUsedSize(long usedSize) {
        this.usedSize = usedSize;
    }

    public int getRaid_flag() {
        return raid_flag;
    }

    public void setRaid_flag(int raid_flag) {
        this.raid_flag = raid_flag;
    }

    public int getDiskCount() {
        return diskCount;
    }

    public void setDiskCount(int diskCount) {
        this.diskCount = diskCount;
    }

    /**
     * Divides by 1000 twice and truncates to an int labelled G. Only a quotient strictly above
     * 1000 switches to T with one decimal. For example, 500000000 gives "500G", 2000000000 gives
     * "2.0T", and exactly 1000000000 stays "1000G".
     */
    public String getPartSize() {
        int sizeG = (int) (partSize / 1000 / 1000);
        if(sizeG > 1000){
            return new DecimalFormat("#.0").format(sizeG*1.0f/1000.0f)+"T";
        }

        return sizeG+"G";
    }

    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    /**
     * Raw total, unlike getTotalSize, which formats the same field.
     */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    /**
     * Applies the same G/T rule as getPartSize, but to size, the whole disk.
     */
    public String getTotalSize() {
        int sizeG = (int) (size / 1000 / 1000);
        if(sizeG > 1000){
            return new DecimalFormat("#.0").format(sizeG*1.0f/1000.0f)+"T";
        }

        return sizeG+"G";
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
