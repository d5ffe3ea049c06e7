/*
 * Shows a plain-text announcement passed in the "skip_content" intent extra under the standard top
 * bar. It makes no network request, so initData and initInfo stay empty and the text is set once
 * in initView.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class AnnounceActivity extends BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;

    /**
     * Hides the base class's contentLayout field of the same name; inside this class the bare name
     * means this TextView.
     */
    @BindView(R.id.activity_announce_content)
    TextView contentLayout;




    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        return R.layout.activity_announce;

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String result) {
    }

    @Override
    public void initView() {
        String description = intent.getStringExtra("skip_content");
        // A missing extra yields null, which TextView shows as empty text.
        contentLayout.setText(description);
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(activity));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        // The base class's layout, hidden here by the bound text view
        super.contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // The top bar, the back icon tint and the title color follow the same white-or-black theme
        // colors as the page background.
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }

}
