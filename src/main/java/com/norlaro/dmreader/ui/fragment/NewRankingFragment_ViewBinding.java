/*
 * Looks up the ranking screen's views in the inflated layout and assigns them to a
 * NewRankingFragment's fields, then nulls them in unbind. No listeners are attached here, because
 * the fragment sets its own tab click listener in initView. Each required lookup throws if its id
 * is missing from the layout, so a layout without one of these ids fails at bind time rather than
 * later with a null field. The constructor must run before unbind.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

public class NewRankingFragment_ViewBinding implements Unbinder {
  private NewRankingFragment target;

  @UiThread
  public NewRankingFragment_ViewBinding(NewRankingFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.fragment_fenglei_layout, "field 'layout'", RelativeLayout.class);
    target.noResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noResult'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_fenglei_right, "field 'recyclerView'", SCRecyclerView.class);
    target.fragment_fenglei_left = Utils.findRequiredViewAsType(source, R.id.fragment_fenglei_left, "field 'fragment_fenglei_left'", ListView.class);
    // headLine is a plain View, so no type check is needed.
    target.headLine = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'headLine'");
    target.fragment_fenglei_right_head = Utils.findRequiredViewAsType(source, R.id.fragment_fenglei_right_head, "field 'fragment_fenglei_right_head'", RelativeLayout.class);
    target.fragment_fenglei_right_head_tips = Utils.findRequiredViewAsType(source, R.id.fragment_fenglei_right_head_tips, "field 'fragment_fenglei_right_head_tips'", TextView.class);
    target.fragment_fenglei_right_head_time = Utils.findRequiredViewAsType(source, R.id.fragment_fenglei_right_head_time, "field 'fragment_fenglei_right_head_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewRankingFragment target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so a destroyed view hierarchy is not kept
    // alive through the fragment.
    target.layout = null;
    target.noResult = null;
    target.recyclerView = null;
    target.fragment_fenglei_left = null;
    target.headLine = null;
    target.fragment_fenglei_right_head = null;
    target.fragment_fenglei_right_head_tips = null;
    target.fragment_fenglei_right_head_time = null;
  }
}
