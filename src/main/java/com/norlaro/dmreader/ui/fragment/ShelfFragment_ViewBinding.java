/*
 * Wires ShelfFragment's views from a source view. The constructor looks up the recycler view, the
 * delete button layout and three clickable views, and routes each click to target.onViewClicked
 * through debouncing listeners. It also collects the same three views as TextViews into
 * target.textViews. unbind undoes this by clearing the fragment's fields and detaching the
 * listeners, so it must follow construction and may run only once.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class ShelfFragment_ViewBinding implements Unbinder {
  private ShelfFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View allChooseView;

  private View deleteDelView;

  private View cancelView;

  @UiThread
  public ShelfFragment_ViewBinding(final ShelfFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field, so a missing or mistyped view fails with a message
    // pointing at it.
    target.shelfRecyclerView = Utils.findRequiredViewAsType(source, R.id.shelf_recyclerView, "field 'shelfRecyclerView'", SCRecyclerView.class);
    target.shelfBookDeleteBtn = Utils.findRequiredViewAsType(source, R.id.shelf_Book_delete_btn, "field 'shelfBookDeleteBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_novel_all_choose, "method 'onViewClicked'");
    allChooseView = view;
    // Clicks that repeat before the current one has been handled are dropped before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shelf_Book_delete_del, "method 'onViewClicked'");
    deleteDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_novel_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same three ids bound above are collected again as TextViews, in the order all-choose,
    // delete, cancel, with null entries filtered out.
    target.textViews = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.fragment_novel_all_choose, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.shelf_Book_delete_del, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.fragment_novel_cancel, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfFragment target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shelfRecyclerView = null;
    target.shelfBookDeleteBtn = null;
    target.textViews = null;

    allChooseView.setOnClickListener(null);
    allChooseView = null;
    deleteDelView.setOnClickListener(null);
    deleteDelView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
