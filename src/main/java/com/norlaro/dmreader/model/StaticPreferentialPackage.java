/*
 * getInstance builds the shared object on the first non-null package, and its constructor starts
 * the tick chain; later non-null calls swap the package the chain reads, and
 * setPreferentialPackageNull stops the chain and clears the shared reference so the next call
 * starts over.
 */
package com.norlaro.dmreader.model;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.norlaro.dmreader.eventbus.DisFloatDragView;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 优惠礼包单例，每秒递减有效时间，到期后通知隐藏浮标
 */
public class StaticPreferentialPackage {

    private StaticPreferentialPackage(PreferentialPackage mPreferentialPackage) {
        this.preferentialPackage = mPreferentialPackage;
        // The handler field is initialised before this body runs, so the first tick can be queued
        // here; it fires one second later.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public static StaticPreferentialPackage mInstance;
    private PreferentialPackage preferentialPackage;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Example: valid_time 2 becomes 1 and then 0 on the first two ticks; the third tick
            // finds 0, posts the event once and queues nothing more.
            if (preferentialPackage != null && preferentialPackage.getValid_time() > 0) {
                preferentialPackage.setValid_time(preferentialPackage.getValid_time() - 1);
                handler.sendEmptyMessageDelayed(0, 1000);
            } else {
                EventBus.getDefault().post(new DisFloatDragView());
            }
        }
    };

    public static StaticPreferentialPackage getInstance(PreferentialPackage mPreferentialPackage) {
        if (mInstance == null) {
            // A null package before any instance exists creates nothing, so the method returns
            // null.
            if (mPreferentialPackage != null) {
                synchronized (StaticPreferentialPackage.class) {
                    if (mInstance == null) {
                        mInstance = new StaticPreferentialPackage(mPreferentialPackage);
                    }
                }
            }
        } else {
            if (mPreferentialPackage != null) {
                mInstance.preferentialPackage = mPreferentialPackage;
            } else {
                if (mInstance.preferentialPackage == null) {
                    return null;
                }
            }
        }

        return mInstance;
    }

    public PreferentialPackage getPreferentialPackage() {
        return preferentialPackage;
    }

    public void setPreferentialPackageNull() {
        mInstance = null;
        preferentialPackage = null;
        if (handler != null) {
            handler.removeMessages(0);
        }
        handler = null;
    }
}
