/*
 * Shows whether the app may post notifications and lets the user open the matching system page.
 * onResume re-reads the permission through XXPermissions on every return, so the label tracks
 * changes made outside the app. onViewClicked opens the settings page for the same permission
 * string. onThemeChanged repaints the top bar and the row, and runs once from initView.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.permissions.XXPermissions;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

/**
 * 推送管理：shows whether the system lets the app notify; the row opens the system's notification
 * settings. Fields are package-private because NotifyManagerActivity_ViewBinding assigns them.
 */
@SuppressLint("NonConstantResourceId")
public class NotifyManagerActivity extends BaseActivity {

    /**
     * One string serves both the check and the settings jump, so the two stay in step.
     */
    private static final String NOTIFY_PERMISSION = "android.permission.NOTIFICATION_SERVICE";

    ImageView backImg;
    LinearLayout switchContainer;
    /**
     * The row's title. It hides BaseActivity's title string.
     */
    TextView title;
    TextView activitySettingsAuto;
    ListView listView;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.NotifyManagerActivity_title;
        return R.layout.activity_notify_manager;
    }

    @Override
    public void initView() {
        onThemeChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user may have changed it in the system settings meanwhile
        activitySettingsAuto.setText(LanguageUtil.getString(activity, XXPermissions.isGranted(activity, NOTIFY_PERMISSION)
                ? R.string.SettingsActivity_notify_set_open : R.string.SettingsActivity_notify_set_close));
    }

    void onViewClicked() {
        // Coming back from that page triggers onResume, which refreshes the label.
        XXPermissions.startPermissionActivity(activity, NOTIFY_PERMISSION);
    }

    @Override
    public void onThemeChanged() {
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        // This contentLayout is BaseActivity's, because this class declares no field of that name.
        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        switchContainer.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        activitySettingsAuto.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}
