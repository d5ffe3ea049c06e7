/*
 * Data with banner items, a tips string and an imported nickname.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class SetAvatarNameIndex {
    //轮播图
    public List<BaseBookComic> banner;
    //提示
    public String tips;
    //导入的昵称
    public String nickname;
}
