/*
 * Paged history of recommended albums: PublicPage fields plus a SpecialModel list.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * Function: 推荐专辑历史记录
 */
public class SpecialHisIndex extends PublicPage{
    public List<SpecialModel> list;
}
