/*
 * Binds the phone-binding screen's views to fields of a BindPhoneActivity and sends clicks from
 * four of them to its onClick method. The constructor resolves each view by resource id, and
 * unbind reverses the work by nulling those fields and removing the listeners. The four clickable
 * views are also held here, because unbind needs them after the activity fields are gone. Three
 * divider views are collected into one list field rather than separate fields.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlaro.dmreader.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; used as the guard against clearing twice.
   */
  private BindPhoneActivity target;

  private View clearView;

  private View getMessageBtnView;

  private View btnView;

  private View backView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view is the search root, so views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.mActivityBindPhoneText = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_text, "field 'mActivityBindPhoneText'", EditText.class);
    View view;
    // The view is found first, then cast into the field, so the uncast reference can be stored in
    // clearView for unbind.
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_clear, "field 'mActivityBindPhoneClear' and method 'onClick'");
    target.mActivityBindPhoneClear = Utils.castView(view, R.id.activity_bind_phone_clear, "field 'mActivityBindPhoneClear'", ImageView.class);
    clearView = view;
    // Each clickable view gets its own debouncing listener, and all four forward to the same
    // onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityBindPhoneMessage = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_message, "field 'mActivityBindPhoneMessage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_get_message_btn, "field 'mActivityBindPhoneGetMessageBtn' and method 'onClick'");
    target.mActivityBindPhoneGetMessageBtn = Utils.castView(view, R.id.activity_bind_phone_get_message_btn, "field 'mActivityBindPhoneGetMessageBtn'", TextView.class);
    getMessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_bind_phone_btn, "field 'mActivityBindPhoneBtn' and method 'onClick'");
    target.mActivityBindPhoneBtn = Utils.castView(view, R.id.activity_bind_phone_btn, "field 'mActivityBindPhoneBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound for its click only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list holds the three line views in this order: the phone-text line at index 0, the
    // send-message line at index 1 and the message line at index 2; listFilteringNull leaves out
    // any null entry.
    target.line = Utils.listFilteringNull(
      Utils.findRequiredView(source, R.id.activity_bind_phone_line, "field 'line'"), 
      Utils.findRequiredView(source, R.id.activity_bind_phone_send_message_line, "field 'line'"), 
      Utils.findRequiredView(source, R.id.activity_bind_phone_message_line, "field 'line'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call to unbind is rejected with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.mActivityBindPhoneText = null;
    target.mActivityBindPhoneClear = null;
    target.mActivityBindPhoneMessage = null;
    target.mActivityBindPhoneGetMessageBtn = null;
    target.mActivityBindPhoneBtn = null;
    // Only the list reference is dropped; the three line views themselves keep no listener, so
    // they need no cleanup.
    target.line = null;

    // Removing the listeners breaks each view's link back to the activity through the anonymous
    // listener classes.
    clearView.setOnClickListener(null);
    clearView = null;
    getMessageBtnView.setOnClickListener(null);
    getMessageBtnView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
