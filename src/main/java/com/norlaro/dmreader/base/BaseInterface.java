/*
 * Lifecycle hooks the base fragments call for layout, setup, requests and replies.
 */
package com.norlaro.dmreader.base;

public interface BaseInterface {
    int initContentView();

    void initInfo(String string);

    void initData();

    void initView();

    void startHttp();

    void errorInfo(String message);
}
