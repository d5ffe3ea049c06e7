package com.norlaro.dmreader.eventbus;

/**
 * Night mode (dimmed screen) was switched on or off.
 */
public class UseNightModeEvent {
    public boolean isNight;

    public UseNightModeEvent(boolean isNight) {
        this.isNight = isNight;
    }
}
