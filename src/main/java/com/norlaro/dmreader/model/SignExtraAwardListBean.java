/*
 * One extra sign-in reward entry: award, days, receive status and tips, plus title, repair_way and
 * icon_type fields.
 */
package com.norlaro.dmreader.model;

//签到额外item条目数据
public class SignExtraAwardListBean {
    //奖励
    public String award;
    //天数
    public String days;
    //领取状态
    public int receive_status;
    //签到提示
    public String sign_tips;
    /**
     * title, repair_way and icon_type have no accessors here and are reached directly as public
     * fields.
     */
    public String title;
    public String repair_way;
    public int icon_type;

    public String getAward() {
        return award;
    }

    public String getDays() {
        return days;
    }

    public int getReceive_status() {
        return receive_status;
    }

    public String getSign_tips() {
        return sign_tips;
    }

    public void setAward(String award)
    {
        this.award = award;
    }

    public void setDays(String days)
    {
        this.days = days;
    }

    public void setReceive_status(int receive_status)
    {
        this.receive_status = receive_status;
    }

    public void setSign_tips(String sign_tips)
    {
        this.sign_tips = sign_tips;
    }
}
