/*
 * Public, unconstructed holder; every field keeps its default until the sender sets it.
 */
package com.norlaro.dmreader.eventbus;

import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.ComicChapter;

public class DownComicEvenbus {
    public boolean flag;//是否进行下载
    public Comic comic;

    public ComicChapter comicChapter;

    public int Down_Size;

}
