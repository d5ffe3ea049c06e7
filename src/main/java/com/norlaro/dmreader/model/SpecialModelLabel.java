/*
 * One recommended album group: name, id, its SpecialModel list, more and refresh flags, total and
 * style.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class SpecialModelLabel{
    public String label;//推荐专辑名称

    public int recommend_id;//推荐专辑ID

    //列表
    public List<SpecialModel> list;

    public boolean can_more;//是否可以显示更多

    public boolean can_refresh;//是否可换一批

    public String total;

    public int style;
}
