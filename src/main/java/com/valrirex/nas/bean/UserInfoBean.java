package com.valrirex.nas.bean;

import android.text.TextUtils;

import com.valrirex.nas.utils.StringUtil;

import java.io.Serializable;

/**
 * The signed-in user, kept as JSON by MyConstants. type is the role on the current device (1 host,
 * 2 shared user); deviceLoginState and outsideState are the device's login and outside-device
 * limits for this user; offlineCertificate is the token for an offline login to the device.
 */
public class UserInfoBean implements Serializable {
    private String userUuid;
    private String userName;
    private String phone;
    private String avatar;
    private String loginTime;
    private String offlineCertificate;
    private int type;
    private int deviceLoginState;
    private int outsideState;

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    /**
     * The name to show: the nickname, or the masked phone number when no nickname is set.
     */
    public String getUserName() {
        return TextUtils.isEmpty(userName) ? StringUtil.hidePhoneNumber(phone) : userName;
    }

    /**
     * The nickname as stored, empty or null when none is set.
     */
    public String getUserNameNormal() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getOfflineCertificate() {
        return offlineCertificate;
    }

    public void setOfflineCertificate(String offlineCertificate) {
        this.offlineCertificate = offlineCertificate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDeviceLoginState() {
        return deviceLoginState;
    }

    public void setDeviceLoginState(int deviceLoginState) {
        this.deviceLoginState = deviceLoginState;
    }

    public int getOutsideState() {
        return outsideState;
    }

    public void setOutsideState(int outsideState) {
        this.outsideState = outsideState;
    }
}
