/*
 * Connects an extra-award item's views to the fields of SignExtraAwardAdapter.ViewHolder and
 * clears them in unbind. Typed lookups throw when an id is missing or has a different class.
 * item_sign_award_bg is fetched as a plain View, so any view class is accepted for it.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class SignExtraAwardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignExtraAwardAdapter.ViewHolder target;

  @UiThread
  public SignExtraAwardAdapter$ViewHolder_ViewBinding(SignExtraAwardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.item_consecutive_sign_tips_layout, "field 'tipsLayout'", RelativeLayout.class);
    target.signStatusImage = Utils.findRequiredViewAsType(source, R.id.item_sign_award_image, "field 'signStatusImage'", ImageView.class);
    target.item_sign_award_yes = Utils.findRequiredViewAsType(source, R.id.item_sign_award_yes, "field 'item_sign_award_yes'", ImageView.class);
    target.itemConsecutiveSignDay = Utils.findRequiredViewAsType(source, R.id.item_consecutive_sign_day, "field 'itemConsecutiveSignDay'", TextView.class);
    target.itemSignAwardTv = Utils.findRequiredViewAsType(source, R.id.item_sign_award_tv, "field 'itemSignAwardTv'", TextView.class);
    target.item_sign_extar_award_day = Utils.findRequiredViewAsType(source, R.id.item_sign_extar_award_day, "field 'item_sign_extar_award_day'", TextView.class);
    target.item_sign_award_bg = Utils.findRequiredView(source, R.id.item_sign_award_bg, "field 'item_sign_award_bg'");
    // The two divider views are gathered into one list in this order, so line.get(0) is the first
    // view and line.get(1) the second. Both lookups are required and throw when missing, so the
    // null filter drops nothing here and the list always holds two views.
    target.line = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.item_sign_award_first_view, "field 'line'"),
        Utils.findRequiredView(source, R.id.item_sign_award_second_view, "field 'line'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    SignExtraAwardAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of running on a cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsLayout = null;
    target.signStatusImage = null;
    target.item_sign_award_yes = null;
    target.itemConsecutiveSignDay = null;
    target.itemSignAwardTv = null;
    target.item_sign_extar_award_day = null;
    target.item_sign_award_bg = null;
    target.line = null;
  }
}
