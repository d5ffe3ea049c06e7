/*
 * Applies the server's answer to a like request. It stores is_like and like_num on the comment
 * held by the click listener, then redraws the icon and count on that listener's holder. Finally
 * it posts a CommentRefresh event carrying the book id on EventBus.
 */
package com.norlaro.dmreader.ui.adapter;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.eventbus.CommentRefresh;
import com.norlaro.dmreader.net.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLikeResponseListener implements HttpUtils.ResponseListener {
    final CommentLikeClickListener clickListener;

    CommentLikeResponseListener(CommentLikeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * An error reply changes nothing. The comment, icon and count keep the state they had before
     * the tap.
     */
    @Override // com.norlaro.dmreader.net.HttpUtils.ResponseListener
    public void onErrorResponse(String errorResponse) {
    }

    @Override // com.norlaro.dmreader.net.HttpUtils.ResponseListener
    public void onResponse(String onResponse) {
        try {
            // getBoolean and getString throw JSONException for a missing or mistyped key. If only
            // like_num fails, is_like is already stored, but neither view is updated and no event
            // is posted.
            JSONObject jsonObject = new JSONObject(onResponse);
            this.clickListener.comment.is_like = jsonObject.getBoolean("is_like");
            this.clickListener.comment.like_num = jsonObject.getString("like_num");
            CommentAdapter.ViewHolder viewHolder = this.clickListener.holder;
            viewHolder.likeIcon.setImageResource(this.clickListener.comment.is_like ? R.mipmap.comment_like_yes : R.mipmap.comment_like_no);
            this.clickListener.holder.likeText.setText(this.clickListener.comment.like_num);
            //通知评论刷新
            EventBus.getDefault().post(new CommentRefresh(1, this.clickListener.comicId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
