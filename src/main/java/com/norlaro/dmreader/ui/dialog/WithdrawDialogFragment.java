/*
 * Confirms a withdrawal before it proceeds. It shows the given title, the chosen cash option's
 * name inside a localised sentence, and the payout account's name and number. Its three buttons
 * close the dialog, open account management to change the payout method, or continue to a
 * security-code check for the same cash option. Each path dismisses this dialog first. The views
 * are filled by WithdrawDialogFragment_ViewBinding, and all data comes from the four-argument
 * constructor.
 */
package com.norlaro.dmreader.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.model.CashOutBean;
import com.norlaro.dmreader.model.WithDrawalPayBeen;
import com.norlaro.dmreader.ui.activity.WithDrawManageActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

@SuppressLint("NonConstantResourceId")
public class WithdrawDialogFragment extends BaseDialogFragment {
    @BindView(R.id.dialog_withdrawal_pay_layout)
    View dialogLayout;
    @BindView(R.id.dialog_withdrawal_pay_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_withdrawal_pay_des)
    TextView dialogDes;
    @BindView(R.id.dialog_withdrawal_pay_user)
    TextView dialogUser;
    @BindView(R.id.dialog_withdrawal_pay_change_pay)
    TextView dialogChangePay;
    @BindView(R.id.dialog_withdrawal_pay_sure)
    TextView dialogSure;

    private String viewTitle;
    private CashOutBean.CashBean cashBean;
    private WithDrawalPayBeen withDrawalPayBeen;

    /**
     * initView reads all three values, and cashBean is passed on to
     * CheckSecurityCodeDialogFragment when the user confirms.
     */
    public WithdrawDialogFragment(FragmentActivity act, String viewTitle, CashOutBean.CashBean cashBean, WithDrawalPayBeen withDrawalPayBeen) {
        super(Gravity.CENTER, act);
        this.viewTitle = viewTitle;
        this.cashBean = cashBean;
        this.withDrawalPayBeen = withDrawalPayBeen;
    }

    public WithdrawDialogFragment() {
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_withdrawal_pay;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        ViewGroup.LayoutParams layoutParams = dialogLayout.getLayoutParams();
        // Only the width is set, to the screen width less 80dp; the height stays as the layout
        // defines it.
        layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 80);
        dialogLayout.setLayoutParams(layoutParams);
        dialogLayout.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        dialogTitle.setText(viewTitle);
        // The localised format string's placeholder is filled with the cash option's name.
        dialogDes.setText(String.format(LanguageUtil.getString(activity, R.string.CashOut_withdraw_pay_des), cashBean.getName()));
        // For example, a name of "Bank" and an account of "1234" display as "Bank: 1234".
        dialogUser.setText(withDrawalPayBeen.name + ": " + withDrawalPayBeen.account);
        // The change button gets only an outline in the line colour, while the confirm button
        // below gets a solid main-colour fill.
        dialogChangePay.setBackground(MyShape.setMyshapeStroke(activity, 8, 1, ColorsUtil.getAppLineBgColor(activity)));
        dialogSure.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.main_color)));
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.dialog_withdrawal_pay_close, R.id.dialog_withdrawal_pay_change_pay, R.id.dialog_withdrawal_pay_sure})
    public void onClick(View view) {
        // A single handler serves all three buttons and tells them apart by view id.
        switch (view.getId()) {
            case R.id.dialog_withdrawal_pay_close:
                dismissAllowingStateLoss();
                break;

            case R.id.dialog_withdrawal_pay_change_pay:
                dismissAllowingStateLoss();
                // Passes withDrawType 0 to the management screen.
                activity.startActivity(new Intent(activity, WithDrawManageActivity.class).putExtra("withDrawType", 0));
                break;

            case R.id.dialog_withdrawal_pay_sure:
                // The security-code dialog is shown through the activity's fragment manager, so
                // dismissing this fragment first does not take the new dialog with it.
                dismissAllowingStateLoss();
                CheckSecurityCodeDialogFragment codeDialogFragment = new CheckSecurityCodeDialogFragment(activity, cashBean);
                codeDialogFragment.show(activity.getSupportFragmentManager(), "CheckSecurityCodeDialogFragment");
                break;
        }
    }

    @Override
    public void initInfo(String name) {

    }
}
