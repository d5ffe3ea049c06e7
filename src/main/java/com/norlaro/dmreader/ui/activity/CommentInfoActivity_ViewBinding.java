/*
 * Looks up each @BindView field of CommentInfoActivity by its id under a root view and assigns it,
 * then clears those fields again on unbind. Only the nine annotated views are handled; viewHolder
 * and the other plain fields are left to the activity.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.EditTextMaxLength;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class CommentInfoActivity_ViewBinding implements Unbinder {
    private CommentInfoActivity target;

    /**
     * Uses the window's decor view as the search root, so the ids are found anywhere in the
     * activity's layout.
     */
    @UiThread
    public CommentInfoActivity_ViewBinding(CommentInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentInfoActivity_ViewBinding(CommentInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that names the field when the id is missing
        // or the view has another type, so a layout mismatch shows up at bind time and not as a
        // later null.
        target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
        target.item_info_content_comment_layout = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_layout, "field 'item_info_content_comment_layout'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'recyclerView'", SCRecyclerView.class);
        target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'recyclerViewLayout'", RelativeLayout.class);
        // noResultLayout is typed as a plain View, so it is found without a type check.
        target.noResultLayout = Utils.findRequiredView(source, R.id.fragment_option_noresult, "field 'noResultLayout'");
        target.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
        target.item_info_content_comment_total = Utils.findRequiredViewAsType(source, R.id.item_info_content_comment_total, "field 'item_info_content_comment_total'", TextView.class);
        target.addCommentLayout = Utils.findRequiredViewAsType(source, R.id.activity_comment_list_add_comment_layout, "field 'addCommentLayout'", RelativeLayout.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.activity_comment_list_add_comment, "field 'editText'", EditTextMaxLength.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentInfoActivity target = this.target;
        // target is cleared before the fields are, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, and activity code that uses them later fails.
        target.backImg = null;
        target.item_info_content_comment_layout = null;
        target.recyclerView = null;
        target.recyclerViewLayout = null;
        target.noResultLayout = null;
        target.fragment_option_noresult_text = null;
        target.item_info_content_comment_total = null;
        target.addCommentLayout = null;
        target.editText = null;
    }
}
