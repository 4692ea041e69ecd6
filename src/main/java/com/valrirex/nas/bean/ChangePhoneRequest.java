package com.valrirex.nas.bean;

import java.io.Serializable;

/**
 * Changing the account's phone: code is the SMS code sent to the old number, new_code the one sent
 * to new_phone.
 */
public class ChangePhoneRequest implements Serializable {
    private String code;
    private String new_phone;
    private String new_code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNew_phone() {
        return new_phone;
    }

    public void setNew_phone(String new_phone) {
        this.new_phone = new_phone;
    }

    public String getNew_code() {
        return new_code;
    }

    public void setNew_code(String new_code) {
        this.new_code = new_code;
    }
}
