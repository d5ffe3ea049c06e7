/*
 * Describes one ad as sent by the server and shows it in a container; ad_type, android_key and the
 * skip fields are inherited from PublicIntent. setAd posts to the container, and SetAd computes a
 * pixel size from the screen width and the position. With ad_type 1, SetAd hands pixel sizes to
 * WebAdShow; with 2 or more, it stores dp sizes and loads through TTAdShow. lordSdkAd adds a pool
 * of rendered SDK views keyed by an integer, guarded by the static isLording flag.
 */
package com.norlaro.dmreader.ui.bwad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Map;

public class BaseAd extends PublicIntent {
    /***
     * 百盟聚合
     */
    public static final int AD_TYPE_BAIDU = 10;
    /***
     * 头条穿山甲
     */
    public static final int AD_TYPE_CHUANSHANJIA = 2;
    /***
     * 优量汇
     */
    public static final int AD_TYPE_YOULIANGHUI = 3;
    /****
     * 华为
     */
    public static final int AD_TYPE_HUAWEI = 11;
    /***
     * vivo
     */
    public static final int AD_TYPE_VIVO = 12;
    /***
     * 小米
     */
    public static final int AD_TYPE_XIAOMI = 13;
    /***
     * oppo
     */
    public static final int AD_TYPE_OPPO = 14;
    /***
     * 360
     */
    public static final int AD_TYPE_360 = 15;
    /***
     * 快手
     */
    public static final int AD_TYPE_KuAiShou = 4;

    /**
     * 广告宽
     **/
    public int ad_width;
    /**
     * 广告高
     **/
    public int ad_height;
    /**
     * 广告ID
     **/
    public String advert_id;
    /**
     * 广告标题
     **/
    public String ad_title;
    /**
     * 广告图片地址
     **/
    public String ad_image;
    /**
     * 广告时长
     **/
    public int time;
    /**
     * 广告链接类型，
     **/
    public int ad_url_type;
    /**
     * 广告链接地址
     **/
    public String ad_skip_url;
    /**
     * 广告显示位置
     **/
    public int positionFlag;

    /**
     * 是否正在加载广告
     */
    public static boolean isLording = false;
    /***
     * 插屏广告显示次数
     */
    public static int ShowInterstitialAdCount = 0;
    /**
     * Set only by the four-argument setAd and passed on to WebAdShow or TTAdShow; after the
     * three-argument overload it keeps whatever an earlier call left, null at first.
     */
    private SdkAdLoadResult sdkAdloadResult;

    /**
     * 设置广告
     *
     * @param activity
     * @param adContent
     * @param position
     * @param adLoadResult
     */
    public void setAd(Activity activity, FrameLayout adContent, int position, SdkAdLoadResult adLoadResult) {
        sdkAdloadResult = adLoadResult;
        setAd(activity, adContent, position);
    }

    /**
     * 设置广告
     */
    public void setAd(Activity activity, FrameLayout adContent, int position) {
        // Posting runs SetAd later on the UI thread through the container's queue, so this call
        // returns at once and may be made from any thread.
        adContent.post(new Runnable() {
            @Override
            public void run() {
                SetAd(activity, adContent, position);
            }
        });
    }

    public void SetAd(Activity activity, FrameLayout adContent, int position) {
        MyToast.Log("TTAdShow", position + "  " + toString());
        ViewGroup.LayoutParams layoutParams = adContent.getLayoutParams();
        int dp20 = ImageUtil.dp2px(activity, 20);
        int dp30 = ImageUtil.dp2px(activity, 30);
        float AdWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        float AdHeight = 0;
        // Example: on a 1080 px screen where 20 dp is 60 px, position 5 gives width 1020 and
        // height 1020*13/30 = 442, and position 6 gives 1020*75/300 = 255. Position 0 makes a
        // square 30 dp narrower than the screen, position 3 uses the full width with the stored
        // bottom height, and any other position keeps full width and height 0.
        if (position == 0) {
            AdWidth -= dp30;
            AdHeight = AdWidth;
        } else if (position == 3) {
            AdHeight = Constant.getReadBottomHeight(activity);
        } else if (position == 5) {
            AdWidth -= dp20;
            AdHeight = AdWidth * 13 / 30;
        } else if (position == 6) {
            AdWidth -= dp20;
            AdHeight = AdWidth * 75 / 300;
        }
        // Only web ads get a fixed container size; SDK ads set just a minimum width, and the
        // container's height follows its existing layout params.
        if (ad_type == 1) {
            layoutParams.width = (int) AdWidth;
            layoutParams.height = (int) AdHeight;
            adContent.setLayoutParams(layoutParams);
        } else {
            adContent.setMinimumWidth((int) AdWidth);
        }
        if (ad_type == 1) {
            setAd_width((int) AdWidth);
            setAd_height((int) AdHeight);
            // The web path stores and receives sizes in pixels.
            WebAdShow.webAdShow(activity, adContent, this, position, sdkAdloadResult);
        } else if (ad_type >= 2) {
            // The SDK path stores the same size converted to dp; an ad_type below 1 shows nothing.
            setAd_height(ImageUtil.px2dip(activity, AdHeight));
            setAd_width(ImageUtil.px2dip(activity, AdWidth));
            loadSdkAD(activity, adContent, position);
        }
    }


