/*
 * Binds a phone number to the account using an SMS code. The phone field's watcher enables the
 * code field and the send-code button only for a number that RegularUtlis.isMobile accepts. The
 * code field's watcher enables the bind button once the code has any text, and a running TimeCount
 * countdown keeps the send-code button off. Taps go to LoginUtils to send the code or to bind, and
 * the screen closes when binding returns a non-null reply.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.utils.TimeCount;
import com.norlaro.dmreader.ui.view.MyTextWatcher;
import com.norlaro.dmreader.utils.RegularUtlis;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

/**
 * 绑定手机号：手机号 + 短信验证码。Fields are package-private because BindPhoneActivity_ViewBinding
 * assigns them directly.
 */
@SuppressLint("NonConstantResourceId")
public class BindPhoneActivity extends BaseActivity {

    ImageView backImg;
    EditText mActivityBindPhoneText;
    ImageView mActivityBindPhoneClear;
    EditText mActivityBindPhoneMessage;
    TextView mActivityBindPhoneGetMessageBtn;
    Button mActivityBindPhoneBtn;
    /**
     * Phone line, the divider beside the code button, code line.
     */
    List<View> line;

    private LoginUtils loginUtils;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.BindPhoneActivity_title;
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        // Created first because the line below hands it the send-code button.
        loginUtils = new LoginUtils(activity);
        // The shared countdown reads the phone field to re-enable the code button
        TimeCount.getInstance().setActivity(mActivityBindPhoneText);
        loginUtils.setTimeCount(mActivityBindPhoneGetMessageBtn);
        // Everything starts off: the phone field is empty, so no number has been accepted yet.
        mActivityBindPhoneMessage.setEnabled(false);
        mActivityBindPhoneGetMessageBtn.setEnabled(false);
        // Greys out the bind button until a code is typed.
        setBindUI(false);
        mActivityBindPhoneText.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the phone field has text.
                mActivityBindPhoneClear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                boolean isMobile = RegularUtlis.isMobile(s.toString());
                // The code field follows the number's validity, so a code can only be typed
                // against an accepted number.
                mActivityBindPhoneMessage.setEnabled(isMobile);
                if (isMobile) {
                    // A running countdown keeps the code button off
                    if (!TimeCount.getInstance().IsRunIng) {
                        mActivityBindPhoneGetMessageBtn.setEnabled(true);
                        mActivityBindPhoneGetMessageBtn.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    }
                } else if (mActivityBindPhoneGetMessageBtn.isEnabled()) {
                    mActivityBindPhoneGetMessageBtn.setEnabled(false);
                    mActivityBindPhoneGetMessageBtn.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                }
            }
        });
        mActivityBindPhoneMessage.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code enables binding; its length is not checked here.
                setBindUI(!TextUtils.isEmpty(s));
            }
        });
        // Runs after the watchers are set up, so the fields start in the theme's colours.
        onThemeChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    /**
     * With enable the button gets a red shape and white text; without it, it gets the login
     * background colour and grey text.
     */
    private void setBindUI(boolean enable) {
        mActivityBindPhoneBtn.setEnabled(enable);
        mActivityBindPhoneBtn.setBackground(MyShape.setMyShape(activity, 20, enable ? ContextCompat.getColor(activity, R.color.red) : ColorsUtil.getLoginBgColor(activity)));
        mActivityBindPhoneBtn.setTextColor(ContextCompat.getColor(activity, enable ? R.color.white : R.color.gray_9));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_sns_topbar_back:
                finish();
                break;
            case R.id.activity_bind_phone_clear:
                // Setting the text runs the phone watcher again, which hides the clear icon.
                mActivityBindPhoneText.setText("");
                break;
            case R.id.activity_bind_phone_get_message_btn:
                loginUtils.getMessage(mActivityBindPhoneText.getText().toString(), mActivityBindPhoneGetMessageBtn, false, null);
                break;
            case R.id.activity_bind_phone_btn:
                // "" means bound; the account screen reloads through the result and the events
                loginUtils.phoneUserBind(mActivityBindPhoneText.getText().toString(), mActivityBindPhoneMessage.getText().toString(), response -> {
                    // A null reply keeps the screen open; any other reply closes it.
                    if (response != null) {
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public void onThemeChanged() {
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        mActivityBindPhoneText.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        mActivityBindPhoneMessage.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Each view in line takes the theme's line colour.
        for (View view : line) {
            view.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        }
    }
}
