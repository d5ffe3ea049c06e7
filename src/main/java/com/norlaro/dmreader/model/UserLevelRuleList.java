/*
 * Holds the list of UserLevelRule entries in one public field that stays null until assigned.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 用户等级
 */

public class UserLevelRuleList {
    public List<UserLevelRule> rules;
}