    /**
     * 获取广告宽度
     *
     * @return 广告宽度
     */
    public int getAd_width() {
        return ad_width;
    }

    /**
     * 设置广告宽度
     *
     * @param ad_width 广告广告宽度
     */
    public void setAd_width(int ad_width) {
        this.ad_width = ad_width;
    }

    /**
     * 获取广告高度
     *
     * @return 广告高度
     */
    public int getAd_height() {
        return ad_height;
    }

    /**
     * 设置广告高度
     *
     * @param ad_height 广告高度
     */
    public void setAd_height(int ad_height) {
        this.ad_height = ad_height;
    }

    /**
     * 获取广告类型
     *
     * @return 广告类型
     */
    public int getAd_type() {
        return ad_type;
    }

    /**
     * 设置广告类型
     *
     * @param ad_type 广告类型
     */
    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    /**
     * 获取广告时长
     *
     * @return 广告时长
     */
    public int getTime() {
        return time;
    }

    /**
     * 设置广告时长
     *
     * @param time 广告时长
     */
    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Printed by SetAd's log line; it includes the inherited ad_type, android_key and skip fields.
     */
    @Override
    public String toString() {
        return "BaseAd{" +
                "ad_width=" + ad_width +
                ", ad_height=" + ad_height +
                ", advert_id='" + advert_id + '\'' +
                ", ad_title='" + ad_title + '\'' +
                ", ad_image='" + ad_image + '\'' +
                ", time=" + time +
                ", ad_url_type=" + ad_url_type +
                ", ad_skip_url='" + ad_skip_url + '\'' +
                ", positionFlag=" + positionFlag +
                ", ad_type=" + ad_type +
                ", android_key='" + android_key + '\'' +
                ", skip_content='" + skip_content + '\'' +
                ", skip_type=" + skip_type +
                '}';
    }

    /**
     * 初始化第三方广告
     *
     * @param activity
     * @param adContent
     */
    public void loadSdkAD(final Activity activity, final FrameLayout adContent, int position) {
        // A new TTAdShow is built on each call with this ad, its android_key, the position and the
        // stored load callback.
        new TTAdShow(activity, this, android_key, position, adContent, sdkAdloadResult).loadAd();
    }

    /**
     * 移除父类布局
     *
     * @param view
     */
    public static void removeParent(View view) {
        // Detaches a view so it can be added to another container; a null view, no parent, or a
        // parent that is not a ViewGroup (the cast exception is caught) leaves it as it is.
        if (view == null) return;
        try {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup == null) {
                return;
            }
            viewGroup.removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示插屏广告
     *
     * @param activity
     */
    public static void showInterstitialAd(Activity activity, boolean isAdShow) {
    }

    public BaseAd() {
    }

    public BaseAd(int positionFlag) {
        this.positionFlag = positionFlag;
    }

    public BaseAd(String android_key) {
        this.android_key = android_key;
    }

    /**
     * 从广告池取出已渲染的广告显示，池中没有时加载新广告并放入池中
     */
    public static void lordSdkAd(Activity activity, Map<Integer, AdPoolBeen> adPool, FrameLayout adContent, BaseAd baseAd, int poolKey) {
        // isLording lets only one load run at a time across all callers; a call made while it is
        // true does nothing and does not retry.
        if (!isLording) {
            isLording = true;
            AdPoolBeen adViewPoolBean = adPool.get(poolKey);
            // Pool miss: the ad loads at position 1, which matches none of SetAd's size branches
            // (full width, height 0), and a rendered view is stored under poolKey for later calls.
            if (adViewPoolBean == null) {
                // Ad types below 1 are not loaded; the flag is cleared so the next call can try
                // again.
                if (baseAd.getAd_type() < 1) {
                    isLording = false;
                    return;
                }
                baseAd.setAd(activity, adContent, 1, new SdkAdLoadResult() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // On a miss the flag is cleared only from these callbacks, so a load that
                        // never reports back keeps later calls blocked.
                        isLording = false;
                    }

                    @Override
                    public void onRenderSuccess(View view, TTFeedAd ttFeedAd) {
                        isLording = false;
                        adPool.put(poolKey, new AdPoolBeen(view, ttFeedAd));
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        super.onRenderSuccess(adView);
                        isLording = false;
                        adPool.put(poolKey, new AdPoolBeen(adView));
                    }
                });
            } else {
                // Pool hit: the container is emptied and the cached view is moved into it; the
                // entry stays in the pool for reuse by the next call.
                adContent.removeAllViews();
                View tmpView = adViewPoolBean.view;
                if (tmpView != null) {
                    BaseAd.removeParent(tmpView);
                    adContent.addView(adViewPoolBean.view);
                    // For feed-ad views, choosing dislike clears the container and hides it with
                    // GONE.
                    CsjSdkAd.setDislikeDialog(adViewPoolBean.view, activity, adViewPoolBean.ttFeedAd, new CSJAdInteractionListener() {
                        @Override
                        void onDislikeSelected() {
                            adContent.removeAllViews();
                            adContent.setVisibility(View.GONE);
                        }
                    });
                } else if (adViewPoolBean.nativeExpressADView != null) {
                    BaseAd.removeParent(adViewPoolBean.nativeExpressADView);
                    adContent.addView(adViewPoolBean.nativeExpressADView);
                }
                isLording = false;
            }
        }
    }
}
