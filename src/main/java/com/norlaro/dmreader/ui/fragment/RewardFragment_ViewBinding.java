/*
 * Connects RewardFragment's annotated fields to views in its inflated layout and wires the send
 * button to RewardFragment.onClick. The constructor looks up every view by id and stores it in the
 * fragment. unbind reverses this by nulling those fields and detaching the click listener, and it
 * works only once per binding.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.MarqueeTextView;

public class RewardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RewardFragment target;

  /**
   * Holds the send button so unbind can remove its listener after the fragment's field has been
   * cleared.
   */
  private View view7f090297;

  @UiThread
  public RewardFragment_ViewBinding(final RewardFragment fragment, View source) {
    this.target = fragment;

    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // source, and the AsType form also fails when the view has a different type.
    fragment.dialogTotalMonthTicket = Utils.findRequiredViewAsType(source, R.id.dialog_total_month_ticket, "field 'dialogTotalMonthTicket'", TextView.class);
    fragment.dialogDirectionsImg = Utils.findRequiredViewAsType(source, R.id.dialog_directions_img, "field 'dialogDirectionsImg'", ImageView.class);
    fragment.dialogMonthTicketContent = Utils.findRequiredViewAsType(source, R.id.dialog_month_ticket_content, "field 'dialogMonthTicketContent'", TextView.class);
    fragment.fragmentRewardMqTV = Utils.findRequiredViewAsType(source, R.id.fragment_reward_mqTV, "field 'fragmentRewardMqTV'", MarqueeTextView.class);
    fragment.fragmentRewardIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_reward_Indicator, "field 'fragmentRewardIndicator'", LinearLayout.class);
    fragment.fragmentRewardViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_reward_viewpager, "field 'fragmentRewardViewpager'", GridView.class);
    fragment.dialog_month_foot_layout = Utils.findRequiredViewAsType(source, R.id.dialog_month_foot_layout, "field 'dialog_month_foot_layout'", LinearLayout.class);
    fragment.dialog_month_yue_money = Utils.findRequiredViewAsType(source, R.id.dialog_month_yue_money, "field 'dialog_month_yue_money'", TextView.class);
    fragment.dialog_month_yue_money_layout = Utils.findRequiredViewAsType(source, R.id.dialog_month_yue_money_layout, "field 'dialog_month_yue_money_layout'", LinearLayout.class);
    fragment.fragment_reward_mqlayout = Utils.findRequiredViewAsType(source, R.id.fragment_reward_mqlayout, "field 'fragment_reward_mqlayout'", RelativeLayout.class);
    // The button is found once, with a message naming both the field and the onClick method, and
    // is then cast to TextView for the field.
    View view = Utils.findRequiredView(source, R.id.dialog_month_ticket_btn, "field 'dialog_month_ticket_btn' and method 'onClick'");
    fragment.dialog_month_ticket_btn = Utils.castView(view, R.id.dialog_month_ticket_btn, "field 'dialog_month_ticket_btn'", TextView.class);
    view7f090297 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, which
    // adds to the fragment's own ClickTime check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // Bound as a plain View because initView only sets its background colour.
    fragment.dialog_videoinfo_buydialog = Utils.findRequiredView(source, R.id.dialog_videoinfo_buydialog, "field 'dialog_videoinfo_buydialog'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTotalMonthTicket = null;
    target.dialogDirectionsImg = null;
    target.dialogMonthTicketContent = null;
    target.fragmentRewardMqTV = null;
    target.fragmentRewardIndicator = null;
    target.fragmentRewardViewpager = null;
    target.dialog_month_foot_layout = null;
    target.dialog_month_yue_money = null;
    target.dialog_month_yue_money_layout = null;
    target.fragment_reward_mqlayout = null;
    target.dialog_month_ticket_btn = null;
    target.dialog_videoinfo_buydialog = null;

    // Removing the listener drops the closure that holds the fragment, so the button no longer
    // references it.
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
  }
}
