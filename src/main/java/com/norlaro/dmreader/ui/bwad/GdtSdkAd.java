/*
 * Loads and shows GDT ads behind the BaseSdkAdUtils contract, with one method each for splash,
 * banner, native feed, reward video and interstitial. Each method builds an SDK object for adKey,
 * attaches an anonymous listener and starts the load. Outcomes go back through sdkAdLordResult, or
 * through onRewardVerify for reward video. When IS_TEST is set, adKey is first replaced by the
 * matching position id constant. Native feed views are requested in batches, and the surplus is
 * kept in a list on the application object. Later feed calls outside position 5 use up that list
 * before they request again, and both the feed and reward paths report bidding before rendering or
 * showing.
 */
package com.norlaro.dmreader.ui.bwad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.FrameLayout;

import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

public class GdtSdkAd extends BaseSdkAdUtils {
    /**
     * When true, each load method overwrites adKey with the matching constant below before it
     * creates the SDK object, so every later callback uses that id.
     */
    public static boolean IS_TEST = false;
    //banner类型广告id
    public static String GDT_BANNER = "YOUR_GDT_BANNER_POS_ID";
    //启动页开屏广告id
    public static String GDT_SPLASH = "YOUR_GDT_SPLASH_POS_ID";
    //插页广告
    public static String GDT_INTERS = "YOUR_GDT_INTERSTITIAL_POS_ID";

    public static String GDT_NATIVE = "YOUR_GDT_NATIVE_POS_ID";
    // 奖励
    public static String GDT_REWARD = "YOUR_GDT_REWARD_POS_ID";
    /**
     * The SDK objects live in fields so their listener callbacks can reach the instance the method
     * just built, for example onADLoaded showing splashAd.
     */
    SplashAD splashAd;
    UnifiedInterstitialAD interstitialAd;
    RewardVideoAD rewardVideoAd;
    private NativeExpressAD nativeExpressAD;

    @Override
    public void init() {
    }

    /**
     * Written only by getSplashAdSettings from shared preferences; it starts as true.
     */
    private boolean isNotchAdaptation = true;

    /**
     * 构造函数
     *
     * @param activity           上下文
     * @param ad                 广告平台
     * @param adKey              广告id
     * @param positionFlag       广告位置
     * @param showAdLayout       加载广告视图容器
     * @param sdkAdLoadResultOut 广告活动的回调接口
     */
    public GdtSdkAd(Activity activity, BaseAd ad, String adKey, int positionFlag, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLoadResultOut) {
        super(activity, ad, adKey, positionFlag, showAdLayout, sdkAdLoadResultOut);
    }

    public GdtSdkAd(Activity activity, String adKey, FrameLayout frameLayout, SdkAdLoadResult sdkAdLoadResult) {
        super(activity, adKey, frameLayout, sdkAdLoadResult);
    }

    /**
     * Used for reward video: loadRewardVideoAd later reports its verdict with advertId through
     * onRewardVerify, which this constructor passes to the base class.
     */
    public GdtSdkAd(Activity activity, String androidKey, String advertId, TTAdShow.OnRewardVerify onRewardVerify) {
        super(activity, androidKey, advertId, onRewardVerify);
    }

