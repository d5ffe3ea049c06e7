/*
 * Fills a CommentActivity's view fields from its layout and later clears them. The constructor
 * finds each view by resource id under a root view and assigns it to the matching field. unbind
 * reverses this, and the cleared target reference makes a second unbind fail.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.EditTextMaxLength;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null in unbind; null means the bindings are already
   * cleared.
   */
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set or the
    // lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent under source or the view
    // is not of the given class.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'recyclerViewLayout'", RelativeLayout.class);
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
    target.noResultLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResultLayout'", LinearLayout.class);
    target.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
    target.addCommentLayout = Utils.findRequiredViewAsType(source, R.id.activity_comment_list_add_comment_layout, "field 'addCommentLayout'", RelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_comment_list_add_comment, "field 'editText'", EditTextMaxLength.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding its views after unbinding.
    target.backImg = null;
    target.recyclerViewLayout = null;
    target.publicRecycleview = null;
    target.noResultLayout = null;
    target.fragment_option_noresult_text = null;
    target.addCommentLayout = null;
    target.editText = null;
  }
}
