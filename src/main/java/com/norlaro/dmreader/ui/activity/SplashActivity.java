/*
 * Splash screen that waits for the access dialog to be accepted, then tries to load a start-page
 * ad and finally opens the first-start, teenager-mode or main screen. Control runs from onCreate
 * to initView, the dialog callback and FirstStartApp. From there it goes through the update
 * request or the cached setting to getCheckSetting, showSplashAd and gotoMainActivity. A jump only
 * happens while the screen is resumed: gotoMainActivity records the request, and onResume retries
 * it. Intents that arrive before agreement are held and passed to SplashActivityUtils later, and
 * when online a 30-second delayed call forces the jump.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.AppUpdate;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.dialog.AuthorityDialogFragment;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.SplashActivityUtils;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.InternetUtils;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.UpdateApp;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 闪屏页面
 */
@SuppressLint("NonConstantResourceId")
public class SplashActivity extends FragmentActivity {

    public ImageView activity_splash_im;
    /**
     * Read from the "isfirst" preference with a default of true; when true, the jump goes to
     * FirstStartActivity.
     */
    public boolean isFirst;
    /**
     * Set by every jump request and never reset here, so each onResume retries the jump.
     */
    public boolean gotoMainActivity;
    /**
     * True only between onResume and onPause, which keeps a jump from starting while the screen is
     * in the background.
     */
    public boolean canJumpMain;
    public TextView activity_home_viewpager_sex_next;
    private UpdateApp updateApp;
    public FrameLayout adSplashLayout;
    private FragmentActivity activity;
    private AuthorityDialogFragment dialogFragment;
    /**
     * Latest intent received before the user agreed, passed on once FirstStartApp runs.
     */
    private Intent fromIntent;
    private SplashActivityUtils splashActivityUtils;
    public boolean isJump=false;

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, jump requests (skip, timeout, ad end) are only recorded, not carried out.
        canJumpMain = false;
        if (Constant.isAgreeUser(this)) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BWNApplication.applicationContext.setActivity(activity);
        canJumpMain = true;
        if (Constant.isAgreeUser(this)) {
            MobclickAgent.onResume(this);
        }
        // Carries out a jump that was requested while the screen was paused.
        if (gotoMainActivity) {
            gotoMainActivity(1);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Constant.isAgreeUser(this)) {
            if (splashActivityUtils != null) {
                splashActivityUtils.onNewIntent(intent);
            }
        } else {
            // Only the newest intent is kept; earlier ones are overwritten.
            fromIntent = intent;
        }
    }

    /**
     * When true, finish uses a fade-out exit animation.
     */
    public boolean HOME_AD;

    @Override
    public void finish() {
        super.finish();
        // dismissAllowingStateLoss avoids the error a normal dismiss can raise once the activity
        // state has been saved.
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
        if (splashActivityUtils != null) {
            splashActivityUtils.finish();
        }
        if (HOME_AD)
            overridePendingTransition(0, R.anim.activity_alpha_close);
    }

    private int permissionCode = 0;

    /**
     * Records the request, then acts only if resumed and the activity is alive. The target is the
     * first-start screen if this is the first run, else teenager mode if its preference is set,
     * else the main screen.
     */
    public void gotoMainActivity(int code) {
        gotoMainActivity = true;
        if (canJumpMain)
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                // Disables the ad image so it cannot be tapped during the transition.
                activity_splash_im.setEnabled(false);
                Intent intent = new Intent();
                if (isFirst) {
                    intent.setClass(activity, FirstStartActivity.class);
                } else if (TeenagerModelListActivity.isShowingTeenagerModel(activity)) {
                    intent.setClass(activity, TeenagerModelListActivity.class);
                } else {
                    intent.setClass(activity, MainActivity.class);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.activity_alpha_open, R.anim.activity_stay);

                isJump=true;
                // finish also dismisses the dialog and lets SplashActivityUtils finish.
                finish();
            }
    }

    public void initView() {
        updateApp = new UpdateApp(activity);
        activity_home_viewpager_sex_next.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 30), "#80000000"));

        if (getIntent() != null) {
            int flags = getIntent().getFlags();
            // When the activity is only brought to the front of an existing task, the splash
            // closes at once without further setup.
            if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }

        }
        isFirst = SharedUtils.getBoolean(activity, "isfirst", true);
        //同意隐私协议回调
        splashActivityUtils.showAccessDialog(new UpdateApp.UpdateAppInterface() {
            // The path and update arguments are ignored; agreement just starts the app flow.
            @Override
            public void Next(String path, AppUpdate baseBookComic) {
                FirstStartApp();
            }
        });

    }

    private void FirstStartApp() {
        StatusBarUtil.setFullScreen(activity, 0);
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Result discarded; the value is fetched again below for the margin.
        Constant.GETNotchHeight(activity);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity_home_viewpager_sex_next.getLayoutParams();
        // The skip button sits 20dp below the notch, for example at 20dp when the notch height is
        // 0.
        layoutParams.topMargin = Constant.GETNotchHeight(activity) + ImageUtil.dp2px(activity, 20);
        activity_home_viewpager_sex_next.setLayoutParams(layoutParams);

        // Passes on the intent that arrived before the user agreed.
        if (splashActivityUtils != null && fromIntent != null) {
            splashActivityUtils.onNewIntent(fromIntent);
        }

        // Online, the update reply leads to getCheckSetting, and a 30-second delayed call jumps
        // anyway if nothing else has. Because gotoMainActivity checks isFinishing, a late call
        // after finishing does nothing. Offline, the cached setting is used right away.
        if (InternetUtils.internet(activity)) {
            updateApp.getRequestData(true, false, new UpdateApp.UpdateAppInterface() {
                @Override
                public void Next(String path, AppUpdate baseBookComic) {
                    getCheckSetting(baseBookComic);
                }
            });
            MyToast.setDelayedHandle(30000, new MyToast.DelayedHandle() {
                @Override
                public void handle() {
                    gotoMainActivity(1);
                }
            });
        } else {
            getCheckSetting(null);
        }
        EventReportUtils.EventReport(activity, "active");
    }

    private void getCheckSetting(AppUpdate baseBookComic) {
        // Without a reply, the JSON cached under "Update" is used; if none is cached, the value
        // stays null and the ad step is skipped.
        if (baseBookComic == null) {
            String checksetting = SharedUtils.getString(activity, "Update", "");
            if (!TextUtils.isEmpty(checksetting)) {
                baseBookComic = HttpUtils.getGson().fromJson(checksetting, AppUpdate.class);
            }
        }
        showSplashAd(baseBookComic, false);
    }

    /**
     * Needs a network connection and a start_page; returns lordAd's result, and true stops
     * showSplashAd from jumping here.
     */
    private boolean showAd(AppUpdate baseBookComic) {
        if (InternetUtils.internet(activity) && baseBookComic.start_page != null) {
            splashActivityUtils.setStartPage(baseBookComic.start_page);
            return splashActivityUtils.lordAd();
        }
        return false;
    }

    /**
     * isCheckSetting only picks the code passed on (3 or 1); the calls in this class pass false.
     */
    private void showSplashAd(AppUpdate baseBookComic, boolean isCheckSetting) {
        if (baseBookComic != null) {
            if (showAd(baseBookComic))
                return;
        }
        if (isCheckSetting) {
            gotoMainActivity(3);
        } else {
            gotoMainActivity(1);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Any throwable from setup is caught and ignored, so the splash layout stays on screen
        // without the remaining steps.
        try {
            onCreate();
        } catch (Throwable throwable) {

        }

    }

    private void onCreate() {
        // Set first because later methods use it as the context and check it before jumping.
        activity = this;
        BWNApplication.applicationContext.setActivity(this);

        adSplashLayout = findViewById(R.id.activity_splash_layout);
        activity_splash_im = findViewById(R.id.activity_splash_im);
        activity_home_viewpager_sex_next = findViewById(R.id.activity_home_viewpager_sex_next);

        // Created before initView, which calls showAccessDialog on it.
        splashActivityUtils = new SplashActivityUtils(SplashActivity.this);

        activity_splash_im.setOnClickListener(clickListener);
        activity_home_viewpager_sex_next.setOnClickListener(clickListener);
        initView();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_splash_im://广告
                    // Ad taps are ignored once the activity is gone or finishing.
                    if (activity == null || activity.isFinishing())
                        return;
                    splashActivityUtils.onClick();
                    break;
                case R.id.activity_home_viewpager_sex_next://跳过
                    gotoMainActivity(1);
                    break;
            }
        }
    };
}
