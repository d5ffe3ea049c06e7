/*
 * Connects a PayStyleDialog to its inflated layout. The constructor looks up each view by id,
 * writes seven of them straight into the dialog's fields, and wires five more to the dialog's
 * getEvent through debounced click listeners. Those five views are kept here so that unbind can
 * detach their listeners. The binding holds the dialog until unbind, which clears every field it
 * set and may run only once.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;

/**
 * Binds PayStyleDialog's views and routes the agreement row and its links to getEvent.
 */
public class PayStyleDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private PayStyleDialog target;

  /**
   * This view and the four below are kept only so unbind can take their listeners off; the dialog
   * gets no field for them.
   */
  private View view_activity_login_authority_info_layout;

  private View view_activity_login_authority_layout;

  private View view_activity_login_contract;

  private View view_activity_login_privacy;

  private View view_activity_login_vip;

  @UiThread
  public PayStyleDialog_ViewBinding(final PayStyleDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException carrying its description string when the id is
    // missing from source or the view has another type, so a layout without one of these ids fails
    // at bind time.
    target.dialog_pay_style = Utils.findRequiredViewAsType(source, R.id.dialog_pay_style, "field 'dialog_pay_style'", LinearLayout.class);
    target.activity_pay_channel_rcy = Utils.findRequiredViewAsType(source, R.id.activity_pay_channel_rcy, "field 'activity_pay_channel_rcy'", RecyclerView.class);
    target.activity_pay_tv = Utils.findRequiredViewAsType(source, R.id.activity_pay_tv, "field 'activity_pay_tv'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.pay_recharge_tv_layout, "field 'bottomLayout'", LinearLayout.class);
    target.pay_recharge_tv = Utils.findRequiredViewAsType(source, R.id.pay_recharge_tv, "field 'pay_recharge_tv'", TextView.class);
    target.pay_recharge_tv_dis = Utils.findRequiredViewAsType(source, R.id.pay_recharge_tv_dis, "field 'pay_recharge_tv_dis'", SizeColorClickTextview.class);
    // Bound as a plain View, and no listener is set on it here.
    target.dialog_pay_style_close = Utils.findRequiredView(source, R.id.dialog_pay_style_close, "field 'dialog_pay_style_close'");
    view = Utils.findRequiredView(source, R.id.activity_login_authority_info_layout, "method 'getEvent'");
    view_activity_login_authority_info_layout = view;
    // A tap on any debounced view is ignored until the main thread has run the re-enable step
    // posted by the previous tap, so a quick double tap calls getEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same getEvent with the tapped view, so the view's id is what
        // tells them apart.
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_authority_layout, "method 'getEvent'");
    view_activity_login_authority_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_contract, "method 'getEvent'");
    view_activity_login_contract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_privacy, "method 'getEvent'");
    view_activity_login_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_vip, "method 'getEvent'");
    view_activity_login_vip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStyleDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the dialog.
    this.target = null;

    // Nulling these fields stops the dialog from holding views of a torn-down layout.
    target.dialog_pay_style = null;
    target.activity_pay_channel_rcy = null;
    target.activity_pay_tv = null;
    target.bottomLayout = null;
    target.pay_recharge_tv = null;
    target.pay_recharge_tv_dis = null;
    target.dialog_pay_style_close = null;

    // Each listener refers to the dialog, so it is taken off the view before the view reference is
    // dropped, and the view then no longer keeps the dialog reachable.
    view_activity_login_authority_info_layout.setOnClickListener(null);
    view_activity_login_authority_info_layout = null;
    view_activity_login_authority_layout.setOnClickListener(null);
    view_activity_login_authority_layout = null;
    view_activity_login_contract.setOnClickListener(null);
    view_activity_login_contract = null;
    view_activity_login_privacy.setOnClickListener(null);
    view_activity_login_privacy = null;
    view_activity_login_vip.setOnClickListener(null);
    view_activity_login_vip = null;
  }
}
