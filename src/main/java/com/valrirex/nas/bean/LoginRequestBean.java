package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * What the login, register and password screens send: imei is the client id of this phone, code
 * the SMS code (or the WeChat code).
 */
public class LoginRequestBean implements Serializable {
    private String phone;
    private String code;
    private String password;
    private String imei;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
