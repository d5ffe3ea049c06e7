/*
 * Binds the sign-center activity's view fields to views in its layout and clears them again. The
 * constructor looks up each required view id under a root view and assigns it to the matching
 * field on the activity, checking the type where a class is given. unbind later sets every one of
 * those fields to null and drops the activity reference. Bindings are expected to be made once and
 * cleared once; a second unbind fails.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.GridViewForScrollView;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;

public class SignCenterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind; null afterwards, and that null is what marks the
   * bindings as already cleared.
   */
  private SignCenterActivity target;

  @UiThread
  public SignCenterActivity_ViewBinding(SignCenterActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignCenterActivity_ViewBinding(SignCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.fragmentSignDayTitle = Utils.findRequiredViewAsType(source, R.id.fragment_sign_day_title, "field 'fragmentSignDayTitle'", SizeColorClickTextview.class);
    target.fragmentSignRewardTv = Utils.findRequiredViewAsType(source, R.id.fragment_sign_reward_tv, "field 'fragmentSignRewardTv'", SizeColorClickTextview.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sign_extra_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These two fields are found with findRequiredView, so they are looked up without any type
    // check.
    target.fragment_sign_calean_lay = Utils.findRequiredView(source, R.id.fragment_sign_calean_lay, "field 'fragment_sign_calean_lay'");
    target.fragment_sign_calean_watchTv = Utils.findRequiredView(source, R.id.fragment_sign_calean_watchTv, "field 'fragment_sign_calean_watchTv'");
    target.fragment_sign_calean_watchTvDesc = Utils.findRequiredViewAsType(source, R.id.fragment_sign_calean_watchTvDesc, "field 'fragment_sign_calean_watchTvDesc'", TextView.class);
    target.fragment_sign_calean_topBg = Utils.findRequiredViewAsType(source, R.id.fragment_sign_calean_topBg, "field 'fragment_sign_calean_topBg'", ImageView.class);
    target.fragmentSignGift = Utils.findRequiredViewAsType(source, R.id.fragment_sign_gift, "field 'fragmentSignGift'", SizeColorClickTextview.class);
    target.fragmentSignLayou = Utils.findRequiredViewAsType(source, R.id.fragment_sign_layou, "field 'fragmentSignLayou'", LinearLayout.class);
    target.fragmentSignCaleanGridview = Utils.findRequiredViewAsType(source, R.id.fragment_sign_calean_gridview, "field 'fragmentSignCaleanGridview'", GridViewForScrollView.class);
    target.fragmentSignCaleanLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sign_calean_layout, "field 'fragmentSignCaleanLayout'", LinearLayout.class);
    target.fragment_sign_calean_top = Utils.findRequiredViewAsType(source, R.id.fragment_sign_calean_top, "field 'fragment_sign_calean_top'", LinearLayout.class);
    target.public_sns_topbar_right_img = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_img, "field 'public_sns_topbar_right_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignCenterActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared; the fields are nulled through the
    // local copy.
    this.target = null;

    // This list mirrors the constructor's list, so a field bound there must also be nulled here to
    // avoid keeping views alive.
    target.fragmentSignDayTitle = null;
    target.fragmentSignRewardTv = null;
    target.recyclerView = null;
    target.fragment_sign_calean_lay = null;
    target.fragment_sign_calean_watchTv = null;
    target.fragment_sign_calean_watchTvDesc = null;
    target.fragment_sign_calean_topBg = null;
    target.fragmentSignGift = null;
    target.fragmentSignLayou = null;
    target.fragmentSignCaleanGridview = null;
    target.fragmentSignCaleanLayout = null;
    target.fragment_sign_calean_top = null;
    target.public_sns_topbar_right_img = null;
  }
}
