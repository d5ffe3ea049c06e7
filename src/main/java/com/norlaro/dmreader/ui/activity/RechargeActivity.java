/*
 * Shows a recharge page for either VIP membership or gold currency, chosen by the RechargeType
 * extra, with a single BaseRechargeFragment in the ViewPager. initContentView reads the extras,
 * initFragment builds the fragment and an analytics map (source, comic_id, product_type), and
 * initView then applies the title and the adapter. Tapping pay opens PayStyleDialog with the
 * fragment's pay item. The static payGood routes the chosen channel to the WeChat or Alipay SDK,
 * an outside browser or an in-app WebView, and records price and pay_gateway into the map it is
 * given. RefreshMine events report success, failure or cancellation with the activity's map.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.pay.ReaderPay;
import com.norlaro.dmreader.pay.alipay.AlipayGoPay;
import com.norlaro.dmreader.pay.wxpay.WXGoPay;
import com.norlaro.dmreader.ui.adapter.MyFragmentPagerAdapter;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.dialog.PayStyleDialog;
import com.norlaro.dmreader.ui.dialog.WaitDialogUtils;
import com.norlaro.dmreader.ui.fragment.BaseRechargeFragment;
import com.norlaro.dmreader.ui.fragment.RechargeGoldFragment;
import com.norlaro.dmreader.ui.fragment.RechargeVipFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.utils.InternetUtils;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;
import com.norlaro.dmreader.utils.UserUtils;
import com.norlaro.dmreader.utils.webUtils.WebJsEvent;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.public_sns_topbar_right_img)
    ImageView public_sns_topbar_right_img;
    @BindView(R.id.activity_viewpager)
    ViewPager viewPager;


    @BindView(R.id.activity_recharge_back_IMG)
    ImageView activity_recharge_back_IMG;
    @BindView(R.id.activity_recharge_title)
    TextView title;
    @BindView(R.id.activity_recharge_right_layout)
    RelativeLayout rightLayout;
    @BindView(R.id.activity_recharge_right_tv)
    TextView rightTv;

    /**
     * Membership notes opened from the right-hand control on the VIP page; null until refreshTips
     * supplies them.
     */
    public List<String> tips;
    @BindView(R.id.pay_recharge_tv_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.pay_recharge_tv_layout_tv)
    TextView bottomTitle;

    private List<Fragment> fragmentList;
    private String titleText, rechargeType;
    /**
     * Analytics parameters built in initFragment and sent with open_recharge and with each
     * reported RefreshMine result.
     */
    public Map<String, Object> map = new HashMap<>();
    /**
     * Static, so it holds the goods_id of the most recent payGood call across all instances; it is
     * set only in payGood.
     */
    public static String goods_id;


    @BindView(R.id.pay_recharge_tv)
    TextView pay_recharge_tv;
    @BindView(R.id.activity_pay_tv)
    TextView activity_pay_tv;
    @BindView(R.id.recharge_lay)
    LinearLayout recharge_lay;

    /**
     * The fragment shown in the pager; its payItemsBean is the item handed to the pay dialog.
     */
    private BaseRechargeFragment baseRechargeFragment;

    /**
     * Only types 2, 4 and 5 are reported; any other RefreshMine type is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPay(RefreshMine refreshMine) {
        switch (refreshMine.type) {

            case 2://支付成功
                EventReportUtils.EventReport(activity, "deduction_succeeded", map);
                break;
            case 4://支付失败
                EventReportUtils.EventReport(activity, "recharge_failed", map);
                break;
            case 5://取消支付
                EventReportUtils.EventReport(activity, "recharge_cancel", map);
                break;
        }
    }

    @Override
    public int initContentView() {
        isLoaded = true;
        isFullScreen = true;
        useNotchPadding = false;
        // The extras are read here, before initView runs, so rechargeType and titleText are ready
        // when initFragment needs them.
        rechargeType = intent.getStringExtra("RechargeType");
        titleText = intent.getStringExtra("RechargeTitle");
        USE_WHITE_STATUS = 1;
        return R.layout.activity_new_recharge;
    }

    @Override
    public void initView() {
        //设置支付渐变色
        activity_pay_tv.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_start), ContextCompat.getColor(activity, R.color.main_color), BWNApplication.applicationContext.getMyResources().getDimensionPixelOffset(R.dimen.dp_20), 0));
        rightTv.setText(intent.getStringExtra("RechargeRightTitle"));
        recharge_lay.setPadding(0, notchHeight - ImageUtil.dp2px(activity, 20), 0, 0);
        // initFragment must run before title.setText, because it fills in a fallback titleText
        // when the extra is missing. It must also run before setAdapter, because it creates
        // fragmentList.
        initFragment();
        title.setText(titleText);
        //设置底部内容
        bottomLayout.setBackgroundColor(SystemUtil.isAppDarkMode(activity) ? ContextCompat.getColor(activity, R.color.black_3) : Color.parseColor("#F9F8FD"));
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String name) {

    }

    /**
     * Builds the analytics map and the page's only fragment. source and comic_id come from the
     * intent: the reader passes 2 and the download page 3, both with their comic_id.
     */
    private void initFragment() {
        /*进入方式*/
        int source = intent.getIntExtra("source", 0);
        // comic_id is added only when the extra exists, so events from other entry points leave
        // the key out instead of sending 0.
        if (intent.hasExtra("comic_id")) {
            map.put("comic_id", intent.getLongExtra("comic_id", 0));
        }
        map.put("source", source);


        fragmentList = new ArrayList<>();
        recharge_lay.setBackgroundResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.rech_bg_b : R.mipmap.rech_bg_w);
        // Each branch sets the fragment, the right-hand control and a fallback title, and records
        // product_type 2 for VIP or 1 for gold.
        if (rechargeType.equals("vip")) {
            public_sns_topbar_right_img.setVisibility(View.VISIBLE);
            rightTv.setVisibility(View.GONE);
            baseRechargeFragment = new RechargeVipFragment(pay_recharge_tv,rechargeType);
            activity_pay_tv.setText(LanguageUtil.getString(activity, R.string.BaoyueActivity_kaitong));
            if (TextUtils.isEmpty(titleText)) {
                titleText = LanguageUtil.getString(activity, R.string.BaoyueActivity_center);
            }
            map.put("product_type", 2);
        } else if (rechargeType.equals("gold")) {
            rightLayout.setVisibility(View.VISIBLE);
            baseRechargeFragment = new RechargeGoldFragment(pay_recharge_tv,rechargeType);
            if (TextUtils.isEmpty(titleText)) {
                // The gold fallback title is the stored currency unit name followed by the
                // localized recharge word; with no stored unit it is the word alone.
                titleText = SharedUtils.getString(activity, "currencyUnit", "") + LanguageUtil.getString(activity, R.string.MineNewFragment_chongzhi);
            }
            map.put("product_type", 1);
        }


        fragmentList.add(baseRechargeFragment);
        // open_recharge is reported once each time the page is created, with source, the optional
        // comic_id and product_type.
        EventReportUtils.EventReport(activity, "open_recharge", map);

    }

    @OnClick({R.id.activity_recharge_back_layout, R.id.activity_recharge_right_layout, R.id.pay_recharge_tv_layout, R.id.activity_pay_tv})
    @Override
    public void onClick(View v) {
        long timestamp = System.currentTimeMillis();
        // 防止快速重复点击
        if (timestamp - lastTimestamp > Constant.AgainTime) {
            lastTimestamp = timestamp;
            switch (v.getId()) {
                case R.id.activity_recharge_back_layout://返回
                    finish();
                    break;
                case R.id.activity_recharge_right_layout://充值记录
                    /*vip 会员说明*/
                    if (!rechargeType.equals("vip")) {
                        startActivity(new Intent(activity, BaseOptionActivity.class).putExtra("title", LanguageUtil.getString(activity, R.string.BaoyueActivity_chongzhijilu)).putExtra("OPTION", 104));
                    } else if (tips != null && !tips.isEmpty()) {
                        Intent intent = new Intent(activity, AnnounceActivity.class);
                        intent.putExtra("title", "会员说明");
                        String skip_content = "";
                        try {
                            // Each tip ends with a newline, so tips "a" and "b" give "a", newline,
                            // "b", newline, with the trailing newline kept.
                            for (String tip : tips) {
                                skip_content += tip + "\n";
                            }
                        } catch (Exception ignored) {

                        }
                        intent.putExtra("skip_content", skip_content);
                        startActivity(intent);
                    }
                    break;
                case R.id.activity_pay_tv://支付
                    // The dialog opens only when goToLogin returns true. It gets the fragment's
                    // current pay item and a flag saying whether this is the VIP page.
                    if (LoginUtils.goToLogin(activity)) {
                        new PayStyleDialog(baseRechargeFragment.payItemsBean, rechargeType.equals("vip"), this, null).showAllowingStateLoss();
                    }
                    break;
            }
        }
    }

    /**
     * Starts payment for one item over one channel. It stops with an error toast when there is no
     * network or when either bean is null; otherwise it sets the static goods_id and puts price
     * into map. pay_type 1 uses a native SDK chosen by channel_id, and pay_types 2 and 4 open the
     * channel's gateway URL. Each started payment records pay_gateway (1 WeChat, 2 Alipay, 4
     * outside browser, 3 in-app WebView) and reports action_recharge. Other pay_type or channel_id
     * values do nothing more.
     */
    public static void payGood(Activity activity, Map<String, Object> map, PayBeen.ItemsBean.PalChannelBean palChannelBean, PayBeen.ItemsBean payItemsBean) {
        if (!InternetUtils.internet(activity)) {
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.splashactivity_nonet));
            return;
        }
        if (palChannelBean==null ||payItemsBean==null){
            MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.PayActivity_zhifucuowu));
            return;
        }
        goods_id = payItemsBean.goods_id;

        map.put("price", payItemsBean.getPrice());
        switch (palChannelBean.getPay_type()) {
            case 1:
                if (palChannelBean.getChannel_id() == 1) {//走微信支付
                    // If the wallet app is not installed, only a toast is shown and no
                    // action_recharge event is reported.
                    if (SystemUtil.checkAppInstalled(activity, "com.tencent.mm")) {
                        WaitDialogUtils.showDialog(activity, 2);
                        WXGoPay wxGoPay = new WXGoPay(activity);
                        // The listener only dismisses the wait dialog; isSuccess is not used here.
                        wxGoPay.requestPayOrder("/pay/wxpay", payItemsBean.goods_id, new ReaderPay.PayListener() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                WaitDialogUtils.dismissDialog();
                            }
                        });
                        map.put("pay_gateway", 1);
                        EventReportUtils.EventReport(activity, "action_recharge", map);
                    } else {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_install_wechat));
                    }
                } else if (palChannelBean.getChannel_id() == 2) {//支付宝
                    if (SystemUtil.checkAppInstalled(activity, "com.eg.android.AlipayGphone")) {
                        WaitDialogUtils.showDialog(activity, 2);
                        AlipayGoPay alipayGoPay = new AlipayGoPay(activity);
                        alipayGoPay.requestPayOrder("/pay/alipay", payItemsBean.goods_id, new ReaderPay.PayListener() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                WaitDialogUtils.dismissDialog();
                            }
                        });
                        map.put("pay_gateway", 2);
                        EventReportUtils.EventReport(activity, "action_recharge", map);
                    } else {
                        MyToast.ToastError(activity, LanguageUtil.getString(activity, R.string.Mine_no_install_alipay));
                    }
                }
                break;
            case 2:
            case 4:
                // With an empty gateway, nothing opens and no event is reported.
                if (palChannelBean.getGateway() != null && !TextUtils.isEmpty(palChannelBean.getGateway())) {
                    String gateWay = "";
                    // The token and goods_id are appended as query parameters. They are joined
                    // with & when the gateway already has a query string and with ? otherwise:
                    // gateway pay?a=1 becomes pay?a=1&token=T&goods_id=G, while pay becomes
                    // pay?token=T&goods_id=G.
                    if (palChannelBean.getGateway().contains("?")) {
                        gateWay = palChannelBean.getGateway() + "&" + "token=" + UserUtils.getToken(activity) + "&goods_id=" + payItemsBean.goods_id;
                    } else {
                        gateWay = palChannelBean.getGateway() + "?" + "token=" + UserUtils.getToken(activity) + "&goods_id=" + payItemsBean.goods_id;
                    }
                    // Pay type 2 leaves the app for an outside browser; type 4 stays in the app in
                    // WebViewActivity, titled with the channel title.
                    if (palChannelBean.getPay_type() == 2) {
                        WebJsEvent.openOutWeb(activity, gateWay);
                        map.put("pay_gateway", 4);

                    } else {
                        Intent intent = new Intent();
                        intent.setClass(activity, WebViewActivity.class);
                        intent.putExtra("url", gateWay);
                        intent.putExtra("title", palChannelBean.getTitle());
                        activity.startActivity(intent);
                        map.put("pay_gateway", 3);

                    }
                    EventReportUtils.EventReport(activity, "action_recharge", map);

                }

                break;
        }
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(this));
        viewPager.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        if (SystemUtil.isAppDarkMode(activity)) {
            // Dark mode gives the bottom bar an image background; light mode gives it a shadow
            // drawable in the app background colour.
            bottomLayout.setBackgroundResource(R.mipmap.comic_info_menu_b);
        } else {
            ShadowDrawable.setShadowDrawable(bottomLayout, ColorsUtil.getAppBgWhiteOrBlackColor(activity), 0, ContextCompat.getColor(activity, R.color.white_alpha_90), 1, 0, 0 - 2);
        }
        bottomTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Theme changes are passed on to each VIP or gold fragment; other fragment types are
        // skipped.
        if (!fragmentList.isEmpty()) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof RechargeVipFragment) {
                    ((RechargeVipFragment) fragment).onThemeChanged();
                } else if (fragment instanceof RechargeGoldFragment) {
                    ((RechargeGoldFragment) fragment).onThemeChanged();
                }
            }
        }
    }


    /**
     * Stores the membership notes and makes the right-hand control visible, so the notes can be
     * opened from it.
     */
    public void refreshTips(List<String> tips) {
        this.tips = tips;
        rightLayout.setVisibility(View.VISIBLE);
    }
}
