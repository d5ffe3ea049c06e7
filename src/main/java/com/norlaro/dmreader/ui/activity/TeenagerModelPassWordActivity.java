package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.SoftInputUtil;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.PayPsdInputView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;

/**
 * 青少年模式密码. isIntoTeenagerModel true: set a password (typed twice), then the mode is on and
 * only the teenager list is left. False: the password turns the mode off and the normal app opens.
 * The password stays on this device, beside the "ShowingTeenagerModel" flag.
 */
public class TeenagerModelPassWordActivity extends BaseActivity {

    private TextView activityTeenagerModelPasswordTips;
    private PayPsdInputView activityTeenagerModelPasswordInput;
    private boolean isIntoTeenagerModel;

    @Override
    public int initContentView() {
        showTopBar = true;
        titleResId = R.string.TeenagerModel_title;
        return R.layout.activity_teenager_model_password;
    }

    @Override
    public void initView() {
        isIntoTeenagerModel = intent.getBooleanExtra("isIntoTeenagerModel", true);
        activityTeenagerModelPasswordTips = findViewById(R.id.activity_teenager_model_password_tips);
        activityTeenagerModelPasswordInput = findViewById(R.id.activity_teenager_model_password_input);
        activityTeenagerModelPasswordTips.setText(LanguageUtil.getString(activity, isIntoTeenagerModel ?
                R.string.TeenagerModel_set_password : R.string.TeenagerModel_input_password));
        if (!isIntoTeenagerModel) {
            activityTeenagerModelPasswordInput.setComparePassword(SharedUtils.getString(activity, "TeenagerModelPassWord", ""));
        }
        activityTeenagerModelPasswordInput.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void inputFinished(String psd) {
                // First entry of a new password: it is typed again to confirm
                activityTeenagerModelPasswordInput.setComparePassword(psd);
                activityTeenagerModelPasswordTips.setText(LanguageUtil.getString(activity, R.string.TeenagerModel_set_password_again));
                activityTeenagerModelPasswordInput.cleanPsd();
            }

            @Override
            public void onEqual(String psd) {
                SharedUtils.putBoolean(activity, "ShowingTeenagerModel", isIntoTeenagerModel);
                SharedUtils.putString(activity, "TeenagerModelPassWord", isIntoTeenagerModel ? psd : "");
                openNewTask(isIntoTeenagerModel ? TeenagerModelListActivity.class : MainActivity.class);
            }

            @Override
            public void onDifference(String oldPsd, String newPsd) {
                if (isIntoTeenagerModel) {
                    MyToast.ToastError(activity, R.string.TeenagerModel_password_differ);
                    activityTeenagerModelPasswordInput.resertPsd(activity);
                    activityTeenagerModelPasswordTips.setText(LanguageUtil.getString(activity, R.string.TeenagerModel_set_password));
                } else {
                    MyToast.ToastError(activity, R.string.TeenagerModel_password_error);
                    activityTeenagerModelPasswordInput.cleanPsd();
                }
            }
        });
        SoftInputUtil.showSoftInputFrom(activityTeenagerModelPasswordInput);
        onThemeChanged();
    }

    /**
     * The screens of the other mode (and a lock dialog over them) close with the old task.
     */
    private void openNewTask(Class<?> cls) {
        startActivity(new Intent(activity, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * This screen is the way out of the lock, so it never shows the lock itself.
     */
    @Override
    public void showTeenagerModelLockDialog() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String info) {

    }

    @Override
    public void onThemeChanged() {
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        activityTeenagerModelPasswordTips.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}
