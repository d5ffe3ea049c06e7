package com.norlaro.dmreader.ui.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

/**
 * Picks the main colour of an image.
 */
public class PaletteHelper {

    public interface OnPaletteColor {
        void onColor(int color);
    }

    /**
     * Works in the background; onPaletteColor gets the dominant colour (black when none is
     * found) on the main thread.
     */
    public static void setPaletteColor(Bitmap bitmap, OnPaletteColor onPaletteColor) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                onPaletteColor.onColor(palette == null ? Color.BLACK : palette.getDominantColor(Color.BLACK));
            }
        });
    }
}
