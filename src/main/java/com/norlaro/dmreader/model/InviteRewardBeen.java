/*
 * One page of earnings rows, with paging fields inherited from PublicPage.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 我的收益记录，带可提现余额和累计收益
 */
public class InviteRewardBeen extends PublicPage {
    public List<InviteReward> list;
    public String availableCash;
    public String historyCash;
}
