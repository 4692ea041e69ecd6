package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * The data of a login or register reply. setPwd 0 means no password is set yet; type 0 on a
 * WeChat login means no phone is bound yet.
 */
public class LoginResponse implements Serializable {
    private String token;
    private String refresh_token;
    private String client_id;
    private int setPwd;
    private int type;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getClient_id() {
        return client_id;
    }

    public int getSetPwd() {
        return setPwd;
    }

    public int getType() {
        return type;
    }
}
