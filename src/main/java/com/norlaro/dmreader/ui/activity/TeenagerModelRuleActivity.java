/*
 * Shows the teenager-mode rules and one button that opens TeenagerModelPassWordActivity with
 * isIntoTeenagerModel set to true, so a password is set before the mode turns on. Text and
 * background colors follow the app's dark or light theme through onThemeChanged.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.utils.SystemUtil;

/**
 * 青少年模式说明: the rules, and the button that turns the mode on (a password is set first).
 */
public class TeenagerModelRuleActivity extends BaseActivity {

    private TextView activityTeenagerModelRuleDesc;

    @Override
    public int initContentView() {
        showTopBar = true;
        titleResId = R.string.TeenagerModel_title;
        return R.layout.activity_teenager_model_rule;
    }

    @Override
    public void initView() {
        activityTeenagerModelRuleDesc = findViewById(R.id.activity_teenager_model_rule_desc);
        // The open button is needed only for its click and its shape, so it stays a local instead
        // of a field, and onThemeChanged never touches it.
        TextView activityTeenagerModelRuleOpen = findViewById(R.id.activity_teenager_model_rule_open);
        UiUtils.setMainDrawable(activityTeenagerModelRuleOpen, 30);
        activityTeenagerModelRuleOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here; once the mode is on, the password screen
                // starts a new task with CLEAR_TASK, which closes this one too.
                startActivity(new Intent(activity, TeenagerModelPassWordActivity.class).putExtra("isIntoTeenagerModel", true));
            }
        });
        // Runs after the desc view is found, since onThemeChanged colors it and would hit a null
        // field otherwise.
        onThemeChanged();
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
        activityTeenagerModelRuleDesc.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}
