/*
 * Holds int state values for the local, samba, ftp, afp and webDav services, plus oplocks_open and
 * storage_open. It also holds an account, a password and an SMB version range. The class is
 * Serializable, and every accessor stores or returns its field unchanged.
 */
package com.valrirex.nas.bean;

import java.io.Serializable;

public class NetServiceStateBean implements Serializable {
    /**
     * All int fields default to 0, and the setters accept any value.
     */
    private int local, samba, ftp, afp, webDav, oplocks_open, storage_open;
    /**
     * smbMax and smbMin start as "SMB3" and "SMB1", so a new instance reports that range before
     * any setter runs. account and passwd start as null.
     */
    private String account, passwd, smbMax = "SMB3", smbMin = "SMB1";

    public int getOplocks_open() {
        return oplocks_open;
    }

    public void setOplocks_open(int oplocks_open) {
        this.oplocks_open = oplocks_open;
    }

    public int getStorage_open() {
        return storage_open;
    }

    public void setStorage_open(int storage_open) {
        this.storage_open = storage_open;
    }

    public String getSmbMax() {
        return smbMax;
    }

    public void setSmbMax(String smbMax) {
        this.smbMax = smbMax;
    }

    public String getSmbMin() {
        return smbMin;
    }

    public void setSmbMin(String smbMin) {
        this.smbMin = smbMin;
    }

    public int getLocal() {
        return local;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getSamba() {
        return samba;
    }

    public void setSamba(int samba) {
        this.samba = samba;
    }

    public int getFtp() {
        return ftp;
    }

    public void setFtp(int ftp) {
        this.ftp = ftp;
    }

    public int getAfp() {
        return afp;
    }

    public void setAfp(int afp) {
        this.afp = afp;
    }

    public int getWebDav() {
        return webDav;
    }

    public void setWebDav(int webDav) {
        this.webDav = webDav;
    }
}
