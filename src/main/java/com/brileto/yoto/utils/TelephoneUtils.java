/*
 * Checks mobile numbers with String.matches, which must match the whole string.
 */
package com.brileto.yoto.utils;

/**
 * 手机号校验
 */
public class TelephoneUtils {

    /**
     * 11 位数字且以 1 开头
     */
    public static boolean isMobile(String phone) {
        return phone.matches("1\\d{10}");
    }
}
