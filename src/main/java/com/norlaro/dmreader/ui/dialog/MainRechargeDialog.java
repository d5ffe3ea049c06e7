/*
 * Shows a time-limited recharge offer on MainActivity in two forms: a large centered dialog, and a
 * small floating icon with a countdown. The offer cached on the application is shared state.
 * showRechargeDialog uses it if present, or fetches, checks and caches a new offer. initView reads
 * the cache. The icon's countdown writes the remaining time back into the cached object and clears
 * the cache when time runs out. Images are always downloaded before they are shown, and the views
 * load them from their local file paths.
 */
package com.norlaro.dmreader.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.net.DownLoadUtils.AppDownloadService;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.net.ResponseListenerSuccess;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.view.CountDownView2;
import com.norlaro.dmreader.utils.FileManager;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

public class MainRechargeDialog extends BaseDialogFragment {


    private ImageView dialogFirstRechargeClose;
    public CountDownView2 dialogFirstRechargeTime;
    private View        dialogFirstRechargeBg;
    private PayBeen.ItemsBean payModel;
    private        ImageView    dialogFirstRechargeBgImg;
    private        MainActivity mainActivity;

    public MainRechargeDialog() {
    }

    public MainRechargeDialog(MainActivity mainActivity ) {
        //第一个参数为弹框的位置居中为：Gravity.CENTER
        super(Gravity.CENTER, mainActivity );
        this.mainActivity = mainActivity;
    }



    /**
     * Entry point from MainActivity. The result of showAllowingStateLoss is cast back to
     * MainRechargeDialog and stored on the activity.
     */
    public static void showRechargeDialog(MainActivity mainActivity){
        //本地存在充值活动
        if (BWNApplication.applicationContext.getFirstRechargePayModel()!=null) {

                    // When the offer is already cached, only the large dialog is shown here. No
                    // image download or icon setup happens on this path.
                    mainActivity.firstRechargeDialog = (MainRechargeDialog) new MainRechargeDialog(mainActivity).showAllowingStateLoss();

        }else {
            HttpUtils.getInstance().sendRequestRequestParams(mainActivity,"/preferential/popup", new ReaderParams(mainActivity).generateParamsJson(),new ResponseListenerSuccess() {
                @Override
                public void onResponse(String json) {
                    // An offer counts as valid only with a non-null goods_id and a positive
                    // limit_time. For example, limit_time 0 takes the else branch, which hides the
                    // icon layout and clears the cache.
                    PayBeen.ItemsBean bean = HttpUtils.getGson().fromJson(json, PayBeen.ItemsBean.class);
                    if (bean !=null && bean.goods_id != null && bean.limit_time > 0) {

                        BWNApplication.applicationContext.setFirstRechargePayModel(bean);
                        // The large package image is downloaded before any dialog is created,
                        // because initView loads it from the local path.
                        AppDownloadService.downLordSplashImage(bean.getPackage_img(), mainActivity, new ResponseListenerSuccess() {
                            @Override
                            public void onResponse(String json) {
                                if (bean.large_popup) {
                                    mainActivity.firstRechargeDialog = (MainRechargeDialog) new MainRechargeDialog(mainActivity).showAllowingStateLoss();
                                    // With false, the icon is set up while its layout stays hidden
                                    // behind the large dialog. The close button reveals it later.
                                    showSmallDialog(mainActivity,bean,false);


                                } else {

                                    showSmallDialog(mainActivity,bean,true);
                                }
                            }
                        });
                    } else {
                        mainActivity.activityMainRechargeLay.setVisibility(View.GONE);
                        BWNApplication.applicationContext.setFirstRechargePayModel(null);
                    }
                }

            });
        }
    }

