package com.norlaro.dmreader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norlaro.dmreader.utils.SharedUtils;

import java.util.Locale;

/**
 * Text that counts seconds down to 0 once a second as hh:mm:ss (or mm:ss), then calls onEnd. It
 * stops by itself when its activity finishes.
 */
public class CountDownView extends AppCompatTextView {

    public interface OnCountDownListener {
        void onEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private int left;
    // 3 shows hours, minutes and seconds; 2 minutes and seconds
    private int units;
    private OnCountDownListener countDownListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            showTime();
            onCurrent(left);
            if (left <= 0) {
                if (countDownListener != null) {
                    countDownListener.onEnd();
                }
                return;
            }
            left--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // expireTime: seconds left
    public void start(Activity activity, long expireTime) {
        begin(activity, (int) expireTime, 3);
    }

    // The gift bag's seconds are kept in "isRechargeGiftBagDialog", which MainActivity counts down,
    // so a reopened dialog goes on from what is left
    public void start(Activity activity, boolean isGiftBag, int units) {
        begin(activity, isGiftBag ? SharedUtils.getInt(activity, "isRechargeGiftBagDialog", 0) : 0, units);
    }

    public void setCountDownListener(OnCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    protected void begin(Activity activity, int seconds, int units) {
        cancel();
        this.activity = activity;
        this.units = units;
        left = Math.max(0, seconds);
        showTime();
        // The first tick is posted, so a listener set right after start still gets onEnd
        handler.post(tick);
    }

    // Called on every tick with the seconds left
    protected void onCurrent(int current) {
    }

    private void showTime() {
        int h = left / 3600, m = left % 3600 / 60, s = left % 60;
        setText(units == 2 ? String.format(Locale.US, "%02d:%02d", h * 60 + m, s)
                : String.format(Locale.US, "%02d:%02d:%02d", h, m, s));
    }
}
