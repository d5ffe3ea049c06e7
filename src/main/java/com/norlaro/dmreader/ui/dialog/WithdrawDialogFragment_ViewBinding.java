/*
 * Connects WithdrawDialogFragment to its inflated layout. The constructor finds the layout, title,
 * description, user and two button views in source, checking types where the field is typed. It
 * registers debouncing click listeners on the change-pay, confirm and close views, all routed to
 * target.onClick, which tells them apart by id. unbind nulls the fields, removes the listeners,
 * and may run only once.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class WithdrawDialogFragment_ViewBinding implements Unbinder {
  private WithdrawDialogFragment target;

  /**
   * Holds the change-pay button so unbind can remove its listener.
   */
  private View view7f090308;

  /**
   * Holds the confirm button so unbind can remove its listener.
   */
  private View view7f09030c;

  /**
   * Holds the close button, which has no field in the fragment and is reachable only through this
   * reference.
   */
  private View view7f090309;

  @UiThread
  public WithdrawDialogFragment_ViewBinding(final WithdrawDialogFragment target, View source) {
    this.target = target;

    View view;
    // Uses the untyped lookup because dialogLayout is declared as a plain View.
    target.dialogLayout = Utils.findRequiredView(source, R.id.dialog_withdrawal_pay_layout, "field 'dialogLayout'");
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_withdrawal_pay_title, "field 'dialogTitle'", TextView.class);
    target.dialogDes = Utils.findRequiredViewAsType(source, R.id.dialog_withdrawal_pay_des, "field 'dialogDes'", TextView.class);
    target.dialogUser = Utils.findRequiredViewAsType(source, R.id.dialog_withdrawal_pay_user, "field 'dialogUser'", TextView.class);
    // One lookup serves both the field and the listener; castView then checks that the view really
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_withdrawal_pay_change_pay, "field 'dialogChangePay' and method 'onClick'");
    target.dialogChangePay = Utils.castView(view, R.id.dialog_withdrawal_pay_change_pay, "field 'dialogChangePay'", TextView.class);
    view7f090308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_withdrawal_pay_sure, "field 'dialogSure' and method 'onClick'");
    target.dialogSure = Utils.castView(view, R.id.dialog_withdrawal_pay_sure, "field 'dialogSure'", TextView.class);
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close view is only given a listener, since the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.dialog_withdrawal_pay_close, "method 'onClick'");
    view7f090309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawDialogFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogLayout = null;
    target.dialogTitle = null;
    target.dialogDes = null;
    target.dialogUser = null;
    target.dialogChangePay = null;
    target.dialogSure = null;

    // Removing each listener breaks the link from the button back to the fragment.
    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
  }
}
