/*
 * Connects WithDrawManageActivity to its layout with ButterKnife: the constructor fills the
 * activity's fields and two lists by view id and puts one debounced listener on each of four
 * views, all calling onClick. unbind takes back everything the constructor set, nulling the target
 * first so that a second call throws.
 */
package com.norlaro.dmreader.ui.activity;

import android.view.View;
import android.widget.EditText;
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

/**
 * Binds WithDrawManageActivity's views and sends clicks on the phone clear icon, the get-code
 * button, the safe-code row and submit to onClick, which tells them apart by view id.
 */
public class WithDrawManageActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the binding is already undone.
     */
    private WithDrawManageActivity target;

    /**
     * These four fields keep the views that got listeners, so unbind can remove the listeners even
     * after the activity's fields are nulled.
     */
    private View viewPhoneNumEditClear;

    private View viewVerificationGetMessage;

    private View viewSubmit;

    private View viewSetSafeCodeLayout2;

    @UiThread
    public WithDrawManageActivity_ViewBinding(WithDrawManageActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawManageActivity_ViewBinding(final WithDrawManageActivity target, View source) {
        this.target = target;

        View view;
        target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
        // One lookup serves both the field and the listener: findRequiredView gets the plain view,
        // castView checks that it is an ImageView for the field, and the same object is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.withdraw_phone_num_edit_clear, "field 'withdrawPhoneNumClear' and method 'onClick'");
        target.withdrawPhoneNumClear = Utils.castView(view, R.id.withdraw_phone_num_edit_clear, "field 'withdrawPhoneNumClear'", ImageView.class);
        viewPhoneNumEditClear = view;
        // A debounced click is dropped while another debounced click is still being handled, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The reminder block is stored under the plain name linearLayout; the id and the field
        // name differ, so search by id when changing the layout.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.get_cash_reminder, "field 'linearLayout'", LinearLayout.class);
        target.withdrawPhoneNumEdit = Utils.findRequiredViewAsType(source, R.id.withdraw_phone_num_edit, "field 'withdrawPhoneNumEdit'", EditText.class);
        target.withdrawVerificationLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_verification_layout, "field 'withdrawVerificationLayout'", RelativeLayout.class);
        target.withdrawVerificationMessage = Utils.findRequiredViewAsType(source, R.id.withdraw_verification_message, "field 'withdrawVerificationMessage'", EditText.class);
        // The get-code button follows the same find, cast and listen steps as the clear icon.
        view = Utils.findRequiredView(source, R.id.withdraw_verification_get_message, "field 'withdrawVerificationGetMessage' and method 'onClick'");
        target.withdrawVerificationGetMessage = Utils.castView(view, R.id.withdraw_verification_get_message, "field 'withdrawVerificationGetMessage'", TextView.class);
        viewVerificationGetMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.withdrawSafeCodeTitle = Utils.findRequiredViewAsType(source, R.id.withdraw_set_safe_code_title, "field 'withdrawSafeCodeTitle'", TextView.class);
        target.withdrawSafeCodeName = Utils.findRequiredViewAsType(source, R.id.withdraw_set_safe_code_name, "field 'withdrawSafeCodeName'", TextView.class);
        target.withdrawSafeCodeStatus = Utils.findRequiredViewAsType(source, R.id.withdraw_safe_code_status, "field 'withdrawSafeCodeStatus'", TextView.class);
        target.withdrawSafeCodeIntoImage = Utils.findRequiredViewAsType(source, R.id.withdraw_safe_code_into_image, "field 'withdrawSafeCodeIntoImage'", ImageView.class);
        // The first set-code layout is only a field; its twin with the suffix 2 further down is
        // the clickable one.
        target.withdrawSetSafeCodeLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_set_safe_code_layout, "field 'withdrawSetSafeCodeLayout'", LinearLayout.class);
        target.withdrawBindPayTip = Utils.findRequiredViewAsType(source, R.id.withdraw_bind_pay_tip, "field 'withdrawBindPayTip'", TextView.class);
        target.withdrawBindPayNumName = Utils.findRequiredViewAsType(source, R.id.withdraw_bind_pay_num_name, "field 'withdrawBindPayNumName'", TextView.class);
        target.withdrawBindPayNum = Utils.findRequiredViewAsType(source, R.id.withdraw_bind_pay_num, "field 'withdrawBindPayNum'", EditText.class);
        target.withdrawBindPayNameName = Utils.findRequiredViewAsType(source, R.id.withdraw_bind_pay_name_name, "field 'withdrawBindPayNameName'", TextView.class);
        target.withdrawBindPayName = Utils.findRequiredViewAsType(source, R.id.withdraw_bind_pay_name, "field 'withdrawBindPayName'", EditText.class);
        // Submit is bound both as a field and as a click target from one lookup.
        view = Utils.findRequiredView(source, R.id.withdraw_submit, "field 'withdrawSubmit' and method 'onClick'");
        target.withdrawSubmit = Utils.castView(view, R.id.withdraw_submit, "field 'withdrawSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.withdrawPhoneLayout = Utils.findRequiredViewAsType(source, R.id.withdraw_phone_layout, "field 'withdrawPhoneLayout'", LinearLayout.class);
        // This row gets only a listener and no target field.
        view = Utils.findRequiredView(source, R.id.withdraw_set_safe_code_layout2, "method 'onClick'");
        viewSetSafeCodeLayout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Three title texts in this order; every lookup is required, so no null is left for the
        // filter to drop.
        target.phoneTexts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.withdraw_phone_title, "field 'phoneTexts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.withdraw_phone_name, "field 'phoneTexts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.withdraw_verification_title, "field 'phoneTexts'", TextView.class));
        // The separator lines are bound as plain View with no class check, so any view type in the
        // layout is accepted.
        target.lines = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.withdraw_phone_line, "field 'lines'"),
                Utils.findRequiredView(source, R.id.withdraw_bind_pay_num_line, "field 'lines'"),
                Utils.findRequiredView(source, R.id.withdraw_bind_pay_line, "field 'lines'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        WithDrawManageActivity target = this.target;
        // Calling unbind twice throws here instead of failing later on null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor set is cleared, including the two lists, so the activity
        // holds no views from this binding.
        target.backImg = null;
        target.withdrawPhoneNumClear = null;
        target.linearLayout = null;
        target.withdrawPhoneNumEdit = null;
        target.withdrawVerificationLayout = null;
        target.withdrawVerificationMessage = null;
        target.withdrawVerificationGetMessage = null;
        target.withdrawSafeCodeTitle = null;
        target.withdrawSafeCodeName = null;
        target.withdrawSafeCodeStatus = null;
        target.withdrawSafeCodeIntoImage = null;
        target.withdrawSetSafeCodeLayout = null;
        target.withdrawBindPayTip = null;
        target.withdrawBindPayNumName = null;
        target.withdrawBindPayNum = null;
        target.withdrawBindPayNameName = null;
        target.withdrawBindPayName = null;
        target.withdrawSubmit = null;
        target.withdrawPhoneLayout = null;
        target.phoneTexts = null;
        target.lines = null;

        // The listeners capture target, so they are removed to let the activity be released.
        viewPhoneNumEditClear.setOnClickListener(null);
        viewPhoneNumEditClear = null;
        viewVerificationGetMessage.setOnClickListener(null);
        viewVerificationGetMessage = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewSetSafeCodeLayout2.setOnClickListener(null);
        viewSetSafeCodeLayout2 = null;
    }
}
