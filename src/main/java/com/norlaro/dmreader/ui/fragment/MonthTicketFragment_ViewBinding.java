/*
 * Binds MonthTicketFragment's views: the constructor looks up each required id in the source view,
 * casts it and stores it in the fragment's field. It also wires the directions image and the
 * month-ticket button to the fragment's onClick through debouncing listeners. unbind undoes this
 * by clearing every bound field, removing both listeners and dropping its own fragment reference.
 * A second unbind therefore throws. The source view must contain all the listed ids, or
 * construction fails.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;

public class MonthTicketFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private MonthTicketFragment target;

  /**
   * Kept only so unbind can detach the click listener from the directions image.
   */
  private View dialogDirectionsImgView;

  /**
   * Kept for the same reason, so the button's listener can be removed in unbind.
   */
  private View dialogMonthTicketBtnView;

  @UiThread
  public MonthTicketFragment_ViewBinding(final MonthTicketFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted text names the field in that error.
    target.fragmentDialogBaseHeadCover = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_base_head_cover, "field 'fragmentDialogBaseHeadCover'", ImageView.class);
    target.fragmentDialogBaseHeadTitle = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_base_head_title, "field 'fragmentDialogBaseHeadTitle'", TextView.class);
    target.fragmentDialogBaseHeadMonthTv = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_base_head_month_tv, "field 'fragmentDialogBaseHeadMonthTv'", SizeColorClickTextview.class);
    target.fragmentDialogBaseHeadRankTv = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_base_head_rank_tv, "field 'fragmentDialogBaseHeadRankTv'", SizeColorClickTextview.class);
    target.fragmentDialogBaseHeadRanking = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_base_head_ranking, "field 'fragmentDialogBaseHeadRanking'", SizeColorClickTextview.class);
    target.fragmentMonthTicketGrv = Utils.findRequiredViewAsType(source, R.id.fragment_month_ticket_grv, "field 'fragmentMonthTicketGrv'", GridView.class);
    target.dialogTotalMonthTicket = Utils.findRequiredViewAsType(source, R.id.dialog_total_month_ticket, "field 'dialogTotalMonthTicket'", SizeColorClickTextview.class);
    // Fetched untyped first so the same instance can be cast into the field and also kept for
    // attaching, then removing, the click listener.
    view = Utils.findRequiredView(source, R.id.dialog_directions_img, "field 'dialogDirectionsImg' and method 'onClick'");
    target.dialogDirectionsImg = Utils.castView(view, R.id.dialog_directions_img, "field 'dialogDirectionsImg'", ImageView.class);
    dialogDirectionsImgView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has already
    // passed on, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.dialogMonthTicketContent = Utils.findRequiredViewAsType(source, R.id.dialog_month_ticket_content, "field 'dialogMonthTicketContent'", SizeColorClickTextview.class);
    // Both clickable views route to the same target.onClick, which gets the clicked view as its
    // only way to tell them apart.
    view = Utils.findRequiredView(source, R.id.dialog_month_ticket_btn, "field 'dialog_month_ticket_btn' and method 'onClick'");
    target.dialog_month_ticket_btn = Utils.castView(view, R.id.dialog_month_ticket_btn, "field 'dialog_month_ticket_btn'", TextView.class);
    dialogMonthTicketBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthTicketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call throws instead of touching the fragment again.
    this.target = null;

    target.fragmentDialogBaseHeadCover = null;
    target.fragmentDialogBaseHeadTitle = null;
    target.fragmentDialogBaseHeadMonthTv = null;
    target.fragmentDialogBaseHeadRankTv = null;
    target.fragmentDialogBaseHeadRanking = null;
    target.fragmentMonthTicketGrv = null;
    target.dialogTotalMonthTicket = null;
    target.dialogDirectionsImg = null;
    target.dialogMonthTicketContent = null;
    target.dialog_month_ticket_btn = null;

    // Listeners are removed so the old views stop holding the anonymous listeners, which capture
    // the fragment.
    dialogDirectionsImgView.setOnClickListener(null);
    dialogDirectionsImgView = null;
    dialogMonthTicketBtnView.setOnClickListener(null);
    dialogMonthTicketBtnView = null;
  }
}
