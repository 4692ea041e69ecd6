/*
 * Holds one album's metadata as plain fields, each with a getter and setter, and does no checking,
 * conversion or formatting in between. Every field is private and is reached only through its
 * accessor pair, so a value put in through a setter comes back unchanged from the matching getter.
 * The class implements Serializable, so an instance can be written out and restored with all its
 * fields through Java serialization.
 */
package com.valrirex.nas.bean;

import java.io.Serializable;

public class AlbumBean implements Serializable {


    /**
     * These strings start as null. No getter substitutes a default, so callers reading name, disk
     * or any other text field must handle null.
     */
    private String disk, name;
    /**
     * mtime is kept as a String, unlike the long times in FileBean, so it is stored and returned
     * exactly as given with no date formatting.
     */
    private String album_id, app_id,mtime,cover_disk;
    private String cover_path, owner, file_owner , hint_user;
    /**
     * The int fields start at 0 when never set. No setter limits them to a range, so any int value
     * is stored as is.
     */
    private int fileCount, other_enable, cover, operation;
    private int share_mode, backup_mode, hint;

    public String getCover_disk() {
        return cover_disk;
    }

    public void setCover_disk(String cover_disk) {
        this.cover_disk = cover_disk;
    }

    public String getDisk() {
        return disk;
    }

    public void setDisk(String disk) {
        this.disk = disk;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public int getShare_mode() {
        return share_mode;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setShare_mode(int share_mode) {
        this.share_mode = share_mode;
    }

    public int getHint() {
        return hint;
    }

    public void setHint(int hint) {
        this.hint = hint;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public int getOther_enable() {
        return other_enable;
    }

    public void setOther_enable(int other_enable) {
        this.other_enable = other_enable;
    }

    public String getCover_path() {
        return cover_path;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public int getBackup_mode() {
        return backup_mode;
    }

    public void setBackup_mode(int backup_mode) {
        this.backup_mode = backup_mode;
    }

    public String getFile_owner() {
        return file_owner;
    }

    public void setFile_owner(String file_owner) {
        this.file_owner = file_owner;
    }

    public String getHint_user() {
        return hint_user;
    }

    public void setHint_user(String hint_user) {
        this.hint_user = hint_user;
    }
}
