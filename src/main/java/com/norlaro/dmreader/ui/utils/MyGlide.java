/*
 * Wraps Glide for list images, reader pages, rounded and round images, and blurred backgrounds.
 * Each request goes through Glide.with(activity), so it is tied to that activity's lifecycle.
 * Reader pages prefer the downloaded file and report failures to the caller. BlurTransformation
 * shrinks the bitmap and runs a two-pass box blur. Its equality and cache key depend on the ID
 * only.
 */
package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.BaseComicImage;
import com.norlaro.dmreader.utils.FileManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Image loading through Glide. Radii are in dp.
 */
public class MyGlide {

    /**
     * Called only from the reader-page load, when Glide reports a failure.
     */
    public interface OnGlideLoadListener {
        void loadFail();
    }

    public static void GlideImageNoSize(Activity activity, String url, ImageView imageView) {
        // Placeholder 0 means no image is shown while loading or on error.
        GlideImageNoSize(activity, url, imageView, 0);
    }

    /**
     * url may also be a local file path; placeholder 0 shows none.
     */
    public static void GlideImageNoSize(Activity activity, String url, ImageView imageView, int placeholder) {
        // The same drawable is used for loading and for errors. With no override, Glide sizes the
        // image to the view.
        Glide.with(activity).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void GlideImage(Activity activity, String url, ImageView imageView, int width, int height) {
        // override decodes at width x height px instead of waiting for the view's measured size.
        Glide.with(activity).load(url).apply(new RequestOptions().override(width, height)
                .placeholder(R.mipmap.icon_def_white_image).error(R.mipmap.icon_def_white_image)).into(imageView);
    }

    /**
     * A reader page at width x height px: the downloaded copy when there is one, otherwise the
     * page's url. listener hears of a failed load.
     */
    public static void GlideImage(Activity activity, int width, int height, BaseComicImage comicImage, ImageView imageView, OnGlideLoadListener listener) {
        File file = FileManager.getLocalComicImageFile(comicImage);
        // If the downloaded file exists, Glide loads the File. Otherwise it loads the image URL
        // string, so the two sources are cached under different keys.
        Object model = file.exists() ? file : comicImage.image;
        Glide.with(activity).load(model).apply(new RequestOptions().override(width, height)
                        .placeholder(R.mipmap.icon_def_white_image))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        listener.loadFail();
                        // Returning true tells Glide the failure is handled, so it does not apply
                        // its own failure handling to the target. No error drawable is set here
                        // anyway.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into the view as usual.
                        return false;
                    }
                }).into(imageView);
    }

    public static void GlideImageRoundedCornersNoSize(int radius, Activity activity, String url, ImageView imageView) {
        // CenterCrop runs first, so the corners are rounded on the cropped image. The radius is
        // converted from dp to px.
        Glide.with(activity).load(url).apply(new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(ImageUtil.dp2px(activity, radius)))
                .placeholder(R.mipmap.icon_def_white_image).error(R.mipmap.icon_def_white_image)).into(imageView);
    }

    public static void GlideImageRoundedCorners(int radius, Activity activity, String url, ImageView imageView, int width, int height) {
        // Same as above, but decoded at a fixed width x height px.
        Glide.with(activity).load(url).apply(new RequestOptions().override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(ImageUtil.dp2px(activity, radius)))
                .placeholder(R.mipmap.icon_def_white_image).error(R.mipmap.icon_def_white_image)).into(imageView);
    }

    /**
     * Round avatar; the default head while loading or when there is none.
     */
    public static void GlideCicleHead(Activity activity, String url, ImageView imageView) {
        // circleCrop makes the avatar round, and the default head covers both loading and errors.
        Glide.with(activity).load(url).apply(new RequestOptions().circleCrop()
                .placeholder(R.mipmap.icon_def_head).error(R.mipmap.icon_def_head)).into(imageView);
    }

    public static void GlideImageHeadNoSize(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).apply(new RequestOptions()
                .placeholder(R.mipmap.icon_def_head).error(R.mipmap.icon_def_head)).into(imageView);
    }

    /**
     * Blurred image, for backgrounds.
     */
    public static void GlideImageBlurred(Activity activity, String url, ImageView imageView) {
        // bitmapTransform makes the blur the only transformation, and no placeholder is set.
        Glide.with(activity).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation())).into(imageView);
    }

    /**
     * Shrinks the bitmap to an eighth and box-blurs it; the view scales it back up.
     */
    private static class BlurTransformation extends BitmapTransformation {

        private static final String ID = "com.norlaro.dmreader.ui.utils.MyGlide.BlurTransformation";
        private static final int SCALE = 8;
        private static final int RADIUS = 3;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // For example, 1080x600 becomes 135x75. A side under 8 px, such as 5, would give 0, so
            // it is clamped to 1.
            int width = Math.max(1, toTransform.getWidth() / SCALE);
            int height = Math.max(1, toTransform.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            // The first pass blurs rows: each line has width pixels, step 1, and lines are width
            // apart. The second pass blurs columns: each line has height pixels, step width, and
            // lines are 1 apart. Together they form a 7x7 box average at RADIUS 3.
            pixels = blur(blur(pixels, width, height, 1, width), height, width, width, 1);
            // The output stays at the reduced size, not outWidth x outHeight. setPixels then
            // overwrites every pixel of the pooled bitmap.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            return result;
        }

        /**
         * One box-blur pass along lines of `length` pixels; `step` is the distance between
         * neighbours on a line and `lineStep` the distance between lines.
         */
        private static int[] blur(int[] in, int length, int lines, int step, int lineStep) {
            int[] out = new int[in.length];
            for (int line = 0; line < lines; line++) {
                int base = line * lineStep;
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is clamped at the ends of a line. At i = 0 it covers k = 0..3, so
                    // n = 4; away from the edges n = 7.
                    for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                        int p = in[base + k * step];
                        // The unsigned shift turns alpha 0xff into 255 instead of a negative
                        // number.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                    // Each channel is averaged with integer division, which truncates: a red sum
                    // of 1000 over 7 pixels gives 142.
                    out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
            return out;
        }

        @Override
        public boolean equals(Object o) {
            // Every instance equals every other, because the transformation has no per-instance
            // settings.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            // The hash comes from ID, consistent with equals.
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Only ID goes into the disk cache key. If SCALE or RADIUS changes without a new ID,
            // blurred images already cached under the old key are still served.
            messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        }
    }
}
