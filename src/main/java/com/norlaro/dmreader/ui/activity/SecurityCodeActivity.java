/*
 * Screen for entering a security code twice to set or change it, or, when started with
 * SecurityType 1, verifying an SMS code sent to the stored phone number. initContentView reads the
 * intent extras and picks the title; initView shows one of two layouts based on SecurityType. In
 * entry mode, the PayPsdInputView listener keeps the first entry as the comparison value. A second
 * entry that differs offers a retry; one that matches is sent to "/user/set-safe-code" or returned
 * to the caller as "safeCode". In recovery mode, onClick posts the SMS code to "/message/check"
 * and, on success, reopens this activity in entry mode.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.CashOutRefarsh;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.ui.dialog.PublicDialog;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.SoftInputUtil;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.PayPsdInputView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安全密码设置、修改与找回
 */
@SuppressLint("NonConstantResourceId")
public class SecurityCodeActivity extends BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.activity_security_tips)
    TextView activitySecurityTips;
    @BindView(R.id.activity_security_pay_input_layout)
    LinearLayout activitySecurityPayInputLayout;
    @BindView(R.id.activity_security_pay_input)
    PayPsdInputView activitySecurityPayInput;
    @BindView(R.id.activity_bind_phone_btn)
    TextView activity_bind_phone_btn;
    @BindView(R.id.activity_forget_security_code_layout)
    LinearLayout activity_forget_security_code_layout;
    @BindView(R.id.activity_forget_security_code_line)
    View line;
    @BindView(R.id.activity_security_message_title)
    TextView messageTitle;
    @BindView(R.id.activity_security_message_edit)
    EditText messageEdit;
    @BindView(R.id.activity_security_get_message_btn)
    TextView messageBtn;

    /**
     * Defaults to true when the extra is absent, so only a caller that passes false gets the code
     * back through setResult instead of a server request.
     */
    private boolean IsHttpSend;//是否接口发送
    private boolean modify_code;//是否修改密码 true 修改密码 false 设置密码
    private int SecurityType; //0修改secret_key 1 找回secret_key
    /**
     * Assigned only in the recovery branch of initView; in entry mode it stays null, which makes
     * onClick return at once.
     */
    private String UserMobile;
    /**
     * Created only in the recovery branch, and used again by the get-message click.
     */
    private LoginUtils loginUtils;

    @Override
    public int initContentView() {
        isLoaded = true;
        showTopBar = true;
        modify_code = intent.getBooleanExtra("modify_code", false);
        SecurityType = intent.getIntExtra("SecurityType", 0);
        IsHttpSend = intent.getBooleanExtra("IsHttpSend", true);
        // SecurityType 1 picks the recovery title whatever modify_code says; otherwise modify_code
        // true gives the update title, false the setting title.
        titleResId = SecurityType == 1 ? R.string.AccountSafeForGetSecurityCode : (
                modify_code ? R.string.AccountSafe_title_update : R.string.AccountSafe_title_setting);
        return R.layout.activity_security_code;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String content) {
        // The response content is not read; the toast text follows modify_code, and the posted
        // CashOutRefarsh event lets registered subscribers refresh.
        MyToast.setDelayedFinash(activity, modify_code ? R.string.AccountSafe_title_update_success : R.string.AccountSafe_title_setting_success);
        EventBus.getDefault().post(new CashOutRefarsh());
    }

    @Override
    public void initView() {
        // Entry mode: hide the SMS section and show the code boxes.
        if (SecurityType == 0) {
            activity_forget_security_code_layout.setVisibility(View.GONE);
            activitySecurityPayInputLayout.setVisibility(View.VISIBLE);
            activitySecurityPayInputLayout.setBackground(MyShape.setMyShape(activity, 8, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
            activitySecurityPayInput.setComparePassword(new PayPsdInputView.onPasswordListener() {
                @Override
                public void onDifference(String oldPsd, String newPsd) {
                    // On mismatch, a dialog appears; only the confirming choice clears the input
                    // and restores the first-entry prompt, and cancelling leaves the boxes as they
                    // are.
                    PublicDialog.publicDialogVoid(activity, "", LanguageUtil.getString(activity, R.string.AccountSafe_title_setting_again_def), LanguageUtil.getString(activity, R.string.app_cancle), LanguageUtil.getString(activity, R.string.AccountSafe_title_setting_again_again), bo -> {
                        if (bo) {
                            activitySecurityPayInput.resertPsd(activity);
                            activitySecurityTips.setText(LanguageUtil.getString(activity, R.string.AccountSafe_title_update_text));
                        }
                    });
                }

                @Override
                public void inputFinished(String psd) {
                    // The first complete entry becomes the comparison value, and the boxes are
                    // emptied so the same code can be typed again.
                    activitySecurityPayInput.setComparePassword(psd);
                    activitySecurityTips.setText(LanguageUtil.getString(activity, R.string.AccountSafe_title_update_text2));
                    activitySecurityPayInput.cleanPsd();
                }

                @Override
                public void onEqual(String psd) {
                    // On a match, the code goes to the server through the base class's request
                    // parameters and response listener.
                    if (IsHttpSend) {
                        readerParams.putExtraParams("safe_code", psd);
                        httpUtils.sendRequestRequestParams(activity, "/user/set-safe-code", readerParams.generateParamsJson(),
                                responseListener);
                    } else {
                        // Otherwise the code is handed back to the starting activity as "safeCode"
                        // with RESULT_OK, and this screen closes.
                        Intent data = new Intent();
                        data.putExtra("safeCode", psd);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
            });
            // Opens the keyboard on the code boxes so typing can start at once.
            SoftInputUtil.showSoftInputFrom(activitySecurityPayInput);
        } else {
            activity_bind_phone_btn.setText(LanguageUtil.getString(activity, R.string.app_confirm));
            loginUtils = new LoginUtils(activity);
            // messageBtn is given to LoginUtils both here and in getMessage, so the same button
            // shows the state of the SMS request.
            loginUtils.setTimeCount(messageBtn);
            activity_forget_security_code_layout.setVisibility(View.VISIBLE);
            UserMobile = SharedUtils.getString(activity, "UserMobile", "");
            // An SMS is requested as soon as the recovery screen opens, using whatever number was
            // stored under "UserMobile".
            loginUtils.getMessage(UserMobile, messageBtn, true, null);
            // Only an 11-character number is masked: for example, "12345678901" becomes "123" +
            // "****" + "8901". Any other length leaves the tip text unchanged.
            if (UserMobile != null && UserMobile.length() == 11) {
                String mobile = UserMobile.substring(0, 3) + "****" + UserMobile.substring(7);
                activitySecurityTips.setText(String.format(LanguageUtil.getString(activity, R.string.AccountSafeForGetSecurityCode_tophone), mobile));
            }
            activitySecurityPayInputLayout.setVisibility(View.GONE);
            activity_bind_phone_btn.setBackground(MyShape.setMyshape(16, ContextCompat.getColor(activity, R.color.main_color)));
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @OnClick({R.id.activity_bind_phone_btn, R.id.activity_security_get_message_btn})
    public void onClick(View v) {
        // Both bound views pass through here; in entry mode UserMobile was never set, so clicks
        // are ignored.
        if (UserMobile == null) return;
        switch (v.getId()) {
            case R.id.activity_bind_phone_btn:
                String MessageCode = messageEdit.getText().toString();
                // An empty SMS code stops the check with an error toast and sends no request.
                if (TextUtils.isEmpty(MessageCode)) {
                    MyToast.ToastError(activity, R.string.LoginActivity_phonecode_nocan_null);
                    return;
                }
                readerParams.putExtraParams("mobile", UserMobile);
                readerParams.putExtraParams("code", MessageCode);
                HttpUtils.getInstance().
                        sendRequestRequestParams(activity, "/message/check", readerParams.generateParamsJson(),
                                new HttpUtils.ResponseListener() {
                                    // A failed check does nothing here, so the user stays on this
                                    // screen and can retry.
                                    @Override
                                    public void onErrorResponse(String error) {
                                    }

                                    @Override
                                    public void onResponse(String content) {
                                        // The new intent carries only IsHttpSend true, so
                                        // SecurityType defaults to 0 and modify_code to false. The
                                        // reopened screen is therefore entry mode with the setting
                                        // title.
                                        activity.startActivity(new Intent(activity, SecurityCodeActivity.class).putExtra("IsHttpSend", true));
                                        finish();
                                    }
                                });
                break;
            case R.id.activity_security_get_message_btn:
                // Requests a new SMS to the same stored number.
                loginUtils.getMessage(UserMobile, messageBtn, true, null);
                break;
        }
    }

    @Override
    public void onThemeChanged() {
        // Reapplies the day or night colours to the top bar and to both the entry and SMS
        // sections, since either may be showing.
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        activitySecurityTips.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        activitySecurityPayInputLayout.setBackground(MyShape.setMyShape(activity, 8, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        activitySecurityPayInput.setCircleColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        line.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        messageEdit.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        messageTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        line.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
    }
}
