/*
 * Binds the views of a UserInfoAdapter.ViewHolder by id and later releases them. The constructor
 * looks up six views in the item view and writes them straight into the holder's fields. unbind
 * clears those fields and the stored target.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class UserInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.ViewHolder target;

  @UiThread
  public UserInfoAdapter$ViewHolder_ViewBinding(UserInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. Butter Knife's Utils throws IllegalStateException, quoting the
    // given field description, if the id is not found under source or the view has the wrong type.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.item_mine_user_info_layout, "field 'linearLayout'", LinearLayout.class);
    target.mUserInfoAvatar = Utils.findRequiredViewAsType(source, R.id.user_info_avatar, "field 'mUserInfoAvatar'", ImageView.class);
    target.mUserInfoDisplay = Utils.findRequiredViewAsType(source, R.id.user_info_display, "field 'mUserInfoDisplay'", TextView.class);
    target.user_info_title = Utils.findRequiredViewAsType(source, R.id.user_info_title, "field 'user_info_title'", TextView.class);
    target.jiaobiao = Utils.findRequiredViewAsType(source, R.id.user_info_into_image, "field 'jiaobiao'", ImageView.class);
    target.user_info_avatar_container = Utils.findRequiredView(source, R.id.user_info_avatar_container, "field 'user_info_avatar_container'");
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the bound views.
    target.linearLayout = null;
    target.mUserInfoAvatar = null;
    target.mUserInfoDisplay = null;
    target.user_info_title = null;
    target.jiaobiao = null;
    target.user_info_avatar_container = null;
  }
}
