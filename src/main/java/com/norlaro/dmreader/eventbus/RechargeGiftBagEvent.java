package com.norlaro.dmreader.eventbus;

//首冲大礼包 过期是续期之后刷新数据
public class RechargeGiftBagEvent {
}
