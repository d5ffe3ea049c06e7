/*
 * Connects a sign-calendar cell's four views to the fields of SignCalendarAdapter.ViewHolder, and
 * unbind clears them again. Each lookup is by id in the cell view and throws if the id is missing
 * or the view has a different class.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class SignCalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignCalendarAdapter.ViewHolder target;

  /**
   * Must run on the UI thread because it reads from the view tree.
   */
  @UiThread
  public SignCalendarAdapter$ViewHolder_ViewBinding(SignCalendarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemSignCalendarTv = Utils.findRequiredViewAsType(source, R.id.item_sign_calendar_tv, "field 'itemSignCalendarTv'", TextView.class);
    target.itemSignCalendarImg = Utils.findRequiredViewAsType(source, R.id.item_sign_calendar_yet, "field 'itemSignCalendarImg'", ImageView.class);
    target.itemSignCalendarLayout = Utils.findRequiredViewAsType(source, R.id.item_sign_calendar_layout, "field 'itemSignCalendarLayout'", FrameLayout.class);
    target.itemSignCalendarDay = Utils.findRequiredViewAsType(source, R.id.item_sign_calendar_day, "field 'itemSignCalendarDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignCalendarAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here instead of clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSignCalendarTv = null;
    target.itemSignCalendarImg = null;
    target.itemSignCalendarLayout = null;
    target.itemSignCalendarDay = null;
  }
}
