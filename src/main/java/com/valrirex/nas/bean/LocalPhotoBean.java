package com.valrirex.nas.bean;

import com.valrirex.nas.application.MyApplication;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A LitePal-stored record of one photo or video of the phone's album, for album backup. state is
 * 0 until the file is queued for backup, 3 while queued and 1 once uploaded. The no-argument
 * constructor lets LitePal rebuild the rows it reads.
 */
public class LocalPhotoBean extends LitePalSupport implements Serializable {

    public long id;
    public String name;
    public String path;
    public long size;
    /**
     * Milliseconds; 0 for a still image.
     */
    public long duration;
    /**
     * Date taken, in seconds.
     */
    public long time;
    public int state;
    /**
     * MIME type, e.g. image/jpeg or video/mp4.
     */
    private String type;
    /**
     * The user and device the record was made under.
     */
    private String user;
    private String deviceId;

    public LocalPhotoBean() {
    }

    public LocalPhotoBean(String name, String path, long size, long duration, long time, String type) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.duration = duration;
        this.time = time;
        this.type = type;
        user = MyApplication.userLoginID;
        deviceId = MyApplication.currentDevID;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUser() {
        return user;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
