package com.norlaro.dmreader.model;

import java.util.List;

/**
 * The comment-reward page: rules, reward tips and the claim status (1 in review, 2 claimed,
 * 3 rejected).
 */
public class CommentRewardIndex {
    private List<String> rules;
    private String tips;
    private int status;

    public List<String> getRules() {
        return rules;
    }

    public String getTips() {
        return tips;
    }

    public int getStatus() {
        return status;
    }
}
