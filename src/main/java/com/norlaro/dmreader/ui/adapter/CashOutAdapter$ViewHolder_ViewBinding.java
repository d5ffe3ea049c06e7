/*
 * Binds the views of one cash-out row layout to the fields of a CashOutAdapter.ViewHolder, and
 * later releases them. The constructor looks up each required view in the source view by id and
 * type, and collects three text views into an ordered list. unbind nulls every bound field and
 * works only once per binding.
 */
package com.norlaro.dmreader.ui.adapter;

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

public class CashOutAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashOutAdapter.ViewHolder target;

  @UiThread
  public CashOutAdapter$ViewHolder_ViewBinding(CashOutAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or of another view type; the
    // quoted text names the field in that error.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.item_get_cash_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.item_get_cash_tips_layout, "field 'tipsLayout'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_get_cash_image, "field 'imageView'", ImageView.class);
    // The list order is fixed: index 0 is item_get_cash_num, 1 is item_get_cash_need_num, 2 is
    // item_get_cash_tips, and CashOutAdapter reads them by these indexes.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_get_cash_num, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_get_cash_need_num, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_get_cash_tips, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutAdapter.ViewHolder target = this.target;
    // The first call nulls target, so any second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.tipsLayout = null;
    target.imageView = null;
    target.textViews = null;
  }
}
