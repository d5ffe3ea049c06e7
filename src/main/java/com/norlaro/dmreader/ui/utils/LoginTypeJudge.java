package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.ui.activity.LoginActivity;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * Starts the login flow: the operator's one-click login where the device supports it, otherwise
 * (or when it fails) the login screen.
 */
public class LoginTypeJudge {

    // One-click login results as JVerification reports them
    private static final int CODE_LOGIN_SUCCESS = 6000;
    private static final int CODE_LOGIN_CANCEL = 6002;

    public void gotoLogin(Activity activity) {
        // The screen the login started from shows the post-login dialogs
        if (activity instanceof FragmentActivity) {
            LoginUtils.popActivity = activity;
        }
        if (JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(activity)) {
            JVerificationInterface.loginAuth(activity, true, (code, content, operator) -> {
                if (code == CODE_LOGIN_SUCCESS) {
                    // content is the operator's login token; jPhoneLogin closes the wait dialog
                    WaitDialogUtils.showDialog(activity, 1);
                    new LoginUtils(activity).jPhoneLogin(content, null);
                } else if (code != CODE_LOGIN_CANCEL) {
                    openLogin(activity);
                }
            });
        } else {
            openLogin(activity);
        }
    }

    public void openLogin(Activity activity) {
        WaitDialogUtils.dismissDialog();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
