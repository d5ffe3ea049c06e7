/*
 * Lets the user fill in or change payout account details (account number, account name) and, in
 * one mode, a phone number, SMS code and security code. The withDrawType intent extra picks the
 * mode: 1 shows the full form and submits to /user-info/complement-info; any other value shows
 * only the account fields and submits to /user/set-alipay-info once a SecurityCodeEvent arrives.
 * initData loads the current profile from /user-info/complement-index. initInfo handles both that
 * load and the later save, using startIndex to tell them apart: in this class only commitHttp and
 * securityCode set it to 1, just before a save. A security code picked in SecurityCodeActivity
 * comes back through onActivityResult and is sent with the next submit.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.CashOutRefarsh;
import com.norlaro.dmreader.eventbus.SecurityCodeEvent;
import com.norlaro.dmreader.model.ComplementIndex;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.dialog.CheckSecurityCodeDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.utils.TimeCount;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.RegularUtlis;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression covers the switch on R.id values in onClick, which needs resource ids to be
 * compile-time constants.
 */
@SuppressLint("NonConstantResourceId")
public class WithDrawManageActivity extends BaseActivity {
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    /**
     * The order matters: onThemeChanged gives index 0 a background colour and indexes 1 and 2 a
     * text colour.
     */
    @BindViews({R.id.withdraw_phone_title, R.id.withdraw_phone_name, R.id.withdraw_verification_title})
    List<TextView> phoneTexts;
    @BindView(R.id.withdraw_phone_num_edit_clear)
    ImageView withdrawPhoneNumClear;
    @BindView(R.id.get_cash_reminder)
    LinearLayout linearLayout;
    @BindView(R.id.withdraw_phone_num_edit)
    EditText withdrawPhoneNumEdit;
    @BindView(R.id.withdraw_verification_layout)
    RelativeLayout withdrawVerificationLayout;
    @BindView(R.id.withdraw_verification_message)
    EditText withdrawVerificationMessage;
    @BindView(R.id.withdraw_verification_get_message)
    TextView withdrawVerificationGetMessage;

    @BindView(R.id.withdraw_set_safe_code_title)
    TextView withdrawSafeCodeTitle;
    @BindView(R.id.withdraw_set_safe_code_name)
    TextView withdrawSafeCodeName;
    @BindView(R.id.withdraw_safe_code_status)
    TextView withdrawSafeCodeStatus;
    @BindView(R.id.withdraw_safe_code_into_image)
    ImageView withdrawSafeCodeIntoImage;
    @BindView(R.id.withdraw_set_safe_code_layout)
    LinearLayout withdrawSetSafeCodeLayout;
    @BindView(R.id.withdraw_bind_pay_tip)
    TextView withdrawBindPayTip;
    @BindView(R.id.withdraw_bind_pay_num_name)
    TextView withdrawBindPayNumName;
    @BindView(R.id.withdraw_bind_pay_num)
    EditText withdrawBindPayNum;
    @BindView(R.id.withdraw_bind_pay_name_name)
    TextView withdrawBindPayNameName;
    @BindView(R.id.withdraw_bind_pay_name)
    EditText withdrawBindPayName;
    /**
     * The order matters: onThemeChanged gives indexes 0 and 1 the line colour and index 2 the page
     * background colour.
     */
    @BindViews({R.id.withdraw_phone_line, R.id.withdraw_bind_pay_num_line, R.id.withdraw_bind_pay_line})
    List<View> lines;
    @BindView(R.id.withdraw_submit)
    TextView withdrawSubmit;
    @BindView(R.id.withdraw_phone_layout)
    LinearLayout withdrawPhoneLayout;

    /**
     * Only assigned in initMessageView, so the get-message click in onClick needs that setup to
     * have run.
     */
    private LoginUtils loginUtils;
    /**
     * Stays null until the profile response is parsed; commitHttp and the security-code row click
     * both check for null.
     */
    private ComplementIndex complementIndex;
    /**
     * 1 means the full form; 0 (the default when the extra is missing) hides the phone,
     * security-code and tip sections in initView.
     */
    private int withDrawType;
    /**
     * Filled from the SecurityCodeActivity result; while it is empty, commitHttp sends an empty
     * safe_code or blocks the submit, depending on complementIndex.code_is_set.
     */
    private String safeCode = "";

