/*
 * Connects ShareDialogFragment to its inflated view. The constructor looks up the two bound views
 * by id and wires the close button to onClickOption, and unbind clears those references again.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View view7f0902d1;

  /**
   * Each findRequired call fails, naming the quoted field or method, if its id is absent. The
   * debouncing listener drops extra clicks until the first has been handled.
   */
  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.dialog_share_layout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_share_recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_share_close, "method 'onClickOption'");
    view7f0902d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOption(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the click handler's reference to the fragment.
    view7f0902d1.setOnClickListener(null);
    view7f0902d1 = null;
  }
}
