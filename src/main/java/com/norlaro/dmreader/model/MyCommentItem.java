/*
 * A page of the user's own comments, reusing the Comment model.
 */
package com.norlaro.dmreader.model;

import java.util.List;

/**
 * 我的评论的一页
 */
public class MyCommentItem extends PublicPage {
    public List<Comment> list;
}
