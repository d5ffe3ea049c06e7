package com.norlaro.dmreader.model;

import java.util.List;

/**
 * The withdrawal account info: Alipay name/account, bound mobile, whether a security code is set
 * (1) and the cash-out rules.
 */
public class ComplementIndex {
    public String alipay_name;
    public String alipay_account;
    public String mobile;
    public int code_is_set;
    public List<String> about;
}
