/*
 * Connects UserOutActivity to its layout. The constructor looks up each view by id and stores it
 * in the activity's fields. Clicks on four views all go to the activity's single onViewClicked
 * handler. Those four clickable views are also kept here so that unbind can detach their
 * listeners. Construction must happen on the UI thread once the content view exists, and unbind
 * may run only once: a second call throws IllegalStateException.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class UserOutActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private UserOutActivity target;

  /**
   * Views that received click listeners, held only so unbind can remove them; imgLayoutClickView
   * and textClickView have no matching field in the activity.
   */
  private View xieyiClickView;
  private View applyClickView;
  private View imgLayoutClickView;
  private View textClickView;

  @UiThread
  public UserOutActivity_ViewBinding(UserOutActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must be present
    // somewhere in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOutActivity_ViewBinding(final UserOutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.activityUseroutLayout = Utils.findRequiredViewAsType(source, R.id.activity_userout_layout, "field 'activityUseroutLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_user_out_title, "field 'title'", TextView.class);
    target.activityUseroutImg = Utils.findRequiredViewAsType(source, R.id.activity_userout_img, "field 'activityUseroutImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_userout_xieyi, "field 'activityUseroutXieyi' and method 'onViewClicked'");
    target.activityUseroutXieyi = Utils.castView(view, R.id.activity_userout_xieyi, "field 'activityUseroutXieyi'", TextView.class);
    xieyiClickView = view;
    // All four listeners call the same onViewClicked, so the activity must tell them apart by the
    // clicked view's id; the debouncing listener drops a click that arrives almost at once after
    // another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_userout_apply, "field 'activityUseroutApply' and method 'onViewClicked'");
    target.activityUseroutApply = Utils.castView(view, R.id.activity_userout_apply, "field 'activityUseroutApply'", TextView.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_userout_img_layout, "method 'onViewClicked'");
    imgLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The same view is bound again below as the last entry of textViews, so it is both clickable
    // and part of that list.
    view = Utils.findRequiredView(source, R.id.activity_userout_text, "method 'onViewClicked'");
    textClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Order is safe, status, list; textViews follows the same order and adds activity_userout_text
    // as a fourth element, so the two lists differ in length.
    target.imageViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_user_out_safe_img, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_user_out_status_img, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_user_out_list_img, "field 'imageViews'", ImageView.class));
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_user_out_safe_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_user_out_status_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_user_out_list_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_userout_text, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOutActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.activityUseroutLayout = null;
    target.title = null;
    target.activityUseroutImg = null;
    target.activityUseroutXieyi = null;
    target.activityUseroutApply = null;
    target.imageViews = null;
    target.textViews = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping a path back to it.
    xieyiClickView.setOnClickListener(null);
    xieyiClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    imgLayoutClickView.setOnClickListener(null);
    imgLayoutClickView = null;
    textClickView.setOnClickListener(null);
    textClickView = null;
  }
}
