/*
 * One sign-in calendar day: date, repair-sign title, award and day count as strings, and an int
 * sign status, all with accessors.
 */
package com.norlaro.dmreader.model;

//签到日历bean
public class SignCalendarBean {

    //日期
    public String date;
    //补签提示
    public String repair_sign_title;
    //奖励
    public String award;
    //签到天数
    public String days;
    //签到状态
    public int sign_status;

    public String getAward() {
        return award;
    }

    public String getDate() {
        return date;
    }

    /**
     * The day count is held as text, not a number, so callers must parse it before doing
     * arithmetic.
     */
    public String getDays() {
        return days;
    }

    public String getRepair_sign_title() {
        return repair_sign_title;
    }

    public int getSign_status() {
        return sign_status;
    }

    public void setAward(String award)
    {
        this.award = award;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setDays(String days)
    {
        this.days = days;
    }

    public void setRepair_sign_title(String repair_sign_title)
    {
        this.repair_sign_title = repair_sign_title;
    }

    /**
     * Setters store values as given, with no range check on the status.
     */
    public void setSign_status(int sign_status)
    {
        this.sign_status = sign_status;
    }

}
