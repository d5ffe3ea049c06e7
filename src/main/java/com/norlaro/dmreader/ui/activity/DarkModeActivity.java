/*
 * Lets the user choose one of three dark-mode settings, stored as an int under "dark_mode". The
 * three arrays of rows, titles and checkmarks are indexed by that stored value. onClick saves the
 * index of the tapped row and tells the app, and onThemeChanged recolours the screen and ticks the
 * row whose index equals SystemUtil.getDarkModeType.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.DarkModeRefresh;
import com.norlaro.dmreader.ui.theme.ThemeManager;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 深色模式：跟随系统(0)、关闭(1)、开启(2)，存入 pref "dark_mode"，所有页面随之换色
 */
public class DarkModeActivity extends BaseActivity {

    /**
     * Three parallel arrays in the same order; adding an option means adding a view to each of
     * them at the same index.
     */
    private View[] rows;
    private TextView[] titles;
    private ImageView[] checks;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.DarkModeActivity_title;
        return R.layout.activity_dark_mode;
    }

    @Override
    public void initView() {
        // Index = the stored type
        rows = new View[]{findViewById(R.id.activity_dark_mode_system), findViewById(R.id.activity_dark_mode_close), findViewById(R.id.activity_dark_mode_open)};
        titles = new TextView[]{findViewById(R.id.activity_dark_mode_system_title), findViewById(R.id.activity_dark_mode_close_title), findViewById(R.id.activity_dark_mode_open_title)};
        checks = new ImageView[]{findViewById(R.id.activity_dark_mode_system_img), findViewById(R.id.activity_dark_mode_close_img), findViewById(R.id.activity_dark_mode_open_img)};
        // Sends taps on all three rows to onClick below.
        setOnClickListener(rows);
        // Run once at start so the colours and the current tick show; the arrays must be filled
        // before this call.
        onThemeChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onClick(View view) {
        for (int type = 0; type < rows.length; type++) {
            // Tapping the row that is already selected does nothing: nothing is written and no
            // event is sent.
            if (rows[type] == view && type != SystemUtil.getDarkModeType(activity)) {
                // Saved before the event and the theme notice, so their handlers read the new
                // value.
                SharedUtils.putInt(activity, "dark_mode", type);
                EventBus.getDefault().post(new DarkModeRefresh(type));
                // Every open screen, this one too, recolours for the new mode
                ThemeManager.notifyThemeChanged();
            }
        }
    }

    @Override
    public void onThemeChanged() {
        // The theme is set before the views are coloured from it.
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(findViewById(R.id.public_sns_topbar_back_img), ColorsUtil.getFontWhiteOrBlackColor(activity));
        // INVISIBLE keeps each checkmark's space, so rows keep their layout when the selection
        // moves.
        int type = SystemUtil.getDarkModeType(activity);
        for (int i = 0; i < rows.length; i++) {
            rows[i].setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
            titles[i].setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            checks[i].setVisibility(i == type ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
