/*
 * Connects a SignRewardDialogFragment's three clickable views to its signRewardClick method
 * through debouncing listeners, keeping each view so unbind can remove its listener. No fragment
 * fields are filled here, since the fragment finds its views itself in initView.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class SignRewardDialogFragment_ViewBinding implements Unbinder {
  private SignRewardDialogFragment target;

  private View view7f09025d;

  private View view7f090263;

  private View view7f0906bd;

  @UiThread
  public SignRewardDialogFragment_ViewBinding(final SignRewardDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so either all three listeners are set or
    // construction fails.
    view = Utils.findRequiredView(source, R.id.dialog_center_sign_lay, "method 'signRewardClick'");
    view7f09025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signRewardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_center_sign_moreR, "method 'signRewardClick'");
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signRewardClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_reward_dialog_dismiss, "method 'signRewardClick'");
    view7f0906bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signRewardClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; the nulled target marks a cleared binding, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners drops their references to the fragment.
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f0906bd.setOnClickListener(null);
    view7f0906bd = null;
  }
}
