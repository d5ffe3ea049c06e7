package com.norlaro.dmreader.model;

import com.norlaro.dmreader.ui.bwad.BaseAd;

/**
 * One row of the reader: a page image (width/height in px, 0 when unknown), the chapter-end row
 * (image_id 0) or an ad (baseAd set).
 */
public class BaseComicImage {
    public long image_id;
    public String image;
    public int width;
    public int height;
    public BaseAd baseAd;
}
