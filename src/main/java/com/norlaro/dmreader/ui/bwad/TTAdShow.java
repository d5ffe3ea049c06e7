/*
 * Works in two roles. The static reward flow asks the server for an ad config, picks CSJ or GDT by
 * ad_type, loads a reward video and always ends with a verdict to the caller. An instance shows a
 * placement ad inside a FrameLayout: the constructor wraps the outer callback in an
 * SdkAdLoadResult that places each rendered view in the container and records it on a
 * BaseActivity. The constructor also builds the SDK helper, and loadAd then picks the ad kind from
 * positionFlag.
 */
package com.norlaro.dmreader.ui.bwad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;

public class TTAdShow {

    public TTAdShow() {
    }


    public interface OnRewardVerify {
        // 回调参数
        void onReward(boolean verify, String advertId);

    }

    public static void loadRewardAd(final Activity activity, int position, final OnRewardVerify onRewardVerify) {

        // With ads disabled, the caller gets a false verdict with an empty id and an error toast,
        // and no request is sent.
        if (!Constant.isHasAd(activity)) {
            if (onRewardVerify != null)
                onRewardVerify.onReward(false, "");
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.app_ad_load_error));
            return;
        }

        getReward(activity, position, new OnRewardAd() {
            @Override
            public void result(boolean isSuccess, BaseAd rewardAd) {
                // A false result, a null ad or an empty android_key each give a false verdict;
                // advert_id is passed along whenever the ad object exists.
                if (!isSuccess || rewardAd == null || TextUtils.isEmpty(rewardAd.android_key)) {
                    if (onRewardVerify != null)
                        onRewardVerify.onReward(false, rewardAd != null ? rewardAd.advert_id : "");

                } else {

                    BaseSdkAdUtils baseSdkAdUtils = null;
                    // Type 2 is CSJ and type 3 is GDT. Any other type starts no load and gets a false verdict.
                    switch (rewardAd.ad_type) {
                        case 2:
                            baseSdkAdUtils = new CsjSdkAd(activity, rewardAd.android_key, rewardAd.advert_id, onRewardVerify);
                            break;
                        case 3:
                            baseSdkAdUtils = new GdtSdkAd(activity, rewardAd.android_key, rewardAd.advert_id, onRewardVerify);
                            break;
                    }
                    if (baseSdkAdUtils != null) {
                        baseSdkAdUtils.loadRewardVideoAd();
                    } else if (onRewardVerify != null) {
                        onRewardVerify.onReward(false, rewardAd.advert_id);
                    }

                }

            }
        });

    }

    /**
     * Sends the position with type 2. Every outcome calls result with isSuccess true: an empty
     * body or a network error passes a null ad, which loadRewardAd treats as a failure through its
     * null check.
     */
    public static void getReward(final Activity activity, int position, final OnRewardAd onRewardAd) {
        ReaderParams readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("position", position);
        readerParams.putExtraParams("type", 2);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/advert/index", readerParams.generateParamsJson(),
                new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String s) {
                        if (!TextUtils.isEmpty(s)) {

                            BaseAd rewardAd = HttpUtils.getGson().fromJson(s, BaseAd.class);
                            if (onRewardAd != null) onRewardAd.result(true, rewardAd);
                        } else {
                            if (onRewardAd != null) onRewardAd.result(true, null);
                        }

                    }

                    @Override
                    public void onErrorResponse(String s) {
                        if (onRewardAd != null) onRewardAd.result(true, null);
                    }
                });
    }


    public interface OnRewardAd {
        void result(boolean isSuccess, BaseAd rewardAd);
    }


    /**
     * Instance fields, all set by the six-argument constructor and used by loadAd and the wrapper
     * callback.
     */
    private BaseSdkAdUtils baseSdkAdUtils;
    private Activity activity;
    private FrameLayout showAdLayout;
    private int positionFlag;
    private BaseAd baseAd;

    private SdkAdLoadResult sdkAdLoadResultOut;


    /**
     * Code and message are ignored; any error, including a banner or feed close, clears and hides
     * the container.
     */
    private void loadAdError(int errCode, String errMsg) {
        showAdLayout.removeAllViews();
        showAdLayout.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the view or the layout is null; otherwise it replaces any previous child
     * and makes the container visible.
     */
    public void showAd(View adView) {
        if (adView != null && showAdLayout != null) {
            showAdLayout.setVisibility(View.VISIBLE);
            showAdLayout.removeAllViews();
            showAdLayout.addView(adView);
        }
    }

    public TTAdShow(Activity activity, BaseAd baseAd, String adKey, int positionFlag, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLoadResultOut) {
        this.baseAd = baseAd;
        this.activity = activity;
        this.positionFlag = positionFlag;
        this.showAdLayout = showAdLayout;
        this.sdkAdLoadResultOut = sdkAdLoadResultOut;

        SdkAdLoadResult sdkAdLoadResult = new SdkAdLoadResult() {

            @Override
            public void onError(int errCode, String errMsg) {
                loadAdError(errCode, errMsg);
            }

            @Override
            public void onRenderSuccess(View view, TTFeedAd ttFeedAd) {
                // Feed views are shown, forwarded to the outer callback and recorded in the
                // activity's ttFeedAds, with the list created on first use.
                super.onRenderSuccess(view, ttFeedAd);
                showAd(view);
                if (sdkAdLoadResultOut != null)
                    sdkAdLoadResultOut.onRenderSuccess(view, ttFeedAd);

                if (activity instanceof BaseActivity) {
                    if (((BaseActivity) activity).ttFeedAds == null)
                        ((BaseActivity) activity).ttFeedAds = new ArrayList<>();
                    ((BaseActivity) activity).ttFeedAds.add(ttFeedAd);
                }
            }

            @Override
            public void onRenderSuccess(View view, TTNativeExpressAd ttNativeExpressAd) {
                // CSJ express views are shown and recorded but not forwarded to the outer
                // callback.
                super.onRenderSuccess(view, ttNativeExpressAd);
                showAd(view);
                if (activity instanceof BaseActivity) {
                    if (((BaseActivity) activity).ttNativeExpressAds == null)
                        ((BaseActivity) activity).ttNativeExpressAds = new ArrayList<>();
                    ((BaseActivity) activity).ttNativeExpressAds.add(ttNativeExpressAd);
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                super.onRenderSuccess(nativeExpressADView);
                // GDT native views are forwarded to the outer callback first, then shown and
                // recorded.
                if (sdkAdLoadResultOut != null)
                    sdkAdLoadResultOut.onRenderSuccess(nativeExpressADView);
                showAd(nativeExpressADView);
                if (activity instanceof BaseActivity) {
                    if (((BaseActivity) activity).NativeExpressAds == null)
                        ((BaseActivity) activity).NativeExpressAds = new ArrayList<>();
                    ((BaseActivity) activity).NativeExpressAds.add(nativeExpressADView);
                }
            }

            @Override
            public void onRenderSuccess(UnifiedBannerView unifiedBannerView) {
                // Banners are shown and recorded but not forwarded to the outer callback.
                super.onRenderSuccess(unifiedBannerView);
                showAd(unifiedBannerView);
                if (activity instanceof BaseActivity) {
                    if (((BaseActivity) activity).UnifiedBannerViewAds == null)
                        ((BaseActivity) activity).UnifiedBannerViewAds = new ArrayList<>();
                    ((BaseActivity) activity).UnifiedBannerViewAds.add(unifiedBannerView);
                }
            }
        };
        // Type 2 selects CSJ and every other type falls to GDT, unlike the reward switch, which
        // gives up on unknown types.
        if (baseAd.ad_type == 2) {//csj
            baseSdkAdUtils = new CsjSdkAd(activity, baseAd, adKey, positionFlag, showAdLayout, sdkAdLoadResult);
        } else {
            baseSdkAdUtils = new GdtSdkAd(activity, baseAd, adKey, positionFlag, showAdLayout, sdkAdLoadResult);
        }
    }

    public void loadAd() {
        // Position 4 is interstitial, and 3 and 6 are banner. Position 5 is a banner only for CSJ,
        // and all others use the feed. Example: position 5 with ad_type 3 goes to GdtSdkAd's feed,
        // which requests one ad and caches nothing.
        if (positionFlag == 4) baseSdkAdUtils.InterstitialAd();
        else if (positionFlag == 3 || positionFlag == 6 || (positionFlag == 5 && baseAd.ad_type == 2))
            baseSdkAdUtils.loadBannerAd();
        else baseSdkAdUtils.loadInformationFlowAd();
    }
}
