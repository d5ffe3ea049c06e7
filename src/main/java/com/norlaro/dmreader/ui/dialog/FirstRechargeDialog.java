/*
 * Shows a full-screen, centered first-recharge prompt with a buy button and a close button. Buying
 * opens a PayStyleDialog for the item given to the constructor, with true as its second argument.
 * Closing dismisses this dialog and, when the host activity is a ComicLookActivity, passes the
 * stored PurchaseDialogBean to that activity's show method. The base class drives setup through
 * initContentView and initView, and onStart then sizes the window.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.model.PurchaseDialogBean;
import com.norlaro.dmreader.ui.activity.ComicLookActivity;

/**
 *  第一次充值弹框
 */
public class FirstRechargeDialog extends BaseDialogFragment {

    private ImageView firstRechargeBuy;
    private ImageView firstRechargeClose;
    private PayBeen.ItemsBean read_purchase_pop;
    private final PurchaseDialogBean purchaseDialogBean;

    public FirstRechargeDialog(@NonNull FragmentActivity activity, PayBeen.ItemsBean read_purchase_pop,PurchaseDialogBean purchaseDialogBean) {
        super(Gravity.CENTER, activity);
        this.read_purchase_pop=read_purchase_pop;
        this.purchaseDialogBean=purchaseDialogBean;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_first_recharge;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        firstRechargeBuy = contentView.findViewById(R.id.first_recharge_buy);
        firstRechargeClose = contentView.findViewById(R.id.first_recharge_close);

        //支付方式选择
        firstRechargeBuy.setOnClickListener(v -> {
            // The buy tap does not dismiss this dialog, so it stays open beneath the payment-style
            // dialog. The null fourth argument is passed through as is.
            new PayStyleDialog(read_purchase_pop, true, activity,null).showAllowingStateLoss();
        });


        //关闭弹框
        firstRechargeClose.setOnClickListener(v -> {
            // This dialog is dismissed before the activity shows the purchase prompt, so the two
            // never appear together. Any other host activity gets only the dismissal.
            dismiss();
            if (activity instanceof ComicLookActivity) {

                ((ComicLookActivity)(activity)).show(purchaseDialogBean);

            }


        });
    }




    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog's window exists. The transparent decor background leaves
        // only the layout's own drawing visible, and MATCH_PARENT on both sides stretches the
        // window over the whole screen.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = lp.MATCH_PARENT;
        lp.width = lp.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void initInfo(String json) {
    }
}
