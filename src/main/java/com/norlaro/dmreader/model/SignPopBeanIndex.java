package com.norlaro.dmreader.model;

//签到弹窗index bean
public class SignPopBeanIndex {
    //弹窗签到数据
    public SignPopBean sign_pop;
    //标题
    public String title;
    //奖金
    public String award;
}
