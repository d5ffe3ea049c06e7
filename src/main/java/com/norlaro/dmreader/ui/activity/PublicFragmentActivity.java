/*
 * Hosts one of two full-screen fragment pages, chosen by the OPTION int extra: 15 adds a
 * WelfareCenterFragment, and 1004 adds a SpecialFragment built from the topic_id extra.
 * initContentView reads OPTION first and derives the top-bar and status-bar flags from it.
 * initView then uses those flags to style the views before it adds the fragment. Each new instance
 * stamps itself with createTime and posts a FinishPage event of type 1, so older instances of this
 * page that receive the event close themselves and only the newest one stays open.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.eventbus.FinishPage;
import com.norlaro.dmreader.ui.fragment.SpecialFragment;
import com.norlaro.dmreader.ui.fragment.WelfareCenterFragment;
import com.norlaro.dmreader.ui.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicFragmentActivity extends BaseActivity {
    // 15-福利中心  1004 - 专题
    public int OPTION;
    View fragmentMainBgView;
    public long createTime;
    LinearLayout taskCenterLayout;
    View topbarLayout2;

    @Override
    public int initContentView() {
        // 从别的页面跳转带过来的
        OPTION = intent.getIntExtra("OPTION", 0);
        isFullScreen = true;
        useNotchPadding = false;
        // Only the topic page (1004) gets the top bar. For 15, showTopBar is false and
        // USE_WHITE_STATUS becomes 1; for 1004 it becomes 0.
        showTopBar = OPTION == 1004;
        USE_WHITE_STATUS = showTopBar ? 0 : 1;
        return R.layout.activity_task_center;
    }

    @Override
    public void initView() {
        fragmentMainBgView = findViewById(R.id.fragment_pubic_main_sp_bg);
        // createTime must be set before the post, so that this instance recognises its own event
        // in FinishPage and does not finish itself.
        createTime = System.currentTimeMillis();
        EventBus.getDefault().post(new FinishPage(createTime, 1));
        taskCenterLayout = findViewById(R.id.activity_task_center_layout);
        topbarLayout2 = findViewById(R.id.public_sns_topbar_layout);
        if (!showTopBar) {
            fragmentMainBgView.setVisibility(View.GONE);
            taskCenterLayout.setBackgroundColor(Color.TRANSPARENT);
            topbarLayout2.setVisibility(View.GONE);
        } else {
            fragmentMainBgView.setVisibility(View.VISIBLE);
            titleView.setTextColor(Color.WHITE);
            ImageView backView = findViewById(R.id.public_sns_topbar_back_img);
            backView.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            backView.setImageResource(R.mipmap.back_white);
            LinearLayout.LayoutParams topbarLp = (LinearLayout.LayoutParams) topbarLayout2.getLayoutParams();
            // Pulls the bar up by 10dp from the notch height, because notch padding is turned off
            // in initContentView.
            topbarLp.topMargin = notchHeight - ImageUtil.dp2px(activity, 10);
        }
        // Any other OPTION value adds no fragment and leaves the container empty.
        switch (OPTION) {
            case 15: // 福利中心
                BaseFragment.addFragmentToFrameLayout(activity, R.id.activity_task_center_f, new WelfareCenterFragment(), "WelfareCenterFragment");
                break;
            case 1004: // 专题
                BaseFragment.addFragmentToFrameLayout(activity, R.id.activity_task_center_f, new SpecialFragment(intent.getStringExtra("topic_id")), "SpecialFragment");
                break;
        }
    }

    // 关闭先前打开的同类页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishPage(FinishPage finishPage) {
        if (finishPage.PageType == 1) {
            if (finishPage.createTime != createTime) {
                finish();
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String info) {

    }

    @Override
    public void onThemeChanged() {

    }
}
