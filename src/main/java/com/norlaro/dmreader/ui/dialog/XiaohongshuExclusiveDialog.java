/*
 * Shows a centered pay-offer dialog for one pay item, with the item's fat price in the discount
 * label. The buy button opens PayStyleDialog for the same item once the login check passes, and
 * then always reports a popup click. initView reads itemsBean, so the two-argument constructor
 * must be used before the dialog is shown. onStart then stretches the window to fill the screen on
 * a transparent background.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.utils.LanguageUtil;

/**
 * 小红书优惠
 */
public class XiaohongshuExclusiveDialog extends BaseDialogFragment {

    private RelativeLayout dialogXiaohongshuLayout;
    private RelativeLayout dialogXiaohongshuBuy;
    private TextView dialogXiaohongshuZk;
    private ImageView dialogXiaohongshuClose;
    /**
     * The offered pay item; its fat price fills the discount label and it is passed unchanged to
     * PayStyleDialog when the user buys.
     */
    private PayBeen.ItemsBean itemsBean;

    public XiaohongshuExclusiveDialog(FragmentActivity activity, PayBeen.ItemsBean itemsBean) {
        super(Gravity.CENTER, activity);
        this.itemsBean = itemsBean;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_xiaohongshu_exclusive;
    }

    @Override
    public void initInfo(String simpleName) {

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs after initView, so setting both height and width to MATCH_PARENT here
        // overrides the width-only change made there; the transparent decor leaves only the
        // inflated layout visible.
        Window dialogWindow = getDialog().getWindow();
        //设置window背景为透明
        dialogWindow.getDecorView().setBackgroundColor(0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
    }

    @Override
    public void initView() {

        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        dialogWindow.setAttributes(lp);

        dialogXiaohongshuLayout = contentView.findViewById(R.id.dialog_xiaohongshu_layout);
        dialogXiaohongshuBuy = contentView.findViewById(R.id.dialog_xiaohongshu_buy);
        dialogXiaohongshuZk = contentView.findViewById(R.id.dialog_xiaohongshu_zk);
        dialogXiaohongshuClose = contentView.findViewById(R.id.dialog_xiaohongshu_close);

        // The localized format string takes the fat price as its only argument; a null itemsBean
        // would throw here with a NullPointerException.
        dialogXiaohongshuZk.setText(String.format(LanguageUtil.getString(activity, R.string.RechargeGiftBagDialog_fat_price),itemsBean.getFat_price()));


        dialogXiaohongshuBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog closes and the pay dialog opens only when goToLogin returns true;
                // otherwise the dialog stays open.
                if (LoginUtils.goToLogin(activity)) {
                    dismiss();
                    PayStyleDialog dialog = new PayStyleDialog(itemsBean, false, activity, null);
                    dialog.showAllowingStateLoss();
                }
                // Reassigns the inherited params on every tap; the stat request below is sent
                // whether or not login passed. Its listener is null, so the response is ignored.
                params = new ReaderParams(activity);
                params.putExtraParams("pop_type", 1);
                HttpUtils.getInstance().sendRequestRequestParams(activity, "/stat/popup-click", params.generateParamsJson(), null);
            }
        });

        dialogXiaohongshuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses; no click statistic is sent for it.
                dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    public XiaohongshuExclusiveDialog(FragmentActivity activity) {
        super(Gravity.CENTER, activity);
    }
}
