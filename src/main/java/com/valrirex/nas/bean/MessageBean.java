/*
 * Holds one message as plain mutable fields filled through setters; each field starts at its Java
 * default (0, false or null) until set, and because the class is Serializable every non-transient
 * field travels when the bean is serialized, whether or not it has a getter.
 */
package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * A device or app message from the account server. type is the server's type_message (3 is a new
 * device login, which carries ip, address and phoneName instead of a title and content); time is
 * in seconds.
 */
public class MessageBean implements Serializable {
    private int id;
    private int type;
    private String title;
    private String content;
    private long time;
    private String version;
    private boolean deviceMsg;
    private String deviceID;
    private String ip;
    private String address;
    private String phoneName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, so 90 becomes
     * 90000.
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * version, deviceMsg and deviceID have setters only, so nothing here reads them back.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeviceMsg(boolean deviceMsg) {
        this.deviceMsg = deviceMsg;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * Filled for type 3 messages; on other types ip, address and phoneName stay null unless set.
     */
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }
}
