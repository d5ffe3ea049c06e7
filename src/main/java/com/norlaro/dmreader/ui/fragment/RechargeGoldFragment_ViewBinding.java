/*
 * Connects the views of an inflated recharge-gold layout to RechargeGoldFragment's fields, and
 * unbind disconnects them again. The constructor looks up each view by resource id in the given
 * root and assigns it to the fragment. unbind then sets every one of those fields back to null, so
 * it must follow the constructor and can run only once per instance. The single stored reference
 * to the fragment is how unbind reaches the fields.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.CountDownView;

public class RechargeGoldFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null here is how a second unbind call is detected.
   */
  private RechargeGoldFragment target;

  @UiThread
  public RechargeGoldFragment_ViewBinding(RechargeGoldFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws an IllegalStateException naming the
    // quoted field when the id is absent or the view has the wrong type, so a layout change fails
    // here rather than as a later null.
    target.payRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold_pay_recyclerView, "field 'payRecyclerView'", RecyclerView.class);
    target.fragmentMovieticketRcy = Utils.findRequiredViewAsType(source, R.id.fragment_movieticket_rcy, "field 'fragmentMovieticketRcy'", RecyclerView.class);
    target.activity_recharge_instructions = Utils.findRequiredViewAsType(source, R.id.activity_recharge_instructions, "field 'activity_recharge_instructions'", LinearLayout.class);
    target.fragment_recharge_gold = Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold, "field 'fragment_recharge_gold'", TextView.class);
    target.appInstallDesc = Utils.findRequiredViewAsType(source, R.id.MineNewFragment_app_install_desc, "field 'appInstallDesc'", TextView.class);
    target.fragment_recharge_vip_daojishi_title = Utils.findRequiredViewAsType(source, R.id.fragment_recharge_vip_daojishi_title, "field 'fragment_recharge_vip_daojishi_title'", TextView.class);
    // Kept as a plain View because no more specific type is requested for it.
    target.fragment_recharge_gold_info_title_lay = Utils.findRequiredView(source, R.id.fragment_recharge_gold_info_title_lay, "field 'fragment_recharge_gold_info_title_lay'");
    target.adapterCountTime = Utils.findRequiredViewAsType(source, R.id.public_adapter_countTime, "field 'adapterCountTime'", CountDownView.class);
    // The list keeps the order given here, so index 0 is the male title, 1 the pay title and 2 the
    // info title.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold_male_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold_pay_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold_info_title, "field 'textViews'", TextView.class));
    // The fragment_recharge_gold view is in this list and also in its own field above, so both
    // refer to one TextView.
    target.rechargeTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold, "field 'rechargeTexts'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold_name, "field 'rechargeTexts'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeGoldFragment target = this.target;
    // The reference is cleared before the fields, so a repeated call stops at this check instead
    // of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payRecyclerView = null;
    target.fragmentMovieticketRcy = null;
    target.activity_recharge_instructions = null;
    target.fragment_recharge_gold = null;
    target.appInstallDesc = null;
    target.fragment_recharge_vip_daojishi_title = null;
    target.fragment_recharge_gold_info_title_lay = null;
    target.adapterCountTime = null;
    target.textViews = null;
    target.rechargeTexts = null;
  }
}
