/*
 * The no-argument constructor leaves NofinishSetActivity false.
 */
package com.norlaro.dmreader.eventbus;

public class FinaShActivity {
    public boolean NofinishSetActivity;
    public FinaShActivity(boolean NofinishSetActivity) {
        this.NofinishSetActivity = NofinishSetActivity;
    }

    public FinaShActivity() {
    }
}
