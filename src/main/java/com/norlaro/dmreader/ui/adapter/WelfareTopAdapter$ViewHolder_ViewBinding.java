/*
 * Implements ButterKnife's Unbinder for WelfareTopAdapter.ViewHolder: the constructor looks up the
 * section layout, title, right title and nested RecyclerView by id, each as its declared type, and
 * unbind nulls them.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;

public class WelfareTopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WelfareTopAdapter.ViewHolder target;

  @UiThread
  public WelfareTopAdapter$ViewHolder_ViewBinding(WelfareTopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not of the stated class, so
    // changing one of these view types in the layout fails here at bind time.
    target.itemWelfareLayout = Utils.findRequiredViewAsType(source, R.id.item_top_welfare_layout, "field 'itemWelfareLayout'", LinearLayout.class);
    target.itemTopWelfareTitle = Utils.findRequiredViewAsType(source, R.id.item_top_welfare_title, "field 'itemTopWelfareTitle'", TextView.class);
    target.itemTopWelfareRightTitle = Utils.findRequiredViewAsType(source, R.id.item_top_welfare_right_title, "field 'itemTopWelfareRightTitle'", SizeColorClickTextview.class);
    target.item_top_recycle = Utils.findRequiredViewAsType(source, R.id.item_top_recycle, "field 'item_top_recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareTopAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are, so a second unbind throws instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWelfareLayout = null;
    target.itemTopWelfareTitle = null;
    target.itemTopWelfareRightTitle = null;
    target.item_top_recycle = null;
  }
}
