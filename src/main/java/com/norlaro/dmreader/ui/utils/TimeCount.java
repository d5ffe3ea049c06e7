package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.utils.RegularUtlis;

/**
 * The "get code" countdown, shared by the screens that send SMS codes. While it runs the button
 * shows the seconds left and stays disabled.
 */
public class TimeCount {

    private static TimeCount timeCount;
    public boolean IsRunIng;
    private Activity activity;
    private TextView button;
    private EditText phoneEdit;
    private CharSequence buttonText;
    private CountDownTimer countDownTimer;

    public static TimeCount getInstance() {
        if (timeCount == null) {
            timeCount = new TimeCount();
        }
        return timeCount;
    }

    /**
     * The button the countdown is shown on.
     */
    public void setActivity(Activity activity, TextView button) {
        this.activity = activity;
        this.button = button;
    }

    /**
     * The phone field; when the countdown ends the button is enabled again only for a valid
     * number.
     */
    public void setActivity(EditText phoneEdit) {
        this.phoneEdit = phoneEdit;
    }

    public void startCountTimer(long millisInFuture) {
        stopCountTimer();
        buttonText = button.getText();
        IsRunIng = true;
        button.setEnabled(false);
        button.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                finishCount();
            }
        }.start();
    }

    public void stopCountTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            finishCount();
        }
    }

    private void finishCount() {
        IsRunIng = false;
        countDownTimer = null;
        button.setText(buttonText);
        // A phone field on the button's screen must hold a valid number first.
        boolean enable = phoneEdit == null || phoneEdit.getContext() != button.getContext()
                || RegularUtlis.isMobile(phoneEdit.getText().toString().replaceAll(" ", ""));
        button.setEnabled(enable);
        button.setTextColor(ContextCompat.getColor(activity, enable ? R.color.red : R.color.gray_b0));
    }
}
