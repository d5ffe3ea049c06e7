/*
 * Implements ButterKnife's Unbinder for WelfareAdapter.ViewHolder: the constructor fills
 * itemWelfareLayout from the source view by id, and unbind clears it.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class WelfareAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WelfareAdapter.ViewHolder target;

  @UiThread
  public WelfareAdapter$ViewHolder_ViewBinding(WelfareAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemWelfareLayout = Utils.findRequiredView(source, R.id.item_welfare_layout, "field 'itemWelfareLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWelfareLayout = null;
  }
}
