/*
 * Top-up screen that shows the user's currency balance, a grid of purchase packages, a grid of
 * payment channels, instructions and an optional expiry countdown. initData asks the inherited
 * loader for the pay-center data. initInfo refills the inherited payListBeanList and channelList,
 * which back the inherited adapters set on the two grids in initView. A RefreshMine event reloads
 * everything, and a type 2 event also shows a payment-success toast first.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.model.StaticPreferentialPackage;
import com.norlaro.dmreader.ui.dialog.SevenDayRechargeDialog;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.view.CountDownView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.UserUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */
@SuppressLint("NonConstantResourceId")
public class RechargeGoldFragment extends BaseRechargeFragment {

    @BindView(R.id.fragment_recharge_gold)
    TextView fragment_recharge_gold;
    /**
     * The order is fixed: index 0 is the balance and index 1 is the currency label.
     */
    @BindViews({R.id.fragment_recharge_gold, R.id.fragment_recharge_gold_name})
    List<TextView> rechargeTexts;
    /**
     * onThemeChanged recolours these three titles by index.
     */
    @BindViews({R.id.fragment_recharge_gold_male_title, R.id.fragment_recharge_gold_pay_title,
            R.id.fragment_recharge_gold_info_title})
    List<TextView> textViews;
    @BindView(R.id.fragment_recharge_gold_pay_recyclerView)
    RecyclerView payRecyclerView;
    //购买
    @BindView(R.id.fragment_movieticket_rcy)
    RecyclerView fragmentMovieticketRcy;
    @BindView(R.id.activity_recharge_instructions)
    LinearLayout activity_recharge_instructions;
    @BindView(R.id.MineNewFragment_app_install_desc)
    TextView appInstallDesc;
    @BindView(R.id.fragment_recharge_gold_info_title_lay)
    View fragment_recharge_gold_info_title_lay;
    @BindView(R.id.fragment_recharge_vip_daojishi_title)
    TextView fragment_recharge_vip_daojishi_title;
    @BindView(R.id.public_adapter_countTime)
    CountDownView adapterCountTime;

    public RechargeGoldFragment() {
    }

    public RechargeGoldFragment(TextView textView, String text) {
        super(textView, text);
    }

    @Override
    public int initContentView() {
        eventBusEnabled = true;
        return R.layout.fragment_recharge_gold;
    }

    @Override
    public void initData() {
        super.initData("/pay/center");
    }


    @Override
    public void initInfo(String response) {
        // Both lists are emptied before parsing, so repeated loads, such as after a RefreshMine
        // event, replace the rows instead of adding duplicates.
        channelList.clear();
        payListBeanList.clear();
        PayBeen payBeen = gson.fromJson(response, PayBeen.class);
        setExpire_time(payBeen);
        if (payBeen.getUnit_tag() != null) {
            // The label is only rewritten when the response includes a unit tag; otherwise the
            // layout's text stays.
            rechargeTexts.get(1).setText("我的" + payBeen.getUnit_tag().getCurrencyUnit());
        }
        if (UserUtils.isLogin(activity)) {
            // Signed-out users see the "- -" placeholder instead of totalRemain.
            rechargeTexts.get(0).setText(payBeen.totalRemain);
        } else {
            rechargeTexts.get(0).setText("- -");
        }
        if (!payBeen.items.isEmpty()) {
            payListBeanList.addAll(payBeen.items);
            // Channels come only from the first package. For example, with four packages the
            // channel grid shows items.get(0).pal_channel.
            channelList.addAll(payBeen.items.get(0).pal_channel);
        }
        payItemsBeanAdapter.notifyDataSetChanged();
        rechargeChannelAdapter.notifyDataSetChanged();
        setRechargeInfo(activity, payBeen.about, activity_recharge_instructions);
        // The preferential dialog appears only when preferential_pop is 1 and the shared
        // StaticPreferentialPackage instance holds a package.
        if (payBeen.preferential_pop == 1) {
            StaticPreferentialPackage staticPreferentialPackage = StaticPreferentialPackage.getInstance(null);
            if (staticPreferentialPackage != null && staticPreferentialPackage.getPreferentialPackage() != null) {
                SevenDayRechargeDialog rechargeDialog = new SevenDayRechargeDialog(activity, staticPreferentialPackage.getPreferentialPackage());
                rechargeDialog.showAllowingStateLoss();
            }
        }
    }

    private void setExpire_time(PayBeen payBeen) {
        // Nothing changes unless expire_time is positive. When the countdown ends, the listener
        // hides the title and the timer and cancels it.
        if (payBeen.getExpire_time() > 0) {
            fragment_recharge_vip_daojishi_title.setText(payBeen.getLabel());
            fragment_recharge_vip_daojishi_title.setVisibility(View.VISIBLE);
            adapterCountTime.setVisibility(View.VISIBLE);
            adapterCountTime.start(activity, payBeen.getExpire_time());
            adapterCountTime.setCountDownListener(new CountDownView.OnCountDownListener() {
                @Override
                public void onEnd() {
                    fragment_recharge_vip_daojishi_title.setVisibility(View.GONE);
                    adapterCountTime.cancel();
                    adapterCountTime.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    public void initView() {
        super.initView();
        // Both grids use three columns. payRecyclerView shows payment channels and
        // fragmentMovieticketRcy shows packages.
        payRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        payRecyclerView.setAdapter(rechargeChannelAdapter);
        fragmentMovieticketRcy.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        fragmentMovieticketRcy.setAdapter(payItemsBeanAdapter);
        fragmentMovieticketRcy.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.main_color_a8)));
        activity_recharge_instructions.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.main_color_a8)));
    }


    @Override
    public void onThemeChanged() {
        textViews.get(0).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(1).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(2).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        payItemsBeanAdapter.notifyDataSetChanged();
        rechargeChannelAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPay(RefreshMine refreshMine) {
        // Every RefreshMine event reloads the pay data; only type 2 also shows the payment-success
        // toast.
        if (refreshMine.type == 2) {
            MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.PayActivity_zhifuok));
        }
        initData();

    }
}
