/*
 * Connects LoginActivity to its inflated views. The constructor looks up each required view by id,
 * casts it into the activity's annotated fields, and attaches debounced click listeners that all
 * forward to the single getEvent handler. Click-only views are kept in private fields so unbind
 * can detach their listeners later. The binder must be built after the layout is set, and unbind
 * may run only once; it clears both the activity's fields and every listener.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * Each of the eleven private View fields keeps one click target so unbind can remove its
   * listener; together they match the ids in LoginActivity's OnClick list.
   */
  private View messageBtnView;

  private View phoneClearView;

  private View loginBtnView;

  private View closeView;

  private View touristLoginView;

  private View weixinLoginView;

  private View qqLoginView;

  private View authorityLayoutView;

  private View authorityInfoLayoutView;

  private View contractView;

  private View privacyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // This form searches the window's decor view, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes the lookup fail, and the quoted field name appears in
    // the error.
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_login_title, "field 'title'", TextView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.activity_login_close_img, "field 'closeImg'", ImageView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_username, "field 'nameEdit'", EditText.class);
    target.messageEdit = Utils.findRequiredViewAsType(source, R.id.activity_login_phone_message, "field 'messageEdit'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // also saved for removing its listener.
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_get_message_btn, "field 'activity_login_phone_get_message_btn' and method 'getEvent'");
    target.activity_login_phone_get_message_btn = Utils.castView(view, R.id.activity_bind_phone_get_message_btn, "field 'activity_login_phone_get_message_btn'", TextView.class);
    messageBtnView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling doClick, which
    // forwards the tapped view to getEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.activity_login_authority_info_text = Utils.findRequiredViewAsType(source, R.id.activity_login_authority_info_text, "field 'activity_login_authority_info_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_login_phone_clear, "field 'activity_login_phone_clear' and method 'getEvent'");
    target.activity_login_phone_clear = Utils.castView(view, R.id.activity_login_phone_clear, "field 'activity_login_phone_clear'", ImageView.class);
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_phone_btn, "field 'loginBtn' and method 'getEvent'");
    target.loginBtn = Utils.castView(view, R.id.activity_login_phone_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.authorityImage = Utils.findRequiredViewAsType(source, R.id.activity_login_authority_image, "field 'authorityImage'", ImageView.class);
    // Close has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.activity_login_close, "method 'getEvent'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    // The tourist and two third-party views are bound here for clicks and looked up again below as
    // linearLayouts entries, so the same view object sits in both places.
    view = Utils.findRequiredView(source, R.id.activity_login_tourist_login, "method 'getEvent'");
    touristLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_weixin_login, "method 'getEvent'");
    weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_qq_login, "method 'getEvent'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_authority_layout, "method 'getEvent'");
    authorityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_authority_info_layout, "method 'getEvent'");
    authorityInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_contract, "method 'getEvent'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_privacy, "method 'getEvent'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    // listFilteringNull keeps argument order, and LoginActivity relies on that order through
    // get(0) to get(4). Every lookup is required, so all five entries are present.
    target.lineLists = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.activity_login_phone_line, "field 'lineLists'"), 
        Utils.findRequiredView(source, R.id.activity_login_phone_message_btn_line, "field 'lineLists'"), 
        Utils.findRequiredView(source, R.id.activity_login_phone_message_line, "field 'lineLists'"), 
        Utils.findRequiredView(source, R.id.activity_login_third_left_line, "field 'lineLists'"), 
        Utils.findRequiredView(source, R.id.activity_login_third_right_line, "field 'lineLists'")
    );
    // These are looked up as LinearLayout, so the tourist and third-party click targets must be
    // LinearLayouts in the layout, or binding fails.
    target.linearLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_login_third_layout, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_third_choose_layout, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_tourist_login, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_weixin_login, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_login_qq_login, "field 'linearLayouts'", LinearLayout.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so LoginActivity code running later sees
    // null for these views.
    target.title = null;
    target.closeImg = null;
    target.nameEdit = null;
    target.messageEdit = null;
    target.activity_login_phone_get_message_btn = null;
    target.activity_login_authority_info_text = null;
    target.activity_login_phone_clear = null;
    target.loginBtn = null;
    target.authorityImage = null;
    target.lineLists = null;
    target.linearLayouts = null;

    // Removing each listener breaks the path from the views back to the activity through the
    // anonymous listeners.
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    touristLoginView.setOnClickListener(null);
    touristLoginView = null;
    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    authorityLayoutView.setOnClickListener(null);
    authorityLayoutView = null;
    authorityInfoLayoutView.setOnClickListener(null);
    authorityInfoLayoutView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
