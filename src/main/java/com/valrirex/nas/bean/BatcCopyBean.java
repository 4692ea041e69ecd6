/*
 * Holds one source item for a batch copy: a disk, a path, an owner and an int share flag that is
 * derived once from the owner.
 */
package com.valrirex.nas.bean;

import com.valrirex.nas.application.MyApplication;

public class BatcCopyBean {
    private String disk_src, path_src, owner;
    private int share ;

    /**
     * Sets only the path, so disk_src and owner stay null and share stays 0.
     */
    public BatcCopyBean(String path_src) {
        this.path_src = path_src;
    }

    /**
     * owner must be non-null because equals is called on it. share becomes 1 when owner differs
     * from MyApplication.userLoginID.
     */
    public BatcCopyBean(String disk_src, String path_src, String owner) {
        this.disk_src = disk_src;
        this.path_src = path_src;
        this.owner = owner;
        if (!owner.equals(MyApplication.userLoginID)){
            share = 1;
        }
    }

    public String getPath_src() {
        return path_src;
    }

    public void setPath_src(String path_src) {
        this.path_src = path_src;
    }

    public String getDisk_src() {
        return disk_src;
    }

    public void setDisk_src(String disk_src) {
        this.disk_src = disk_src;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Does not recompute share.
     */
    public void setOwner(String owner) {
        this.owner = owner;
    }
}
