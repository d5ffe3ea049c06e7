/*
 * Connects a MineFragment.ViewHolder to the views inside the header layout it is given. Each
 * annotated field is looked up by id and stored on the holder, and seven clickable views get a
 * listener that forwards to the holder's onClick. ButterKnife.bind, called from the ViewHolder
 * constructor, creates this object, so this constructor runs inside that one and finishes before
 * the holder reads mine_head_lay. The binding keeps the holder and the clickable views so that
 * unbind can later clear the holder's fields and detach every listener. Calls belong on the UI
 * thread, and unbind may run only once per binding.
 */
package com.norlaro.dmreader.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.view.RoundImageView;

public class MineFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and a second unbind call is detected by finding
   * it null.
   */
  private MineFragment.ViewHolder target;

  /**
   * This and the six fields below keep each view that got a click listener, because unbind must
   * detach them all and the holder has no field for fragment_mine_message_layout.
   */
  private View view7f0905c7;

  private View view7f0905bc;

  private View view7f0905bd;

  private View view7f090397;

  private View view7f090390;

  private View view7f0905ca;

  private View view7f0905be;

  /**
   * Every lookup here goes through Butter Knife's required-view helpers. They throw an
   * IllegalStateException that quotes the description string when the id is missing from source,
   * so a layout lacking any listed id fails at bind time rather than later with a null field.
   */
  @UiThread
  public MineFragment$ViewHolder_ViewBinding(final MineFragment.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The holder declares mine_un_login_LinearLayout as a plain View, so it needs no cast, unlike
    // the click targets below that go through castView.
    view = Utils.findRequiredView(source, R.id.mine_un_login_LinearLayout, "field 'mine_un_login_LinearLayout' and method 'onClick'");
    target.mine_un_login_LinearLayout = view;
    view7f0905c7 = view;
    // Butter Knife's debouncing listener passes a click to doClick only while its shared enabled
    // flag is set. The holder's onClick then applies a second, time-based guard of its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_LinearLayout, "field 'mine_login_LinearLayout' and method 'onClick'");
    // castView checks the found view against the field's declared type and throws with the
    // description if they do not match, for example if mine_login_LinearLayout were not a
    // LinearLayout.
    target.mine_login_LinearLayout = Utils.castView(view, R.id.mine_login_LinearLayout, "field 'mine_login_LinearLayout'", LinearLayout.class);
    view7f0905bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does in one call the required lookup and the type check that the
    // click targets above do in two steps.
    target.mine_head_layout = Utils.findRequiredViewAsType(source, R.id.mine_head_layout, "field 'mine_head_layout'", FrameLayout.class);
    target.mine_un_login_title = Utils.findRequiredViewAsType(source, R.id.mine_un_login_title, "field 'mine_un_login_title'", TextView.class);
    target.mine_un_login_lay = Utils.findRequiredView(source, R.id.mine_un_login_lay, "field 'mine_un_login_lay'");
    target.mine_avatar = Utils.findRequiredViewAsType(source, R.id.mine_avatar, "field 'mine_avatar'", RoundImageView.class);
    target.mine_login_register = Utils.findRequiredViewAsType(source, R.id.mine_login_register, "field 'mine_login_register'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_login, "field 'mine_login' and method 'onClick'");
    target.mine_login = Utils.castView(view, R.id.mine_login, "field 'mine_login'", LinearLayout.class);
    view7f0905bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_lv_text = Utils.findRequiredViewAsType(source, R.id.mine_lv_text, "field 'mine_lv_text'", TextView.class);
    target.mine_lv_bg = Utils.findRequiredView(source, R.id.mine_lv_bg, "field 'mine_lv_bg'");
    target.mine_lv_cu = Utils.findRequiredView(source, R.id.mine_lv_cu, "field 'mine_lv_cu'");
    target.mine_lv_heart = Utils.findRequiredView(source, R.id.mine_lv_heart, "field 'mine_lv_heart'");
    target.mine_lv_all = Utils.findRequiredView(source, R.id.mine_lv_all, "field 'mine_lv_all'");
    view = Utils.findRequiredView(source, R.id.fragment_mine_head_vip_layout, "field 'fragment_mine_head_vip_layout' and method 'onClick'");
    target.fragment_mine_head_vip_layout = Utils.castView(view, R.id.fragment_mine_head_vip_layout, "field 'fragment_mine_head_vip_layout'", FrameLayout.class);
    view7f090390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.messageImg = Utils.findRequiredViewAsType(source, R.id.fragment_mine_message, "field 'messageImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_vip_icon, "field 'mine_vip_icon' and method 'onClick'");
    target.mine_vip_icon = Utils.castView(view, R.id.mine_vip_icon, "field 'mine_vip_icon'", ImageView.class);
    view7f0905ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_lv, "field 'mine_login_lv' and method 'onClick'");
    target.mine_login_lv = Utils.castView(view, R.id.mine_login_lv, "field 'mine_login_lv'", ImageView.class);
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fragment_mine_vip_go = Utils.findRequiredViewAsType(source, R.id.fragment_mine_vip_go, "field 'fragment_mine_vip_go'", TextView.class);
    target.fragment_mine_vip_bg = Utils.findRequiredViewAsType(source, R.id.fragment_mine_vip_bg, "field 'fragment_mine_vip_bg'", ImageView.class);
    target.fragment_mine_vip_tv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_vip_tv, "field 'fragment_mine_vip_tv'", TextView.class);
    target.fragment_mine_vip_title = Utils.findRequiredViewAsType(source, R.id.fragment_mine_vip_title, "field 'fragment_mine_vip_title'", TextView.class);
    target.fragment_mine_list_title = Utils.findRequiredViewAsType(source, R.id.fragment_mine_list_title, "field 'fragment_mine_list_title'", TextView.class);
    target.headAssetLayout = Utils.findRequiredViewAsType(source, R.id.item_head_asset, "field 'headAssetLayout'", LinearLayout.class);
    target.fragment_mine_list_1 = Utils.findRequiredView(source, R.id.fragment_mine_list_1, "field 'fragment_mine_list_1'");
    target.mine_head_lay = Utils.findRequiredView(source, R.id.mine_head_lay, "field 'mine_head_lay'");
    // Both lists are RecyclerViews even though the first is named GridView; MineFragment gives it
    // a four-column GridLayoutManager.
    target.fragment_mine_list_GridView = Utils.findRequiredViewAsType(source, R.id.fragment_mine_list_GridView, "field 'fragment_mine_list_GridView'", RecyclerView.class);
    target.fragment_mine_list_2 = Utils.findRequiredViewAsType(source, R.id.fragment_mine_list_2, "field 'fragment_mine_list_2'", RecyclerView.class);
    // This view is bound only for its click, so it is kept in view7f090397 alone and is never
    // assigned to the holder.
    view = Utils.findRequiredView(source, R.id.fragment_mine_message_layout, "method 'onClick'");
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Tears down in a fixed order. It clears target first so that a repeated call hits the guard,
   * then nulls each bound field, then removes the listeners from the saved click views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment.ViewHolder target = this.target;
    // A second unbind fails loudly here instead of writing to a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_un_login_LinearLayout = null;
    target.mine_login_LinearLayout = null;
    target.mine_head_layout = null;
    target.mine_un_login_title = null;
    target.mine_un_login_lay = null;
    target.mine_avatar = null;
    target.mine_login_register = null;
    target.mine_login = null;
    target.mine_lv_text = null;
    target.mine_lv_bg = null;
    target.mine_lv_cu = null;
    target.mine_lv_heart = null;
    target.mine_lv_all = null;
    target.fragment_mine_head_vip_layout = null;
    target.messageImg = null;
    target.mine_vip_icon = null;
    target.mine_login_lv = null;
    target.fragment_mine_vip_go = null;
    target.fragment_mine_vip_bg = null;
    target.fragment_mine_vip_tv = null;
    target.fragment_mine_vip_title = null;
    target.fragment_mine_list_title = null;
    target.headAssetLayout = null;
    target.fragment_mine_list_1 = null;
    target.mine_head_lay = null;
    target.fragment_mine_list_GridView = null;
    target.fragment_mine_list_2 = null;

    // The anonymous listeners capture the holder, so they are removed from the views first. The
    // fields are then nulled so this object stops holding the views too.
    view7f0905c7.setOnClickListener(null);
    view7f0905c7 = null;
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
    view7f0905bc.setOnClickListener(null);
    view7f0905bc = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    view7f0905ca.setOnClickListener(null);
    view7f0905ca = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
  }
}