    /**
     * Does nothing for a null offer or a limit_time of 0 or less. Otherwise it downloads the mini
     * image, loads it into the floating icon from its local path, and starts the icon's countdown
     * from limit_time.
     */
    public static void showSmallDialog(MainActivity mainActivity,PayBeen.ItemsBean bean,boolean showRechargeLay){
        if (bean !=null  && bean.limit_time > 0) {
            AppDownloadService.downLordSplashImage(bean.getMini_package_img(),  mainActivity, new ResponseListenerSuccess() {
                @Override
                public void onResponse(String json) {
                    if (showRechargeLay){
                        mainActivity.activityMainRechargeLay.setVisibility(View.VISIBLE);
                    }
                    MyGlide.GlideImageNoSize(mainActivity, FileManager.getLocalPathFile(bean.getMini_package_img()).getAbsolutePath(), mainActivity.floatDragViewRecharge.activityMainRechargeIcon, 0);
                    mainActivity.floatDragViewRecharge.activityMainRechargeTime.start(mainActivity, bean.limit_time, new CountDownView2.OnCountDownListener() {
                        @Override
                        public void onCurrent(int current) {
                            super.onCurrent(current);
                            // Writing the current value back keeps limit_time up to date. When the
                            // bean is the cached offer, a later showing of the large dialog starts
                            // from the time that is left.
                            bean.limit_time = current;
                        }

                        @Override
                        public void onEnd() {
                            // On expiry, the icon layout is hidden and the cache cleared, so the
                            // next showRechargeDialog fetches the offer again.
                            mainActivity.activityMainRechargeLay.setVisibility(View.GONE);
                            BWNApplication.applicationContext.setFirstRechargePayModel(null);
                        }
                    });

                }
            });

        }
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_main_recharge;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // A dialog re-created through the empty constructor has no MainActivity to return to.
        if (mainActivity == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Back presses and outside taps cannot close the dialog. Only the close button, the
        // countdown's end or a failed check above can dismiss it.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        dialogFirstRechargeClose = contentView.findViewById(R.id.dialog_first_rechargeClose);
        dialogFirstRechargeTime = contentView.findViewById(R.id.dialog_first_rechargeTime);
        dialogFirstRechargeBg = contentView.findViewById(R.id.dialog_first_rechargeBg);
        dialogFirstRechargeBgImg = contentView.findViewById(R.id.dialog_first_rechargeBgImg);
        ViewGroup.LayoutParams layoutParams = dialogFirstRechargeBg.getLayoutParams();
        // Width is the screen width minus 60dp, and height keeps a 855:996 ratio. For example, on
        // a 1080px screen with 60dp equal to 180px, the width is 900 and the height is 996*900/855
        // = 1048 after integer division. Multiplying before dividing keeps that precision.
        layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(60);
        layoutParams.height = 996 * layoutParams.width / 855;
        dialogFirstRechargeBg.setLayoutParams(layoutParams);

        // showRechargeDialog creates this dialog only once the cache holds an offer, so payModel
        // is non-null on that path.
        payModel = BWNApplication.applicationContext.getFirstRechargePayModel();
        // The large dialog's countdown only dismisses the dialog when it ends. The cache is left
        // alone here.
        dialogFirstRechargeTime.start(activity, payModel.limit_time, new CountDownView2.OnCountDownListener() {
            @Override
            public void onEnd() {
                dismissAllowingStateLoss();
            }
        });
        MyGlide.GlideImageNoSize(activity, FileManager.getLocalPathFile(payModel.getPackage_img()).getAbsolutePath(), dialogFirstRechargeBgImg, 0);
        // The base class routes taps on these two views to onClick(int).
        setOnClickListener(dialogFirstRechargeBg, dialogFirstRechargeClose);
    }

    @Override
    public void onClick(int id) {
        super.onClick(id);

        if (Constant.CanOnClick()) {
            if (id == R.id.dialog_first_rechargeBg) {
                //支付方式选择
                if (payModel != null) {
                    // The payment-style dialog opens on top of this one, which stays open, with
                    // false as the second argument.
                    new PayStyleDialog(payModel, false, activity,null).showAllowingStateLoss();
                }
            }
            if (id == R.id.dialog_first_rechargeClose) {
                // Stops this dialog's countdown before dismissing, then reveals the icon layout
                // that showSmallDialog left hidden.
                dialogFirstRechargeTime.cancel();
                dismissAllowingStateLoss();
                mainActivity.activityMainRechargeLay.setVisibility(View.VISIBLE);

            }
        }


    }




    @Override
    public void initInfo(String json) {
    }
}
