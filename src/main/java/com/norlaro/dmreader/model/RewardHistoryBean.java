/*
 * Paged reward history: PublicPage fields plus its PayGoldDetail entries.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class RewardHistoryBean extends PublicPage {
    public List<PayGoldDetail> list;
}
