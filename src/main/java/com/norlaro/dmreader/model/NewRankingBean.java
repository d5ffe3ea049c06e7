package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 排行榜首页：左侧的榜单标签和第一个榜单的第一页作品
 */
public class NewRankingBean {
    public List<Cank_tab> rank_tab;
    public OptionItem list;

    /**
     * rank_type is sent back to load the list of this tab.
     */
    public static class Cank_tab {
        public String rank_type;
        public String label;
        public String tips;
        public String update_time;
    }
}
