/*
 * Loads feed, reward video, full-screen video, banner and splash ads through the openadsdk
 * TTAdNative client. It passes the resulting views or outcomes to the caller's SdkAdLoadResult or
 * reward callback. init creates the client and one AdSlot.Builder holding the ad key; each load
 * method adds its own settings to that same builder, builds an AdSlot and requests ads, so init
 * has to run before any load call. Feed ads beyond the first go into the application-wide
 * viewListComicInfo list, and the next feed request takes from that list before asking the
 * network. Shows, clicks and closes are reported through EventReportUtils, and inside
 * ComicLookActivity clicks also call refreshClickScreen.
 */
package com.norlaro.dmreader.ui.bwad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.activity.SplashActivity;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

//穿山甲 sdk加载类
public class CsjSdkAd extends BaseSdkAdUtils {
    /**
     * Slot from the latest load call; every load method overwrites it before its request.
     */
    private AdSlot adSlot;
    /**
     * Created in init with the code id, deep-link support, a count of 1 and a 640x320 image size.
     * Every load method keeps adding to this one builder, so a setting made by an earlier call,
     * such as an express size, stays in place until another call overwrites it.
     */
    private AdSlot.Builder builder;
    /**
     * Stays null until init runs; the feed, reward, banner and splash loaders check for null and
     * report failure instead of loading.
     */
    public TTAdNative mTTAdNative;
    /**
     * First banner from the latest banner load, kept so that destory can release it.
     */
    public TTNativeExpressAd mTtNativeExpressAd;

    /**
     * For positioned feed, banner and splash ads: views go into showAdLayout and results go to
     * sdkAdLordResult.
     */
    public CsjSdkAd(Activity activity, BaseAd baseAd, String tag, int positon, FrameLayout showAdLayout,
                    SdkAdLoadResult sdkAdLordResult){
        super(activity,baseAd,tag,positon,showAdLayout,sdkAdLordResult);
    }

    /**
     * 激励广告
     * */
    public CsjSdkAd(Activity activity, String ad_key, String advertId, TTAdShow.OnRewardVerify onRewardVerify){
        // Reward-video form: the outcome is passed as a boolean plus advertId to onRewardVerify
        // instead of through a load-result callback.
        super(activity,ad_key,advertId,onRewardVerify);
    }

    /**
     * Form that takes only a key, a layout and a result callback, with no BaseAd or position.
     */
    public CsjSdkAd(Activity activity, String ad_key, FrameLayout baseLayout,
                    SdkAdLoadResult sdkAdLordResult){
        super(activity,ad_key,baseLayout,sdkAdLordResult);
    }

    /**
     * Hands the feed ad's view to the caller first, then attaches the click/show listener and the
     * dislike handling, and only then calls render(). The caller therefore already holds the view
     * when rendering starts.
     */
    private void CSJrender(final TTFeedAd ad){
        sdkAdLordResult.onRenderSuccess(ad.getAdView(),ad);
        ad.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                // In the comic reader a click also refreshes that screen's click state before the
                // click is reported.
                if (activity instanceof ComicLookActivity){
                    ((ComicLookActivity) activity).refreshClickScreen();
                }
                EventReportUtils.adButtonClick(activity, "信息流","");
            }

