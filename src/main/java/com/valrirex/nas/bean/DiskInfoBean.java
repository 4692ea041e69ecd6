/*
 * Holds one disk's identity, status, sizes and rates, and turns the raw size and rate numbers into
 * short display strings. getTotal and getUsed return the raw longs. getTotalSize, getUsedSize,
 * getReadRate and getWriteRate format those values by dividing by 1000 and choosing a unit suffix.
 */
package com.valrirex.nas.bean;

import java.text.DecimalFormat;

public class DiskInfoBean {
    private String  path, type, sn, temp, time, health;
    private int state, online, readRate, writeRate;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private long totalSize;
    private long usedSize;

    /**
     * Integer-divides by 1000 first, then shows one decimal. For example, 2,500,000 gives tt 2500,
     * which is above 1000, so the result is "2.5T", while 500,000 gives "500.0G".
     */
    public String getTotalSize() {
        long tt = totalSize / 1000;
        DecimalFormat df = new DecimalFormat("#.0");
        if (tt > 1000) {
            return df.format(tt * 1.0f / 1000) + "T";
        }
        return df.format(tt * 1.0f) + "G";
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Below 1000 the raw value prints with "MB". Otherwise it works in whole thousands, so 1500
     * gives tt 1 and "1G". The T branch starts only above 1024, so 1,010,000 prints "1010G" while
     * 1,100,000 prints "1.1T".
     */
    public String getUsedSize() {
        int tt = (int) (usedSize / 1000);
        if (tt == 0) {
            return usedSize + "MB";
        } else if (tt > 1024) {
            DecimalFormat df = new DecimalFormat("#.0");
            return df.format(tt * 1.0f / 1000) + "T";
        }
        return tt + "G";
    }

    public long getTotal() {
        return totalSize;
    }

    public long getUsed() {
        return usedSize;
    }

    public void setUsedSize(long usedSize) {
        this.usedSize = usedSize;
    }




    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getHealth() {
        return health;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * Below 1000 the raw count prints with "B/S". Otherwise integer division drops the remainder,
     * so 2500 gives "2KB/s". getWriteRate follows the same rule.
     */
    public String getReadRate() {
        if (readRate < 1000) {
            return readRate + "B/S";
        } else {
            return readRate / 1000 + "KB/s";
        }

    }

    public void setReadRate(int readRate) {
        this.readRate = readRate;

    }

    public String getWriteRate() {
        if (writeRate < 1000) {
            return writeRate + "B/S";
        } else {
            return writeRate / 1000 + "KB/s";
        }
    }

    public void setWriteRate(int writeRate) {
        this.writeRate = writeRate;
    }
}
