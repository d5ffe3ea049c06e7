/*
 * Connects SignCenterFragment's view fields to the views in its inflated layout through
 * ButterKnife, and later releases them again. The constructor looks up each ID under the source
 * view and assigns it to the matching field. Later, unbind nulls every one of those fields and
 * forgets the fragment, so the views can be freed once the fragment's view is destroyed.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.GridViewForScrollView;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;

public class SignCenterFragment_ViewBinding implements Unbinder {
  private SignCenterFragment target;

  @UiThread
  public SignCenterFragment_ViewBinding(SignCenterFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the ID is absent from the layout or the
    // found view has another type.
    target.fragmentSignDayTitle = Utils.findRequiredViewAsType(source, R.id.fragment_sign_day_title, "field 'fragmentSignDayTitle'", SizeColorClickTextview.class);
    target.fragmentSignRewardTv = Utils.findRequiredViewAsType(source, R.id.        fragment_sign_reward_tv, "field 'fragmentSignRewardTv'", SizeColorClickTextview.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sign_extra_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fragmentSignGift = Utils.findRequiredViewAsType(source, R.id.fragment_sign_gift, "field 'fragmentSignGift'", SizeColorClickTextview.class);
    target.fragmentSignLayou = Utils.findRequiredViewAsType(source, R.id.fragment_sign_layou, "field 'fragmentSignLayou'", LinearLayout.class);
    target.fragmentSignCaleanGridview = Utils.findRequiredViewAsType(source, R.id.fragment_sign_calean_gridview, "field 'fragmentSignCaleanGridview'", GridViewForScrollView.class);
    target.fragmentSignCaleanLayout = Utils.findRequiredViewAsType(source, R.id.fragment_sign_calean_layout, "field 'fragmentSignCaleanLayout'", LinearLayout.class);
    // This field is a plain View, so it is looked up without any type cast.
    target.fragment_sign_lay = Utils.findRequiredView(source, R.id.fragment_sign_lay, "field 'fragment_sign_lay'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignCenterFragment target = this.target;
    // A second unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so this binding holds no reference to
    // the fragment afterwards.
    this.target = null;

    target.fragmentSignDayTitle = null;
    target.fragmentSignRewardTv = null;
    target.recyclerView = null;
    target.fragmentSignGift = null;
    target.fragmentSignLayou = null;
    target.fragmentSignCaleanGridview = null;
    target.fragmentSignCaleanLayout = null;
    target.fragment_sign_lay = null;
  }
}
