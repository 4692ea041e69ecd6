package com.valrirex.nas.bean;

import android.text.TextUtils;

import com.valrirex.nas.utils.StringUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * A user bound to the device. Two beans are the same user when their uuid is equal, so lists can
 * find and remove a user by a bean built from its uuid alone.
 */
public class ShareUserBean implements Serializable {
    private String uuid;
    private String phone;
    private String nick;
    private String icon;
    private String loginTime;
    /**
     * 1 host, other values shared user.
     */
    private int role;
    private long bindTime;
    private int online;
    private int otherLoginState;
    private int outsideState;
    private boolean hasSelected;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The name to show: the nickname, or the masked phone number when no nickname is set.
     */
    public String getNick() {
        return TextUtils.isEmpty(nick) ? StringUtil.hidePhoneNumber(phone) : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getBindTime() {
        return bindTime;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOtherLoginState() {
        return otherLoginState;
    }

    public void setOtherLoginState(int otherLoginState) {
        this.otherLoginState = otherLoginState;
    }

    public void setOutsideState(int outsideState) {
        this.outsideState = outsideState;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equals(uuid, ((ShareUserBean) o).uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }
}
