/*
 * Holds a withdrawal account and name as two public strings.
 */
package com.norlaro.dmreader.model;

/**
 * 提现
 */

public class WithDrawalPayBeen {
    public String account;
    public String name;
}
