/*
 * Fills the offer dialog from the PreferentialPackage given to the constructor, so initView needs
 * that constructor; the empty one leaves the package null. The buy button opens PayStyleDialog
 * with this dialog passed along, but only after the login check passes. A CountDownView started
 * from valid_time closes the dialog when it ends, and onDestroy cancels it.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.PreferentialPackage;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.CountDownView;

/**
 * The time-limited 7-day package: its picture, title and price with the time left (valid_time,
 * counted down by StaticPreferentialPackage). Buy goes to PayStyleDialog, which closes this
 * dialog too once the payment starts; at 0 the offer closes.
 */
public class SevenDayRechargeDialog extends BaseDialogFragment {

    private PreferentialPackage preferentialPackage;
    private CountDownView countDownView;

    public SevenDayRechargeDialog() {
    }

    public SevenDayRechargeDialog(FragmentActivity activity, PreferentialPackage preferentialPackage) {
        super(Gravity.CENTER, activity);
        this.preferentialPackage = preferentialPackage;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_seven_day_recharge;
    }

    @Override
    public void initView() {
        ((TextView) contentView.findViewById(R.id.dialog_seven_day_head_title)).setText(preferentialPackage.getHead_title());
        ((TextView) contentView.findViewById(R.id.dialog_seven_day_title)).setText(preferentialPackage.getTitle());
        MyGlide.GlideImageNoSize(activity, preferentialPackage.getPacket_img(), (ImageView) contentView.findViewById(R.id.dialog_seven_day_img));
        TextView buy = contentView.findViewById(R.id.dialog_seven_day_buy);
        // The package's fat price is substituted into the localized price format string.
        buy.setText(String.format(getString(R.string.RechargeGiftBagDialog_fat_price), preferentialPackage.getFat_price()));
        buy.setBackground(MyShape.setGradient(activity.getColor(R.color.main_color_start), activity.getColor(R.color.main_color),
                ImageUtil.dp2px(activity, 20f), 270));
        buy.setOnClickListener(v -> {
            // The payment dialog opens only when goToLogin returns true; otherwise the tap ends
            // here.
            if (LoginUtils.goToLogin(activity)) {
                new PayStyleDialog(preferentialPackage, false, activity, this).showAllowingStateLoss();
            }
        });
        contentView.findViewById(R.id.dialog_seven_day_close).setOnClickListener(v -> dismissAllowingStateLoss());
        countDownView = contentView.findViewById(R.id.dialog_seven_day_time);
        countDownView.start(activity, preferentialPackage.getValid_time());
        // When the countdown reports that it has finished, the dialog dismisses itself, allowing
        // state loss in case the host is already stopped.
        countDownView.setCountDownListener(this::dismissAllowingStateLoss);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownView is still null if the dialog is destroyed before initView ran; cancelling
        // stops the timer from firing after the dialog is gone.
        if (countDownView != null) {
            countDownView.cancel();
        }
    }
}
