package com.norlaro.dmreader.ui.bwad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;

/**
 * The app's own ad (ad_type 1): the server's picture at the slot size BaseAd worked out (px), its
 * title along the bottom, and a tap that opens the ad's link.
 */
public class WebAdShow {

    /**
     * Replaces the container's content with the ad. Once the picture has loaded,
     * sdkAdLoadResult (may be null) gets onRenderSuccess(view, -1, position), -1 meaning shown as
     * on the splash path; if it fails the slot is emptied and hidden and onError(0, "") follows.
     */
    public static void webAdShow(final Activity activity, final FrameLayout adContent, final BaseAd baseAd, final int position,
                                 final SdkAdLoadResult sdkAdLoadResult) {
        final FrameLayout adView = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.addView(imageView, new FrameLayout.LayoutParams(baseAd.ad_width, baseAd.ad_height));
        if (!TextUtils.isEmpty(baseAd.ad_title)) {
            int padding = ImageUtil.dp2px(activity, 6);
            TextView titleView = new TextView(activity);
            titleView.setText(baseAd.ad_title);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(Color.WHITE);
            titleView.setBackgroundColor(0x66000000);
            titleView.setPadding(padding, padding, padding, padding);
            adView.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd(activity, baseAd);
            }
        });
        adContent.removeAllViews();
        adContent.setVisibility(View.VISIBLE);
        adContent.addView(adView);
        Glide.with(activity).load(baseAd.ad_image).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                adContent.removeAllViews();
                adContent.setVisibility(View.GONE);
                if (sdkAdLoadResult != null) {
                    sdkAdLoadResult.onError(0, "");
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (sdkAdLoadResult != null) {
                    sdkAdLoadResult.onRenderSuccess(adView, -1, position);
                }
                return false;
            }
        }).into(imageView);
    }

    /**
     * ad_skip_url is opened with ad_url_type as its skip type (IntentClickSkipUtils.ACTION_*, e.g.
     * 3 in-app web page, 4 outside browser); an ad without a link follows skip_type/skip_content.
     */
    private static void openAd(Activity activity, BaseAd baseAd) {
        if (TextUtils.isEmpty(baseAd.ad_skip_url)) {
            baseAd.intentBannerTo(activity);
            return;
        }
        Intent intent = IntentClickSkipUtils.BannerPushSkip(activity, baseAd.ad_url_type, baseAd.ad_skip_url, 0, baseAd.ad_title);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
