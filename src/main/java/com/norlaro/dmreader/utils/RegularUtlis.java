/*
 * Regex checks on input text: each pattern is compiled once and reused, and each check returns
 * false for null or empty text.
 */
package com.norlaro.dmreader.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegularUtlis {

    /**
     * 1, then a digit 3–9, then nine digits: 13800000000 matches, 12345678901 does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobile(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * Digits only.
     */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && NUMBER.matcher(str).matches();
    }

    public static boolean isContainChinese(String str) {
        // find, not matches, so a single ideograph anywhere is enough.
        return !TextUtils.isEmpty(str) && CHINESE.matcher(str).find();
    }
}
