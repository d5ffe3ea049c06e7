package com.norlaro.dmreader.eventbus;

/**
 * describe:维护刷新余额
 */
public class RefreshRechargeDialog {
}