            @Override
            public void onAdShow() {
                EventReportUtils.adShow(activity,"信息流","");

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean b) {

            }
        });
        // A dislike choice reaches the caller as onError(0, ""), the same signal used when the
        // client is missing.
        setDislikeDialog(ad.getAdView(), activity, ad, new CSJAdInteractionListener() {
            @Override
            void onDislikeSelected() {
                sdkAdLordResult.onError(0,"");
            }
        });
        ad.render();
    }


    /**
     * Builds the feed view itself through FeedAdUtils instead of using the ad's own view, and
     * refreshes the comic reader on both plain and creative clicks.
     */
    private void MyRender(final TTFeedAd ad){
       final View adView = FeedAdUtils.getFeedAdFromFeedInfo(ad, activity, null, new CSJAdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                super.onAdClicked(view, ttNativeAd);
                if (activity instanceof ComicLookActivity){
                    ((ComicLookActivity) activity).refreshClickScreen();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                super.onAdCreativeClick(view, ttNativeAd);
                if (activity instanceof ComicLookActivity){
                    ((ComicLookActivity) activity).refreshClickScreen();
                }
            }

            @Override
            void onDislikeSelected() {
                sdkAdLordResult.onError(0,"");
            }
        });
        // When FeedAdUtils returns no view, nothing is sent to the caller: neither success nor
        // error.
        if (adView!= null) {
            setDislikeDialog(adView, activity, ad, new CSJAdInteractionListener() {
                @Override
                void onDislikeSelected() {
                    sdkAdLordResult.onError(0,"");

                    if (activity instanceof ComicLookActivity){
                        ((ComicLookActivity) activity).refreshClickScreen();
                    }
                }
            });
            sdkAdLordResult.onRenderSuccess(adView,ad);
        }

    }

    /**
     * Entry point for feed ads: a missing client fails at once, a cached ad is used when one
     * exists, and otherwise a network load with display runs.
     */
    @Override
    public void loadInformationFlowAd() {
        if (mTTAdNative==null){
            sdkAdLordResult.onError(0,"");
            return;
        }
        // 优先使用预加载缓存的信息流广告
        if (!BWNApplication.applicationContext.viewListComicInfo.isEmpty()){
            TTFeedAdRender(BWNApplication.applicationContext.viewListComicInfo.get(0));
            // Removing the entry after rendering means no cached ad is handed out twice.
            BWNApplication.applicationContext.viewListComicInfo.remove(0);
            return;
        }
        loadInformationFlowAd(true);
    }

    /**
     * show selects LOAD or PRELOAD. With show false the returned ads are neither rendered nor
     * cached, and the caller gets no success callback.
     */
    public void loadInformationFlowAd(final boolean show){
        builder.setAdCount(positionFlag == 1?3:1);
        // Three ads are requested whatever the count set on the line above. The width comes from
        // baseAd.ad_width and the height is passed as 0.
        adSlot = builder.setAdCount(3)
                .setExpressViewAcceptedSize(baseAd.ad_width, 0)
                .setAdLoadType(show?TTAdLoadType.LOAD:TTAdLoadType.PRELOAD).build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                // Load failures are passed on with the library's own code and message.
                sdkAdLordResult.onError(code,msg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                    // A null or empty list ends the request with no callback to the caller.
                    if (ads!=null && !ads.isEmpty()){
                        if (show){
                            TTFeedAdRender(ads.get(0));
                            if (ads.size()>1){
                                // Every ad after the first is appended to the shared cache for
                                // later loadInformationFlowAd calls.
                                BWNApplication.applicationContext.viewListComicInfo.addAll(ads.subList(1,ads.size()));
                            }
                        }
                    }
            }
        });
    }

    /**
     * All feed rendering, cached or freshly loaded, goes through CSJrender.
     */
    private void TTFeedAdRender(final TTFeedAd ad){
        CSJrender(ad);
    }

    /**
     * Shared dislike wiring: a chosen reason is forwarded to listener.onDislikeSelected, and
     * opening the dialog in the comic reader refreshes its click state.
     */
    public static void setDislikeDialog(View mAdLayout,final Activity activity, final TTFeedAd ad, final CSJAdInteractionListener listener){
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value,boolean w) {
                listener.onDislikeSelected();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
                if (activity instanceof ComicLookActivity){
                    ((ComicLookActivity) activity).refreshClickScreen();
                }
            }
        });
    }

    /**
     * 激励视频
     * */
    @Override
    public void loadRewardVideoAd() {
        // Without a client the reward callback still fires, with false, so the caller is not left
        // waiting, and an error toast is shown.
        if (mTTAdNative==null){
            if (onRewardVerify!=null){
                onRewardVerify.onReward(false,advertId);
            }
            MyToast.ToastError(activity,LanguageUtil.getString(activity,R.string.app_ad_load_error));
            return;
        }
     // Asks for a full-screen-sized vertical video using the current screen width and height.
     adSlot = builder
                .setExpressViewAcceptedSize(ScreenSizeUtils.getInstance(activity).getScreenWidth(),ScreenSizeUtils.getInstance(activity).getScreenHeight())
                .setUserID("user123")
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //板奖励
                if (onRewardVerify!=null){
                    // A load error reports whatever isRewardVerify currently holds, because no
                    // reward callback from this ad can have arrived yet.
                    onRewardVerify.onReward(isRewardVerify,advertId);
                }
                MyToast.ToastError(activity,LanguageUtil.getString(activity,R.string.app_ad_load_error));
                MyToast.Log("HTTP2video_error",adKey+"    "+code+ "---" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Listener setup and showing run on the UI thread, because showRewardVideoAd needs
                // the activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                EventReportUtils.adShow(activity, "激励视频","");
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                EventReportUtils.adButtonClick(activity, "激励视频","");
                            }

                            @Override
                            public void onAdClose() {
                                // Closing is the point where the reward result is delivered; the
                                // flag comes from onRewardArrived if it fired.
                                MyToast.Log("HTTP2video_close","close");
                                //板奖励
                                if (onRewardVerify!=null){
                                    onRewardVerify.onReward(isRewardVerify,advertId);
                                }
                                EventReportUtils.adShowEnd(activity, "激励视频","");
                            }

                            @Override
                            public void onVideoComplete() {
                            }

                            @Override
                            public void onVideoError() {
                                //板奖励
                                if (onRewardVerify!=null){
                                    // A playback error reports the current flag the same way as a
                                    // close and also shows the load-error toast.
                                    onRewardVerify.onReward(isRewardVerify,advertId);
                                }
                                MyToast.ToastError(activity,LanguageUtil.getString(activity,R.string.app_ad_load_error));
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                // Only logged; the reward decision comes from onRewardArrived
                                // instead.
                                MyToast.Log("HTTP2video_verify","onRewardVerify"+rewardVerify);
                            }

                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                // Records the library's verdict for the later close. Example: the
                                // reward arrives with true, the user closes, and onReward(true,
                                // advertId) follows.
                                isRewardVerify = isRewardValid;
                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });

                        // Shown as soon as it loads, under the custom-scene constant with a fixed
                        // scene string.
                        ad.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES,"scenes_test");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }



    /**
     * 全屏视频广告（插屏广告）
     * */
    @Override
    public void InterstitialAd(){
        // Sets the code id again and a vertical orientation on the shared builder; this call
        // relies on init having created mTTAdNative.
        adSlot = builder.setCodeId(adKey)
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
        
                @Override
                public void onError(int code, String message) {
                    // Failures are only logged; no caller callback exists on this path.
                    MyToast.Log("mPageLoader--InterstitialAd",code+"  "+message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // 当广告素材加载到内存后，就会执行到这里。
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            EventReportUtils.adShow(activity,"插屏","");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            EventReportUtils.adButtonClick(activity,"插屏","");
                        }

                        @Override
                        public void onAdClose() {
                            EventReportUtils.adShowEnd(activity,"插屏","");
                        }

                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onSkippedVideo() {
                        }
                    });
                    // The listener is attached before showFullScreenVideoAd so the first show
                    // event is reported.
                    ad.showFullScreenVideoAd(activity);
                }

                @Override
                public void onFullScreenVideoCached() {

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                }


        });
    }

    //初始化参数
    @Override
    public void init(){
        // Fills the base class's cache-pool field with the shared AdReadCachePool instance.
        adReadCachePool = AdReadCachePool.getInstance();
        // The client is bound to this activity through the shared TTAdManagerHolder.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // Base slot settings shared by every later load call on this instance.
        builder = new AdSlot.Builder()
                .setCodeId(adKey)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320);
    }

    @Override
    public void destory() {
        // Only the banner kept in mTtNativeExpressAd is destroyed; feed and splash ads are not
        // tracked here.
        if (mTtNativeExpressAd != null) {
            mTtNativeExpressAd.destroy();
        }
    }

    /**
     * Sends the banner's express view to the caller before attaching listeners; a null view sends
     * nothing. A dislike choice is forwarded as onError with the chosen position and text as code
     * and message.
     */
    private void buildBannerListener(final TTNativeExpressAd ad){
        View bannerView  = ad.getExpressAdView();
        if (bannerView != null) {
            MyToast.Log("HTTP2_error——Banner-","----1");
            sdkAdLordResult.onRenderSuccess(bannerView,ad);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    EventReportUtils.adButtonClick(activity, "BANNER","");
                }

                @Override
                public void onAdShow(View view, int type) {
                    EventReportUtils.adShow(activity, "BANNER","");
                    MyToast.Log("HTTP2_error——Banner-","onAdShow");
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    MyToast.Log("HTTP2_error——Banner-","onRenderFail");
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    MyToast.Log("HTTP2_error——Banner-","onRenderSuccess");
                }
            });

            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    sdkAdLordResult.onError(position,value);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onShow() {
                }
            });
        }
    }

    @Override
    public void loadBannerAd() {
        // A missing client is reported as onError(0, "") without a request.
        if (mTTAdNative==null){
            sdkAdLordResult.onError(0,"");
            return;
        }
        // The banner is sized from baseAd.ad_width and ad_height.
        adSlot = builder.
                setExpressViewAcceptedSize(baseAd.ad_width, baseAd.ad_height)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                MyToast.Log("HTTP2_error——Banner",positionFlag+ "---" + code + "---" + message);
                sdkAdLordResult.onError(code,message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result returns quietly, so the caller receives neither success nor
                // error.
                if (ads==null || ads.isEmpty()){
                    return;
                }
                // Keeping the first banner lets destory release it later.
                mTtNativeExpressAd = ads.get(0);
                bindAdListener(mTtNativeExpressAd);
                // The view goes to the caller before render() is called, as with feed ads.
                sdkAdLordResult.onRenderSuccess(mTtNativeExpressAd.getExpressAdView(),mTtNativeExpressAd);
                mTtNativeExpressAd.render();
            }
        });
    }




    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int  type) {
            }

            @Override
            public void onAdShow(View view, int  type) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }

            @Override
            public void onRenderFail(View view, String msg, int  code) {
            }
        });
        bindDislike(ad, false);
        // Only ads whose interaction type is a download get a download listener; other types skip
        // the switch.
        switch (ad.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
                break;
        }
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // A dislike here empties showAdLayout directly instead of sending an error to the
                // caller.
                showAdLayout.removeAllViews();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * 开屏广告
     * */
    @Override
    public void loadSplashAd(){
        // Without a client the splash request fails right away with onError(0, "").
        if (mTTAdNative==null){
            sdkAdLordResult.onError(0,"");
            return;
        }
        adSlot = builder.
                setExpressViewAcceptedSize(ScreenSizeUtils.getInstance(activity).getScreenWidth(),
                        ScreenSizeUtils.getInstance(activity).getScreenHeight())
                .build();
        // The third argument, 3500, is the load timeout in milliseconds passed to loadSplashAd.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadSuccess(final CSJSplashAd splashAd) {
                // The splash view is added to showAdLayout on load. The caller is then told
                // through the integer overload of onRenderSuccess, with -1 on load and 0 later on
                // close.
                showAdLayout.addView(splashAd.getSplashView());
                sdkAdLordResult.onRenderSuccess(null,-1,0);
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        EventReportUtils.adShow(activity, "开屏","");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        EventReportUtils.adButtonClick(activity, "开屏","");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad,int  type) {
                        // Outside SplashActivity the splash view is removed on close; inside it
                        // the view is left in the layout.
                        if (!(activity instanceof SplashActivity)){
                            showAdLayout.removeView(splashAd.getSplashView());
                        }
                        // The second onRenderSuccess signal, with 0, marks the end of the splash.
                        sdkAdLordResult.onRenderSuccess(null,0,0);
                        EventReportUtils.adShowEnd(activity, "开屏","");
                    }
                });
            }

            @Override
            public void  onSplashLoadFail(CSJAdError csjAdError) {
                // The library's error code and message are only logged; the caller sees onError(0,
                // "").
                MyToast.Log("loadSplashAd",csjAdError.getCode()+" "+csjAdError.getMsg());
                sdkAdLordResult.onError(0,"");
            }
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
            }
        },3500);
    }






}
