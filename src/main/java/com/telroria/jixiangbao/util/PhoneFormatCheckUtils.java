/*
 * Checks whether a string is a mainland mobile number by matching it against one precompiled
 * regular expression.
 */
package com.telroria.jixiangbao.util;

import java.util.regex.Pattern;

/**
 * 手机号格式校验
 */
public class PhoneFormatCheckUtils {
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 大陆手机号：11位，1开头，第二位3-9
     */
    public static boolean isChinaPhoneLegal(String str) {
        // matches() needs the whole string to fit, so "13800138000" passes while "+8613800138000"
        // fails; a null string throws.
        return CHINA_PHONE.matcher(str).matches();
    }
}
