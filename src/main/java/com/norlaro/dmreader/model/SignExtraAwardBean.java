package com.norlaro.dmreader.model;

import java.util.List;

//签到额外item bean
public class SignExtraAwardBean {
    //描述
    public String desc;
    //条目详情
    public List<SignExtraAwardListBean> items;
}