    @Override
    public int initContentView() {
        isLoaded = true;
        showTopBar = true;
        // Read here and not in initView because the title resource has to be chosen before the
        // layout is returned.
        withDrawType = intent.getIntExtra("withDrawType", 0);
        titleResId = withDrawType == 1 ? R.string.CashOut_withdraw_need_information : R.string.CashOut_withdraw_pay_change_title;
        return R.layout.activity_with_draw_manage;
    }


    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        // The response comes back through responseListener; startIndex is not 1 yet, so initInfo
        // treats it as the profile load.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user-info/complement-index", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        // startIndex is 1 only after a submit passed validation, so this branch handles the save
        // response and the else branch handles the initial profile.
        if (startIndex == 1) {
            // A phone is saved locally only when the phone field is on screen and filled, so mode
            // 0, where the phone layout is hidden, leaves the stored number alone.
            if (withdrawPhoneNumEdit.isShown()) {
                String phone = withdrawPhoneNumEdit.getText().toString();
                if (!TextUtils.isEmpty(phone))
                    SharedUtils.putString(activity, "UserMobile", phone);
            }

            // Tells other screens that listen for CashOutRefarsh to reload cash-out data, then
            // shows the success message and closes after a delay.
            EventBus.getDefault().post(new CashOutRefarsh());
            MyToast.setDelayedFinash(activity, R.string.save_success);
        } else {
            complementIndex = gson.fromJson(json, ComplementIndex.class);
            // In full mode, values the server already holds are put into the fields and locked
            // with setCanInput, so the user can't edit them here.
            if (withDrawType == 1) {
                if (!TextUtils.isEmpty(complementIndex.alipay_name)) {
                    withdrawBindPayName.setText(complementIndex.alipay_name);
                    setCanInput(withdrawBindPayName);
                }
                if (!TextUtils.isEmpty(complementIndex.alipay_account)) {
                    withdrawBindPayNum.setText(complementIndex.alipay_account);
                    setCanInput(withdrawBindPayNum);
                }
                // With a known mobile the SMS step is skipped: the verification layout is hidden
                // and the number is shown but locked. Without one, initMessageView sets up the SMS
                // flow.
                if (!TextUtils.isEmpty(complementIndex.mobile)) {
                    SharedUtils.putString(activity, "UserMobile", complementIndex.mobile);
                    withdrawVerificationLayout.setVisibility(View.GONE);
                    withdrawPhoneNumEdit.setText(complementIndex.mobile);
                    setCanInput(withdrawPhoneNumEdit);
                } else {
                    initMessageView();
                }
                // code_is_set == 1 means a security code already exists, so the row is made
                // unclickable and its arrow hidden.
                if (complementIndex.code_is_set == 1) {
                    withdrawSetSafeCodeLayout.setClickable(false);
                    withdrawSafeCodeStatus.setText(LanguageUtil.getString(activity, R.string.AccountSafe_title_setting_yes));
                    withdrawSafeCodeIntoImage.setVisibility(View.GONE);
                } else {
                    withdrawSafeCodeStatus.setText(LanguageUtil.getString(activity, R.string.AccountSafe_title_setting_no));
                }
            } else {
                if (!TextUtils.isEmpty(complementIndex.alipay_name))
                    withdrawBindPayName.setHint(complementIndex.alipay_name);
                if (!TextUtils.isEmpty(complementIndex.alipay_account))
                    withdrawBindPayNum.setHint(complementIndex.alipay_account);
            }
            // A null or empty about list hides the reminder block; otherwise each entry becomes
            // one line of text in it.
            if (complementIndex.about == null || complementIndex.about.isEmpty()) {
                linearLayout.setVisibility(View.GONE);
            } else {
                setCashRule(complementIndex.about);
            }
        }
    }

    public void initMessageView() {

        // Links the shared countdown to this screen's phone field before LoginUtils is given the
        // button that runs the countdown.
        TimeCount.getInstance().setActivity(withdrawPhoneNumEdit);
        loginUtils = new LoginUtils(activity);
        loginUtils.setTimeCount(withdrawVerificationGetMessage);
        // The get-message button starts disabled and is enabled only by the phone watcher below
        // once the input is a valid mobile number.
        withdrawVerificationGetMessage.setEnabled(false);
        withdrawPhoneNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // For an empty field, the clear icon is hidden and both the code input and the
                // get-message button are disabled.
                if (s.length() == 0) {
                    withdrawPhoneNumClear.setVisibility(View.GONE);
                    withdrawVerificationMessage.setEnabled(false);
                    // The isEnabled check means the grey colour is set only when the button state
                    // actually changes.
                    if (withdrawVerificationGetMessage.isEnabled()) {
                        withdrawVerificationGetMessage.setEnabled(false);
                        withdrawVerificationGetMessage.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                    }
                } else {
                    withdrawPhoneNumClear.setVisibility(View.VISIBLE);

                    // A valid number enables the code field, but the button turns on (red) only if
                    // no countdown is running, so the user can't resend before it ends.
                    if (RegularUtlis.isMobile(s.toString())) {
                        withdrawVerificationMessage.setEnabled(true);
                        if (!TimeCount.getInstance().IsRunIng) {
                            withdrawVerificationGetMessage.setEnabled(true);
                            withdrawVerificationGetMessage.setTextColor(ContextCompat.getColor(activity, R.color.red));
                        }
                    } else {
                        withdrawVerificationMessage.setEnabled(false);
                        if (withdrawVerificationGetMessage.isEnabled()) {
                            withdrawVerificationGetMessage.setEnabled(false);
                            withdrawVerificationGetMessage.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                        }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        withdrawVerificationMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        withdrawPhoneNumEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and holds text; losing focus
                // always hides it.
                if (!hasFocus) {
                    withdrawPhoneNumClear.setVisibility(View.GONE);
                } else {

                    if (!TextUtils.isEmpty(withdrawPhoneNumEdit.getText().toString()))
                        withdrawPhoneNumClear.setVisibility(View.VISIBLE);
                    else
                        withdrawPhoneNumClear.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void initView() {
        withdrawSubmit.setText(withDrawType == 1 ? LanguageUtil.getString(activity, R.string.FeedBackActivity_tijiao) : LanguageUtil.getString(activity, R.string.CashOut_withdraw_security_save));
        // Gives the submit button a rounded background in the main colour, with 8 passed as the
        // corner size.
        withdrawSubmit.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.main_color)));
        // Mode 0 keeps only the account number and name fields, so commitHttp's isShown checks and
        // the save branch of initInfo skip the phone.
        if (withDrawType == 0) {
            withdrawBindPayTip.setVisibility(View.GONE);
            withdrawSetSafeCodeLayout.setVisibility(View.GONE);
            withdrawPhoneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the visible fields in order and puts them into a new readerParams; the first failure
     * shows a toast and returns false, leaving startIndex unchanged. On success it sets startIndex
     * to 1 so the coming response is handled as a save.
     */
    private boolean commitHttp() {
        readerParams = new ReaderParams(activity);
        String phone = withdrawPhoneNumEdit.getText().toString();
        String code = withdrawVerificationMessage.getText().toString();
        String accountNum = withdrawBindPayNum.getText().toString();
        String accountName = withdrawBindPayName.getText().toString();
        // isShown is false when the view or any ancestor is hidden, so the phone is only checked
        // and sent when its section is on screen.
        if (withdrawPhoneNumEdit.isShown()) {
            if (TextUtils.isEmpty(phone)) {
                MyToast.ToastError(activity, R.string.LoginActivity_phone_nocan_null);
                return false;
            }

            if (!RegularUtlis.isMobile(phone)) {
                MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_phoneerrpr));
                return false;
            }

            readerParams.putExtraParams("mobile", phone);
        }

        // When the verification layout was hidden because a mobile already exists, no code is
        // required and none is sent.
        if (withdrawVerificationMessage.isShown()) {
            if (TextUtils.isEmpty(code)) {
                MyToast.ToastError(activity, R.string.LoginActivity_phonecode_nocan_null);
                return false;
            }
            readerParams.putExtraParams("code", code);
        }
        if (withdrawSetSafeCodeLayout.isShown()) {
            // With no code picked here, an empty safe_code is sent if the server already has one
            // (or the profile never loaded). Otherwise the user sees an error and, 800 ms later,
            // SecurityCodeActivity is opened with request code 100.
            if (TextUtils.isEmpty(safeCode)) {
                if (complementIndex == null || complementIndex.code_is_set == 1) {
                    readerParams.putExtraParams("safe_code", safeCode);
                } else {
                    MyToast.ToastError(activity, R.string.LoginActivity_safecode_nocan_null);
                    MyToast.setDelayedHandle(800, new MyToast.DelayedHandle() {
                        @Override
                        public void handle() {
                            // IsHttpSend false is passed so the result comes back through
                            // onActivityResult instead of this screen saving it.
                            startActivityForResult(new Intent(activity, SecurityCodeActivity.class).putExtra("IsHttpSend", false), 100);
                        }
                    });
                    return false;
                }
            } else {
                readerParams.putExtraParams("safe_code", safeCode);
            }
        }

        // Account checks: the number must be non-empty and contain no Chinese characters, and the
        // name must be non-empty. Example: number "abc123" with name "Li" passes and is sent as
        // account and name.
        if (TextUtils.isEmpty(accountNum)) {
            MyToast.ToastError(activity, R.string.UserInfoActivity_alinumberonull);
            return false;
        }
        if (RegularUtlis.isContainChinese(accountNum)) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_accounterrpr));
            return false;
        }

        if (TextUtils.isEmpty(accountName)) {
            MyToast.ToastError(activity, R.string.UserInfoActivity_alinameonull);
            return false;
        }

        readerParams.putExtraParams("name", accountName);
        readerParams.putExtraParams("account", accountNum);
        startIndex = 1;
        return true;
    }

    /**
     * Check for change mode. It rejects the input only when the account number and the name are
     * both empty, then applies the same Chinese-character check to the number. On success it sets
     * startIndex to 1 so the response to securityCodeEvent's request lands in the save branch of
     * initInfo.
     */
    private boolean securityCode() {
        String accountNum = withdrawBindPayNum.getText().toString();
        String accountName = withdrawBindPayName.getText().toString();
        if (TextUtils.isEmpty(accountNum) && TextUtils.isEmpty(accountName)) {
            MyToast.ToastError(activity, R.string.UserInfoActivity_alinumberonull);
            return false;
        }
        if (RegularUtlis.isContainChinese(accountNum)) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_accounterrpr));
            return false;
        }
        startIndex = 1;
        return true;
    }

    /**
     * Makes the field read-only, not editable: grey text and no focus, so the keyboard can't open
     * for it.
     */
    private void setCanInput(EditText editText) {
        editText.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        editText.setOnClickListener(null);
    }

    /**
     * Rebuilds the reminder block from scratch so repeated calls don't stack up views. The first
     * entry is a 16dp heading in the theme font colour and the rest are 13dp grey text, each 10dp
     * below the previous one with 5px of extra line spacing. Example: ["Rules","a","b"] gives one
     * heading and two grey lines.
     */
    private void setCashRule(List<String> about) {
        linearLayout.removeAllViews();
        boolean isFirst = false;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (String str : about) {
            TextView textView = new TextView(activity);
            textView.setLineSpacing(ImageUtil.dp2px(activity, 5), 1);
            if (!isFirst) {
                isFirst = true;
                textView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                textView.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }
            textView.setText(str);
            // All children share one LayoutParams object; that works because every child gets the
            // same 10dp top margin.
            layoutParams.topMargin = ImageUtil.dp2px(activity, 10);
            linearLayout.addView(textView, layoutParams);
        }
    }

    @Override
    @OnClick({R.id.withdraw_phone_num_edit_clear, R.id.withdraw_verification_get_message, R.id.withdraw_submit, R.id.withdraw_set_safe_code_layout2})
    public void onClick(View view) {
        // Taps that come within Constant.AgainTime of the last accepted tap are ignored, which
        // stops double submits and double SMS requests.
        long timestamp = System.currentTimeMillis();
        if (timestamp - lastTimestamp <= Constant.AgainTime) return;
        lastTimestamp = timestamp;
        switch (view.getId()) {
            case R.id.withdraw_phone_num_edit_clear:
                withdrawPhoneNumEdit.setText("");
                break;
            case R.id.withdraw_verification_get_message:
                // Uses loginUtils, which exists only if initMessageView ran, meaning the profile
                // had no mobile.
                loginUtils.getMessage(withdrawPhoneNumEdit.getText().toString(), withdrawVerificationGetMessage, true, null);
                break;
            case R.id.withdraw_set_safe_code_layout2:
                // A code already entered here also locks the row (the disabled layout is not this one)
                if (complementIndex != null && complementIndex.code_is_set != 1 && TextUtils.isEmpty(safeCode))
                    startActivityForResult(new Intent(activity, SecurityCodeActivity.class).putExtra("IsHttpSend", false), 100);
                break;
            case R.id.withdraw_submit:
                // Mode 0 asks for the security code in CheckSecurityCodeDialogFragment before
                // anything is sent. The request itself is made in securityCodeEvent.
                if (withDrawType == 0) {
                    if (securityCode()) {
                        new CheckSecurityCodeDialogFragment(activity, true).show(activity.getSupportFragmentManager(), "CheckSecurityCodeDialogFragment");
                    }
                } else if (commitHttp()) {
                    HttpUtils.getInstance().sendRequestRequestParams(activity, "/user-info/complement-info", readerParams.generateParamsJson(), responseListener);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 that carry data are used. A missing extra makes
        // safeCode null, which TextUtils.isEmpty treats as empty, so the row stays unlocked.
        if (data != null && requestCode == 100) {
            safeCode = data.getStringExtra("safeCode");
            if (!TextUtils.isEmpty(safeCode)) {
                // Locks the row the same way a code_is_set of 1 does in initInfo, since a code has
                // now been chosen.
                withdrawSetSafeCodeLayout.setClickable(false);
                withdrawSafeCodeStatus.setText(LanguageUtil.getString(activity, R.string.AccountSafe_title_setting_yes));
                withdrawSafeCodeIntoImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recolours every themed view for the current light or dark theme. The grey 13dp reminder
     * lines keep their fixed colour, so only the heading, child 0, needs changing.
     */
    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        phoneTexts.get(0).setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        phoneTexts.get(1).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        phoneTexts.get(2).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        withdrawPhoneNumEdit.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        withdrawVerificationMessage.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        withdrawSafeCodeTitle.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        withdrawSafeCodeName.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(withdrawSafeCodeIntoImage, ColorsUtil.getFontWhiteOrBlackColor(activity));
        withdrawBindPayTip.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        withdrawBindPayNumName.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        withdrawBindPayNum.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        withdrawBindPayNameName.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        withdrawBindPayName.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        lines.get(0).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lines.get(1).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lines.get(2).setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        // The child count check avoids calling getChildAt(0) on an empty block, for example before
        // the profile has loaded or when the about list was empty.
        if (linearLayout.getChildCount() > 0)
            ((TextView) linearLayout.getChildAt(0)).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }

    /**
     * Runs on the main thread because it reads text from the EditTexts. It builds a fresh
     * readerParams with only account and name, leaving out any fields from an earlier commitHttp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void securityCodeEvent(SecurityCodeEvent event) {
        String accountNum = withdrawBindPayNum.getText().toString();
        String accountName = withdrawBindPayName.getText().toString();
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("account", accountNum);
        readerParams.putExtraParams("name", accountName);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/set-alipay-info", readerParams.generateParamsJson(), responseListener);
    }
}
