/*
 * Shows short messages as a ToastDialog held by one shared instance and closes it after a delay by
 * posting Handler message 100. Callers chain getInstance().MakeText(...).show(): MakeText
 * dismisses any current dialog and stores the activity, duration and dismiss listener, and show
 * displays the new dialog and restarts the timer. clear removes the pending message, drops the
 * dialog and activity, nulls the handler and resets the singleton, so later calls must go through
 * getInstance again.
 */
package com.norlaro.dmreader.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.norlaro.dmreader.ui.utils.MyToast;

public class ZToast {

    private static ZToast mToastInstance;
    private Activity mActivity;
    private ToastDialog toastDialog;
    private long times;  // toast显示的时长
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==100){
                if(toastDialog!=null&&toastDialog.isShowing()){
                    toastDialog.dismiss(mActivity,toastDialog);
                }
                toastDialog=null;
            }
        }
    };
    private MyToast.ToastDismissListener listener;

    public static ZToast getInstance(){
        if(mToastInstance==null){
            mToastInstance=new ZToast();
        }

        return  mToastInstance;
    }


    /**
     * times is the delay in milliseconds handed to sendEmptyMessageDelayed, and flag selects the
     * icon through setIcon; the shared instance is returned so show can be chained.
     */
    public ZToast MakeText(Activity mActivity, String msg, long times,int flag,MyToast.ToastDismissListener dismissListener){
        this.mActivity=mActivity;
        this.times=times;
        this.listener = dismissListener;
        // A previous toast is closed before the new one is built, so at most one dialog is held at
        // a time.
        if (toastDialog!=null){
            toastDialog.dismiss(mActivity,toastDialog);
            toastDialog = null;
        }

        toastDialog = new ToastDialog(mActivity).setIcon(flag).setMsg(msg);
        toastDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener!=null)dismissListener.onDismiss();
            }
        });
        return  mToastInstance;
    }

    public void clear(){
        if (handler!=null){
            handler.removeMessages(100);
            handler=null;
        }

        if (toastDialog!=null){
            ((Dialog) toastDialog).dismiss();
            toastDialog=null;
        }

        if (mActivity!=null){
            mActivity =null;

        }

        if (mToastInstance!=null){
            mToastInstance=null;
        }

    }

    public ZToast show(){
        if(mActivity!=null&&toastDialog!=null){
            if(!toastDialog.isShowing()){
                toastDialog.show(mActivity,toastDialog);
            }
            // Removing the pending message first makes repeated show calls restart the countdown
            // instead of queuing extra dismissals; for example, two calls 1 s apart with times
            // 2000 close the toast 3 s after the first.
            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100,times);
        }
        return  mToastInstance;
    }
}
