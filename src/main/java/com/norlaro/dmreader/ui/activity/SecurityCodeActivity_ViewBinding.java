/*
 * Fills SecurityCodeActivity's bound fields from the layout and routes clicks on the confirm
 * button and the get-message button to its onClick; unbind clears both. Lookups run under a root
 * view, which is the window decor view in the one-argument constructor, and each required id must
 * exist or construction fails. The two clickable views are also held here so unbind can detach
 * their listeners, and a second unbind throws because target is already null.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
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
import com.norlaro.dmreader.ui.view.PayPsdInputView;

public class SecurityCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private SecurityCodeActivity target;

    /**
     * Kept only so unbind can remove the click listener; the same holds for viewBindPhoneBtn.
     */
    private View viewGetMessageBtn;

    private View viewBindPhoneBtn;

    @UiThread
    public SecurityCodeActivity_ViewBinding(SecurityCodeActivity target) {
        // Searches the whole window, so any id in the activity's content can be resolved.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityCodeActivity_ViewBinding(final SecurityCodeActivity target, View source) {
        this.target = target;

        View view;
        target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
        target.activitySecurityTips = Utils.findRequiredViewAsType(source, R.id.activity_security_tips, "field 'activitySecurityTips'", TextView.class);
        target.activitySecurityPayInputLayout = Utils.findRequiredViewAsType(source, R.id.activity_security_pay_input_layout, "field 'activitySecurityPayInputLayout'", LinearLayout.class);
        target.activitySecurityPayInput = Utils.findRequiredViewAsType(source, R.id.activity_security_pay_input, "field 'activitySecurityPayInput'", PayPsdInputView.class);
        // Fetched untyped first because this view feeds both a field and the click handler, then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.activity_bind_phone_btn, "field 'activity_bind_phone_btn' and method 'onClick'");
        target.activity_bind_phone_btn = Utils.castView(view, R.id.activity_bind_phone_btn, "field 'activity_bind_phone_btn'", TextView.class);
        viewBindPhoneBtn = view;
        // Debounced so rapid repeat taps are dropped; onClick receives the clicked view and
        // switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activity_forget_security_code_layout = Utils.findRequiredViewAsType(source, R.id.activity_forget_security_code_layout, "field 'activity_forget_security_code_layout'", LinearLayout.class);
        // Bound without a cast, so the field only needs to be a View.
        target.line = Utils.findRequiredView(source, R.id.activity_forget_security_code_line, "field 'line'");
        target.messageTitle = Utils.findRequiredViewAsType(source, R.id.activity_security_message_title, "field 'messageTitle'", TextView.class);
        target.messageEdit = Utils.findRequiredViewAsType(source, R.id.activity_security_message_edit, "field 'messageEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_security_get_message_btn, "field 'messageBtn' and method 'onClick'");
        target.messageBtn = Utils.castView(view, R.id.activity_security_get_message_btn, "field 'messageBtn'", TextView.class);
        viewGetMessageBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityCodeActivity target = this.target;
        // Rejects a repeated unbind, since the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.activitySecurityTips = null;
        target.activitySecurityPayInputLayout = null;
        target.activitySecurityPayInput = null;
        target.activity_bind_phone_btn = null;
        target.activity_forget_security_code_layout = null;
        target.line = null;
        target.messageTitle = null;
        target.messageEdit = null;
        target.messageBtn = null;

        // Listeners are detached after the field resets; both views were assigned in the
        // constructor, so they are non-null on the first unbind.
        viewBindPhoneBtn.setOnClickListener(null);
        viewBindPhoneBtn = null;
        viewGetMessageBtn.setOnClickListener(null);
        viewGetMessageBtn = null;
    }
}
