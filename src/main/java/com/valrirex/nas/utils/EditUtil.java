package com.valrirex.nas.utils;

/**
 * Password rules. A password is min to max characters without spaces, built from letters,
 * digits and symbols (any other visible ASCII character).
 */
public class EditUtil {

    /**
     * At least two of the three kinds: letters, digits, symbols.
     */
    public static boolean isMatchPassword2(String password, int min, int max) {
        return kinds(password, min, max) >= 2;
    }

    /**
     * All three kinds: letters, digits and symbols.
     */
    public static boolean isMatchPassword3(String password, int min, int max) {
        return kinds(password, min, max) == 3;
    }

    /**
     * How many kinds the password uses, or 0 when its length or a character breaks the rule.
     */
    private static int kinds(String password, int min, int max) {
        if (password == null || password.length() < min || password.length() > max) {
            return 0;
        }
        boolean letter = false, digit = false, symbol = false;
        for (char c : password.toCharArray()) {
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                letter = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c > ' ' && c < 127) {
                symbol = true;
            } else {
                return 0;
            }
        }
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0);
    }
}
