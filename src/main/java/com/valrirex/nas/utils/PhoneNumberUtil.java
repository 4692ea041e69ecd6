package com.valrirex.nas.utils;

import java.util.regex.Pattern;

public class PhoneNumberUtil {
    /** An 11-digit mainland China mobile number: 1, then 3 to 9, then nine digits. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * A mobile number grouped 3-4-4 for reading: "13812345678" gives "138 1234 5678". Other
     * text is returned unchanged.
     */
    public static String getFormotPhone(String phone) {
        if (!isMobile(phone)) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
