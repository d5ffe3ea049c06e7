/*
 * Carries one int type code in a public field.
 */
package com.norlaro.dmreader.eventbus;

public class RefreshMine {
    public int type;//0 重新获取url  1 超链接跳转
    public RefreshMine(int type) {
        this.type = type;
    }
}
