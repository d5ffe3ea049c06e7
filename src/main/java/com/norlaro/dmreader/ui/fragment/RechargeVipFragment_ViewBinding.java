/*
 * Connects the views of the inflated VIP recharge layout to RechargeVipFragment's fields, and
 * unbind clears them again. The constructor resolves each id in the given root view, so the layout
 * must contain every id it asks for. unbind nulls the target reference and then each field, and it
 * works once per instance. Until unbind runs, the fragment's code can rely on these fields being
 * set.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.CountDownView;

public class RechargeVipFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * cleared.
   */
  private RechargeVipFragment target;

  @UiThread
  public RechargeVipFragment_ViewBinding(RechargeVipFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the required lookup throw an
    // IllegalStateException that carries the quoted field description.
    target.activityUserName = Utils.findRequiredViewAsType(source, R.id.activity_user_name, "field 'activityUserName'", TextView.class);
    target.activityVipTime = Utils.findRequiredViewAsType(source, R.id.activity_vip_time, "field 'activityVipTime'", TextView.class);
    target.activityRechargeHeadLayout = Utils.findRequiredViewAsType(source, R.id.activity_recharge_head_layout, "field 'activityRechargeHeadLayout'", RelativeLayout.class);
    target.activityHeadBarRcy = Utils.findRequiredViewAsType(source, R.id.activity_head_bar_rcy, "field 'activityHeadBarRcy'", RecyclerView.class);
    target.activityPayChannelRcy = Utils.findRequiredViewAsType(source, R.id.activity_pay_channel_rcy, "field 'activityPayChannelRcy'", RecyclerView.class);
    target.framgentTequanRcy = Utils.findRequiredViewAsType(source, R.id.framgent_tequan_rcy, "field 'framgentTequanRcy'", RecyclerView.class);
    target.activity_recharge_instructions = Utils.findRequiredViewAsType(source, R.id.activity_recharge_instructions, "field 'activity_recharge_instructions'", LinearLayout.class);
    target.appInstallDesc = Utils.findRequiredViewAsType(source, R.id.MineNewFragment_app_install_desc, "field 'appInstallDesc'", TextView.class);
    target.fragment_recharge_vip_daojishi_title = Utils.findRequiredViewAsType(source, R.id.fragment_recharge_vip_daojishi_title, "field 'fragment_recharge_vip_daojishi_title'", TextView.class);
    target.adapterCountTime = Utils.findRequiredViewAsType(source, R.id.public_adapter_countTime, "field 'adapterCountTime'", CountDownView.class);
    // The order here fixes the indices that RechargeVipFragment.onThemeChanged uses: 0 is the male
    // title, 1 the pay title and 2 the privilege title.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_recharge_vip_male_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_recharge_vip_pay_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.fragment_recharge_vip_privilege_title, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeVipFragment target = this.target;
    // A second call to unbind ends here, since the first call already nulled the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityUserName = null;
    target.activityVipTime = null;
    target.activityRechargeHeadLayout = null;
    target.activityHeadBarRcy = null;
    target.activityPayChannelRcy = null;
    target.framgentTequanRcy = null;
    target.activity_recharge_instructions = null;
    target.appInstallDesc = null;
    target.fragment_recharge_vip_daojishi_title = null;
    target.adapterCountTime = null;
    target.textViews = null;
  }
}
