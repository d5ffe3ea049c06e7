/*
 * Connects WelfareInviteActivity to its layout with ButterKnife: the constructor looks up each
 * view by id, stores it in the activity's fields or lists, and hooks ten clickable views to
 * onInviteClick, which receives the tapped view and must tell the cases apart by its id. Each
 * view_ field keeps the view its listener was put on, so unbind can take that listener off again.
 * The binding lasts from construction until unbind, which clears every field it set and throws if
 * called a second time.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds WelfareInviteActivity's views and routes the page's buttons to onInviteClick.
 */
public class WelfareInviteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private WelfareInviteActivity target;

  /**
   * Each view_ field holds one view that got a click listener and is kept only so unbind can
   * remove it.
   */
  private View view_welfare_invite_look_friends;

  private View view_welfare_invite_now_cash_out;

  private View view_welfare_invite_money_balance_tv_detail;

  private View view_welfare_invite_activity_rules;

  private View view_welfare_invite_image;

  private View view_welfare_invite_bottom_weCate_layout;

  private View view_welfare_invite_bottom_circle_of_friends_layout;

  private View view_welfare_invite_bottom_qq_layout;

  private View view_welfare_invite_bottom_qq_space_layout;

  private View view_welfare_invite_bottom_face_to_face_layout;

  @UiThread
  public WelfareInviteActivity_ViewBinding(WelfareInviteActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so the content
    // view must be set before this constructor runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelfareInviteActivity_ViewBinding(final WelfareInviteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // from the layout, and the AsType form also checks the view's class, so a layout edit that
    // drops or retypes a view fails here at once.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.welfare_invite_bottom_layout, "field 'linearLayout'", LinearLayout.class);
    target.announce = Utils.findRequiredViewAsType(source, R.id.welfare_invite_announce, "field 'announce'", TextView.class);
    target.inviteCarouselLayout = Utils.findRequiredViewAsType(source, R.id.activity_invite_carousel_layout, "field 'inviteCarouselLayout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.wrlfare_invite_bg_img_layout = Utils.findRequiredView(source, R.id.wrlfare_invite_bg_img_layout, "field 'wrlfare_invite_bg_img_layout'");
    target.topBeanLine = Utils.findRequiredView(source, R.id.welfare_invite_money_balance_line, "field 'topBeanLine'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.welfare_invite_smartRefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // listFilteringNull collects the views into a list in the given order and leaves out nulls;
    // every view here is required, so each list gets one entry per id.
    target.descTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_activity_title, "field 'descTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_activity_subTitle, "field 'descTexts'", TextView.class));
    // The rules layout is in this list and is also one of the click targets below.
    target.linearLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_activity_rules, "field 'linearLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_bean_layout, "field 'linearLayouts'", LinearLayout.class));
    // Six texts in this order; the cash-out and look-friends texts are also click targets.
    target.topBeanTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_money_balance_tv, "field 'topBeanTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_now_cash_out, "field 'topBeanTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_friends_tv, "field 'topBeanTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_look_friends, "field 'topBeanTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_money_balance_title, "field 'topBeanTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_friends_title, "field 'topBeanTexts'", TextView.class));
    // Four share layouts; the face-to-face layout is bound only as a click target and is not in
    // this list.
    target.bottomLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_bottom_weCate_layout, "field 'bottomLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_bottom_circle_of_friends_layout, "field 'bottomLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_bottom_qq_layout, "field 'bottomLayouts'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.welfare_invite_bottom_qq_space_layout, "field 'bottomLayouts'", LinearLayout.class));
    // The same view is found again for the listener; the lookup message names the method, so a
    // missing view points to it.
    view = Utils.findRequiredView(source, R.id.welfare_invite_look_friends, "method 'onInviteClick'");
    view_welfare_invite_look_friends = view;
    // DebouncingOnClickListener ignores a click that comes right after another, before the first
    // has been handled, which keeps a double tap from running onInviteClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_invite_now_cash_out, "method 'onInviteClick'");
    view_welfare_invite_now_cash_out = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_invite_money_balance_tv_detail, "method 'onInviteClick'");
    view_welfare_invite_money_balance_tv_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_invite_activity_rules, "method 'onInviteClick'");
    view_welfare_invite_activity_rules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_invite_image, "method 'onInviteClick'");
    view_welfare_invite_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
    // The five bottom buttons share one handler with the page buttons above, so onInviteClick must
    // cover both groups of ids.
    view = Utils.findRequiredView(source, R.id.welfare_invite_bottom_weCate_layout, "method 'onInviteClick'");
    view_welfare_invite_bottom_weCate_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_invite_bottom_circle_of_friends_layout, "method 'onInviteClick'");
    view_welfare_invite_bottom_circle_of_friends_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_invite_bottom_qq_layout, "method 'onInviteClick'");
    view_welfare_invite_bottom_qq_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_invite_bottom_qq_space_layout, "method 'onInviteClick'");
    view_welfare_invite_bottom_qq_space_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
    // The tenth and last click target; its id is in none of the list fields.
    view = Utils.findRequiredView(source, R.id.welfare_invite_bottom_face_to_face_layout, "method 'onInviteClick'");
    view_welfare_invite_bottom_face_to_face_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled first, so a second unbind sees null and throws.
    WelfareInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields this binding set are cleared; the activity's other state is left alone.
    target.linearLayout = null;
    target.announce = null;
    target.inviteCarouselLayout = null;
    target.backImg = null;
    target.wrlfare_invite_bg_img_layout = null;
    target.topBeanLine = null;
    target.smartRefreshLayout = null;
    target.descTexts = null;
    target.linearLayouts = null;
    target.topBeanTexts = null;
    target.bottomLayouts = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable through this binding.
    view_welfare_invite_look_friends.setOnClickListener(null);
    view_welfare_invite_look_friends = null;
    view_welfare_invite_now_cash_out.setOnClickListener(null);
    view_welfare_invite_now_cash_out = null;
    view_welfare_invite_money_balance_tv_detail.setOnClickListener(null);
    view_welfare_invite_money_balance_tv_detail = null;
    view_welfare_invite_activity_rules.setOnClickListener(null);
    view_welfare_invite_activity_rules = null;
    view_welfare_invite_image.setOnClickListener(null);
    view_welfare_invite_image = null;
    view_welfare_invite_bottom_weCate_layout.setOnClickListener(null);
    view_welfare_invite_bottom_weCate_layout = null;
    view_welfare_invite_bottom_circle_of_friends_layout.setOnClickListener(null);
    view_welfare_invite_bottom_circle_of_friends_layout = null;
    view_welfare_invite_bottom_qq_layout.setOnClickListener(null);
    view_welfare_invite_bottom_qq_layout = null;
    view_welfare_invite_bottom_qq_space_layout.setOnClickListener(null);
    view_welfare_invite_bottom_qq_space_layout = null;
    view_welfare_invite_bottom_face_to_face_layout.setOnClickListener(null);
    view_welfare_invite_bottom_face_to_face_layout = null;
  }
}
