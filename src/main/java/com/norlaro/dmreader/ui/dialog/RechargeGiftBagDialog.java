/*
 * Shows a centred recharge gift-bag offer with a countdown; when the countdown ends it posts a
 * HideFloatDragView event and closes itself. Tapping the price button opens PayStyleDialog for the
 * offered item when LoginUtils.goToLogin returns true, and reports a popup click either way. The
 * close icon only dismisses.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.eventbus.HideFloatDragView;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.CountDownView;

import org.greenrobot.eventbus.EventBus;

public class RechargeGiftBagDialog extends BaseDialogFragment {
    private ImageView rechargeGiftBagClose;
    private TextView rechargeGiftBagImg;
    public CountDownView countDownView;

    /**
     * Offer being sold: its fat_price fills the button text and the whole bean goes to
     * PayStyleDialog, so it must be non-null before initView runs.
     */
    private PayBeen.ItemsBean itemsBean;
    public RechargeGiftBagDialog(FragmentActivity activity, PayBeen.ItemsBean itemsBean) {
        super(Gravity.CENTER, activity);
        this.itemsBean = itemsBean;
    }

    @Override
    public int initContentView() {
        return R.layout.recharge_gift_bag;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String registerCode) {

    }

    @Override
    public void initView() {
        rechargeGiftBagImg = contentView.findViewById(R.id.recharge_gift_bag_tv);

        rechargeGiftBagClose = contentView.findViewById(R.id.recharge_gift_bag_close);
        countDownView = contentView.findViewById(R.id.recharge_gift_bag_time);

        // Gradient from main_color_start to main_color, with corners of 20 dp converted to pixels.
        rechargeGiftBagImg.setBackground(MyShape.setGradient(activity.getColor(R.color.main_color_start),
                activity.getColor(R.color.main_color),
                ImageUtil.dp2px(activity,20f),270));

        countDownView.start(activity,true,2);
        countDownView.setCountDownListener(new CountDownView.OnCountDownListener() {
            @Override
            public void onEnd() {
                EventBus.getDefault().post(new HideFloatDragView());
                // Uses the state-loss-tolerant dismiss because the countdown can end after the
                // host has saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        rechargeGiftBagImg.setText(String.format(getString(R.string.RechargeGiftBagDialog_fat_price),itemsBean.fat_price));
        rechargeGiftBagImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment opens only when goToLogin returns true; otherwise this dialog stays
                // open.
                if (LoginUtils.goToLogin(activity)){
                    dismiss();
                    new PayStyleDialog(itemsBean, false, activity, null)
                            .showAllowingStateLoss();
                }

                // Replaces the base class's params field with a fresh set tagged pop_type 3 and
                // sends the click statistic with no response listener, whether or not payment
                // opened.
                params = new ReaderParams(activity);
                params.putExtraParams("pop_type",3);
                HttpUtils.getInstance().sendRequestRequestParams(activity,"/stat/popup-click",params.generateParamsJson(),null);
            }
        });

        rechargeGiftBagClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing by hand neither posts HideFloatDragView nor sends a statistic.
                dismiss();
            }
        });
    }
}
