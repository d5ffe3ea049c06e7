/*
 * Flat text fields for the user and sign blocks, plus an int sign_status.
 */
package com.norlaro.dmreader.model;

public class WelfareUserSign {
    public String goldRemain;
    public String remain;
    public String s_title;
    public int sign_status;
    public String sign_tips;
    public String sign_word;
    public String tips;
    public String title;
}
