/*
 * Binds RewardHistoryFragment's list layout, SCRecyclerView, empty-result panel, its text and its
 * retry button by id, and routes retry clicks to RewardHistoryFragment.onClick. unbind nulls those
 * fields and detaches the listener, and it throws if called a second time.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class RewardHistoryFragment_ViewBinding implements Unbinder {
  private RewardHistoryFragment target;

  /**
   * Kept so unbind can clear the retry button's listener.
   */
  private View view7f0903a5;

  @UiThread
  public RewardHistoryFragment_ViewBinding(final RewardHistoryFragment fragment, View source) {
    this.target = fragment;

    fragment.layout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'layout'", RelativeLayout.class);
    fragment.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", SCRecyclerView.class);
    // The field names differ from the ids they bind: fragmentReadhistoryPop takes
    // fragment_option_noresult, and fragmentHistoryGoLogin takes fragment_option_noresult_try.
    fragment.fragmentReadhistoryPop = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragmentReadhistoryPop'", LinearLayout.class);
    fragment.fragmentHistoryNoResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragmentHistoryNoResult'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'fragmentHistoryGoLogin' and method 'onClick'");
    fragment.fragmentHistoryGoLogin = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'fragmentHistoryGoLogin'", TextView.class);
    view7f0903a5 = view;
    // Debounced like the reward button, so rapid repeat taps are dropped before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardHistoryFragment target = this.target;
    // Clearing target first makes any later unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.publicRecycleview = null;
    target.fragmentReadhistoryPop = null;
    target.fragmentHistoryNoResult = null;
    target.fragmentHistoryGoLogin = null;

    view7f0903a5.setOnClickListener(null);
    view7f0903a5 = null;
  }
}
