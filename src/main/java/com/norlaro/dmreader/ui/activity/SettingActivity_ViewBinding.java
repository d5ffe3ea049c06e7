/*
 * Binds SettingActivity's views by resource id to its fields and routes clicks on nine views to
 * the activity's single getEvent handler, passing along the clicked view. The constructor does
 * every lookup at once. Utils.findRequiredView and findRequiredViewAsType throw if an id is
 * missing from the layout or the view has the wrong type, and the quoted field description goes
 * into the error message. Each clickable view is also kept in a private field here, so unbind can
 * strip its listener after the activity's fields are nulled. unbind may be called only once; a
 * second call throws.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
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
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which also serves as the
   * marker that bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * Clickable views held here only so unbind can remove their listeners. Most of them are also
   * stored on the activity under its own field names.
   */
  private View darkModeLayoutView;

  private View teenagerLayoutView;

  private View notifyLayoutView;

  private View accountSafeLayoutView;

  private View clearCacheLayoutView;

  private View supportLayoutView;

  private View languageLayoutView;

  private View logoutView;

  /**
   * Bound only for its click. No activity field refers to this view, so this is the only reference
   * available to detach its listener.
   */
  private View weizhaungView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view. It is fetched untyped first so the same instance can
    // get both a typed field assignment and a click listener.
    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.autoLayout = Utils.findRequiredViewAsType(source, R.id.activity_settings_auto_male_layout, "field 'autoLayout'", LinearLayout.class);
    target.autoTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_auto_male_title, "field 'autoTv'", TextView.class);
    // The cast fails unless the layout's view with this id is that exact SwitchButton class or a
    // subclass.
    target.autoSwitchBtn = Utils.findRequiredViewAsType(source, R.id.activity_settings_auto, "field 'autoSwitchBtn'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_dark_mode_layout, "field 'darkModeLayout' and method 'getEvent'");
    target.darkModeLayout = Utils.castView(view, R.id.activity_settings_dark_mode_layout, "field 'darkModeLayout'", RelativeLayout.class);
    darkModeLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // posted re-enable has run, so rapid taps do not call getEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound row calls the same getEvent, so the activity can tell rows apart only by the
        // view passed in.
        target.getEvent(p0);
      }
    });
    target.darkModeTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_dark_mode_title, "field 'darkModeTv'", TextView.class);
    target.darkModeText = Utils.findRequiredViewAsType(source, R.id.activity_settings_dark_mode_text, "field 'darkModeText'", TextView.class);
    target.darkModeImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_dark_mode_img, "field 'darkModeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_teenager_layout, "field 'activity_settings_teenager_layout' and method 'getEvent'");
    target.activity_settings_teenager_layout = Utils.castView(view, R.id.activity_settings_teenager_layout, "field 'activity_settings_teenager_layout'", RelativeLayout.class);
    teenagerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.activity_settings_teenager_title = Utils.findRequiredViewAsType(source, R.id.activity_settings_teenager_title, "field 'activity_settings_teenager_title'", TextView.class);
    // Bound as a field only; unlike the dark-mode and teenager rows, no click handler is attached
    // here.
    target.nightModeLayout = Utils.findRequiredViewAsType(source, R.id.activity_settings_night_mode_layout, "field 'nightModeLayout'", RelativeLayout.class);
    target.activity_settings_recommend_layout = Utils.findRequiredViewAsType(source, R.id.activity_settings_recommend_layout, "field 'activity_settings_recommend_layout'", LinearLayout.class);
    target.nightModeTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_night_mode_title, "field 'nightModeTv'", TextView.class);
    target.activity_settings_recommend_title = Utils.findRequiredViewAsType(source, R.id.activity_settings_recommend_title, "field 'activity_settings_recommend_title'", TextView.class);
    target.nightSwitchBtn = Utils.findRequiredViewAsType(source, R.id.activity_settings_night_mode_SwitchButton, "field 'nightSwitchBtn'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_switch_notify_layout, "field 'notifyLayout' and method 'getEvent'");
    target.notifyLayout = Utils.castView(view, R.id.activity_settings_switch_notify_layout, "field 'notifyLayout'", LinearLayout.class);
    notifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.notifyTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_switch_notify_title, "field 'notifyTv'", TextView.class);
    target.notifyImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_switch_notify_img, "field 'notifyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_account_safe_layout, "field 'accountSafeLayout' and method 'getEvent'");
    target.accountSafeLayout = Utils.castView(view, R.id.activity_settings_account_safe_layout, "field 'accountSafeLayout'", RelativeLayout.class);
    accountSafeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.accountSafeTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_account_safe_title, "field 'accountSafeTv'", TextView.class);
    target.accountSafeImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_account_safe_img, "field 'accountSafeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_clear_cache_layout, "field 'clearCacheLayout' and method 'getEvent'");
    target.clearCacheLayout = Utils.castView(view, R.id.activity_settings_clear_cache_layout, "field 'clearCacheLayout'", RelativeLayout.class);
    clearCacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.clearCacheTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_clear_cache_title, "field 'clearCacheTv'", TextView.class);
    target.clearCacheImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_clear_cache_img, "field 'clearCacheImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_support_layout, "field 'supportLayout' and method 'getEvent'");
    target.supportLayout = Utils.castView(view, R.id.activity_settings_support_layout, "field 'supportLayout'", RelativeLayout.class);
    supportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.supportTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_support_title, "field 'supportTv'", TextView.class);
    target.supportImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_support_img, "field 'supportImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_settings_language_layout, "field 'languageLayout' and method 'getEvent'");
    target.languageLayout = Utils.castView(view, R.id.activity_settings_language_layout, "field 'languageLayout'", RelativeLayout.class);
    languageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.languageTv = Utils.findRequiredViewAsType(source, R.id.activity_settings_language_title, "field 'languageTv'", TextView.class);
    target.languageImg = Utils.findRequiredViewAsType(source, R.id.activity_settings_language_img, "field 'languageImg'", ImageView.class);
    // The logout entry is a TextView rather than a layout, and castView checks for that type.
    view = Utils.findRequiredView(source, R.id.activity_settings_logout, "field 'mActivitySettingsLogout' and method 'getEvent'");
    target.mActivitySettingsLogout = Utils.castView(view, R.id.activity_settings_logout, "field 'mActivitySettingsLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.sbRecommend = Utils.findRequiredViewAsType(source, R.id.activity_settings_recommend, "field 'sbRecommend'", SwitchButton.class);
    // The description names only the method, because this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.activity_settings_weizhaung, "method 'getEvent'");
    weizhaungView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    // Gathers four divider views into one list in the order notify, clear cache, support,
    // teenager. findRequiredView throws instead of returning null, so listFilteringNull keeps all
    // four here.
    target.lines = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.activity_settings_switch_notify_line, "field 'lines'"), Utils.findRequiredView(source, R.id.activity_settings_clear_cache_line, "field 'lines'"), Utils.findRequiredView(source, R.id.activity_settings_support_line, "field 'lines'"), Utils.findRequiredView(source, R.id.activity_settings_teenager_line, "field 'lines'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast with this exception instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; any later use of these fields in the activity
    // sees null.
    target.backImg = null;
    target.autoLayout = null;
    target.autoTv = null;
    target.autoSwitchBtn = null;
    target.darkModeLayout = null;
    target.darkModeTv = null;
    target.darkModeText = null;
    target.darkModeImg = null;
    target.activity_settings_teenager_layout = null;
    target.activity_settings_teenager_title = null;
    target.nightModeLayout = null;
    target.activity_settings_recommend_layout = null;
    target.nightModeTv = null;
    target.activity_settings_recommend_title = null;
    target.nightSwitchBtn = null;
    target.notifyLayout = null;
    target.notifyTv = null;
    target.notifyImg = null;
    target.accountSafeLayout = null;
    target.accountSafeTv = null;
    target.accountSafeImg = null;
    target.clearCacheLayout = null;
    target.clearCacheTv = null;
    target.clearCacheImg = null;
    target.supportLayout = null;
    target.supportTv = null;
    target.supportImg = null;
    target.languageLayout = null;
    target.languageTv = null;
    target.languageImg = null;
    target.mActivitySettingsLogout = null;
    target.sbRecommend = null;
    target.lines = null;

    // Each anonymous listener captures the activity. Removing the listeners stops the views from
    // keeping it reachable after unbinding.
    darkModeLayoutView.setOnClickListener(null);
    darkModeLayoutView = null;
    teenagerLayoutView.setOnClickListener(null);
    teenagerLayoutView = null;
    notifyLayoutView.setOnClickListener(null);
    notifyLayoutView = null;
    accountSafeLayoutView.setOnClickListener(null);
    accountSafeLayoutView = null;
    clearCacheLayoutView.setOnClickListener(null);
    clearCacheLayoutView = null;
    supportLayoutView.setOnClickListener(null);
    supportLayoutView = null;
    languageLayoutView.setOnClickListener(null);
    languageLayoutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    weizhaungView.setOnClickListener(null);
    weizhaungView = null;
  }
}
