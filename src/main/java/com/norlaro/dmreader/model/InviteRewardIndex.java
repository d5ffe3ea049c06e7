/*
 * One page of invited friends as InviteReward rows, paged by PublicPage.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 邀请好友列表；total_count 是已邀请人数
 */
public class InviteRewardIndex extends PublicPage {
    public List<InviteReward> list;
}
