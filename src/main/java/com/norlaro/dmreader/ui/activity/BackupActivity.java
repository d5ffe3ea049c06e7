/*
 * Screen with two rows, backup and synchronization, each of which opens a
 * ShelfBackupDialogFragment in its own mode. After a confirmed backup it shows a wait dialog and
 * posts a LoginReFreshBookShelf event whose callback dismisses the dialog and toasts success.
 * After a confirmed sync it runs ShelfOperationUtil.synchronizationShelfBean, posts
 * ShelfBackupRefresh, and toasts success or failure based on the state code. Theme changes
 * recolour the bound lists by index, so their order matters.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.LoginReFreshBookShelf;
import com.norlaro.dmreader.eventbus.ShelfBackupRefresh;
import com.norlaro.dmreader.ui.dialog.ShelfBackupDialogFragment;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.ShelfOperationUtil;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class BackupActivity extends BaseActivity {

    /**
     * Order is back icon, backup icon, sync icon; onThemeChanged reaches them by index 0 to 2.
     */
    @BindViews({R.id.public_sns_topbar_back_img, R.id.activity_backup_backups_iv, R.id.activity_backup_synchronization_iv})
    List<ImageView> imageViews;
    @BindViews({R.id.activity_backup_backups_layout, R.id.activity_backup_synchronization_layout})
    List<RelativeLayout> relativeLayouts;

    @BindView(R.id.public_list_line_id)
    View line;
    @BindViews({R.id.activity_backup_backups_title, R.id.activity_backup_synchronization_title})
    List<TextView> textViews;

    @Override
    public int initContentView() {
        isLoaded = true;
        showTopBar = true;
        isFullScreen = true;
        titleResId = R.string.BackupActivity_title;
        return R.layout.activity_backup;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String result) {

    }

    @Override
    public void initView() {
        // Full-screen mode puts content under the status bar, so it is pushed down by notchHeight
        // less 10dp.
        contentLayout.setPadding(0, notchHeight - ImageUtil.dp2px(activity, 10), 0, 0);
    }

    @OnClick({R.id.activity_backup_backups_layout, R.id.activity_backup_synchronization_layout})
    @SuppressLint("NonConstantResourceId")
    public void onBackupClick(View view) {
        switch (view.getId()) {
            case R.id.activity_backup_backups_layout:
                // Mode 1 is passed for the backup row and 2 for the sync row; isDelet from the
                // dialog is only acted on in the sync case.
                ShelfBackupDialogFragment shelfBackupDialogFragment = new ShelfBackupDialogFragment(activity, 1, new ShelfBackupDialogFragment.OnShelfBackupDialogListener() {
                    @Override
                    public void onComfit(boolean isConfit, boolean isDelet) {
                        if (isConfit) {
                            WaitDialogUtils.showDialog(activity, 1);
                            //重新拉取书架数据
                            EventBus.getDefault().post(new LoginReFreshBookShelf(new ShelfOperationUtil.OnBackupResult() {
                                @Override
                                public void onResult(int stateCode) {
                                    WaitDialogUtils.dismissDialog();
                                    MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.BackupActivity_backups_success));
                                }
                            }));
                        }
                    }
                });
                shelfBackupDialogFragment.show(getSupportFragmentManager(), "ShelfBackupDialogFragment");
                break;
            case R.id.activity_backup_synchronization_layout:
                ShelfBackupDialogFragment shelfBackupDialogFragmentS = new ShelfBackupDialogFragment(activity, 2, new ShelfBackupDialogFragment.OnShelfBackupDialogListener() {
                    @Override
                    public void onComfit(boolean isConfit, boolean isDelet) {
                        if (isConfit) {
                            WaitDialogUtils.showDialog(activity, 1);
                            //同步收藏
                            ShelfOperationUtil.synchronizationShelfBean(activity, isDelet, new ShelfOperationUtil.OnBackupResult() {
                                @Override
                                public void onResult(int stateCode) {
                                    WaitDialogUtils.dismissDialog();
                                    // Posted before the toast and whatever the outcome, so shelf
                                    // listeners refresh even after a failed sync.
                                    EventBus.getDefault().post(new ShelfBackupRefresh(true));
                                    // Toast is posted to the main thread, so it still shows if
                                    // onResult arrives on another thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 100 is the only code treated as success; any other
                                            // value shows the failure toast.
                                            if (stateCode == 100) {
                                                MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.BackupActivity_synchronization_success));
                                            } else {
                                                MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.BackupActivity_synchronization_fail));
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
                shelfBackupDialogFragmentS.show(getSupportFragmentManager(), "ShelfBackupDialogFragment");
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(activity));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        // Index 0 is the backup row and 1 the sync row, the order given in the @BindViews list.
        relativeLayouts.get(0).setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        relativeLayouts.get(1).setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(imageViews.get(0), ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(imageViews.get(1), ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(imageViews.get(2), ColorsUtil.getFontWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(0).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(1).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        line.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
    }
}
