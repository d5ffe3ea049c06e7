/*
 * Shows the account and security settings screen. initData posts to the account-safe endpoint, and
 * initInfo parses the JSON result into grouped MineModel rows, flattens the groups into one list
 * and refreshes the adapter. A tap on a row is dispatched by its action string to a binding,
 * security-code, cash-out or account-cancel screen. The isShell intent extra, read once in
 * initView, both filters rows out of the list and blocks their taps. Screens opened with request
 * code 111, and the event-bus subscribers, lead back to initData, so the list is reloaded after
 * those flows return or signal a change.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.CashOutRefarsh;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.eventbus.RefreshUserInfo;
import com.norlaro.dmreader.model.MineModel;
import com.norlaro.dmreader.model.UserInfoItem;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.ui.adapter.UserInfoAdapter;
import com.norlaro.dmreader.ui.dialog.CheckSecurityCodeDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;
import com.norlaro.dmreader.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.public_recycleview)
    SCRecyclerView publicRecycleview;


    /**
     * Rows shown by the adapter. Created in initView and cleared and refilled by each initInfo, so
     * initView must run before any response is handled.
     */
    private List<MineModel> mineModels;
    private UserInfoAdapter userInfoAdapter;

    /**
     * Read from the intent extra "isShell" in initView, defaulting to false. When true, the four
     * cash-out and security-code actions are neither listed nor clickable.
     */
    private boolean isShell;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshSelf(RefreshUserInfo refreshUserInfo) {
        // Reloads with a success toast only when the user is logged in and the event asks for a
        // refresh. Any other case, such as a logged-in user with isRefresh false, closes the
        // screen.
        if (UserUtils.isLogin(activity) && refreshUserInfo.isRefresh) {
            MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.UserInfoActivity_bangdingyes));
            initData();
        } else {
            finish();
        }

    }


    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.AccountSafe_title_setting_set;
        return R.layout.activity_account_safe;

    }

    @Override
    public void initData() {
        // Posts the base class's request parameters to the account-safe endpoint; the reply is
        // handled through the shared responseListener.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/account-safe", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {
        // Cleared first so that repeated loads replace the rows instead of appending to them.
        mineModels.clear();
        UserInfoItem userCenterItem = gson.fromJson(result, UserInfoItem.class);
        // A null or empty panel list leaves the cleared list empty.
        if (userCenterItem.panel_list != null && !userCenterItem.panel_list.isEmpty()) {
            for (List<MineModel> list : userCenterItem.panel_list) {
                int all = list.size();
                for (int i = 0; i < all; i++) {
                    MineModel mineModel = list.get(i);
                    // Shell builds hide the cash-out and security-code entries
                    if (isShell && (mineModel.action.equals("complement_index") || mineModel.action.equals("set_code") || mineModel.action.equals("modify_code") || mineModel.action.equals("alipay"))) {
                        continue;
                    }
                    // Marks only the last item of each server group. For a group of 3, only index
                    // 2 gets the bottom line (2 + 1 == 3), so each group ends with one.
                    mineModel.setBottomLine(i + 1 == all);
                    mineModels.add(mineModel);
                }
            }

        }
        // The adapter is refreshed after every response, including an empty one.
        userInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // A missing extra means every entry is listed and clickable.
        isShell = getIntent().getBooleanExtra("isShell", false);
        publicRecycleview.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        mineModels = new ArrayList<>();
        setupRecyclerView(publicRecycleview, 1, 0);
        userInfoAdapter = new UserInfoAdapter(activity, mineModels);
        publicRecycleview.setAdapter(userInfoAdapter);
        // setAvatar is left empty; this screen only reacts to row taps.
        userInfoAdapter.setAvatarCallBack(new UserInfoAdapter.avatarCallBack() {
            @Override
            public void setAvatar(ImageView avatarView) {


            }

            @Override
            public void onClickItem(MineModel mineModel) {
                // Actions not matched by any case fall through the switch and do nothing.
                switch (mineModel.getAction()) {
                    case "modify_code": {
                        // Shell mode returns before opening anything, matching the rows that
                        // initInfo filters out.
                        if (isShell) {
                            return;
                        }
                        new CheckSecurityCodeDialogFragment(activity).show(activity.getSupportFragmentManager(), "CheckSecurityCodeDialogFragment");
                        break;
                    }
                    case "mobile": {
                        // Request code 111 makes onActivityResult reload the list once the binding
                        // screen closes.
                        startActivityForResult(new Intent(activity, BindPhoneActivity.class), 111);
                        break;
                    }

                    case "wechat": {
                        // The install check comes before the configuration check, so a missing app
                        // shows the not-installed error even when the feature is switched off.
                        if (SystemUtil.checkAppInstalled(activity, "com.tencent.mm")) {
                            if (Constant.isUseWeChat(activity)) {
                                activity.startActivity(new Intent(activity, TripartiteAuthActivity.class).putExtra("isWeCate", true).putExtra("isBind", true));
                            } else {
                                MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_use_weChat));
                            }
                        } else {
                            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_install_wechat));
                        }
                        break;
                    }
                    case "qq": {
                        // Either of the two client packages satisfies the install check.
                        if (SystemUtil.checkAppInstalled(activity, "com.tencent.mobileqq") || SystemUtil.checkAppInstalled(activity, "com.tencent.tim")) {
                            if (Constant.isUseQQ(activity)) {
                                activity.startActivity(new Intent(activity, TripartiteAuthActivity.class).putExtra("isWeCate", false).putExtra("isBind", true));
                            } else {
                                MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_use_qq));
                            }
                        } else {
                            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_install_qq));
                        }

                        break;
                    }
                    case "set_code": {
                        if (isShell) {
                            return;
                        }
                        // Opens the security-code screen in set mode (modify_code false) with
                        // IsHttpSend true, under the same request code 111.
                        activity.startActivityForResult(new Intent(activity, SecurityCodeActivity.class).putExtra("IsHttpSend", true).putExtra("modify_code", false), 111);
                        break;
                    }
                    case "cancel_account": {
                        // Started without a request code, so returning from it does not go through
                        // onActivityResult here.
                        startActivity(new Intent(activity, UserOutActivity.class));
                        break;
                    }
                    case "complement_index": {
                        if (isShell) {
                            return;
                        }
                        // withDrawType 1 here and 0 for the alipay row select the mode of the same
                        // manage screen. Both use request code 111.
                        startActivityForResult(new Intent(activity, WithDrawManageActivity.class).putExtra("withDrawType", 1), 111);
                        break;
                    }
                    case "alipay": {
                        if (isShell) {
                            return;
                        }
                        startActivityForResult(new Intent(activity, WithDrawManageActivity.class).putExtra("withDrawType", 0), 111);
                        break;
                    }
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 111 whatever the resultCode is, so cancelling a child screen
        // still sends a fresh request.
        if (requestCode == 111) {
            initData();
        }
    }

    @Override
    public void onThemeChanged() {
        // Reapplies the theme and recolors the bars and background by hand, then notifies the
        // adapter so visible rows rebind with the new colors.
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));

        publicRecycleview.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        userInfoAdapter.notifyDataSetChanged();
    }


    /**
     * Both refresh subscribers simply rerun initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refreshMine) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CashOutRefarsh cashOutRefarsh) {
        initData();
    }
}
