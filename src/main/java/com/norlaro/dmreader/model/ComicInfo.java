package com.norlaro.dmreader.model;

import com.norlaro.dmreader.ui.bwad.BaseAd;

import java.util.List;

/**
 * The comic details page (/comic/info): the comic, its chapters, hot comments, a recommendation
 * label, an ad and the VIP banner.
 */
public class ComicInfo {
    public BaseBookComic comic;
    public List<ComicChapter> catalog;
    public List<Comment> comment;
    public List<BaseLabelBean> label;
    public BaseAd advert;
    public PublicIntent vip_info;
}
