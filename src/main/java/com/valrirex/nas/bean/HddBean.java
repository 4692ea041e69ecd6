/*
 * Holds a device entry's identifiers and sizes, and formats those sizes as G or T strings.
 */
package com.valrirex.nas.bean;

import java.io.Serializable;
import java.text.DecimalFormat;

public class HddBean implements Serializable {
    private String uuid, dev, type, nick;
    private long partSize, size;
    /**
     * index starts at 1 rather than 0. used is an int, unlike the long partSize and size.
     */
    private int index = 1,used;

    /**
     * Divides by 1000 twice and truncates to int. For example, 4,000,000,000 gives 4000, which is
     * above 1000, so it prints "4.0T", while 500,000,000 prints "500G" with no decimals.
     * getTotalSize applies the same rule to size, and getUsedSize applies it to used.
     */
    public String getPartSize() {
        int tt = (int) (partSize / 1000 / 1000);
        if (tt > 1000) {
            DecimalFormat df = new DecimalFormat("#.0");
            return df.format(tt * 1.0f / 1000) + "T";
        }
        return tt + "G";
    }

    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    /**
     * Returns the raw count, while getTotalSize formats the same field.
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

    public String getTotalSize() {
        int tt = (int) (size / 1000 / 1000);
        if (tt > 1000) {
            DecimalFormat df = new DecimalFormat("#.0");
            return df.format(tt * 1.0f / 1000) + "T";
        }
        return tt + "G";
    }

    public int getUsed() {
        return used;
    }

    public String getUsedSize() {
        int tt = used / 1000 / 1000;
        if (tt > 1000) {
            DecimalFormat df = new DecimalFormat("#.0");
            return df.format(tt * 1.0f / 1000) + "T";
        }
        return tt + "G";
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
