package com.norlaro.dmreader.model;

import java.util.List;

/**
 * Function: 推荐专辑首页index数据
 */
public class SpecialIndex{
    /**轮播图**/
    public PublicIntent banner;

    /**推荐专辑类别**/
    public List<BaseLabelBean> label;

    /**历史记录**/
    public SpecialModelLabel history_list;
}
