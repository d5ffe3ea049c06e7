/*
 * Connects a banner page's views to the fields of a ShelfBannerHolderView.ShelfViewHolder and
 * later releases them. The constructor resolves each field from the inflated page by id, and
 * unbind clears the same fields, so a field added to one step must also be added to the other.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class ShelfBannerHolderView$ShelfViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind is called, then set to null to mark the binding as cleared.
   */
  private ShelfBannerHolderView.ShelfViewHolder target;

  @UiThread
  public ShelfBannerHolderView$ShelfViewHolder_ViewBinding(ShelfBannerHolderView.ShelfViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // class, so the page layout must contain all five ids.
    target.shelfBannerLayout = Utils.findRequiredViewAsType(source, R.id.shelf_banner_layout, "field 'shelfBannerLayout'", LinearLayout.class);
    target.shelfBannerCover = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_img, "field 'shelfBannerCover'", ImageView.class);
    target.shelfBannerAudioMark = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_audio_img, "field 'shelfBannerAudioMark'", ImageView.class);
    target.shelfBannerTitle = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_title, "field 'shelfBannerTitle'", TextView.class);
    target.shelfBannerDes = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_des, "field 'shelfBannerDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfBannerHolderView.ShelfViewHolder target = this.target;
    // A second unbind fails here instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shelfBannerLayout = null;
    target.shelfBannerCover = null;
    target.shelfBannerAudioMark = null;
    target.shelfBannerTitle = null;
    target.shelfBannerDes = null;
  }
}
