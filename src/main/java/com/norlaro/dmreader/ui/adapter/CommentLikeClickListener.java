/*
 * Handles a tap on a comment's like control. When LoginUtils.goToLogin returns true, it shakes the
 * like icon and sends the comment id to /comic/comment-like. The holder, comment and book id are
 * kept in final fields. CommentLikeResponseListener reads them back to update the same row once
 * the reply arrives.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.utils.LoginUtils;

class CommentLikeClickListener implements View.OnClickListener {
    final Activity context;
    final Comment comment;
    final long comicId;
    final CommentAdapter.ViewHolder holder;

    CommentLikeClickListener(final Activity context, final CommentAdapter.ViewHolder holder, final Comment comment,
                             final long comicId) {
        this.context = context;
        this.holder = holder;
        this.comment = comment;
        this.comicId = comicId;
    }

    @Override
    public void onClick(final View view) {
        // A false result skips both the animation and the request.
        if (LoginUtils.goToLogin(this.context)) {
            final Animation loadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.shake);
            // The shake starts before the request is sent, so it plays whatever the server later
            // answers.
            this.holder.likeIcon.startAnimation(loadAnimation);
            final ReaderParams readerParams = new ReaderParams(this.context);
            readerParams.putExtraParams("comment_id", this.comment.comment_id);
            HttpUtils.getInstance().sendRequestRequestParams(this.context, "/comic/comment-like", readerParams.generateParamsJson(), new CommentLikeResponseListener(this));
        }
    }
}
