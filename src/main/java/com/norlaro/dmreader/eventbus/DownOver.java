/*
 * Carries one int product code in a public field.
 */
package com.norlaro.dmreader.eventbus;

public class DownOver {
    public int product;

    public DownOver(int product) {
        this.product = product;
    }
}
