/*
 * Connects WelfareInviteRuleDialogFragment to its inflated layout. The constructor finds the
 * frame, title and rule container in source, checks each view's type, and fails if any is missing.
 * It also routes clicks on the dismiss button to onWelfareDialogClick. unbind reverses all of this
 * and may run only once.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class WelfareInviteRuleDialogFragment_ViewBinding implements Unbinder {
  private WelfareInviteRuleDialogFragment target;

  /**
   * Keeps the dismiss button so that unbind can remove its click listener.
   */
  private View view7f090305;

  @UiThread
  public WelfareInviteRuleDialogFragment_ViewBinding(final WelfareInviteRuleDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.dialog_welfare_invite_rule_layout, "field 'frameLayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_welfare_invite_rule_title, "field 'title'", TextView.class);
    target.ruleDescLayout = Utils.findRequiredViewAsType(source, R.id.dialog_welfare_invite_rule_desc_layout, "field 'ruleDescLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_welfare_invite_rule_dismiss, "method 'onWelfareDialogClick'");
    view7f090305 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls
    // onWelfareDialogClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWelfareDialogClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareInviteRuleDialogFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.title = null;
    target.ruleDescLayout = null;

    // Clearing the listener breaks the link from the button back to the fragment.
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
  }
}