    /**
     * 开屏广告
     */
    @Override
    public void loadSplashAd() {
        if (IS_TEST) adKey = GDT_SPLASH;
        MyToast.Log("GDT_SPLASH", adKey);
        splashAd = new SplashAD(activity, adKey, new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Dismissal is reported as a null view with code 0, while a loaded splash reports
                // code -1, so the receiver tells the two events apart by the code.
                sdkAdLordResult.onRenderSuccess(null, 0, 0);
                EventReportUtils.adShowEnd(activity,"开屏","");
            }

            @Override
            public void onNoAD(AdError adError) {
                MyToast.Log("GDT_SPLASH-adError", adError.getErrorCode() + "  " + adError.getErrorMsg());
                // Every no-fill is reduced to code 0 with an empty message, and the SDK's own code
                // and message only reach the log.
                sdkAdLordResult.onError(0, "");

            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADExposure() {
                MyToast.Log("GDT_SPLASH-onADExposure", "----");
            }

            @Override
            public void onADLoaded(long l) {
                // Clears the container so the splash becomes its only child, then signals success
                // with code -1.
                showAdLayout.removeAllViews();
                splashAd.showFullScreenAd(showAdLayout);
                sdkAdLordResult.onRenderSuccess(null, -1, 0);
            }
        }, 3000);
        // The logo comes from the launching intent's "developer_logo" extra, and 0 is passed when
        // that extra is absent.
        splashAd.setDeveloperLogo(activity.getIntent().getIntExtra("developer_logo", 0));
        splashAd.setLoadAdParams(DemoUtil.getLoadAdParams("splash"));
        // Only fetches; showing waits for onADLoaded above.
        splashAd.fetchFullScreenAdOnly();
    }

    @Override
    public void loadBannerAd() {
        if (IS_TEST) adKey = GDT_BANNER;

        MyToast.Log("UnifiedBannerView-", adKey);
        UnifiedBannerView unifiedBannerView = new UnifiedBannerView(activity, adKey, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                MyToast.Log("UnifiedBannerView-AdError", adError.getErrorCode() + " " + adError.getErrorMsg());
                // Unlike the splash and feed paths, the banner passes the SDK's error code and
                // message through unchanged.
                sdkAdLordResult.onError(adError.getErrorCode(), adError.getErrorMsg());
            }

            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {
                MyToast.Log("UnifiedBannerView-onADExposure", "  --");
            }

            @Override
            public void onADClosed() {
                // A closed banner is reported through onError, so the receiver treats closing like
                // a failure and TTAdShow hides the container.
                sdkAdLordResult.onError(0, "");
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }


        });
        showAdLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // The banner view is handed over before loadAD, so it is already in the layout when the ad
        // arrives; a later no-fill or close then goes through onError.
        sdkAdLordResult.onRenderSuccess(unifiedBannerView);
        unifiedBannerView.loadAD();
    }

    private ADSize getMyADSize() {
        // 宽度铺满，高度自适应
        return new ADSize(-1, -2);
    }

    @Override
    public void loadInformationFlowAd() {
        if (IS_TEST) adKey = GDT_NATIVE;


        // 优先使用之前预加载的广告
        if (positionFlag != 5 && !BWNApplication.applicationContext.viewListComicInfoGDT.isEmpty()){
            // Renders the oldest cached view and removes it from the list, so each cached view is
            // shown only once.
            TTFeedAdRender(BWNApplication.applicationContext.viewListComicInfoGDT.get(0));
            BWNApplication.applicationContext.viewListComicInfoGDT.remove(0);
            return;
    }
        loadInformationFlowAd(true);
    }

    @Override
    public void loadRewardVideoAd() {
        if (IS_TEST) adKey = GDT_REWARD;

        rewardVideoAd = new RewardVideoAD(activity, adKey, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // Bidding is reported before the validity check, so it happens whether or not the
                // video is shown.
                reportBiddingResult(rewardVideoAd);

                // When the ad is not valid, the caller gets the current verdict and advertId at
                // once, without any video being shown.
                if (DemoUtil.isAdValid(true, rewardVideoAd != null && rewardVideoAd.isValid(),
                        true)) {
                    rewardVideoAd.showAD();
                } else if (onRewardVerify != null) {
                    onRewardVerify.onReward(isRewardVerify, advertId);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                // This only sets a flag: the verdict reaches the caller in onADClose, so the
                // caller learns of the reward only once the video is closed.
                isRewardVerify = true;
            }

            @Override
            public void onADClick() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                if (onRewardVerify != null)
                    onRewardVerify.onReward(isRewardVerify, advertId);
                EventReportUtils.adShowEnd(activity,"激励视频","");
            }

            @Override
            public void onError(AdError adError) {
                // After reporting no-ad for bidding, the caller still gets a verdict, so a failed
                // load does not leave it waiting.
                DemoBiddingC2SUtils.reportBiddingNoAd(rewardVideoAd);

                if (onRewardVerify != null)
                    onRewardVerify.onReward(isRewardVerify, advertId);
            }
        }, true);
        rewardVideoAd.setLoadAdParams(DemoUtil.getLoadAdParams("reward_video"));
        rewardVideoAd.loadAD();
    }

    public void loadInformationFlowAd(boolean loadAd) {
        // The size is full width with automatic height, taken from getMyADSize.
        nativeExpressAD = new NativeExpressAD(activity, getMyADSize(), adKey, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // The first view is rendered at once. Example: a batch of 3 outside position 5
                // renders view 0 and caches views 1 and 2, so the next two loadInformationFlowAd
                // calls render those without a request.
                TTFeedAdRender(list.get(0));
                // 多余的广告缓存起来供后续使用
                if (positionFlag != 5 && list.size() > 1)
                    BWNApplication.applicationContext.viewListComicInfoGDT.addAll(list.subList(1, list.size()));
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

                // A failed render is reported as error code 0, which makes TTAdShow clear and hide
                // the container.
                sdkAdLordResult.onError(0, "");

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                MyToast.Log("TTAdShow-AdError", "onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                EventReportUtils.adShow(activity,"信息流","");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                // In the comic reader, a click also calls refreshClickScreen before the click
                // event is reported.
                if (activity instanceof ComicLookActivity)
                    ((ComicLookActivity) activity).refreshClickScreen();
                EventReportUtils.adButtonClick(activity,"信息流","");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                sdkAdLordResult.onError(0, "");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onNoAD(AdError adError) {
                sdkAdLordResult.onError(0, "");

            }
        });

        // Asks for 3 ads outside position 5 so the surplus can fill the cache, and for 1 at
        // position 5, which never caches.
        nativeExpressAD.loadAD(positionFlag != 5 ? 3 : 1, DemoUtil.getLoadAdParams("native_express"));
    }

    /**
     * 获取是否是全屏开屏开关状态
     */
    private void getSplashAdSettings() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("com.qq.e.union.demo" + ".debug", Context.MODE_PRIVATE);
        // A missing key yields "true", and any stored text other than "true" (case ignored) sets
        // the flag to false.
        isNotchAdaptation = Boolean.parseBoolean(sharedPreferences.getString("splashAdNotchAdaptation", "true"));
    }

    @Override
    public void InterstitialAd() {
        if (IS_TEST) adKey = GDT_INTERS;

        // The ad is shown once it is received and valid; every other callback is empty, so
        // failures are not reported to sdkAdLordResult.
        interstitialAd = new UnifiedInterstitialAD(activity, adKey, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (interstitialAd.isValid()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADClosed() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {

            }

            @Override
            public void onADLeftApplication() {

            }

        });
        interstitialAd.loadAD();

    }

    @Override
    public void destory() {

    }


    /**
     * The view is handed to the receiver before render() so it is already in the container when
     * rendering finishes; video material is preloaded when the bound data's pattern type is 2.
     */
    private void TTFeedAdRender(NativeExpressADView nativeExpressADView) {

        reportBiddingResult(nativeExpressADView);

        AdData adData = nativeExpressADView.getBoundData();

        /* 视频类广告 */
        if (adData != null && adData.getAdPatternType() == 2) {
            nativeExpressADView.preloadVideo();//预加载广告视频素材
        }

        sdkAdLordResult.onRenderSuccess(nativeExpressADView);
        nativeExpressADView.render();
    }

    /**
     * The parameter accepts any IBidding, so reward video uses this too. It reports win or loss,
     * then sets a bid eCPM of 300 when DemoUtil says one is needed.
     */
    private void reportBiddingResult(IBidding nativeExpressADView) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(nativeExpressADView);
        if (DemoUtil.isNeedSetBidECPM()) {
            nativeExpressADView.setBidECPM(300);
        }
    }


}
