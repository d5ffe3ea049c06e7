/*
 * Holds gift options, broadcast strings and a UserInfoItem for the user.
 */
package com.norlaro.dmreader.model;

import java.util.List;

public class RewardDateBean {
    public List<GiftListBean> gift_option;
    public List<String> broadcast_list;
    public UserInfoItem user;

}
