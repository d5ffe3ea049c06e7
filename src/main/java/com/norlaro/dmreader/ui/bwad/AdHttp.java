/*
 * Sends ad requests to the server through HttpUtils and hands the replies to caller-supplied
 * callbacks. advertVideoCallback posts an advert id to /advert/callback and passes the raw
 * response string to AdClick. getWebViewAD first checks Constant.isHasAd, then requests
 * /advert/index with a type and position. It parses the JSON into a BaseAd with HttpUtils' Gson
 * and delivers it through GetBaseAd. The listener receives null when ads are switched off or the
 * request fails.
 */
package com.norlaro.dmreader.ui.bwad;

import android.app.Activity;
import android.text.TextUtils;

import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;
import com.norlaro.dmreader.ui.utils.MyToast;

public class AdHttp {

    /**
     * 点击广告请求
     *
     * @param activity
     * @param id
     */
    public static void advertVideoCallback(final Activity activity, final String id, final AdClick callback) {
        ReaderParams readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("advert_id", id);
        // Only the comic reading screen adds comic_id and chapterId; any other activity sends just
        // the advert id.
        if (activity instanceof ComicLookActivity) {
            readerParams.putExtraParams("comic_id", ((ComicLookActivity) activity).comic_id);

            readerParams.putExtraParams("chapterId", ((ComicLookActivity) activity).Chapter_id);
        }
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/advert/callback", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                if (callback != null) {
                    callback.adClick(response);
                }
            }

            // Errors are ignored here, so AdClick is called only for a successful response.
            @Override
            public void onErrorResponse(String error) {

            }
        });
    }

    public interface AdClick {
        /**
         * 点击请求返回
         *
         * @param result
         */
        void adClick(String result);
    }

    public static void getWebViewAD(final Activity activity, int type, int position, final GetBaseAd listener) {
        // When ads are disabled, no request is made and the listener gets null at once, before
        // this method returns.
        if (!Constant.isHasAd(activity)) {
            if (listener != null) {
                listener.getBaseAd(null);
            }
            return;
        }
        ReaderParams readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("type", type);
        readerParams.putExtraParams("position", position);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/advert/index", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // An empty body produces no callback at all, whereas the error path below reports
                // null.
                if (!TextUtils.isEmpty(response)) {
                    BaseAd baseAd = HttpUtils.getGson().fromJson(response, BaseAd.class);
                    if (listener != null) {
                        listener.getBaseAd(baseAd);
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // The dialog dismissal and error toast run only when a listener was given.
                if (listener != null) {
                    WaitDialogUtils.dismissDialog();
                    MyToast.ToastError(activity, error);
                    listener.getBaseAd(null);
                }
            }
        });
    }

    public interface GetBaseAd {
        /**
         * 获取广告数据
         *
         * @param baseAd
         */
        void getBaseAd(BaseAd baseAd);
    }
}
