/*
 * Provides a lazily created singleton that requests the reading screen's bottom and center ads.
 * Each getter checks its own Constant switch, calls AdHttp.getWebViewAD with type 1 and a fixed
 * position, and forwards only non-null BaseAd results to OnAdLoadListener. A disabled slot or a
 * failed request therefore produces no callback. getReadButtonAd also remembers the activity,
 * which onDestroyAD clears.
 */
package com.norlaro.dmreader.ui.bwad;

import android.app.Activity;

import com.norlaro.dmreader.constant.Constant;

import java.util.ArrayList;
import java.util.List;

public class AdReadCachePool {
    private volatile static AdReadCachePool adReadCachePool;
    public List<AdPoolBeen> AdCacheList = new ArrayList<>();
    public List<AdPoolBeen> AdDiscardList = new ArrayList<>();
    public Activity activity;

    /**
     * Double-checked locking: the volatile field lets other threads see only a fully constructed
     * instance, and the lock keeps a second one from being created.
     */
    public static AdReadCachePool getInstance() {
        if (adReadCachePool == null) {
            synchronized (AdReadCachePool.class) {
                if (adReadCachePool == null) {
                    adReadCachePool = new AdReadCachePool();
                }
            }
        }
        return adReadCachePool;
    }


    /**
     * 获取阅读界面底部广告
     */
    public void getReadButtonAd(Activity activity, OnAdLoadListener onAdLoadListener) {
        this.activity = activity;
        if (Constant.getIsReadBottomAd(activity)) {
            AdHttp.getWebViewAD(activity, 1, 2, new AdHttp.GetBaseAd() {
                @Override
                public void getBaseAd(BaseAd baseAd) {
                    if (baseAd != null) {
                        onAdLoadListener.onAdLoadResult(baseAd);
                    }
                }
            });
        }
    }

    /**
     * 获取阅读界面中心广告
     */
    public void getReadCenterAd(Activity activity, OnAdLoadListener onAdLoadListener) {
        // Unlike the bottom-ad getter, this one does not store the activity in the pool.
        if (Constant.getIsReadCenterAd(activity)) {
            AdHttp.getWebViewAD(activity, 1, 14, new AdHttp.GetBaseAd() {
                @Override
                public void getBaseAd(BaseAd baseAd) {
                    if (baseAd != null) {
                        onAdLoadListener.onAdLoadResult(baseAd);
                    }
                }
            });
        }
    }

    /**
     * 销毁广告
     */
    public void onDestroyAD() {
        this.activity = null;
    }

    /**
     * 取消广告
     */
    public void onCancel() {

    }


    public interface OnAdLoadListener {
        /**
         * 广告数据请求返回
         *
         * @param baseAd
         */
        void onAdLoadResult(BaseAd baseAd);
    }
}
