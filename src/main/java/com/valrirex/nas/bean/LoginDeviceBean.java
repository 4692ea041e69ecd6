package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * A phone or computer signed in to the account. imei is its client id, role 1 marks the main login
 * device, onLine 1 that it is connected to the NAS now, client its platform ("Android", iOS, PC).
 */
public class LoginDeviceBean implements Serializable {
    private String imei;
    private String nick;
    private String address;
    private String time;
    private String client;
    private int role;
    private int onLine;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }
}
