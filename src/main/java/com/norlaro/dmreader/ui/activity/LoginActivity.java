/*
 * Presents the login screen and keeps its controls in step with what the user types. initView
 * first sets up the form and decides which sign-in entries show, then attaches text and focus
 * watchers. Those watchers and onThemeChanged all style the login button through setLoginUI, so
 * its enabled state and colors always change together. Clicks arrive through getEvent, which gates
 * every login path on the AGREE toggle before handing off to LoginUtils or TripartiteAuthActivity.
 * A LoginRefreshShelf event on the main thread closes the screen and schedules a toast on
 * whichever activity is current then.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.LoginRefreshShelf;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.PublicCallBackSpan;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.utils.TimeCount;
import com.norlaro.dmreader.ui.view.MyTextWatcher;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.RegularUtlis;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.norlaro.dmreader.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseActivity {
    @BindView(R.id.activity_login_title)
    TextView title;
    @BindView(R.id.activity_login_close_img)
    ImageView closeImg;
    @BindView(R.id.activity_login_phone_username)
    EditText nameEdit;//用户名或者手机号
    @BindView(R.id.activity_login_phone_message)
    EditText messageEdit;
    @BindView(R.id.activity_bind_phone_get_message_btn)
    TextView activity_login_phone_get_message_btn;
    @BindView(R.id.activity_login_authority_info_text)
    TextView activity_login_authority_info_text;
    @BindView(R.id.activity_login_phone_clear)
    ImageView activity_login_phone_clear;
    @BindView(R.id.activity_login_phone_btn)
    Button loginBtn;
    @BindView(R.id.activity_login_authority_image)
    ImageView authorityImage;
    /**
     * Order matters: onThemeChanged and initLoginUtils index this list, and index 1 is the line
     * beside the code button, which password mode hides.
     */
    @BindViews({R.id.activity_login_phone_line, R.id.activity_login_phone_message_btn_line,
            R.id.activity_login_phone_message_line, R.id.activity_login_third_left_line,
            R.id.activity_login_third_right_line})
    List<View> lineLists;
    /**
     * Indices follow this order: 0 and 1 hide together for an isFromJG launch, 2 is the tourist
     * entry, and 3 and 4 are the two third-party entries toggled by app checks.
     */
    @BindViews({R.id.activity_login_third_layout, R.id.activity_login_third_choose_layout,
            R.id.activity_login_tourist_login,
            R.id.activity_login_weixin_login, R.id.activity_login_qq_login})
    List<LinearLayout> linearLayouts;
    private LoginUtils loginUtils;
    /**
     * Consent toggle flipped by the two authority rows. It starts false, so no login path proceeds
     * until the user taps one of them once.
     */
    private boolean AGREE;
    /**
     * True only when the channel name equals the checked literal and the stored flag is set. It
     * turns the second field from an SMS code into a password and makes the login button call
     * deviceUserLogin.
     */
    private boolean check_status = false;

    @Override
    public int initContentView() {
        // Sets the inherited isLoaded flag before returning the layout id.
        isLoaded = true;
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Order matters: initLoginUtils sets check_status and disables both buttons before the
        // watchers in initListener start reading that state.
        initLoginUtils();
        initListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String info) {

    }

    @Override
    public void onThemeChanged() {
        // Applies the theme first, then recolors each bound view so it matches the app's dark-mode
        // setting.
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(this.activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(closeImg,ColorsUtil.getFontWhiteOrBlackColor(activity));
        nameEdit.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        messageEdit.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // All five divider lines get the same color, including any that password mode has hidden.
        lineLists.get(0).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lineLists.get(1).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lineLists.get(2).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lineLists.get(3).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lineLists.get(4).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        // Reapplies the button's colors for the new theme without changing whether it is enabled.
        setLoginUI(loginBtn.isEnabled());
    }

    private void initLoginUtils() {
        // Both conditions must hold. A different channel, or a missing flag (default false),
        // leaves the screen in SMS-code mode.
        check_status = UserUtils.getChannelName(activity).equals("baidu") && SharedUtils.getBoolean(activity, "check_status", false);
        if (check_status) {
            activity_login_phone_get_message_btn.setVisibility(View.GONE);
            lineLists.get(1).setVisibility(View.GONE);
            messageEdit.setHint(LanguageUtil.getString(activity, R.string.UserInfoActivity_password));
            // Password mode caps input at 10 characters and resets the typeface before masking. It
            // also enables the field at once, because no code has to be requested first.
            messageEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            messageEdit.setTypeface(Typeface.DEFAULT);
            messageEdit.setTransformationMethod(new PasswordTransformationMethod());
            messageEdit.setEnabled(true);
        } else {
            // In SMS mode the code field stays disabled until the name watcher sees text that
            // RegularUtlis.isMobile accepts.
            messageEdit.setEnabled(false);
        }
        activity_login_authority_info_text.setText(String.format(LanguageUtil.getString(activity, R.string.LoginActivity_agree),
                BWNApplication.applicationContext.getMyResources().getString(R.string.appName)));
        // Registers nameEdit with the shared TimeCount instance, whose IsRunIng flag the name
        // watcher reads later.
        TimeCount.getInstance().setActivity(nameEdit);
        // An isFromJG launch hides only indices 0 and 1 and leaves the other entries as the layout
        // has them. Otherwise the tourist entry is shown, and each third-party entry shows only if
        // its app package is installed and its Constant switch is on.
        if (getIntent().getBooleanExtra("isFromJG", false)) {
            linearLayouts.get(0).setVisibility(View.GONE);
            linearLayouts.get(1).setVisibility(View.GONE);
        } else {
            linearLayouts.get(2).setVisibility(View.VISIBLE);
            if (SystemUtil.checkAppInstalled(activity, "com.tencent.mm") && Constant.isUseWeChat(activity)) {
                linearLayouts.get(3).setVisibility(View.VISIBLE);
            } else {
                linearLayouts.get(3).setVisibility(View.GONE);
            }
            // Either of two installed packages is enough for this entry, but Constant.isUseQQ must
            // also allow it in both cases.
            if ((SystemUtil.checkAppInstalled(activity, "com.tencent.mobileqq") && Constant.isUseQQ(activity)) || (SystemUtil.checkAppInstalled(activity, "com.tencent.tim") && Constant.isUseQQ(activity))) {
                linearLayouts.get(4).setVisibility(View.VISIBLE);
            } else {
                linearLayouts.get(4).setVisibility(View.GONE);
            }
        }
        loginUtils = new LoginUtils(activity);
        loginUtils.setTimeCount(activity_login_phone_get_message_btn);
        loginBtn.setBackground(MyShape.setMyShape(activity, 20, ColorsUtil.getLoginBgColor(activity)));
        // Both buttons start disabled; the name and code watchers enable them once the input
        // qualifies.
        activity_login_phone_get_message_btn.setEnabled(false);
        loginBtn.setEnabled(false);
    }

    private void initListener() {
        nameEdit.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with check_status false, clearing the name disables the code field and
                // the login button, whatever the code field holds.
                if (s.length() == 0) {
                    activity_login_phone_clear.setVisibility(View.GONE);
                    messageEdit.setEnabled(check_status);
                    setLoginUI(check_status && !TextUtils.isEmpty(messageEdit.getText().toString()));
                    if (activity_login_phone_get_message_btn.isEnabled()) {
                        activity_login_phone_get_message_btn.setEnabled(false);
                        activity_login_phone_get_message_btn.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                    }
                } else {
                    activity_login_phone_clear.setVisibility(View.VISIBLE);
                    // A valid mobile number enables the code field and makes login depend only on
                    // that field being non-empty. The code button turns on only when no countdown
                    // is running, so a running countdown keeps its own disabled state.
                    if (RegularUtlis.isMobile(s.toString())) {
                        messageEdit.setEnabled(true);
                        if (!TimeCount.getInstance().IsRunIng) {
                            activity_login_phone_get_message_btn.setEnabled(true);
                            activity_login_phone_get_message_btn.setTextColor(ContextCompat.getColor(activity, R.color.red));
                        }
                        setLoginUI(!TextUtils.isEmpty(messageEdit.getText().toString()));
                    } else {
                        // The invalid-number branch mirrors the empty branch except for the clear
                        // icon, which stays visible because text exists.
                        messageEdit.setEnabled(check_status);
                        setLoginUI(check_status && !TextUtils.isEmpty(messageEdit.getText().toString()));
                        if (activity_login_phone_get_message_btn.isEnabled()) {
                            activity_login_phone_get_message_btn.setEnabled(false);
                            activity_login_phone_get_message_btn.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                        }
                    }
                }
            }
        });
        messageEdit.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Login depends on this field alone. Typing one character enables it and deleting
                // it disables it, without rechecking the name.
                setLoginUI(!TextUtils.isEmpty(s));
            }
        });
        nameEdit.setOnFocusChangeListener((view, b) -> {
            // The clear icon shows only while the name field has focus and holds text.
            if (!b) {
                activity_login_phone_clear.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                    activity_login_phone_clear.setVisibility(View.VISIBLE);
                } else {
                    activity_login_phone_clear.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The one place that pairs enabled state with colors: red background with white text when
     * enabled, the theme's login background with gray text when not, and corner radius 20 in both
     * cases.
     */
    private void setLoginUI(boolean enable) {
        loginBtn.setEnabled(enable);
        if (enable) {
            loginBtn.setBackground(MyShape.setMyShape(activity, 20, ContextCompat.getColor(activity, R.color.red)));
            loginBtn.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            loginBtn.setBackground(MyShape.setMyShape(activity, 20, ColorsUtil.getLoginBgColor(activity)));
            loginBtn.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
        }
    }

    @OnClick({R.id.activity_bind_phone_get_message_btn,
            R.id.activity_login_phone_clear, R.id.activity_login_phone_btn,
            R.id.activity_login_close, R.id.activity_login_tourist_login,
            R.id.activity_login_weixin_login, R.id.activity_login_qq_login,
            R.id.activity_login_authority_layout, R.id.activity_login_authority_info_layout,
            R.id.activity_login_contract, R.id.activity_login_privacy,})
    public void getEvent(View view) {
        // One handler serves every bound click target, telling them apart by view id.
        switch (view.getId()) {
            case R.id.activity_login_close:
                finish();
                break;
            case R.id.activity_login_authority_layout:
            case R.id.activity_login_authority_info_layout:
                // Each tap flips consent and swaps the checkbox image to match the new value.
                AGREE = !AGREE;
                if (AGREE) {
                    authorityImage.setImageResource(R.mipmap.pay_selected);
                } else {
                    authorityImage.setImageResource(R.mipmap.cancel_unselected);
                }
                break;
            case R.id.activity_login_phone_clear:
                // Clearing the text fires the name watcher's empty branch, which hides this icon
                // and disables the code button.
                nameEdit.setText("");
                break;
            case R.id.activity_bind_phone_get_message_btn:
                // Sends the name exactly as typed. The button is reachable only after isMobile has
                // accepted that text.
                loginUtils.getMessage(nameEdit.getText().toString(), activity_login_phone_get_message_btn, false, null);
                break;
            case R.id.activity_login_contract:
                // The URL comes from the stored app_user value and falls back to
                // PublicCallBackSpan.USER. The privacy case below does the same with app_privacy.
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url",
                        SharedUtils.getString(activity, "app_user", PublicCallBackSpan.USER))
                        .putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_xieyi))
                        .putExtra("isCanUseDarkMode", true));
                break;
            case R.id.activity_login_privacy:
                startActivity(new Intent(activity, WebViewActivity.class).putExtra("url",
                        SharedUtils.getString(activity, "app_privacy", PublicCallBackSpan.PRIVACY))
                        .putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_PRIVACY))
                        .putExtra("isCanUseDarkMode", true));
                break;
            case R.id.activity_login_phone_btn:
                // Consent is checked before either login mode, with the same toast that
                // agreePrivacy shows.
                if (!AGREE) {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_no_agree_authority));
                    return;
                }
                // In password mode the typed name and password are not passed on; deviceUserLogin
                // runs instead.
                if (check_status) {
                    loginUtils.deviceUserLogin(false, false, null);
                } else {
                    loginUtils.phoneUserLogin(nameEdit.getText().toString(), messageEdit.getText().toString(), null);
                }
                break;
            case R.id.activity_login_tourist_login:
                // agreePrivacy returns true when consent is missing, after showing the toast, so
                // each of these actions runs only when it returns false.
                if (!agreePrivacy()) loginUtils.deviceUserLogin(false, false, null);
                break;
            case R.id.activity_login_weixin_login:
                if (!agreePrivacy())
                    activity.startActivity(new Intent(activity, TripartiteAuthActivity.class).putExtra("isWeCate", true));
                break;
            case R.id.activity_login_qq_login:
                if (!agreePrivacy())
                    activity.startActivity(new Intent(activity, TripartiteAuthActivity.class));
                break;
        }
    }

    /**
     * Returns true, and shows an error toast, when the user has not agreed yet. Returns false when
     * login may proceed.
     */
    private boolean agreePrivacy() {
        if (!AGREE) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_no_agree_authority));
            return true;
        }
        return false;
    }

    //接收广播
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelf(LoginRefreshShelf loginRefreshShelf) {
        // The toast is delayed 500 ms and sent to the application's current activity, because this
        // one finishes right away. isFinish chooses the success string; otherwise a fixed prompt
        // literal is shown.
        MyToast.setDelayedHandle(500, new MyToast.DelayedHandle() {
            @Override
            public void handle() {
                MyToast.ToastSuccess(BWNApplication.applicationContext.getActivity(),
                        loginRefreshShelf.isFinish ? LanguageUtil.getString(BWNApplication.applicationContext.getActivity(), R.string.LoginActivity_success) :
                                "给自己取一个昵称吧");
            }
        });
        // Closes the login screen as soon as the delayed toast is scheduled.
        finish();

    }
}
