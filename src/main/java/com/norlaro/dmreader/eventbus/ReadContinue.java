package com.norlaro.dmreader.eventbus;

//点解继续阅读按钮刷新阅读时间 积分获取
public class ReadContinue {
}
