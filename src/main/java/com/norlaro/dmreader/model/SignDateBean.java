/*
 * Sign-in state: an int status plus tip, word and extra-tip strings.
 */
package com.norlaro.dmreader.model;

//签到Bean
public class SignDateBean {
    //签到状态
    public int sign_status;
    //签到提示
    public String sign_tips;
    //签到词汇
    public String sign_word;

    /**
     * sign_extra_tips has no getter or setter, so it is reached only as a public field.
     */
    public String sign_extra_tips;

    public int getSign_status() {
        return sign_status;
    }

    public String getSign_tips() {
        return sign_tips;
    }

    public String getSign_word() {
        return sign_word;
    }

    public void setSign_status(int sign_status) {
        this.sign_status = sign_status;
    }

    public void setSign_tips(String sign_tips) {
        this.sign_tips = sign_tips;
    }

    public void setSign_word(String sign_word) {
        this.sign_word = sign_word;
    }
}
