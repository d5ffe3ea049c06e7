/*
 * Builds an invite poster inside a hidden holder view from the page, fills it, draws it off screen
 * into a bitmap, and then saves and/or shares that bitmap. initSaveImgView must come first: it
 * inflates the poster into the holder and keeps the holder in the shared posterView field.
 * SaveShareImgView sets the title and text and starts the QR image load; when isSave is set, the
 * load's completion calls getShareSaveBitmap. getShareSaveBitmap sets the invite code, lays the
 * poster out at a fixed width, draws it, and saves, opens the share dialog or shares it straight
 * away. The holder is dropped when it leaves its window, so the calls only work while the page is
 * shown.
 */
package com.norlaro.dmreader.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.ShareBean;
import com.norlaro.dmreader.ui.dialog.ShareDialogFragment;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Invite poster: a poster (title, QR code, invite code) in a hidden holder of the page, drawn to a
 * bitmap to save or share.
 */
public class MyShareImageUtils {
    /**
     * One shared instance, made on the first getInstance call, so the holder kept in posterView
     * carries over between calls.
     */
    private static MyShareImageUtils myShareImageUtils;
    /**
     * Holder set by initSaveImgView; every later findViewById goes through it, and it is null
     * again once the holder detaches.
     */
    private ViewGroup posterView;

    public static MyShareImageUtils getInstance() {
        if (myShareImageUtils == null) {
            myShareImageUtils = new MyShareImageUtils();
        }
        return myShareImageUtils;
    }

    /**
     * view is the page's hidden holder (a ViewGroup); the poster goes into it.
     */
    public void initSaveImgView(Activity activity, View view) {
        posterView = (ViewGroup) view;
        // The listener lets go of the holder when it leaves the window, so the field does not keep
        // a closed page's views, and it removes itself so it runs once.
        posterView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // A later initSaveImgView may already have set a newer holder; only the holder
                // that is leaving clears the field.
                if (posterView == v) {
                    posterView = null;
                }
                v.removeOnAttachStateChangeListener(this);
            }
        });
        // Emptied first so that calling init again on the same holder does not stack a second
        // poster.
        posterView.removeAllViews();
        // attachToRoot true adds the inflated poster as a child of the holder.
        LayoutInflater.from(activity).inflate(R.layout.view_share_poster, posterView, true);
    }

    /**
     * Fills in the invite; inviteInfo.link is the QR image. isSave saves it to the gallery at once.
     */
    public void SaveShareImgView(Activity activity, ShareBean inviteInfo, boolean isSave) {
        ((TextView) posterView.findViewById(R.id.view_share_poster_title)).setText(inviteInfo.title);
        ((TextView) posterView.findViewById(R.id.view_share_poster_desc)).setText(inviteInfo.desc);
        // Glide loads the QR image later, so the poster is saved once it is in
        Glide.with(activity).load(inviteInfo.link).into(new DrawableImageViewTarget(posterView.findViewById(R.id.view_share_poster_qr)) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // super puts the drawable into the QR ImageView; it must run before drawing, or
                // the saved bitmap has no QR code.
                super.onResourceReady(resource, transition);
                if (isSave) {
                    // The empty platform means the share dialog opens after the save.
                    getShareSaveBitmap(activity, inviteInfo.my_code, "", true);
                }
            }
        });
    }

    /**
     * Draws the poster; isSave saves it to the gallery. An empty platform opens the share dialog,
     * otherwise it goes to that platform.
     */
    public void getShareSaveBitmap(Activity activity, String myCode, String platform, boolean isSave) {
        ((TextView) posterView.findViewById(R.id.view_share_poster_code)).setText(myCode);
        // The width in pixels depends on screen density: 360 dp is 1080 px at density 3.
        int width = ImageUtil.dp2px(activity, 360);
        // The holder is hidden and has no size, so it is measured here: the width is exact and the
        // height is left to the content.
        posterView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        posterView.layout(0, 0, width, posterView.getMeasuredHeight());
        // ARGB_8888 takes 4 bytes per pixel, so 1080 × 1920 is about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, posterView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        posterView.draw(new Canvas(bitmap));
        if (isSave) {
            // The invite code is the image title; no description is given.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, myCode, null);
            MyToast.ToastSuccess(activity, R.string.save_success);
        }
        UMImage image = new UMImage(activity, bitmap);
        // platform must not be null; only "" opens the dialog.
        if (platform.isEmpty()) {
            // The activity must be a FragmentActivity, or this cast throws.
            new ShareDialogFragment((FragmentActivity) activity, image).showAllowingStateLoss();
            return;
        }
        // "weChat" gives WEIXIN, "weChat_friend" gives WEIXIN_CIRCLE, "qq" gives QQ, and any other
        // string, "QQ" included, gives QZONE.
        SHARE_MEDIA media = platform.equals("weChat") ? SHARE_MEDIA.WEIXIN : platform.equals("weChat_friend") ? SHARE_MEDIA.WEIXIN_CIRCLE
                : platform.equals("qq") ? SHARE_MEDIA.QQ : SHARE_MEDIA.QZONE;
        // The share result comes back through this listener, and each outcome shows a matching
        // toast.
        new ShareAction(activity).setPlatform(media).withMedia(image).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                MyToast.ToastSuccess(activity, R.string.share_success);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                MyToast.ToastError(activity, R.string.share_fail);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                MyToast.ToastError(activity, R.string.share_cancel);
            }
        }).share();
    }
}
