/*
 * Turns a stretch of text into a link that opens one of the app's pages. onClick switches on type:
 * feedback opens FeedBackActivity, and the other pages open in WebViewActivity through openWeb.
 * The privacy and user pages read their URL from SharedUtils under "app_privacy" and "app_user",
 * falling back to the static defaults. The member agreement always uses VIP_SERVICE.
 * updateDrawState decides whether the link is underlined.
 */
package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.ui.activity.FeedBackActivity;
import com.norlaro.dmreader.ui.activity.WebViewActivity;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SharedUtils;

/**
 * Clickable link inside a tips text: 2 privacy policy, 3 feedback, 4 member agreement,
 * 5 user agreement. isUnderline draws the link underlined.
 */
public class PublicCallBackSpan extends ClickableSpan {

    // Default agreement pages, used while the server has sent none
    public static String USER = Constant.getBaseUrl() + "/h5/user.html";
    /**
     * These are public static fields, built once from Constant.getBaseUrl() when the class loads.
     */
    public static String PRIVACY = Constant.getBaseUrl() + "/h5/privacy.html";
    public static String VIP_SERVICE = Constant.getBaseUrl() + "/h5/vip.html";

    private final Activity activity;
    private final int type;
    private final boolean isUnderline;

    public PublicCallBackSpan(Activity activity, int type, boolean isUnderline) {
        this.activity = activity;
        this.type = type;
        this.isUnderline = isUnderline;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A type other than 2 to 5 makes the click do nothing.
        switch (type) {
            case 2:
                openWeb(SharedUtils.getString(activity, "app_privacy", PRIVACY), LanguageUtil.getString(activity, R.string.AboutActivity_PRIVACY));
                break;
            case 3:
                activity.startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case 4:
                openWeb(VIP_SERVICE, "会员协议");
                break;
            case 5:
                openWeb(SharedUtils.getString(activity, "app_user", USER), LanguageUtil.getString(activity, R.string.AboutActivity_xieyi));
                break;
        }
    }

    private void openWeb(String url, String title) {
        // isCanUseDarkMode is sent as true for every page opened here.
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra("isCanUseDarkMode", true));
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super gives the text the link colour and an underline, and the next call then keeps or
        // removes the underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(isUnderline);
    }
}
