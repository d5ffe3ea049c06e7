package com.norlaro.dmreader.model;

/**
 * Single-method interface, so callers can pass a lambda as the callback.
 */
public interface UserInfoSkipInterface {
    /**
     * 完成操作的回调
     * @param type 状态类型
     * @param message 要传递的数据
     */
    void handleOver(int type, String message);
}
