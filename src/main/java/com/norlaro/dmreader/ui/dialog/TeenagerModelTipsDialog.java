/*
 * Shows a centered, non-cancelable prompt about teen mode. The "into" button opens
 * TeenagerModelRuleActivity and closes the prompt without recording anything. The "know" button
 * stores yetShowedTeenagerModel as true in SharedUtils and then closes. Only the second path
 * writes that flag.
 */
package com.norlaro.dmreader.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.ui.activity.TeenagerModelRuleActivity;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.ui.view.DrawableTextView;
import com.norlaro.dmreader.utils.SharedUtils;

/**
 * description：青少年模式第一次进入APP提示
 */
public class TeenagerModelTipsDialog extends BaseDialogFragment {

    private DrawableTextView dialogTeenagerInto;
    private TextView dialogTeenagerKnow;

    public TeenagerModelTipsDialog(FragmentActivity activity) {
        super(Gravity.CENTER, activity);
        setCancelable(false);
    }

    public TeenagerModelTipsDialog() {

    }

    @Override
    public int initContentView() {
        return R.layout.dialog_teenager;
    }

    @Override
    public void initInfo(String data) {

    }

    @Override
    public void initView() {
        dialogTeenagerInto = contentView.findViewById(R.id.dialog_teenager_into);
        dialogTeenagerKnow = contentView.findViewById(R.id.dialog_teenager_know);
        // Styles the acknowledge button through UiUtils.setMainDrawable with a value of 60.
        UiUtils.setMainDrawable(dialogTeenagerKnow, 60);
        dialogTeenagerInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yetShowedTeenagerModel flag is not written on this path.
                startActivity(new Intent(activity, TeenagerModelRuleActivity.class));
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the
                // host's state is saved.
                dismissAllowingStateLoss();
            }
        });
        dialogTeenagerKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before dismissing, so the flag is stored even if the dismissal is lost
                // with the activity state.
                SharedUtils.putBoolean(activity, "yetShowedTeenagerModel", true);
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initData() {

    }
}
