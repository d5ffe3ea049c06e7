/*
 * Shows a titled one-line text field, styled with the app's light or dark colours, and lets a
 * caller-supplied listener receive what was typed. The title and current value come only from the
 * three-argument constructor and are read in initView. With the empty constructor, both are null
 * and the title and hint show nothing.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;

/**
 * One-line edit dialog (the nickname). Confirm hands the text to the listener and leaves the
 * dialog open: the caller checks it and dismisses. Cancel dismisses.
 */
public class SetCodeDialog extends BaseDialogFragment {

    public interface onVerificationSuccess {
        void success(String text);
    }

    private String title;
    private String currentValue;
    private EditText mSetEditCode;
    private onVerificationSuccess onVerificationSuccess;

    public SetCodeDialog(FragmentActivity activity, String title, String currentValue) {
        super(Gravity.CENTER, activity);
        this.title = title;
        this.currentValue = currentValue;
    }

    public SetCodeDialog() {
    }

    // May be set after show(): the listener is read when confirm is tapped
    public void setOnVerificationSuccess(onVerificationSuccess onVerificationSuccess) {
        this.onVerificationSuccess = onVerificationSuccess;
    }

    /**
     * Null until initView has run.
     */
    public EditText getmSetEditCode() {
        return mSetEditCode;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_set_code;
    }

    @Override
    public void initView() {
        contentView.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        TextView titleView = contentView.findViewById(R.id.dialog_set_code_title);
        titleView.setText(title);
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        mSetEditCode = contentView.findViewById(R.id.dialog_set_code_edit);
        // The current value is only a hint, so the field starts empty and confirming without
        // typing sends an empty string to the listener.
        mSetEditCode.setHint(currentValue);
        mSetEditCode.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        mSetEditCode.setBackground(MyShape.setMyShape(activity, 5, ColorsUtil.getAppBackGroundColor(activity)));
        contentView.findViewById(R.id.dialog_set_code_confirm).setBackground(MyShape.setMyShape(activity, 20, ContextCompat.getColor(activity, R.color.main_color)));
        // Allowing state loss lets cancel close the dialog even after the host has saved its
        // state.
        contentView.findViewById(R.id.dialog_set_code_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        contentView.findViewById(R.id.dialog_set_code_confirm).setOnClickListener(v -> {
            // With no listener set, tapping confirm does nothing at all.
            if (onVerificationSuccess != null) {
                onVerificationSuccess.success(mSetEditCode.getText().toString());
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }
}
