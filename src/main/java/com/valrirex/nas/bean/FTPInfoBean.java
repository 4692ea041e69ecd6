/*
 * Holds FTP server settings with a default for every field, so a new instance already carries a
 * full configuration. Each accessor stores or returns its field unchanged, and no setter checks
 * ranges.
 */
package com.valrirex.nas.bean;

import java.io.Serializable;

public class FTPInfoBean implements Serializable {
    /**
     * The defaults are passive ports 55536 to 56559, port 21, login_timeout 120, idle_timeout 600
     * and max_per_ip 3. pasv_open and max_rate default to 0.
     */
    private int pasv_open, pasv_max = 56559, pasv_min = 55536, port = 21, login_timeout = 2 * 60, idle_timeout = 10 * 60, max_per_ip = 3, max_rate = 0;
    /**
     * These strings start as empty strings, so their getters return non-null until a setter stores
     * null.
     */
    private String pasv_address = "", disk = "", path = "";

    public int getPasv_open() {
        return pasv_open;
    }

    public void setPasv_open(int pasv_open) {
        this.pasv_open = pasv_open;
    }

    public int getLogin_timeout() {
        return login_timeout;
    }

    public void setLogin_timeout(int login_timeout) {
        this.login_timeout = login_timeout;
    }

    public String getDisk() {
        return disk;
    }

    public void setDisk(String disk) {
        this.disk = disk;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPasv_address() {
        return pasv_address;
    }

    public void setPasv_address(String pasv_address) {
        this.pasv_address = pasv_address;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPasv_max() {
        return pasv_max;
    }

    public void setPasv_max(int pasv_max) {
        this.pasv_max = pasv_max;
    }

    public int getPasv_min() {
        return pasv_min;
    }

    public void setPasv_min(int pasv_min) {
        this.pasv_min = pasv_min;
    }

    /**
     * Reads login_timeout, the same field that getLogin_timeout reads. There is no separate accept
     * timeout, so setAccept_timeout and setLogin_timeout overwrite each other.
     */
    public int getAccept_timeout() {
        return login_timeout;
    }

    public void setAccept_timeout(int accept_timeout) {
        this.login_timeout = accept_timeout;
    }

    public int getIdle_timeout() {
        return idle_timeout;
    }

    public void setIdle_timeout(int idle_timeout) {
        this.idle_timeout = idle_timeout;
    }

    public int getMax_per_ip() {
        return max_per_ip;
    }

    public void setMax_per_ip(int max_per_ip) {
        this.max_per_ip = max_per_ip;
    }

    public int getMax_rate() {
        return max_rate;
    }

    public void setMax_rate(int max_rate) {
        this.max_rate = max_rate;
    }
}
