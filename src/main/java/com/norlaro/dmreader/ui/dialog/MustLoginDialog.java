/*
 * Shows a blocking login prompt over ComicLookActivity. Outside taps are ignored and are also
 * consumed in onTouchEvent. Every key event and the cancel button call backRefresh and then Finish
 * on the activity. The login button starts login through LoginUtils and leaves the prompt open.
 */
package com.norlaro.dmreader.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.utils.LoginUtils;

import org.jetbrains.annotations.NotNull;

public class MustLoginDialog extends Dialog {
    private ComicLookActivity activity;
    private RelativeLayout dialogMustLoginBg;
    private TextView dialogMustLoginTitle;
    private ImageView dialogMustLoginCancel;
    private TextView dialogMustLoginLogin;

    public MustLoginDialog(ComicLookActivity activity) {
        super(activity);
        this.activity = activity;
    }

    private void initView() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener runs for every key event, whatever the key or its action. Returning
                // true consumes the event, so the dialog's default back handling never runs.
                activity.backRefresh();
                activity.Finish();
                return true;
            }
        });
        // These lookups depend on setContentView having run first in onCreate, so initView must be
        // called after it.
        dialogMustLoginBg = findViewById(R.id.dialog_must_login_bg);
        dialogMustLoginTitle = findViewById(R.id.dialog_must_login_title);
        dialogMustLoginCancel = findViewById(R.id.dialog_must_login_cancel);
        dialogMustLoginLogin = findViewById(R.id.dialog_must_login_login);
        dialogMustLoginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean from goToLogin is ignored, and the dialog stays up whatever happens.
                LoginUtils.goToLogin(activity);
            }
        });
        dialogMustLoginCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.backRefresh();
                activity.Finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_must_login);
        // Outside taps do not cancel the dialog. onTouchEvent below also swallows ACTION_OUTSIDE
        // events.
        setCanceledOnTouchOutside(false);
        setCanceledOnTouchOutside(false);
        initView();
    }


    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // Consuming the outside touch keeps it from reaching the default Dialog handling.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

}
