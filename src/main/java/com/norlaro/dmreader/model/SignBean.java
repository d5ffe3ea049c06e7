package com.norlaro.dmreader.model;

import java.util.List;

//tab级别签到数据
public class SignBean {
    //签到日期
    public SignDateBean sign;

    //补签卡
    public SignExtraAwardBean repair_info;

    //签到规则
    public List<String> sign_rule;

    //签到日历数据
    public List<SignCalendarBean> sign_calendar;

    //签到额外奖励
    public SignExtraAwardBean sign_extra_award;

    //签到弹窗
    public SignPopBean sign_pop;
}
