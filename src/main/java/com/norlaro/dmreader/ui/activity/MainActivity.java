/*
 * Runs the app's main tab screen: it sets up the tab pager and radio group through
 * MainFragmentTabUtils, then layers floating promotion views (FloatDragView) and dialogs on top of
 * it, driven by update-check data, login state and EventBus events. Only one FloatDragView is held
 * in floatDragView at a time, so each handler that shows a new float first removes the current
 * one. A recharge gift bag offer is fetched over HTTP. Its validity time is saved in shared
 * preferences and counted down once a second by the handler, and that counter decides whether the
 * offer is fetched again on the next start or scheduled after a later event.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.DisFloatDragView;
import com.norlaro.dmreader.eventbus.HideFloatDragView;
import com.norlaro.dmreader.eventbus.RechargeGiftBagEvent;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.eventbus.RefreshRechargeDialog;
import com.norlaro.dmreader.eventbus.ShowSmallRedBook;
import com.norlaro.dmreader.eventbus.ToStore;
import com.norlaro.dmreader.eventbus.WelfareCodeRefresh;
import com.norlaro.dmreader.model.AppUpdate;
import com.norlaro.dmreader.model.PreferentialPackage;
import com.norlaro.dmreader.model.RedPacket;
import com.norlaro.dmreader.model.StaticPreferentialPackage;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.MainHttpTask;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.dialog.MainRechargeDialog;
import com.norlaro.dmreader.ui.dialog.NotificationDialog;
import com.norlaro.dmreader.ui.dialog.PayStyleDialog;
import com.norlaro.dmreader.ui.dialog.RechargeGiftBagDialog;
import com.norlaro.dmreader.ui.dialog.TeenagerModelTipsDialog;
import com.norlaro.dmreader.ui.dialog.ZToast;
import com.norlaro.dmreader.ui.fragment.MainFragment;
import com.norlaro.dmreader.ui.fragment.MineFragment;
import com.norlaro.dmreader.ui.fragment.WelfareCenterFragment;
import com.norlaro.dmreader.ui.push.PushBeanManager;
import com.norlaro.dmreader.ui.service.SmallRedBookService;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MainFragmentTabUtils;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.FloatDragView;
import com.norlaro.dmreader.ui.view.RadioButton;
import com.norlaro.dmreader.utils.InternetUtils;
import com.norlaro.dmreader.utils.MyShareImageUtils;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.norlaro.dmreader.utils.UpdateApp;
import com.norlaro.dmreader.utils.UserUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {

    /**
     * Public so other classes can set it; when non-null, a payment-completed RefreshMine event
     * cancels its timer, dismisses it and removes the recharge float layout.
     */
    public MainRechargeDialog firstRechargeDialog; //首充弹出
    private final List<Fragment> fragmentArrayList = new ArrayList<>();
    private boolean isFirstOpen = true;

    /**
     * Created during construction without an explicit Looper, so its messages run on the main
     * thread. What 0 fetches the gift bag offer and what 1 is the per-second countdown tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message 0 comes from rechargeGiftBagEvent after a 60-second delay.
            if(msg.what == 0){
                getRechargeGiftBagDialog();
            }else if(msg.what == 1){
                // Decrements the stored validity counter and re-posts itself each second until it
                // reaches zero; for example, a stored 3 becomes 2, 1 and then 0 over three ticks,
                // and the next tick finds 0 and stops.
                int is_show = SharedUtils.getInt(BWNApplication.applicationContext.getActivity(), "isRechargeGiftBagDialog",0);
                if(is_show > 0){
                    SharedUtils.putInt(BWNApplication.applicationContext.getActivity(), "isRechargeGiftBagDialog",--is_show);
                    handler.sendEmptyMessageDelayed(1,1000);
                }
            }
        }
    };

    @Override
    public void initInfo(String info) {

    }

    /**
     * Sets the BaseActivity display flags before the layout is inflated: full screen without notch
     * padding.
     */
    @Override
    public int initContentView() {
        isFullScreen = true;
        useNotchPadding = false;
        isLoaded = true;
        return R.layout.activity_main;
    }

    @BindView(R.id.activity_main_layout)
    public RelativeLayout relativeLayout;

    @BindView(R.id.activity_main_Bookshelf)
    public RadioButton activity_main_Bookshelf;
    @BindView(R.id.activity_main_discovery)
    public RadioButton activity_main_discovery;
    @BindView(R.id.activity_main_Bookstore)
    public RadioButton activity_main_Bookstore;
    @BindView(R.id.activity_main_Welfare)
    public RadioButton activity_main_Welfare;
    @BindView(R.id.activity_main_mine)
    public RadioButton activity_main_mine;

    @BindView(R.id.activity_main_FrameLayout)
    ViewPager2 activity_main_FrameLayout;
    @BindView(R.id.activity_main_RadioGroup)
    RadioGroup activity_main_RadioGroup;

    @BindView(R.id.wrlfare_invite_bg_img_layout)
    View wrlfare_invite_bg_img_layout;

    public FloatDragView floatDragView; //红包弹起层
    public FloatDragView floatDragViewRecharge;
    public View activityMainRechargeLay;
    public boolean isXiaohongshu;//是否显示了小红书

    public boolean isDark;

    public RedPacket red_packet;
    public StaticPreferentialPackage staticPreferentialPackage;

    private RechargeGiftBagDialog rechargeGiftBagDialog;

    private ShowSmallRedBook showSmallRedBook; //首充礼包
    private MainFragmentTabUtils mainFragmentTabUtils;

    @Override
    public void initView() {
        activity = this;

        // Builds the first-recharge float on relativeLayout and keeps both the view and its
        // FloatDragView, so refresh and payment events can later cancel its timer and hide or
        // remove it; it starts hidden.
        activityMainRechargeLay = FloatDragView.showFloatDragViewFirstRecharge(this, relativeLayout, floatDragViewRecharge = new FloatDragView(activity));
        activityMainRechargeLay.setVisibility(View.GONE);

        InternetUtils.internett(activity);

        BWNApplication.applicationContext.setMainActivityStartUp(true);

        StatusBarUtil.setNavigationBar(activity, SystemUtil.isAppDarkMode(activity));

        // The tab helper owns fragmentArrayList and fills it, and onThemeChanged later walks that
        // same list.
        mainFragmentTabUtils = new MainFragmentTabUtils(this, fragmentArrayList, activity_main_FrameLayout, activity_main_RadioGroup, activity_main_Welfare);

        MyShareImageUtils.getInstance().initSaveImgView(activity, wrlfare_invite_bg_img_layout);

        AddOnPageChangeListener();

        showNotificationDialog();

        // Called again from the RefreshRechargeDialog handler after the stored first-recharge
        // model is cleared.
        MainRechargeDialog.showRechargeDialog(this);
    }

    private void AddOnPageChangeListener() {
    }

    //由外部跳入后打开推送信息界面
    private void intoPushPage() {
        // Posted to the radio group so the push jump runs after the view has been laid out; when
        // no push manager is held, any leftover push state is cleared instead.
        activity_main_RadioGroup.post(new Runnable() {
            @Override
            public void run() {
                if (PushBeanManager.getInstance().getPushManager() != null) {
                    PushBeanManager.getInstance().jumpActivity(activity);
                }else {
                    PushBeanManager.getInstance().clear();
                }
            }
        });
    }

    /**
     * 显示青少年模式提示弹框
     */
    private void showTeenagerModelDialog() {
        // The preference flag is only read here, so the one-second delayed tips dialog appears
        // whenever the flag is unset.
        if (!SharedUtils.getBoolean(activity, "yetShowedTeenagerModel", false)) {
            MyToast.setDelayedHandle(1000, new MyToast.DelayedHandle() {
                @Override
                public void handle() {
                    new TeenagerModelTipsDialog(activity).showAllowingStateLoss();
                }
            });
        }
    }

    /**
     * 关闭弹起
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideFloatDragView(HideFloatDragView hideFloatDragView) {
        if (floatDragView != null) {
            floatDragView.remove();
        }

        // Dropping the reference lets the next gift bag response show a new dialog, because
        // getRechargeGiftBagDialog only shows one while this field is null.
        if (rechargeGiftBagDialog != null) {
            rechargeGiftBagDialog = null;
        }
    }

    /**
     * Type 1 removes the float unless the small red book float is the one being shown; type 2 acts
     * only when PayStyleDialog.isNowPay marks a payment in progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redEnvelope(RefreshMine refreshMine) {
        if (!isXiaohongshu && refreshMine.type == 1) {
            if (floatDragView != null) {
                floatDragView.remove();
            }
        }
        if (refreshMine.type == 2) {
            if (PayStyleDialog.isNowPay) {
                // Reset first, so a repeated type 2 event does not run this teardown twice.
                PayStyleDialog.isNowPay = false;
                mainFragmentTabUtils.onRestart();

                // With a first-recharge dialog open, both countdown timers are cancelled and its
                // layout is removed from the root before the reference and the stored pay model
                // are cleared; otherwise only the float is removed.
                if(firstRechargeDialog != null){
                    firstRechargeDialog.dialogFirstRechargeTime.cancel();
                    firstRechargeDialog.dismissAllowingStateLoss();
                    floatDragViewRecharge.activityMainRechargeTime.cancel();
                    relativeLayout.removeView(activityMainRechargeLay);
                    firstRechargeDialog = null;
                    BWNApplication.applicationContext.setFirstRechargePayModel(null);
                }else{
                    if (floatDragView != null) {
                        floatDragView.remove();
                    }
                }
            }

        }
    }

    /**
     * Stops and hides the current first-recharge float and clears the stored pay model, then calls
     * showRechargeDialog again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToStore(RefreshRechargeDialog refreshRechargeDialog) {
        floatDragViewRecharge.activityMainRechargeTime.cancel();
        activityMainRechargeLay.setVisibility(View.GONE);
        BWNApplication.applicationContext.setFirstRechargePayModel(null);
        MainRechargeDialog.showRechargeDialog(this);
    }

    @Override
    public void initData() {
        intoPushPage();

        // The update result decides which float appears: a logged-out user whose red packet has
        // need_pop == 1 gets an 80x80 dp float, and anyone else gets a 76x60 dp float only when a
        // preferential package is present.
        AppUpdate appUpdate = UpdateApp.checkNewVersion(activity, activity_main_RadioGroup);
        if(!UserUtils.isLogin(activity) && appUpdate != null && appUpdate.red_packet != null && appUpdate.red_packet.need_pop == 1){
            red_packet = appUpdate.red_packet;
            FloatDragView.showFloatDragView(activity, relativeLayout, ImageUtil.dp2px(activity, 80f), ImageUtil.dp2px(activity, 80f), floatDragView = new FloatDragView(activity));
        }else {
            staticPreferentialPackage = StaticPreferentialPackage.getInstance(null);
            if (staticPreferentialPackage != null && staticPreferentialPackage.getPreferentialPackage() != null) {
                FloatDragView.showFloatDragView(activity, relativeLayout, ImageUtil.dp2px(activity, 76f), ImageUtil.dp2px(activity, 60f), floatDragView = new FloatDragView(activity));
            }
        }

        SmallRedBookService.checkSmallRedBook(appUpdate);

        // A non-zero stored countdown means an offer was still valid when the app last ran, so it
        // is fetched again right away instead of after the 60-second delay.
        if(SharedUtils.getInt(activity, "isRechargeGiftBagDialog",0) != 0) {
            getRechargeGiftBagDialog();
        }

        showTeenagerModelDialog();

    }

    /**
     * Stores the flag and switches the bottom bar between the black background colour and the app
     * background colour.
     */
    public void setNavigationIsDark(boolean isDark) {
        this.isDark = isDark;
        activity_main_RadioGroup.setBackgroundColor(isDark ? ContextCompat.getColor(activity, R.color.black_bg) : ColorsUtil.getAppBackGroundColor(activity));
    }

    public void showNotificationDialog() {
        //检查通知权限 是否开启通知权限
        String notification = (Build.VERSION.SDK_INT >= 33) ? "android.permission.POST_NOTIFICATIONS" : "android.permission.NOTIFICATION_SERVICE";
        // From API 33, POST_NOTIFICATIONS is a runtime permission and is requested directly. Below
        // that level, the app's own NotificationDialog is shown when the check reports that
        // notifications are not granted. The grant callback does nothing.
        if (!XXPermissions.isGranted(activity, notification)) {
            if (Build.VERSION.SDK_INT >= 33) {
                XXPermissions.with(activity)
                        .permission(notification)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

                            }
                        });
            } else {
                new NotificationDialog(activity).showAllowingStateLoss();
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToStore(ToStore toStore) {
        // PRODUCT -1 is not a tab: it hides the bottom bar while SHELF_DELETE_OPEN is set and
        // shows it again otherwise.
        if (toStore.PRODUCT == -1) {
            activity_main_RadioGroup.setVisibility(toStore.SHELF_DELETE_OPEN ? View.GONE : View.VISIBLE);
        } else {
            // 0 checks the bookshelf button and 3 checks the welfare button; any other value,
            // including 1, 2 or 4, falls to the bookstore button.
            switch (toStore.PRODUCT) {
                case 0://书架
                    activity_main_Bookshelf.setChecked(true);
                    break;
                case 3://福利中心
                    activity_main_Welfare.setChecked(true);
                    break;
                default:
                    activity_main_Bookstore.setChecked(true);
                    break;
            }
        }
    }

    /**
     * Unlike the other removal handlers, this one also clears the field, so later null checks skip
     * the removed view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void redEnvelope(DisFloatDragView redPacket) {
        if (floatDragView != null) {
            floatDragView.remove();
            floatDragView = null;
        }
    }

    /**
     * Re-reads the shared package instance and always shows a fresh 76x60 dp float when one
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ferentialPackage(PreferentialPackage preferentialPackage) {
        staticPreferentialPackage = StaticPreferentialPackage.getInstance(null);
        if (staticPreferentialPackage != null) {
            // The red packet's float (shown while logged out) makes way, as on RefreshMine type 1
            if (!isXiaohongshu && floatDragView != null) {
                floatDragView.remove();
            }
            FloatDragView.showFloatDragView(activity, relativeLayout, ImageUtil.dp2px(activity, 76f), ImageUtil.dp2px(activity, 60f), floatDragView = new FloatDragView(activity));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowSmallRedBook(ShowSmallRedBook showSmallRedBook) {
        // Once set, this flag is never reset here, so later RefreshMine type 1 events and package
        // refreshes leave the red book float in place.
        isXiaohongshu = true;
        if (floatDragView != null) {
            floatDragView.remove();
        }
        FloatDragView.showFloatDragView(this, showSmallRedBook.getPreferential_info(), ImageUtil.dp2px(activity, 80f), ImageUtil.dp2px(activity, 80f), floatDragView = new FloatDragView(activity), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(WelfareCodeRefresh welfareCodeRefresh) {
        MyToast.ToastSuccess(activity, welfareCodeRefresh.tips);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background, so the activity stays alive and finish() is
        // not reached through the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent both for getIntent() and in the BaseActivity intent field.
        setIntent(intent);
        this.intent = intent;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mainFragmentTabUtils.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clears pending delayed fetches and countdown ticks so none of them runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Cleanup runs after super.finish(); any exception is caught and ignored, so finish still
        // returns normally.
        try {
            MainHttpTask.getInstance().clean();
            BWNApplication.applicationContext.setMainActivityStartUp(false);
            ZToast.getInstance().clear();
            if (httpUtils != null) {
                httpUtils.onCancel();
                httpUtils = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reapplies the theme and navigation bar, then tells each known fragment type to refresh
     * itself.
     */
    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(MainActivity.this));
        StatusBarUtil.setNavigationBar(activity, SystemUtil.isAppDarkMode(activity));
        // For a WelfareCenterFragment the status bar depends on dark mode or the fragment's own
        // isDark flag. Every other fragment first resets the status bar to the theme, so when
        // several fragments are listed, the last one visited decides the final status bar.
        for (Fragment fragment : fragmentArrayList) {
            if (fragment instanceof WelfareCenterFragment) {

                if (SystemUtil.isAppDarkMode(activity)) {
                    StatusBarUtil.setWhiteStatus(activity);
                } else {
                    StatusBarUtil.setStatusStoreColor(activity, ((WelfareCenterFragment) fragment).isDark);
                }
                ((WelfareCenterFragment) fragment).onThemeChanged();
                continue;
            } else {
                StatusBarUtil.setStatusWithTheme(activity);
            }
            if (fragment instanceof MineFragment) {
                ((MineFragment) fragment).onThemeChanged();
                continue;
            }
            if (fragment instanceof MainFragment) {
                ((MainFragment) fragment).onThemeChanged();
                continue;
            }
        }

        // Set after the loop so the bottom bar always ends on the app background colour, even if
        // setNavigationIsDark had made it black.
        activity_main_RadioGroup.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rechargeGiftBagEvent(RechargeGiftBagEvent rechargeGiftBagEvent){
        // Only schedules the 60-second fetch when no countdown is running, so an offer that is
        // still valid is not requested again.
        if(SharedUtils.getInt(activity, "isRechargeGiftBagDialog",0) == 0) {
            handler.sendEmptyMessageDelayed(0,60000);  //自动获取首充礼包
        }
    }

    public int oldPosition;

    /**
     * Requests the gift bag offer with pop_type 2. A failed request is ignored, and a valid offer
     * is shown at most once per dialog reference.
     */
    public void getRechargeGiftBagDialog() {
        ReaderParams params = new ReaderParams(BWNApplication.applicationContext.getActivity());
        params.putExtraParams("pop_type", 2);
        HttpUtils.getInstance().sendRequestRequestParams(BWNApplication.applicationContext.getActivity(), "/preferential/channel-discount", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String error) {

            }
            @Override
            public void onResponse(String response) {
                showSmallRedBook = HttpUtils.getGson().fromJson(response, ShowSmallRedBook.class);

                // An offer counts as valid only if the response parses and carries preferential
                // info with a goods_id.
                if(showSmallRedBook != null && showSmallRedBook.getPreferential_info() != null && showSmallRedBook.getPreferential_info().goods_id != null) {
                    if(rechargeGiftBagDialog == null) {
                        rechargeGiftBagDialog = new RechargeGiftBagDialog(activity, showSmallRedBook.getPreferential_info());
                        rechargeGiftBagDialog.showAllowingStateLoss();

                        if (floatDragView != null) {
                            floatDragView.remove();
                        }
                        // Replaces the current float with the offer float, sized 80x80 dp; the
                        // final true argument differs from the small red book call, which passes
                        // false.
                        FloatDragView.showFloatDragView(MainActivity.this, showSmallRedBook.getPreferential_info(), ImageUtil.dp2px(activity, 80f), ImageUtil.dp2px(activity, 80f), floatDragView = new FloatDragView(activity), true);

                        // valid_time becomes the countdown value that the handler decrements each
                        // second and that initData checks on the next start.
                        SharedUtils.putInt(BWNApplication.applicationContext.getActivity(),"isRechargeGiftBagDialog",showSmallRedBook.getPreferential_info().valid_time);
                        handler.sendEmptyMessageDelayed(1,1000);
                    }
                }
            }
        });
    }

}
