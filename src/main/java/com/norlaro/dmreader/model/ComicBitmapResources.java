package com.norlaro.dmreader.model;

import android.graphics.Bitmap;

/**
 * One piece of a page bitmap that was cut for display.
 */
public class ComicBitmapResources {
    private final Bitmap bitmap;

    public ComicBitmapResources(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
