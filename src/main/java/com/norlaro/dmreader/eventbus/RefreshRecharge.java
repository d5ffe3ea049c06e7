/*
 * Carries one int response code in a public field.
 */
package com.norlaro.dmreader.eventbus;

public class RefreshRecharge {
    public int resp;
    public RefreshRecharge(int resp) {
        this.resp = resp;
    }
}
