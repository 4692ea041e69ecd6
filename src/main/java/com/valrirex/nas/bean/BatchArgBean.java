/*
 * Carries a disk and path pair for batch operations and can turn itself into a FileBean for the
 * same entry.
 */
package com.valrirex.nas.bean;

import java.io.Serializable;

public class BatchArgBean implements Serializable {
    private String disk, path;
    /**
     * Defaults to 1 when a constructor takes no file_type.
     */
    private int file_type = 1;

    public BatchArgBean(String path) {
        this.path = path;
    }






    public BatchArgBean(String disk, String path) {
        this.disk = disk;
        this.path = path;
    }

    public BatchArgBean(String disk, String path , int file_type) {
        this.disk = disk;
        this.path = path;
        this.file_type = file_type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisk() {
        return disk;
    }

    public void setDisk(String disk) {
        this.disk = disk;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    /**
     * Sets dir to the whole path, rootPath to disk and type to 1. name is the text after the last
     * slash, so "photos/trip/a.jpg" gives "a.jpg". A path with no slash is used whole, and a path
     * ending in a slash gives "". path must be non-null.
     */
    public FileBean switch2File() {
        FileBean s = new FileBean();
        s.setDir(path);
        s.setRootPath(disk);
        s.setFileType(file_type);
        s.setType(1);
        if (path.contains("/")) {
            s.setName(path.substring(path.lastIndexOf("/") + 1));
        } else {
            s.setName(path);
        }

        return s;
    }
}
