/*
 * Pixel and image helpers. They cover dp/px conversion rounded to the nearest pixel, cutting tall
 * bitmaps into strips, probing EGL for the largest drawable size, halving an ImageView's
 * saturation, compressing a file with Luban into a callback, and Base64-encoding a file.
 */
package com.norlaro.dmreader.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Base64;
import android.widget.ImageView;

import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.ComicBitmapResources;
import com.norlaro.dmreader.utils.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUtil {

    /**
     * GLES 2.0 guarantees textures at least this tall.
     */
    private static final int MIN_TEXTURE_SIZE = 2048;

    public interface OnCompressResult {
        void onResult(File file);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(BWNApplication.applicationContext, dp);
    }

    public static int px2dip(Context context, float px) {
        // 100 px at density 3 gives 33.33 + 0.5, which becomes 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Cuts a tall page into pieces no taller than the GL texture limit, top to bottom.
     */
    public static List<ComicBitmapResources> split(Bitmap bitmap) {
        List<ComicBitmapResources> list = new ArrayList<>();
        // Must be positive, or y never advances and the loop does not end.
        int maxHeight = Constant.getMAXheigth();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A page 5000 px tall with a limit of 2048 gives strips starting at 0, 2048 and 4096, with
        // heights 2048, 2048 and 904.
        for (int y = 0; y < height; y += maxHeight) {
            // Each strip is a new bitmap cut from the source. The source bitmap is left as it is.
            list.add(new ComicBitmapResources(Bitmap.createBitmap(bitmap, 0, y, width, Math.min(maxHeight, height - y))));
        }
        return list;
    }

    /**
     * The largest bitmap side the GPU can draw, read from the EGL configs.
     */
    public static int getOpenglRenderLimitValue() {
        int maxSize = 0;
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // The display must be initialized before configs can be queried. The version array it
            // fills is not used.
            egl.eglInitialize(display, new int[2]);
            int[] count = new int[1];
            // The first call passes no array and only fills count. The second call reads that many
            // configs.
            egl.eglGetConfigs(display, null, 0, count);
            EGLConfig[] configs = new EGLConfig[count[0]];
            egl.eglGetConfigs(display, configs, count[0], count);
            int[] size = new int[1];
            for (EGLConfig config : configs) {
                // Reads the max pbuffer height of each config and keeps the largest across all of
                // them.
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_HEIGHT, size);
                maxSize = Math.max(maxSize, size[0]);
            }
            egl.eglTerminate(display);
        } catch (Throwable ignored) {
            // no EGL here: the guaranteed size is used
        }
        // Never returns less than 2048: if EGL throws or reports a smaller value, 2048 is
        // returned.
        return Math.max(maxSize, MIN_TEXTURE_SIZE);
    }

    /**
     * Dims the image's colours for dark mode.
     */
    public static void setSaturationDrawable(ImageView imageView) {
        ColorMatrix colorMatrix = new ColorMatrix();
        // 1 would leave colours unchanged and 0 would make the image grey; 0.5 is halfway between.
        colorMatrix.setSaturation(0.5f);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Compresses the image at path; the compressed file is handed to onCompressResult on the
     * main thread. Nothing is handed over when compression fails.
     */
    public static void Getluban(Activity activity, String path, OnCompressResult onCompressResult) {
        Luban.with(activity).load(new File(path)).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                onCompressResult.onResult(file);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is only logged.
                MyToast.Log("Getluban", String.valueOf(e));
            }
        }).launch();
    }

    public static String imageToBase64(File file) {
        byte[] bytes = FileManager.readFile(file.getAbsolutePath());
        // If readFile returns null the result is an empty string. NO_WRAP keeps the Base64 text on
        // one line with no line breaks.
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
