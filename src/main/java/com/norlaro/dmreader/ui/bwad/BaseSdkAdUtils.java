/*
 * Serves as the abstract base for SDK ad loaders. Each constructor stores its arguments, calls the
 * subclass's init, then registers the instance in the application's ActivityLifecycleListener map
 * under the activity's class name. The three constructors cover a placement with BaseAd and
 * container, a reward video with an advert id and verification callback, and a container-only
 * load. Fields a constructor does not set stay null or default. Subclasses implement one load
 * method per ad format plus destory.
 */
package com.norlaro.dmreader.ui.bwad;

import android.app.Activity;
import android.widget.FrameLayout;

import com.norlaro.dmreader.base.ActivityLifecycleListener;
import com.norlaro.dmreader.base.BWNApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseSdkAdUtils {

    public SdkAdLoadResult sdkAdLordResult;
    public BaseAd baseAd;
    public FrameLayout showAdLayout;
    public String adKey;
    public Activity activity;
    public String advertId;
    public AdReadCachePool adReadCachePool;
    public TTAdShow.OnRewardVerify onRewardVerify;
    public boolean isRewardVerify;

    /**
     * 广告超时
     */
    public int AdOutTime = 5000;
    public int positionFlag;

    public BaseSdkAdUtils(Activity activity, BaseAd baseAd, String adKey, int positionFlag, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLordResult) {
        this.activity = activity;
        this.baseAd = baseAd;
        this.adKey = adKey;
        this.positionFlag = positionFlag;
        this.sdkAdLordResult = sdkAdLordResult;
        this.showAdLayout = showAdLayout;
        // init is a virtual call made inside this constructor, before the subclass's own field
        // initializers run, so it can rely only on the fields assigned above.
        init();
        addSdkListCache();
    }

    public void addSdkListCache() {
        ActivityLifecycleListener activityLifecycleListener = BWNApplication.applicationContext.activityLifecycleListener;
        if (activityLifecycleListener != null) {
            if (activity != null) {
                Map<String, List<BaseSdkAdUtils>> baseSdkAdUtilsList = activityLifecycleListener.baseSdkAdUtilsList;
                if (baseSdkAdUtilsList != null) {
                    // The list is keyed by class name, so all instances of the same activity class
                    // share one list; a missing listener, map or activity skips registration.
                    List<BaseSdkAdUtils> baseSdkAdUtilsListCache = baseSdkAdUtilsList.get(activity.getClass().getName());
                    if (baseSdkAdUtilsListCache == null) {
                        baseSdkAdUtilsListCache = new ArrayList<>();
                    }
                    baseSdkAdUtilsListCache.add(this);
                    baseSdkAdUtilsList.put(activity.getClass().getName(), baseSdkAdUtilsListCache);
                }

            }
        }
    }

    public BaseSdkAdUtils(Activity activity, String adKey, String advertId, TTAdShow.OnRewardVerify onRewardVerify) {
        this.activity = activity;
        this.adKey = adKey;
        this.onRewardVerify = onRewardVerify;
        this.advertId = advertId;
        init();
        addSdkListCache();
    }

    public BaseSdkAdUtils(Activity activity, String adKey, FrameLayout showAdLayout, SdkAdLoadResult sdkAdLordResult) {
        this.activity = activity;
        this.adKey = adKey;
        this.sdkAdLordResult = sdkAdLordResult;
        this.showAdLayout = showAdLayout;
        init();
        addSdkListCache();
    }

    abstract void init();


    /**
     * 开屏广告
     */
    public abstract void loadSplashAd();

    /**
     * 加载信息流广告
     */
    public abstract void loadInformationFlowAd();

    /**
     * 加载banner广告
     */
    public abstract void loadBannerAd();


    /**
     * 加载激励视频广告
     */
    public abstract void loadRewardVideoAd();

    /**
     * banner插屏广告
     */
    public abstract void InterstitialAd();

    public abstract void destory();

}
