/*
 * Shows a PIN pad; once the last digit is typed, checkCode posts the code to
 * /user/check-safe-code. On success, the fields set by the constructor decide what follows. With a
 * cashBean, withdraw posts /withdraw/apply; once that succeeds it closes the dialog, shows a
 * success toast and posts CashOutRefarsh. With isEvent, the dialog closes and posts
 * SecurityCodeEvent. Otherwise it closes and opens SecurityCodeActivity with modify_code set to
 * true. A failed request clears the pad and leaves the dialog open for another try.
 */
package com.norlaro.dmreader.ui.dialog;

import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.eventbus.CashOutRefarsh;
import com.norlaro.dmreader.eventbus.SecurityCodeEvent;
import com.norlaro.dmreader.model.CashOutBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.SecurityCodeActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.SoftInputUtil;
import com.norlaro.dmreader.ui.view.PayPsdInputView;
import com.norlaro.dmreader.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the security code and has the server check it. Then, by constructor: opens the
 * change-code screen; posts SecurityCodeEvent (isEvent); or sends the withdrawal of cashBean.
 * "Forgot" opens the code recovery by SMS.
 */
public class CheckSecurityCodeDialogFragment extends BaseDialogFragment {

    /**
     * Set only by the boolean constructor, and ignored whenever cashBean is set, because the
     * withdrawal branch returns before it is read.
     */
    private boolean isEvent;
    /**
     * When set, a passed check leads to a withdrawal request instead of closing the dialog right
     * away.
     */
    private CashOutBean.CashBean cashBean;
    /**
     * Kept as a field so both error callbacks can clear the typed digits.
     */
    private PayPsdInputView psdInputView;

    public CheckSecurityCodeDialogFragment(FragmentActivity activity) {
        super(Gravity.CENTER, activity);
    }

    public CheckSecurityCodeDialogFragment(FragmentActivity activity, boolean isEvent) {
        super(Gravity.CENTER, activity);
        this.isEvent = isEvent;
    }

    public CheckSecurityCodeDialogFragment(FragmentActivity activity, CashOutBean.CashBean cashBean) {
        super(Gravity.CENTER, activity);
        this.cashBean = cashBean;
    }

    /**
     * Used when the system recreates the fragment: isEvent is false and cashBean is null, so a
     * passed check opens the change-code screen.
     */
    public CheckSecurityCodeDialogFragment() {
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_check_security_code;
    }

    @Override
    public void initView() {
        contentView.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        TextView title = contentView.findViewById(R.id.dialog_check_security_code_title);
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        psdInputView = contentView.findViewById(R.id.dialog_check_security_code_input);
        psdInputView.setCircleColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // inputFinished delivers the complete code; onDifference and onEqual do nothing here.
        psdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }

            @Override
            public void inputFinished(String psd) {
                checkCode(psd);
            }

            @Override
            public void onEqual(String psd) {
            }
        });
        contentView.findViewById(R.id.dialog_check_security_code_close).setOnClickListener(v -> dismissAllowingStateLoss());
        contentView.findViewById(R.id.dialog_check_security_code_forget).setOnClickListener(v -> {
            // The dialog closes before the recovery screen opens, so coming back from that screen
            // does not show it again.
            dismissAllowingStateLoss();
            activity.startActivity(new Intent(activity, SecurityCodeActivity.class).putExtra("SecurityType", 1));
        });
        // Brings up the keyboard on the pad so typing can start without a tap.
        SoftInputUtil.showSoftInputFrom(psdInputView);
    }

    private void checkCode(String psd) {
        // A fresh ReaderParams carries the typed code as safe_code; reaching onResponse is taken
        // as a correct code.
        ReaderParams readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("safe_code", psd);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/check-safe-code", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // In the withdrawal branch the dialog stays open until /withdraw/apply answers, so
                // a refused withdrawal leaves it on screen.
                if (cashBean != null) {
                    withdraw();
                    return;
                }
                dismissAllowingStateLoss();
                if (isEvent) {
                    EventBus.getDefault().post(new SecurityCodeEvent());
                } else {
                    activity.startActivity(new Intent(activity, SecurityCodeActivity.class).putExtra("modify_code", true));
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // A wrong code is told by the server's message; the pad is cleared for a retry
                psdInputView.cleanPsd();
            }
        });
    }

    private void withdraw() {
        ReaderParams readerParams = new ReaderParams(activity);
        // The withdrawal request carries the cash option's name from cashBean.
        readerParams.putExtraParams("name", cashBean.getName());
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/withdraw/apply", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                dismissAllowingStateLoss();
                MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.CashOut_withdraw_success));
                // Posted only when the withdrawal succeeds; the error path posts nothing.
                EventBus.getDefault().post(new CashOutRefarsh());
            }

            @Override
            public void onErrorResponse(String error) {
                // After a failed withdrawal the code must be typed again, which repeats the check
                // and then the withdrawal.
                psdInputView.cleanPsd();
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
