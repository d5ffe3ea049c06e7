/*
 * Implements ButterKnife's Unbinder for WelfareInviteAdapter.ViewHolder. The constructor looks up
 * the layout, the line, the image and three text views by id from the source view and stores them
 * on the target; unbind nulls each field. Every lookup is required, so a layout lacking any of
 * these ids makes construction throw.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class WelfareInviteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WelfareInviteAdapter.ViewHolder target;

  @UiThread
  public WelfareInviteAdapter$ViewHolder_ViewBinding(WelfareInviteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_welfare_invite_layout = Utils.findRequiredView(source, R.id.item_welfare_invite_layout, "field 'item_welfare_invite_layout'");
    target.line = Utils.findRequiredViewAsType(source, R.id.item_welfare_invite_line, "field 'line'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_welfare_invite_image, "field 'imageView'", ImageView.class);
    // The list keeps the order num, time, tv, which onHolder relies on when it reads indices 0, 1
    // and 2.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_welfare_invite_num, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.item_welfare_invite_time, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.item_welfare_invite_tv, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareInviteAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_welfare_invite_layout = null;
    target.line = null;
    target.imageView = null;
    target.textViews = null;
  }
}
