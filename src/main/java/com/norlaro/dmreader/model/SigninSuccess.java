/*
 * Holds the sign-in reply: two reward strings and three recommendation lists split by kind, book,
 * comic and audio, all using the same RecommendProduc type from Recommend. Fields are private with
 * getters only.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 签到成功：今日和明日奖励，以及推荐的作品
 */
public class SigninSuccess {
    private String award;
    private String tomorrow_award;
    private List<Recommend.RecommendProduc> book;
    private List<Recommend.RecommendProduc> comic;
    private List<Recommend.RecommendProduc> audio;

    public String getAward() {
        return award;
    }

    public String getTomorrow_award() {
        return tomorrow_award;
    }

    public List<Recommend.RecommendProduc> getBook() {
        return book;
    }

    public List<Recommend.RecommendProduc> getComic() {
        return comic;
    }

    public List<Recommend.RecommendProduc> getAudio() {
        return audio;
    }
}
