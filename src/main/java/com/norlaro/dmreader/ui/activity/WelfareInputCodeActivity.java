/*
 * Lets the user type an invite code and submit it. On start, initData requests
 * /welfare/invite-code through the inherited responseListener, and initInfo, given a JSON string,
 * shows its "title" value in the description line. The submit button stays disabled and grey while
 * the box is empty and switches to an orange gradient once text is typed. Submitting posts the
 * code to /user/bind-invite-code. A response carrying "info" stores that value in reward and
 * closes the page, and finish then posts a WelfareCodeRefresh event with it.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.WelfareCodeRefresh;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NonConstantResourceId")
public class WelfareInputCodeActivity extends BaseActivity {

    /**
     * These four fields are filled by WelfareInputCodeActivity_ViewBinding, which also routes
     * clicks on the submit button to onCodeClick.
     */
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.welfare_input_code_edit)
    EditText editText;
    @BindView(R.id.welfare_input_code_btn)
    TextView button;
    @BindView(R.id.activity_welfare_input_code_des)
    TextView activity_welfare_input_code_des;

    /**
     * Last state passed to setBtnUI. It starts false, so the setBtnUI(true) call in initView is a
     * real change and disables the button.
     */
    private boolean IsEmpty;
    /**
     * Value of "info" from a successful bind; stays empty otherwise, and finish posts an event
     * only when it is non-empty.
     */
    private String reward = "";

    @Override
    public int initContentView() {
        isLoaded = showTopBar = true;
        titleResId = R.string.WelfareInputCodeActivity_title;
        return R.layout.activity_welfare_input_code;
    }

    @Override
    public void initInfo(String info) {
        // Input that is empty, not valid JSON or lacks "title" leaves the description text
        // unchanged.
        try {
            if (!TextUtils.isEmpty(info)) {
                JSONObject root = new JSONObject(info);
                if (root.has("title")) {
                    String title = root.getString("title");
                    activity_welfare_input_code_des.setText(title);
                }
            }
        } catch (
                JSONException e) {
        }
    }

    @Override
    public void initView() {

        setBtnUI(true);

        editText.setBackground(MyShape.setMyshapeStroke(activity, 20, 0,
                ContextCompat.getColor(activity, R.color.gray_b0), ColorsUtil.getAppBackGroundColor(activity)));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every edit, but setBtnUI redraws only when emptiness flips. Typing "A"
                // into an empty box enables the button, typing "B" after it changes nothing, and
                // deleting both characters disables it again.
                setBtnUI(TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setBtnUI(boolean isEmpty) {
        // Returns early when the state is unchanged, so repeated calls with the same value leave
        // the button untouched.
        if (IsEmpty != isEmpty) {
            IsEmpty = isEmpty;
            if (IsEmpty) {
                button.setEnabled(false);
                button.setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                button.setBackground(MyShape.setMyShape(activity, 30, ColorsUtil.getAppBackGroundColor(activity)));
            } else {
                button.setEnabled(true);
                button.setTextColor(ContextCompat.getColor(activity, R.color.white));
                // The enabled look uses fixed colours that do not come from the theme.
                button.setBackground(MyShape.setGradient(Color.parseColor("#ff8c52"),
                        Color.parseColor("#ff7e3e"), ImageUtil.dp2px(activity, 30.0F), Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void initData() {
        // Stores a fresh ReaderParams in the inherited field; the reply is handled by the
        // inherited responseListener.
        readerParams = new ReaderParams(activity);

        HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/welfare/invite-code", readerParams.generateParamsJson(),
                responseListener);

    }

    @OnClick(R.id.welfare_input_code_btn)
    public void onCodeClick(View view) {
        String code = editText.getText().toString();
        // Nothing is sent for empty text. No trimming is done, so a code made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("code", code);
        HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/user/bind-invite-code", params.generateParamsJson(),
                new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String error) {

                    }

                    @Override
                    public void onResponse(String response) {
                        // Only a response with an "info" key counts as success: its value becomes
                        // reward and the page closes. Empty, unparsable or info-less responses,
                        // and errors, leave the page open with no message.
                        if (!TextUtils.isEmpty(response)) {//返回结果处理
                            try {
                                JSONObject rootJson = new JSONObject(response);
                                if (rootJson.has("info")) {
                                    String info = rootJson.getString("info");
                                    reward = info;
                                    finish();
                                }
                            } catch (
                                    JSONException e) {
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        editText.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Only the disabled background depends on the theme, so the enabled gradient is left as it
        // is.
        if (!button.isEnabled()) {
            button.setBackground(MyShape.setMyShape(activity, 30, ColorsUtil.getAppBackGroundColor(activity)));
        }
    }

    @Override
    public void finish() {
        // Every close path passes through here, including the back key, but the event is posted
        // only after a successful bind has set reward.
        if (!TextUtils.isEmpty(reward)) {
            EventBus.getDefault().post(new WelfareCodeRefresh(reward));
        }
        super.finish();
    }
}
