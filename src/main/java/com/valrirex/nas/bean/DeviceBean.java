/*
 * Holds one device's identifiers, ip and several int state values. getName falls back to
 * machineMode when no name is set, and every other accessor stores or returns its field unchanged.
 * The class is Serializable, so instances keep every field across Java serialization.
 */
package com.valrirex.nas.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class DeviceBean implements Serializable {
    /**
     * All these strings start as null. Only name has a fallback in its getter.
     */
    private String SN, ip, machineMode, name, p2pID, cpuID;
    /**
     * onlink, role, outsideState and deviceLoginState are plain ints that default to 0, and their
     * setters do no range checks.
     */
    private int onlink, role;
    private int outsideState;
    private int deviceLoginState;


    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so an unset or cleared name returns
     * machineMode instead, which may itself be null.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return machineMode;
        } else {
            return name;
        }

    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getCpuID() {
        return cpuID;
    }

    public void setCpuID(String cpuID) {
        this.cpuID = cpuID;
    }

    public String getMachineMode() {
        return machineMode;
    }

    public void setMachineMode(String machineMode) {
        this.machineMode = machineMode;
    }

    public int getOnlink() {
        return onlink;
    }

    public void setOnlink(int onlink) {
        this.onlink = onlink;
    }

    public String getP2pID() {
        return p2pID;
    }

    public void setP2pID(String p2pID) {
        this.p2pID = p2pID;
    }

    public int getOutsideState() {
        return outsideState;
    }

    public void setOutsideState(int outsideState) {
        this.outsideState = outsideState;
    }

    public int getDeviceLoginState() {
        return deviceLoginState;
    }

    public void setDeviceLoginState(int deviceLoginState) {
        this.deviceLoginState = deviceLoginState;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
