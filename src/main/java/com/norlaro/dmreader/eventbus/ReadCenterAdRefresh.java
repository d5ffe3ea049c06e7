/*
 * Carries whether the load succeeded.
 */
package com.norlaro.dmreader.eventbus;

public class ReadCenterAdRefresh {
    public boolean isLoadSuccess ;
    public ReadCenterAdRefresh(boolean isLoadSuccess) {
        this.isLoadSuccess = isLoadSuccess;
    }
}
