package com.norlaro.dmreader.model;

import java.util.List;

/**
 * A comment with a page of its replies.
 */
public class CommentInfoIndex extends PublicPage {
    public Comment comment;
    private List<Comment> list;

    public int getCurrent_page() {
        return current_page;
    }

    public List<Comment> getList() {
        return list;
    }
}
