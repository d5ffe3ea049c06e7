/*
 * Attaches the five view references that MineTopAdapter.ViewHolder uses to the views of one
 * inflated item, and detaches them again. The constructor looks each id up under source and stores
 * the result straight into the holder's fields. Every lookup is required, so ButterKnife throws if
 * the layout lacks an id. unbind() may run once per binding.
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

public class MineTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; null after unbind(), which is how a second unbind() is
   * detected.
   */
  private MineTopAdapter.ViewHolder target;

  @UiThread
  public MineTopAdapter$ViewHolder_ViewBinding(MineTopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemStoreBannerBottomImg = Utils.findRequiredViewAsType(source, R.id.item_store_banner_bottom_img, "field 'mItemStoreBannerBottomImg'", ImageView.class);
    target.mItemStoreBannerBottomText = Utils.findRequiredViewAsType(source, R.id.item_store_banner_bottom_text, "field 'mItemStoreBannerBottomText'", TextView.class);
    target.item_mine_top_des = Utils.findRequiredViewAsType(source, R.id.item_mine_top_des, "field 'item_mine_top_des'", TextView.class);
    // These two are kept as plain View because the adapter only changes their layout params or
    // leaves them unused.
    target.item_mine_top_l = Utils.findRequiredView(source, R.id.item_mine_top_l, "field 'item_mine_top_l'");
    target.item_mine_top_layout = Utils.findRequiredView(source, R.id.item_mine_top_layout, "field 'item_mine_top_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above
    // instead of nulling the fields twice.
    this.target = null;

    target.mItemStoreBannerBottomImg = null;
    target.mItemStoreBannerBottomText = null;
    target.item_mine_top_des = null;
    target.item_mine_top_l = null;
    target.item_mine_top_layout = null;
  }
}
