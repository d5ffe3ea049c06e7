/*
 * Binds the user's own comments. onHolder fills in the content, time, reply count and like count,
 * sets the divider from the base's NoLinePosition, and forwards a row tap to the OnCommentListener
 * given through setOnCommentListener.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.Comment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.List;

/**
 * Rows of "my comments": the text, its time, replies and likes. A tap goes to the listener.
 */
public class MyCommentAdapter extends BaseRecAdapter<Comment, MyCommentAdapter.ViewHolder> {

    /**
     * Stays null until setOnCommentListener is called. It is checked at tap time, not at bind
     * time, so a listener set later also applies to rows already bound.
     */
    private OnCommentListener onCommentListener;

    public MyCommentAdapter(Activity activity, List<Comment> list) {
        super(list, activity);
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_my_comment));
    }

    @Override
    public void onHolder(ViewHolder holder, Comment comment, int position) {
        holder.content.setMyText(activity, comment.getContent(), 0, ContextCompat.getColor(activity, R.color.red), 0);
        holder.content.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.time.setText(comment.getTime());
        // The reply count is formatted into the comment_look string, so that resource needs one
        // placeholder that accepts reply_num's type.
        holder.replyNum.setText(String.format(LanguageUtil.getString(activity, R.string.comment_look), comment.reply_num));
        holder.likeNum.setText(comment.like_num);
        holder.line.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        // Only the row whose position equals the base class's NoLinePosition hides its divider;
        // every other row shows it.
        holder.line.setVisibility(position == NoLinePosition ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Taps made while no listener is set are silently dropped; otherwise the listener
            // receives the whole Comment, so it need not look the row up again.
            if (onCommentListener != null) {
                onCommentListener.onClick(comment);
            }
        });
    }

    public interface OnCommentListener {
        void onClick(Comment comment);
    }

    public static class ViewHolder extends BaseRecViewHolder {
        final SizeColorClickTextview content;
        final TextView time, replyNum, likeNum;
        final View line;

        public ViewHolder(View view) {
            super(view, false);
            content = view.findViewById(R.id.item_my_comment_content);
            time = view.findViewById(R.id.item_my_comment_time);
            replyNum = view.findViewById(R.id.item_my_comment_reply_num);
            likeNum = view.findViewById(R.id.item_my_comment_like_num);
            line = view.findViewById(R.id.item_my_comment_line);
        }
    }
}
