package com.norlaro.dmreader.model;

/**
 * A line of the comment-reward page: a rule, or an app market to comment in. choose is the
 * client-side selection.
 */
public class CommentReward {
    private String name;
    private String value;
    private boolean choose;

    public CommentReward(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
