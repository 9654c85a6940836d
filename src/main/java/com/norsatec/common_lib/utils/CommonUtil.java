/*
 * String helpers. hidePhoneNum masks characters 3 to 6 of an 11-character string and returns
 * anything else unchanged, null included.
 */
package com.norsatec.common_lib.utils;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 隐藏手机号中间四位：13812345678 → 138****5678；不是11位时原样返回
     */
    public static String hidePhoneNum(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
