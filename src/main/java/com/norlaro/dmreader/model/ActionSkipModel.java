package com.norlaro.dmreader.model;

import android.app.Activity;
import android.content.Intent;

import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;

/**
 * An item that opens something when tapped: title, image and the skip type/content. Ads inherit
 * ad_type and android_key from here.
 */
public class ActionSkipModel {
    public String title;
    public String image;
    public int skip_type;// one of IntentClickSkipUtils.ACTION_*
    public String skip_content;
    public int ad_type;// 0 = not an ad
    public String android_key;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getSkip_type() {
        return skip_type;
    }

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }

    public String getSkip_content() {
        return skip_content;
    }

    public void setSkip_content(String skip_content) {
        this.skip_content = skip_content;
    }

    /**
     * Opens the target of skip_type/skip_content. BannerPushSkip returns null when it handled the
     * action itself or does not support it; then nothing is started. Product type 1 = comic.
     */
    public void intentBannerTo(Activity activity) {
        Intent intent = IntentClickSkipUtils.BannerPushSkip(activity, getSkip_type(), getSkip_content(), 1, getTitle());
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
