/*
 * Holds a recycle entry's disk, its path_recycle and path_src, and an extstamp string, all null
 * until set.
 */
package com.valrirex.nas.bean;

import com.valrirex.nas.utils.LogUtil;

public class RecycleFileBean {

    private String disk, path_recycle, path_src, extstamp;


    public String getDisk() {
        return disk;
    }

    /**
     * Each call logs the incoming value, null included, through LogUtil under the "chw" tag before
     * storing it.
     */
    public void setDisk(String disk) {
        LogUtil.showLog("chw", "==set recycle disk==" + disk);
        this.disk = disk;
    }

    public String getPath_recycle() {
        return path_recycle;
    }

    public void setPath_recycle(String path_recycle) {
        this.path_recycle = path_recycle;
    }

    public String getPath_src() {
        return path_src;
    }

    public void setPath_src(String path_src) {
        this.path_src = path_src;
    }

    public String getExtstamp() {
        return extstamp;
    }

    public void setExtstamp(String extstamp) {
        this.extstamp = extstamp;
    }
}
