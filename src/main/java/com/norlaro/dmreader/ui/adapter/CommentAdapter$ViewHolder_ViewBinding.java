/*
 * Connects a CommentAdapter.ViewHolder to the views inside one comment row, and later disconnects
 * it. The constructor looks up each id in the row view and stores the result in the matching
 * public holder field. unbind reverses this by setting the same fields to null. The holder must be
 * bound before any field is read. unbind may run only once per binding, because a second call
 * throws.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;

/**
 * Holds no views itself. It keeps only the holder reference, so unbind knows whose fields to
 * clear.
 */
public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Null afterwards marks the bindings as
     * already released.
     */
    private CommentAdapter.ViewHolder target;

    /**
     * Runs on the UI thread with the inflated row view. Every lookup is required, so a layout
     * lacking any of these ids fails here with a message naming the field. CommentDataBind never
     * sees a null view.
     */
    @UiThread
    public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType finds the view by id and also casts it to the given class. A view
        // of a different type under this id therefore fails at bind time too.
        viewHolder.imageView = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_avatar, "field 'imageView'", ImageView.class);
        viewHolder.content = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_content, "field 'content'", SizeColorClickTextview.class);
        viewHolder.replay = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_reply_info, "field 'replay'", SizeColorClickTextview.class);
        viewHolder.nickname = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_nickname, "field 'nickname'", TextView.class);
        viewHolder.time = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_time, "field 'time'", TextView.class);
        viewHolder.activity_Book_info_content_comment_item_jing = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_jing, "field 'activity_Book_info_content_comment_item_jing'", ImageView.class);
        viewHolder.item_comment_layout = Utils.findRequiredViewAsType(view, R.id.item_comment_layout, "field 'item_comment_layout'", FrameLayout.class);
        viewHolder.isVip = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_isvip, "field 'isVip'", ImageView.class);
        viewHolder.isLevel = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_isLevel, "field 'isLevel'", ImageView.class);
        // Typed as plain View, so any widget type under this id is accepted. CommentDataBind only
        // sets a click listener on it.
        viewHolder.likeLay = Utils.findRequiredView(view, R.id.activity_Book_info_content_comment_item_like_lay, "field 'likeLay'");
        viewHolder.likeText = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_like_text, "field 'likeText'", TextView.class);
        viewHolder.likeIcon = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_like_icon, "field 'likeIcon'", ImageView.class);
        viewHolder.activity_Book_info_content_comment_item_reply_Lay_img = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_reply_Lay_img, "field 'activity_Book_info_content_comment_item_reply_Lay_img'", ImageView.class);
        viewHolder.activity_Book_info_content_comment_item_reply_Lay_l = Utils.findRequiredView(view, R.id.activity_Book_info_content_comment_item_reply_Lay_l, "field 'activity_Book_info_content_comment_item_reply_Lay_l'");
        viewHolder.activity_Book_info_content_comment_item_reply_Lay = Utils.findRequiredView(view, R.id.activity_Book_info_content_comment_item_reply_Lay, "field 'activity_Book_info_content_comment_item_reply_Lay'");
        viewHolder.activity_Book_info_content_comment_item_reply_LookMore = Utils.findRequiredView(view, R.id.activity_Book_info_content_comment_item_reply_LookMore, "field 'activity_Book_info_content_comment_item_reply_LookMore'");
        viewHolder.activity_Book_info_content_comment_item_reply_allNum = Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_item_reply_allNum, "field 'activity_Book_info_content_comment_item_reply_allNum'", TextView.class);
        // The single LinearLayout is wrapped in a list. listFilteringNull drops null entries, but
        // a required lookup cannot return null, so the list holds exactly one element.
        viewHolder.linearLayouts = Utils.listFilteringNull((LinearLayout) Utils.findRequiredViewAsType(view, R.id.activity_Book_info_content_comment_layout, "field 'linearLayouts'", LinearLayout.class));
    }

    /**
     * Drops the holder's references to the row's views, so a discarded binding no longer keeps
     * them reachable through these fields.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CommentAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Cleared first, so a repeated call takes the throwing path below instead of nulling
            // the fields again.
            this.target = null;
            viewHolder.imageView = null;
            viewHolder.content = null;
            viewHolder.replay = null;
            viewHolder.nickname = null;
            viewHolder.time = null;
            viewHolder.activity_Book_info_content_comment_item_jing = null;
            viewHolder.item_comment_layout = null;
            viewHolder.isVip = null;
            viewHolder.isLevel = null;
            viewHolder.likeLay = null;
            viewHolder.likeText = null;
            viewHolder.likeIcon = null;
            viewHolder.activity_Book_info_content_comment_item_reply_Lay_img = null;
            viewHolder.activity_Book_info_content_comment_item_reply_Lay_l = null;
            viewHolder.activity_Book_info_content_comment_item_reply_Lay = null;
            viewHolder.activity_Book_info_content_comment_item_reply_LookMore = null;
            viewHolder.activity_Book_info_content_comment_item_reply_allNum = null;
            viewHolder.linearLayouts = null;
            return;
        }
        // Reached only when target is already null, that is, on a second unbind of the same
        // binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
