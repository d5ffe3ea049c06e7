/*
 * Binds NotifyManagerActivity's views and attaches one click handler, then undoes both in unbind.
 * Views are looked up from the source view by id and cast to the field types. The switch container
 * is both a field and a click target that calls the activity's onViewClicked. The same container
 * is kept in a field here so its listener can be removed when the binding is cleared.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class NotifyManagerActivity_ViewBinding implements Unbinder {
  private NotifyManagerActivity target;

  /**
   * Holds the switch container so unbind can remove its click listener after the target's fields
   * are cleared.
   */
  private View view7f0901a2;

  @UiThread
  public NotifyManagerActivity_ViewBinding(NotifyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyManagerActivity_ViewBinding(final NotifyManagerActivity target, View source) {
    this.target = target;

    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    // The lookup message names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.activity_switch_container_layout, "field 'switchContainer' and method 'onViewClicked'");
    target.switchContainer = Utils.castView(view, R.id.activity_switch_container_layout, "field 'switchContainer'", LinearLayout.class);
    view7f0901a2 = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so onViewClicked is
    // not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_switch_container_title, "field 'title'", TextView.class);
    target.activitySettingsAuto = Utils.findRequiredViewAsType(source, R.id.activity_notify_auto, "field 'activitySettingsAuto'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_notify_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyManagerActivity target = this.target;
    // unbind works only once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.switchContainer = null;
    target.title = null;
    target.activitySettingsAuto = null;
    target.listView = null;

    // Removing the listener drops the anonymous class, which holds the activity.
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
  }
}
