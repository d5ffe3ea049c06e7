/*
 * Carries one int type code in a public field.
 */
package com.norlaro.dmreader.eventbus;

public class DarkModeRefresh {
    public DarkModeRefresh(int type) {
        this.type = type;
    }

    public int type;
}
