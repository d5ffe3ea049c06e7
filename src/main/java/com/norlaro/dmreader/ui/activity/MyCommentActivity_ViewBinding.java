/*
 * Binds MyCommentActivity's list, its container and its empty-view widgets from a source view, and
 * clears them in unbind. Each lookup is required and typed, so a missing id or a view of the wrong
 * class fails at bind time.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // With no source given, lookups start from the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'recyclerView'", SCRecyclerView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'recyclerViewLayout'", RelativeLayout.class);
    // The empty-view container is bound as a plain View, so no cast check is made for it.
    target.noResultLayout = Utils.findRequiredView(source, R.id.fragment_option_noresult, "field 'noResultLayout'");
    target.noResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'noResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity target = this.target;
    // unbind works only once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerViewLayout = null;
    target.noResultLayout = null;
    target.noResult = null;
  }
}
