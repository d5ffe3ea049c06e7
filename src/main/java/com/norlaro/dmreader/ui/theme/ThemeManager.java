package com.norlaro.dmreader.ui.theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens register here to be told when the app switches between day and night themes.
 */
public class ThemeManager {

    private static final List<OnThemeChangeListener> listeners = new ArrayList<>();

    public interface OnThemeChangeListener {
        void onThemeChanged();
    }

    public static void registerThemeChangeListener(OnThemeChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterThemeChangeListener(OnThemeChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells every registered screen that the theme changed (after pref "dark_mode" changed).
     */
    public static void notifyThemeChanged() {
        for (OnThemeChangeListener listener : new ArrayList<>(listeners)) {
            listener.onThemeChanged();
        }
    }
}
