/*
 * Connects ComicInfoCommentFragment's annotated fields to views inside a source view and sends
 * clicks on three of them to onCommentClick. The constructor looks up each view by id, type-checks
 * it, and keeps the three clickable views in fields of its own. unbind clears the fragment's
 * fields and removes those listeners, and it may run only once per binding.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.AutoTextView;

public class ComicInfoCommentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private ComicInfoCommentFragment target;

    /**
     * The three views that get click listeners, kept so unbind can detach them: the description
     * layout, the description icon and the add-comment row.
     */
    private View view7f090368;
    private View view7f090367;
    private View view7f090359;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from source or has
     * the wrong type. The quoted text names the field or method, so the error points at the right
     * binding.
     */
    @UiThread
    public ComicInfoCommentFragment_ViewBinding(ComicInfoCommentFragment target, View source) {
        this.target = target;

        target.fragment_comment_rcy = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_comment_container, "field 'fragment_comment_rcy'", RecyclerView.class);
        target.descBtnTitle = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_title, "field 'descBtnTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.fragment_comic_info_des_layout, "field 'desLayout' and method 'onCommentClick'");
        target.desLayout = view;
        view7f090368 = view;
        // DebouncingOnClickListener drops further clicks until a reset posted to the main thread
        // has run, so a fast double tap flips the description only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick(v);
            }
        });
        target.descTv = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_des_tv, "field 'descTv'", AutoTextView.class);
        // Found once and then cast, because the same view backs both a field and a click method.
        // castView checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.fragment_comic_info_des_img, "field 'descBtn' and method 'onCommentClick'");
        target.descBtn = Utils.castView(view, R.id.fragment_comic_info_des_img, "field 'descBtn'", ImageView.class);
        view7f090367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick(v);
            }
        });
        target.space = Utils.findRequiredView(source, R.id.fragment_comic_comment_space, "field 'space'");
        target.commentTitle = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_comment_title, "field 'commentTitle'", TextView.class);
        target.likeLine = Utils.findRequiredView(source, R.id.fragment_comic_info_content_label_line, "field 'likeLine'");
        target.fragment_like_rcy = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_label_container, "field 'fragment_like_rcy'", RecyclerView.class);
        target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'list_ad_view_layout'", FrameLayout.class);
        target.fragmentComicComment = Utils.findRequiredViewAsType(source, R.id.fragment_comic_info_commnet, "field 'fragmentComicComment'", LinearLayout.class);
        target.fragment_mine_vip_tv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_vip_tv, "field 'fragment_mine_vip_tv'", TextView.class);
        target.fragment_mine_vip_title = Utils.findRequiredViewAsType(source, R.id.fragment_mine_vip_title, "field 'fragment_mine_vip_title'", TextView.class);
        target.fragment_mine_vip_go = Utils.findRequiredViewAsType(source, R.id.fragment_mine_vip_go, "field 'fragment_mine_vip_go'", TextView.class);
        target.fragment_mine_vip_bg = Utils.findRequiredViewAsType(source, R.id.fragment_mine_vip_bg, "field 'fragment_mine_vip_bg'", ImageView.class);
        target.fragment_mine_head_vip_layout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_vip_layout, "field 'fragment_mine_head_vip_layout'", FrameLayout.class);
        target.activity_book_info_content_comment = Utils.findRequiredViewAsType(source, R.id.activity_book_info_content_comment, "field 'activity_book_info_content_comment'", LinearLayout.class);
        // Bound only for its click, so it is kept here but not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.fragment_comic_info_add_comment_lay, "method 'onCommentClick'");
        view7f090359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentClick(v);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. It nulls every fragment field so destroyed
     * views are not held, then clears the three listeners that still reference the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        ComicInfoCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment_comment_rcy = null;
        target.descBtnTitle = null;
        target.desLayout = null;
        target.descTv = null;
        target.descBtn = null;
        target.space = null;
        target.commentTitle = null;
        target.likeLine = null;
        target.fragment_like_rcy = null;
        target.list_ad_view_layout = null;
        target.fragmentComicComment = null;
        target.fragment_mine_vip_tv = null;
        target.fragment_mine_vip_title = null;
        target.fragment_mine_vip_go = null;
        target.fragment_mine_vip_bg = null;
        target.fragment_mine_head_vip_layout = null;
        target.activity_book_info_content_comment = null;

        view7f090368.setOnClickListener(null);
        view7f090368 = null;
        view7f090367.setOnClickListener(null);
        view7f090367 = null;
        view7f090359.setOnClickListener(null);
        view7f090359 = null;
    }
}
