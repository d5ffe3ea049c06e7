/*
 * Lets a signed-in user ask the server to delete the account: a check mark must be ticked and a
 * confirm dialog accepted before the cancel-account request is sent. onViewClicked handles taps on
 * the check mark, its text, the agreement link and the apply button, and they share the agree
 * flag. When initInfo is called with the reply, the user is signed out, RefreshUserInfo is posted
 * on the EventBus, a success toast shows and the screen closes. Colors follow the app theme
 * through onThemeChanged.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.RefreshUserInfo;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.dialog.PublicDialog;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 帐号注销：注销条件、同意协议后申请。Fields are package-private because UserOutActivity_ViewBinding
 * assigns them directly.
 */
@SuppressLint("NonConstantResourceId")
public class UserOutActivity extends BaseActivity {

    ImageView backImg;
    LinearLayout activityUseroutLayout;
    /**
     * The conditions heading. It hides BaseActivity's title string.
     */
    TextView title;
    ImageView activityUseroutImg;
    TextView activityUseroutXieyi;
    TextView activityUseroutApply;
    List<ImageView> imageViews;
    /**
     * The three condition titles, then the agreement statement.
     */
    List<TextView> textViews;

    /**
     * Starts false, so apply is refused until the user has ticked the check mark; each tap on the
     * mark or its text flips it.
     */
    private boolean agree;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.UserOutActivity_title;
        return R.layout.activity_user_out;
    }

    @Override
    public void initView() {
        // The profile row passes its own title as "title1"
        String title1 = intent.getStringExtra("title1");
        // An empty or missing extra keeps the title from titleResId, which initContentView set.
        if (!TextUtils.isEmpty(title1)) {
            titleView.setText(title1);
        }
        // The apply button gets its rounded main-color background once, here, because
        // onThemeChanged does not touch it.
        activityUseroutApply.setBackground(MyShape.setMyShape(activity, 20, ContextCompat.getColor(activity, R.color.main_color)));
        onThemeChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
        // The account is gone on the server: sign out here and close the settings screens
        SettingActivity.exitUser(activity, true);
        EventBus.getDefault().post(new RefreshUserInfo(false));
        MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.UserOutActivity_success));
        finish();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_userout_img_layout:
            case R.id.activity_userout_text:
                agree = !agree;
                // The icon is swapped on each flip so that it matches the flag.
                activityUseroutImg.setImageResource(agree ? R.mipmap.pay_selected : R.mipmap.cancel_unselected);
                break;
            case R.id.activity_userout_xieyi:
                // The agreement is a web page under the base URL, and its screen is titled with
                // the link's own text.
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", Constant.getBaseUrl() + "/h5/user_out.html")
                        .putExtra("title", activityUseroutXieyi.getText().toString()));
                break;
            case R.id.activity_userout_apply:
                // Without agreement the tap ends with an error toast and no dialog is shown.
                if (!agree) {
                    MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.LoginActivity_no_agree_authority));
                    return;
                }
                PublicDialog.publicDialogVoid(activity, "", LanguageUtil.getString(activity, R.string.UserOutActivity_confirm),
                        LanguageUtil.getString(activity, R.string.app_cancle), LanguageUtil.getString(activity, R.string.app_confirm), isConfirm -> {
                            if (isConfirm) {
                                // The request parameters are built only after the user confirms;
                                // cancel in the dialog sends nothing.
                                readerParams = new ReaderParams(activity);
                                startHttp("/user/cancel-account");
                            }
                        });
                break;
        }
    }

    @Override
    public void onThemeChanged() {
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        // The page uses the app background color, while the top bar and the rounded conditions
        // card use the white-or-black color, which sets the card apart from the page.
        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        activityUseroutLayout.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        for (TextView textView : textViews) {
            textView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        }
        // Icons keep the main color in both themes; only the texts switch between white and black.
        for (ImageView imageView : imageViews) {
            ColorsUtil.setTintColor(imageView, ContextCompat.getColor(activity, R.color.main_color));
        }
    }
}
