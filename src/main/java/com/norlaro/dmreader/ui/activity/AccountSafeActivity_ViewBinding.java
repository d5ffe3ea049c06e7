/*
 * Binds AccountSafeActivity's two view fields by resource id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. Each lookup throws an exception
 * naming the field when the view is absent or has the wrong type.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.publicRecycleview = null;
  }
}
