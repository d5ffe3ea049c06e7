/*
 * Asks the user to confirm a coin exchange started from WalletFragment, showing the bean's
 * confirm_tips text. Confirming disables the OK button and posts /withdraw/exchange using the
 * inherited params and responseListener. On success, initInfo shows a toast, resets the wallet to
 * page 1, reloads it and dismisses. On error, errorInfo dismisses after the base handling. Any
 * other click dismisses.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.CoinBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.ui.fragment.WalletFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;

public class MyCoinToVipDialog extends BaseDialogFragment implements View.OnClickListener {

    private LinearLayout dialogMyCoinsVipLay;
    private TextView     dialogMyCoinsVipDes;
    private TextView     dialogMyCoinsVipCancel;
    private TextView     dialogMyCoinsVipOk;
    private CoinBean     coinBean;
    private WalletFragment walletFragment;

    public MyCoinToVipDialog() {
    }

    public MyCoinToVipDialog(FragmentActivity activity, WalletFragment walletFragment, CoinBean coinBean) {
        //第一个参数为弹框的位置居中为：Gravity.CENTER
        super(Gravity.CENTER, activity);
        this.coinBean = coinBean;
        this.walletFragment = walletFragment;
    }


    @Override
    public void errorInfo(String message) {
        super.errorInfo(message);
        dismissAllowingStateLoss();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_my_coins_vip;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {

        dialogMyCoinsVipLay = contentView.findViewById(R.id.dialog_my_coins_vip_lay);
        dialogMyCoinsVipDes = contentView.findViewById(R.id.dialog_my_coins_vip_des);
        dialogMyCoinsVipCancel = contentView.findViewById(R.id.dialog_my_coins_vip_cancel);
        dialogMyCoinsVipOk = contentView.findViewById(R.id.dialog_my_coins_vip_ok);

        // Rounded background with radius 8, in the app's white-or-black background colour.
        dialogMyCoinsVipLay.setBackground(MyShape.setMyShape(activity, 8, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));


        dialogMyCoinsVipCancel.setOnClickListener(this::onClick);
        dialogMyCoinsVipOk.setOnClickListener(this::onClick);

        // coinBean must be non-null here. The empty constructor leaves it unset.
        dialogMyCoinsVipDes.setText(coinBean.confirm_tips);

    }

    @Override
    public void onClick(View v) {
        // Every view other than OK (in practice the cancel text) just dismisses.
        if (v.getId() == R.id.dialog_my_coins_vip_ok) {
            // Disabling OK stops repeated taps from sending a second exchange request. It is never
            // re-enabled, because both the success and error outcomes dismiss the dialog.
            dialogMyCoinsVipOk.setEnabled(false);
            HttpUtils.getInstance().sendRequestRequestParams(activity,"/withdraw/exchange", params.generateParamsJson(), responseListener);
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initInfo(String json) {
        MyToast.ToastSuccess(activity , "兑换成功");
        // The page is reset before initData so the wallet reloads from its first page and shows
        // the new balance state.
        walletFragment.current_page = 1;
        walletFragment.initData();
        dismissAllowingStateLoss();
    }

}
