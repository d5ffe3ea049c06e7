package com.norlaro.dmreader.eventbus;

//点解继续阅读按钮刷新阅读时间 并且积分获取
public class RewardRefresh {
}
