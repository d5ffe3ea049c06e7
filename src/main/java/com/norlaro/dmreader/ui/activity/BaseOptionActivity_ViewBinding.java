/*
 * Binds the option screen's views to fields of a BaseOptionActivity and routes clicks on three of
 * them to the activity's getEvent method. The constructor looks up each view by resource id, and
 * unbind later clears those same fields and detaches the listeners. Three of the clickable views
 * are also kept in this object's own fields so that unbind can reach them after the activity's
 * fields are nulled.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.smart.SmartTabLayout;

public class BaseOptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can detect that the bindings were already
   * cleared.
   */
  private BaseOptionActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor attached to this view.
   */
  private View rightOtherView;

  private View selectionBackView;

  private View backView;

  @UiThread
  public BaseOptionActivity_ViewBinding(BaseOptionActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseOptionActivity_ViewBinding(final BaseOptionActivity target, View source) {
    this.target = target;

    // The description string is only used in the exception message that ButterKnife raises when
    // the id is missing or the view has another type.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other' and method 'getEvent'");
    target.public_sns_topbar_right_other = view;
    rightOtherView = view;
    // The debouncing listener ignores a repeat click that arrives before it resets, so a quick
    // double tap calls getEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.public_sns_topbar_right_tv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'public_sns_topbar_right_tv'", TextView.class);
    target.public_sns_topbar_right_img = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_img, "field 'public_sns_topbar_right_img'", ImageView.class);
    target.public_sns_topbar_title = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_title, "field 'public_sns_topbar_title'", TextView.class);
    target.selectionLayout = Utils.findRequiredViewAsType(source, R.id.base_option_selection_layout, "field 'selectionLayout'", RelativeLayout.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.public_selection_XTabLayout, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_baseoption_viewpage, "field 'viewPager'", ViewPager2.class);
    target.baseOptionFriends = Utils.findRequiredViewAsType(source, R.id.activity_base_option_friends, "field 'baseOptionFriends'", TextView.class);
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_selection_back, "field 'selectionBack' and method 'getEvent'");
    // The same view object is stored twice: cast into the activity's field, and uncast in
    // selectionBackView for listener removal.
    target.selectionBack = Utils.castView(view, R.id.public_sns_topbar_selection_back, "field 'selectionBack'", RelativeLayout.class);
    selectionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.selectionBackImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_selection_back_img, "field 'selectionBackImg'", ImageView.class);
    // This back button gets no activity field; it is bound only for its click, so backView is the
    // sole reference to it.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_back, "method 'getEvent'");
    backView = view;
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
    BaseOptionActivity target = this.target;
    // Calling unbind twice fails here instead of throwing a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.public_sns_topbar_right_other = null;
    target.public_sns_topbar_right_tv = null;
    target.public_sns_topbar_right_img = null;
    target.public_sns_topbar_title = null;
    target.selectionLayout = null;
    target.smartTabLayout = null;
    target.viewPager = null;
    target.baseOptionFriends = null;
    target.selectionBack = null;
    target.selectionBackImg = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    rightOtherView.setOnClickListener(null);
    rightOtherView = null;
    selectionBackView.setOnClickListener(null);
    selectionBackView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
