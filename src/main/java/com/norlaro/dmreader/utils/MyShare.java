/*
 * Sends the flag, comic id and chapter id to the share info endpoint and shows the returned card
 * in the share dialog. Instance callers set the flag and id with chained setters before calling
 * Share; the static chapterShare passes all values at once. When sharing is not configured,
 * nothing is sent and a toast says so instead.
 */
package com.norlaro.dmreader.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.ShareBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.dialog.ShareDialogFragment;
import com.norlaro.dmreader.ui.utils.MyToast;

/**
 * Sharing: gets the share card (title, description, link, image) from the server and opens the
 * share dialog. flag 1 = comic, 2 = chapter, 3 = the app.
 */
public class MyShare {
    /**
     * Set when the share dialog started a share.
     */
    public static boolean IS_SHARE;

    private final Activity activity;
    private int flag;
    private long id;

    public MyShare(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns this so calls chain, e.g. new MyShare(a).setFlag(1).setId(5).Share().
     */
    public MyShare setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public MyShare setId(long id) {
        this.id = id;
        return this;
    }

    public void Share() {
        // The id goes out as comic_id, and chapter_id is always 0 here.
        getShareInfo(activity, flag, id, 0);
    }

    public void ShareAPP() {
        // Ignores any flag and id set earlier.
        getShareInfo(activity, 3, 0, 0);
    }

    public static void chapterShare(Activity activity, long comicId, long chapterId, int flag) {
        getShareInfo(activity, flag, comicId, chapterId);
    }

    // WeChat or QQ sharing is configured
    public static boolean isEnableShare(Activity activity) {
        return Constant.isUseShare(activity);
    }

    private static void getShareInfo(Activity activity, int flag, long comicId, long chapterId) {
        if (!isEnableShare(activity)) {
            MyToast.ToastError(activity, R.string.share_fail_no_app);
            return;
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("flag", flag);
        params.putExtraParams("comic_id", comicId);
        params.putExtraParams("chapter_id", chapterId);
        // The activity must be a FragmentActivity, or the cast in onResponse throws.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/share/info", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                ShareBean shareBean = HttpUtils.getGson().fromJson(response, ShareBean.class);
                // State loss is allowed because the response can arrive after the activity has
                // saved its state.
                new ShareDialogFragment((FragmentActivity) activity, shareBean, comicId, flag).showAllowingStateLoss();
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }
}
