/*
 * Settings screen that binds its rows with ButterKnife and, in initView, shows or hides each row
 * from channel name, check status, login state and payment flags. It also wires the auto-buy,
 * recommendation and night-mode switches. getEvent routes row taps to other activities, the
 * cache-clearing dialog, the store page or logout, and onThemeChanged recolours every bound view
 * in place. Static helpers (support, Auto_sub, exitUser) take any Activity, so other screens can
 * call them without this one. Two EventBus handlers update the dark-mode label and close the
 * screen when login state changes.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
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
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.DarkModeRefresh;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.eventbus.RefreshUserInfo;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.dialog.BottomMenuDialog;
import com.norlaro.dmreader.ui.dialog.PublicDialog;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyOpenCameraAlbum;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.norlaro.dmreader.utils.UserUtils;
import com.norlaro.dmreader.utils.cache.ClearCacheManager;
import com.suke.widget.SwitchButton;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
@SuppressLint("NonConstantResourceId")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;


    @BindView(R.id.activity_settings_auto_male_layout)
    LinearLayout autoLayout;

    @BindView(R.id.activity_settings_night_mode_layout)
    RelativeLayout nightModeLayout;

    @BindView(R.id.activity_settings_switch_notify_layout)
    LinearLayout notifyLayout;

    @BindView(R.id.activity_settings_switch_notify_img)
    ImageView notifyImg;

    @BindView(R.id.activity_settings_clear_cache_img)
    ImageView clearCacheImg;

    @BindView(R.id.activity_settings_support_img)
    ImageView supportImg;

    @BindView(R.id.activity_settings_account_safe_img)
    ImageView accountSafeImg;

    @BindView(R.id.activity_settings_auto)
    SwitchButton autoSwitchBtn;

    @BindView(R.id.activity_settings_night_mode_SwitchButton)
    SwitchButton nightSwitchBtn;

    @BindView(R.id.activity_settings_language_layout)
    RelativeLayout languageLayout;

    @BindView(R.id.activity_settings_clear_cache_layout)
    RelativeLayout clearCacheLayout;

    @BindView(R.id.activity_settings_support_layout)
    RelativeLayout supportLayout;

    @BindView(R.id.activity_settings_auto_male_title)
    TextView autoTv;

    @BindView(R.id.activity_settings_recommend_layout)
    LinearLayout activity_settings_recommend_layout;

    @BindView(R.id.activity_settings_recommend_title)
    TextView activity_settings_recommend_title;

    @BindView(R.id.activity_settings_night_mode_title)
    TextView nightModeTv;

    @BindView(R.id.activity_settings_switch_notify_title)
    TextView notifyTv;

    @BindView(R.id.activity_settings_account_safe_title)
    TextView accountSafeTv;

    @BindView(R.id.activity_settings_clear_cache_title)
    TextView clearCacheTv;

    @BindView(R.id.activity_settings_support_title)
    TextView supportTv;

    @BindView(R.id.activity_settings_account_safe_layout)
    RelativeLayout accountSafeLayout;

    @BindView(R.id.activity_settings_language_title)
    TextView languageTv;

    @BindView(R.id.activity_settings_dark_mode_layout)
    RelativeLayout darkModeLayout;
    @BindView(R.id.activity_settings_dark_mode_text)
    TextView darkModeText;

    @BindView(R.id.activity_settings_teenager_layout)
    RelativeLayout activity_settings_teenager_layout;


    @BindView(R.id.activity_settings_teenager_title)
    TextView activity_settings_teenager_title;

    @BindView(R.id.activity_settings_language_img)
    ImageView languageImg;

    @BindView(R.id.activity_settings_dark_mode_title)
    TextView darkModeTv;

    @BindView(R.id.activity_settings_dark_mode_img)
    ImageView darkModeImg;

    @BindView(R.id.activity_settings_recommend)
    SwitchButton sbRecommend;

    /**
     * Order is fixed by the id list: index 0 notify divider, 1 clear-cache divider, 2 support
     * divider, 3 teenager divider. initView hides index 2 together with the support row, and
     * onThemeChanged recolours indexes 0 to 3, so the list must keep four views in this order.
     */
    @BindViews({ R.id.activity_settings_switch_notify_line, R.id.activity_settings_clear_cache_line
            , R.id.activity_settings_support_line,R.id.activity_settings_teenager_line})
    List<View> lines;

    /**
     * Read from the launching intent's "isShell" extra in initView, defaulting to false. When
     * true, the auto-buy switch is left unwired, and the value is forwarded to
     * AccountSafeActivity.
     */
    private boolean isShell = false;

    @BindView(R.id.activity_settings_logout)
    TextView mActivitySettingsLogout;



    /**
     * Sets fields inherited from BaseActivity so it shows the top bar with the app_set title, then
     * returns the layout to inflate.
     */
    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.app_set;
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String json) {

    }

    @Override
    public void initView() {
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));

        // On this one channel name the night-mode row is removed entirely.
        if (UserUtils.getChannelName(this).equals("huawei")) {
            nightModeLayout.setVisibility(View.GONE);
        }

        // Check status hides the support row and its divider at lines index 2.
        if (Constant.isCheck_status(activity)) {
            //隐藏支持一下
            supportLayout.setVisibility(View.GONE);
            lines.get(2).setVisibility(View.GONE);

        }

        isShell = intent.getBooleanExtra("isShell", false);
        // Sets the support divider again from the same condition, so outside check status it is
        // explicitly VISIBLE.
        lines.get(2).setVisibility(Constant.isCheck_status(activity) ? View.GONE : View.VISIBLE);

        // The language row is always hidden here, so its click case is reached only if something
        // else shows the row.
        languageLayout.setVisibility(View.GONE);
        // A missing "dark_mode" preference counts as 0, which setDarkModeText shows as the
        // follow-system label.
        setDarkModeText(SharedUtils.getInt(activity, "dark_mode", 0));
        mActivitySettingsLogout.setVisibility(UserUtils.isLogin(this) ? View.VISIBLE : View.GONE);
        mActivitySettingsLogout.setBackground(MyShape.setMyShape(activity, 5, ContextCompat.getColor(this, R.color.main_color)));
        // The auto-buy row appears only when check status is off, the user is logged in and
        // recharge is enabled; any one false hides it.
        boolean isShow = !Constant.isCheck_status(activity)&& UserUtils.isLogin(this) && Constant.USE_Recharge();
        autoLayout.setVisibility( isShow? View.VISIBLE: View.GONE);
        if (Constant.USE_PAY&&!isShell) {
            // With no stored "AUTOBUY" value the switch starts checked.
            autoSwitchBtn.setChecked(SharedUtils.getSetBoolean(this, "AUTOBUY", true));
            autoSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {

                    // The new checked state is not sent. The server's reply to /user/auto-sub
                    // decides the stored AUTOBUY value, and this empty callback leaves the switch
                    // as the user set it.
                    Auto_sub(activity, new Auto_subSuccess() {
                        @Override
                        public void success(boolean isSuccess) {

                        }
                    });
                }
            });
        }
        sbRecommend.setChecked(Constant.getRecommend());
        sbRecommend.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Each toggle is written straight to the "Recommend" preference; no server call is
                // made.
                SharedUtils.putBoolean(activity,"Recommend",isChecked);
            }
        });


        nightSwitchBtn.setChecked(BWNApplication.applicationContext.isUseNightMode());

        nightSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // setUseNightMode takes no argument, so the switch relies on it flipping the
                // application's night-mode state, which was read into the switch at startup.
                BWNApplication.applicationContext.setUseNightMode();
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.activity_settings_account_safe_layout, R.id.activity_settings_clear_cache_layout,
            R.id.activity_settings_support_layout, R.id.activity_settings_teenager_layout,R.id.activity_settings_language_layout, R.id
            .activity_settings_dark_mode_layout, R.id.activity_settings_logout,
            R.id.activity_settings_switch_notify_layout, 2131296666})
    public void getEvent(View view) {
        // Resource ids serve as case labels, hence the NonConstantResourceId suppression. Ids in
        // the OnClick list with no matching case, such as the numeric one, fall through with no
        // action.
        switch (view.getId()) {
            case R.id.activity_settings_switch_notify_layout:
                //推送管理
                startActivity(new Intent(SettingActivity.this, NotifyManagerActivity.class));
                break;
            case R.id.activity_settings_dark_mode_layout:
                //深色模式
                startActivity(new Intent(this, DarkModeActivity.class));
                break;
            case R.id.activity_settings_account_safe_layout:
                //账户安全
                Intent intent = new Intent();
                intent.setClass(activity, AccountSafeActivity.class);
                // Passes the shell flag on so the account screen gets the same mode.
                intent.putExtra("isShell", isShell);
                startActivity(intent);
                break;
            case R.id.activity_settings_clear_cache_layout:
                //清除缓存
                clearDialog = PublicDialog.publicDialogVoid(activity, "", LanguageUtil.getString(activity, R.string
                                .SettingsActivity_cleanhuancun),
                        LanguageUtil.getString(activity, R.string.app_cancle)
                        , LanguageUtil.getString(activity, R.string.app_confirm), new PublicDialog.DialogListener() {
                            @Override
                            public void result(boolean isClick) {
                                if (isClick) {
                                    ClearCacheManager.clearAllCache(activity);
                                    MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string
                                            .SettingsActivity_clearSeccess));
                                }
                            }
                        });

                break;
            case R.id.activity_settings_logout:
                //退出登录
                SettingActivity.exitUser(SettingActivity.this, true);
                finish();
                break;
            case R.id.activity_settings_support_layout:

                //支持一下
               SettingActivity. support(SettingActivity.this);
                break;
            case R.id.activity_settings_language_layout:
                //多语言
                ChengeLangaupage();
                break;

            case R.id.activity_settings_teenager_layout:
                //关于青少年模式
                startActivity(new Intent(activity, TeenagerModelRuleActivity.class));
                break;

        }
    }


    /**
     * 跳转到应用商店对应的应用详情界面
     */
    public static void support(Activity activity) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Adds NEW_TASK so the store opens in its own task rather than this activity's.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.SettingsActivity_nomark));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1081 is forwarded whatever its resultCode. Request 69 is forwarded only on
        // RESULT_OK, re-labelled as 1079 with the last flag false.
        if (requestCode == 1081) {
            MyOpenCameraAlbum.resultCamera(activity, requestCode, resultCode, data, null, true);
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 69) {
                MyOpenCameraAlbum.resultCamera(activity, 1079, resultCode, data, null,
                        false);
            }
        }

    }

    /**
     * Receives true exactly when the server's auto_sub field equals 1.
     */
    public interface Auto_subSuccess {
        void success(boolean IsSuccess);
    }

    //自动购买接口
    public static void Auto_sub(Activity activity,Auto_subSuccess aPublic_auto_sub) {

        // Sends the standard reader parameters to /user/auto-sub with no switch value, so the
        // server reply alone sets the result. Example: {"auto_sub":0} stores AUTOBUY false and
        // calls success(false). A reply without an integer auto_sub throws JSONException; that is
        // printed and the callback never runs. Network errors are ignored, also without a
        // callback.
        String params = new ReaderParams(activity).generateParamsJson();
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/auto-sub", params, new HttpUtils
                .ResponseListener() {
            @Override
            public void onErrorResponse(String error) {

            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int auto_sub = jsonObject.getInt("auto_sub");
                    SharedUtils.putSetBoolean(activity, "AUTOBUY", auto_sub == 1);

                    aPublic_auto_sub.success(auto_sub == 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 用户登出
     */
    public static void exitUser(Activity activity, boolean isLoginEnent) {
        // Clears the VIP flag and stores empty token and UID; only the isLoginEnent flag decides
        // whether RefreshMine(1) is broadcast afterwards.
        Constant.USER_IS_VIP = false;
        UserUtils.putToken(activity, "");
        UserUtils.putUID(activity, "");


        if (isLoginEnent) {
            EventBus.getDefault().post(new RefreshMine(1));
        }
    }

    /**
     * Holds the last cache dialog built in getEvent; null until the clear-cache row is first
     * tapped.
     */
    private Dialog clearDialog;

    @Override
    public void onThemeChanged() {

        // The theme is applied first, then every bound view is recoloured by hand, so a row added
        // to the layout needs its own line here.
        activity.setTheme(SystemUtil.getTheme(this));
        // Fits system windows only when the app is not in dark mode.
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));

        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activity_settings_recommend_layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));

        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));

        autoLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        accountSafeLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        darkModeLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        nightModeLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        notifyLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        clearCacheLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        supportLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));

        autoTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        languageLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activity_settings_recommend_title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        darkModeTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        nightModeTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        notifyTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        accountSafeTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));

        clearCacheTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        supportTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));

        languageTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));

        ColorsUtil.setTintColor(darkModeImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(notifyImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(accountSafeImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(clearCacheImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(supportImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(languageImg, ColorsUtil.getFontWhiteOrBlackColor(activity));

        lines.get(0).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lines.get(1).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lines.get(2).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lines.get(3).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));

        activity_settings_teenager_layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activity_settings_teenager_title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // An open cache dialog is dismissed rather than recoloured.
        if(clearDialog!=null){
            clearDialog.dismiss();
        }

    }

    /**
     * Builds a launcher INSTALL_SHORTCUT broadcast whose shortcut opens SplashActivity with a
     * custom action and uses a mipmap icon; the file and uri arguments are not read.
     */
    public void setShortcutManager(File file, Uri uri) {

        Intent innershortcut = new Intent();
        //设置快捷名
        innershortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "AAAAAA");//快捷键名

        //设置快捷图标
        innershortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.mipmap.activity_1_bg));

        //不能重复创建快捷方式
        innershortcut.putExtra("duplicate", false);
        //设置快捷的action
        Intent myintent = new Intent(this, SplashActivity.class);
        myintent.setAction("1111a");
        innershortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myintent);


        innershortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getApplicationContext().sendBroadcast(innershortcut);
    }

    /*
     * 登录状态改变刷新通知
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshSelf(RefreshUserInfo refreshMine) {

        // A RefreshUserInfo with isRefresh false closes this screen; true leaves it open.
        if (!refreshMine.isRefresh)
            finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void darkModeRefresh(DarkModeRefresh darkModeRefresh) {
        // Updates the label with the type carried by the event, using the same mapping as
        // initView.
        setDarkModeText(darkModeRefresh.type);
    }

    /**
     * Type 0 shows the follow-system text and 1 the closed text; every other value, e.g. 2, falls
     * to the SettingsActivity_notify_set_open string.
     */
    private void setDarkModeText(int type) {
        darkModeText.setText(LanguageUtil.getString(activity,
                type == 0 ? R.string.DarkModeActivity_with_system :
                        type == 1 ? R.string.DarkModeActivity_drak_mode_close : R.string
                                .SettingsActivity_notify_set_open));
    }

    private void ChengeLangaupage() {
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog();
        // Offers two entries; their order must match the position checks below.
        bottomMenuDialog.showBottomMenuDialog(activity, new String[]{LanguageUtil.getString(activity, R.string.SettingsActivity_zhcn), "Orang indonesia"}, new SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int categtoryId, int oPostition, Object Details) {
                // Position 0 switches to Locale.TRADITIONAL_CHINESE and 1 to Locale("in","in"),
                // passing SettingActivity.class to reFreshLanguage. Any other position does
                // nothing.
                if (oPostition == 0) {
                    LanguageUtil.reFreshLanguage(Locale.TRADITIONAL_CHINESE, activity,SettingActivity.class);
                } else if (oPostition == 1) {
                    LanguageUtil.reFreshLanguage(new Locale("in", "in"), activity,SettingActivity.class);

                }
            }

            @Override
            public void OnItemLongClickListener(int categtoryId, int oPostition, Object Details) {

            }
        });

    }


}
