package com.norlaro.dmreader.eventbus;

/**
 * Chapters were bought: num is the buy option (-1 one chapter), chapterIds the unlocked chapters.
 */
public class ChapterBuyRefresh {
    public int productType;
    public int num;
    public long[] chapterIds;

    public ChapterBuyRefresh(int productType, int num, long[] chapterIds) {
        this.productType = productType;
        this.num = num;
        this.chapterIds = chapterIds;
    }
}
