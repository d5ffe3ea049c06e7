package com.norlaro.dmreader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Countdown of the first-recharge offer: like CountDownView, and it reports the seconds left on
 * every tick.
 */
public class CountDownView2 extends CountDownView {

    /**
     * Override what is needed; onCurrent gets the seconds left on every tick.
     */
    public static class OnCountDownListener implements CountDownView.OnCountDownListener {
        public void onCurrent(int current) {
        }

        @Override
        public void onEnd() {
        }
    }

    private OnCountDownListener listener;

    public CountDownView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(Activity activity, int limitTime, OnCountDownListener listener) {
        this.listener = listener;
        setCountDownListener(listener);
        begin(activity, limitTime, 3);
    }

    @Override
    protected void onCurrent(int current) {
        if (listener != null) {
            listener.onCurrent(current);
        }
    }
}
