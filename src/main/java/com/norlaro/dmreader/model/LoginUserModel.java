/*
 * Holds the login reply: user_token and uid identify the account, mobile, is_vip, auto_sub and
 * set_nickname carry its state, and three nested objects carry what to pop up once login is done.
 * Every field is private and has only a getter, with no setters or constructor, so this class
 * itself never changes an instance.
 */
package com.norlaro.dmreader.model;

/**
 * 登录接口返回的用户数据，以及登录后要弹出的签到、红包和优惠礼包
 */
public class LoginUserModel {
    private String user_token;
    private String uid;
    private String mobile;
    private int is_vip;
    private int auto_sub;
    /**
     * 1 asks the user to set a nickname.
     */
    private int set_nickname;
    private SignPopBean sign_pop;
    private RedPacket red_packet;
    private PreferentialPackage preferential_package;

    public String getUser_token() {
        return user_token;
    }

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getAuto_sub() {
        return auto_sub;
    }

    public int getSet_nickname() {
        return set_nickname;
    }

    public SignPopBean getSign_pop() {
        return sign_pop;
    }

    public RedPacket getRed_packet() {
        return red_packet;
    }

    public PreferentialPackage getPreferential_package() {
        return preferential_package;
    }
}
