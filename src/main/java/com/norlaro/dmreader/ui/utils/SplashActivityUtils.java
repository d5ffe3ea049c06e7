package com.norlaro.dmreader.ui.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.ui.activity.SplashActivity;
import com.norlaro.dmreader.ui.bwad.BaseAd;
import com.norlaro.dmreader.ui.bwad.BaseSdkAdUtils;
import com.norlaro.dmreader.ui.bwad.CsjSdkAd;
import com.norlaro.dmreader.ui.bwad.GdtSdkAd;
import com.norlaro.dmreader.ui.bwad.SdkAdLoadResult;
import com.norlaro.dmreader.ui.dialog.AuthorityDialogFragment;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.UpdateApp;

/**
 * Splash helpers: the privacy consent before anything starts, and the start-up ad (an SDK splash
 * ad in adSplashLayout, or the app's own picture with a countdown on the skip button).
 */
public class SplashActivityUtils {

    private final SplashActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AuthorityDialogFragment dialogFragment;
    private BaseAd startPage;
    private BaseSdkAdUtils sdkAd;
    private int countDown;

    // 自有图片广告倒计时 到 0 跳转
    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countDown <= 0) {
                activity.gotoMainActivity(1);
                return;
            }
            activity.activity_home_viewpager_sex_next.setText(String.format(LanguageUtil.getString(activity, R.string.SplashActivity_skip), countDown));
            countDown--;
            handler.postDelayed(this, 1000);
        }
    };

    // SDK 开屏广告: -1 已展示 0 已关闭
    private final SdkAdLoadResult sdkAdLoadResult = new SdkAdLoadResult() {
        @Override
        public void onError(int errCode, String errMsg) {
            activity.gotoMainActivity(1);
        }

        @Override
        public void onRenderSuccess(View view, int code, int j) {
            if (code == -1) {
                activity.HOME_AD = true;
            } else {
                activity.gotoMainActivity(1);
            }
        }
    };

    public SplashActivityUtils(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks for consent on the first start; an earlier agreement goes on at once.
     */
    public void showAccessDialog(UpdateApp.UpdateAppInterface next) {
        if (Constant.isAgreeUser(activity)) {
            next.Next(null, null);
            return;
        }
        dialogFragment = new AuthorityDialogFragment(activity, next);
        dialogFragment.showAllowingStateLoss();
    }

    /**
     * A launch that reaches the running splash replaces the intent it was started with.
     */
    public void onNewIntent(Intent intent) {
        activity.setIntent(intent);
    }

    public void setStartPage(BaseAd startPage) {
        this.startPage = startPage;
    }

    /**
     * Starts the ad. True when one is on its way (it jumps on by itself when done), false when
     * this ad type has nothing to show.
     */
    public boolean lordAd() {
        switch (startPage.ad_type) {
            case 1:
                activity.HOME_AD = true;
                MyGlide.GlideImageNoSize(activity, startPage.ad_image, activity.activity_splash_im);
                activity.activity_home_viewpager_sex_next.setVisibility(View.VISIBLE);
                countDown = startPage.time;
                handler.post(countDownRunnable);
                return true;
            case BaseAd.AD_TYPE_CHUANSHANJIA:
                sdkAd = new CsjSdkAd(activity, startPage.android_key, activity.adSplashLayout, sdkAdLoadResult);
                break;
            case BaseAd.AD_TYPE_YOULIANGHUI:
                sdkAd = new GdtSdkAd(activity, startPage.android_key, activity.adSplashLayout, sdkAdLoadResult);
                break;
            default:
                return false;
        }
        sdkAd.loadSplashAd();
        return true;
    }

    /**
     * The picture ad was tapped: its target opens, and the jump waits for the splash to resume
     * (onResume replays it).
     */
    public void onClick() {
        if (startPage == null || startPage.ad_type != 1) {
            return;
        }
        handler.removeCallbacks(countDownRunnable);
        activity.gotoMainActivity = true;
        if (TextUtils.isEmpty(startPage.ad_skip_url)) {
            startPage.intentBannerTo(activity);
        } else {
            Intent intent = IntentClickSkipUtils.BannerPushSkip(activity, startPage.ad_url_type, startPage.ad_skip_url, 0, startPage.ad_title);
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }

    public void finish() {
        handler.removeCallbacks(countDownRunnable);
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
        if (sdkAd != null) {
            sdkAd.destory();
            sdkAd = null;
        }
    }
}
