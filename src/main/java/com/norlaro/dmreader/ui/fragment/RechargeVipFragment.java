/*
 * Shows the VIP subscription recharge page: a status header, a grid of plans, a grid of payment
 * channels, a grid of privilege icons, recharge notes and an optional countdown. initView sets the
 * panel backgrounds and wires the three grids to their adapters, and initData hands the base class
 * this page's request path. initInfo parses a JSON response into VipPayBeen, refills the shared
 * lists in place and notifies the adapters. The header code also writes Constant.USER_IS_VIP and,
 * for subscribers, posts RefreshVipStatus. A RefreshMine event reloads the data after a one-second
 * delay, and onDestroy cancels the countdown.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.eventbus.RefreshVipStatus;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.model.VipPayBeen;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.adapter.RechargePrivilegeAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.view.CountDownView;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:  身份充值
 */

@SuppressLint("NonConstantResourceId")
public class RechargeVipFragment extends BaseRechargeFragment {
    @BindView(R.id.activity_user_name)
    TextView activityUserName;
    @BindView(R.id.MineNewFragment_app_install_desc)
    TextView appInstallDesc;
    @BindView(R.id.activity_vip_time)
    TextView activityVipTime;
    @BindView(R.id.activity_recharge_head_layout)
    RelativeLayout activityRechargeHeadLayout;
    @BindView(R.id.activity_head_bar_rcy)
    RecyclerView activityHeadBarRcy;
    @BindView(R.id.activity_pay_channel_rcy)
    RecyclerView activityPayChannelRcy;
    @BindView(R.id.framgent_tequan_rcy)
    RecyclerView framgentTequanRcy;
    @BindView(R.id.activity_recharge_instructions)
    LinearLayout activity_recharge_instructions;
    /**
     * Filled in the order of the ids listed, which onThemeChanged relies on when it reads indices
     * 0 to 2.
     */
    @BindViews({R.id.fragment_recharge_vip_male_title, R.id.fragment_recharge_vip_pay_title, R.id.fragment_recharge_vip_privilege_title})
    List<TextView> textViews;

    @BindView(R.id.fragment_recharge_vip_daojishi_title)
    TextView fragment_recharge_vip_daojishi_title;
    @BindView(R.id.public_adapter_countTime)
    CountDownView adapterCountTime;

    /**
     * Created in initRecycler and shared with rechargePrivilegeAdapter, so it is only ever cleared
     * and refilled, never replaced; assigning a new list would leave the adapter showing the old
     * one.
     */
    private List<PublicIntent> iconList;
    private RechargePrivilegeAdapter rechargePrivilegeAdapter;

    @Override
    public int initContentView() {
        // Sets the inherited eventBusEnabled flag while the layout id is chosen; RefreshPay is
        // this class's @Subscribe method.
        eventBusEnabled = true;
        return R.layout.fragment_recharge_vip;
    }

    @Override
    public void initData() {
        // Hands the base class the request path for this page.
        super.initData("/pay/baoyue-center");
    }

    @Override
    public void initInfo(String info) {
        // Every list and the notes layout are emptied first, because RefreshPay calls initData
        // again and a reload would otherwise add a second copy of each row. iconList is created in
        // initView, so initView must run before this.
        payListBeanList.clear();
        iconList.clear();
        channelList.clear();
        activity_recharge_instructions.removeAllViews();
        VipPayBeen payBeen = gson.fromJson(info, VipPayBeen.class);
        setExpire_time(payBeen);
        VipPayBeen.UserBean userBean = payBeen.getUser();
        if (payBeen.getPrivilege() != null && !payBeen.getPrivilege().isEmpty()) {
            iconList.addAll(payBeen.getPrivilege());
            rechargePrivilegeAdapter.notifyDataSetChanged();
        }
        bindUiData(userBean);
        if (payBeen.getList() != null && !payBeen.getList().isEmpty()) {
            payListBeanList.addAll(payBeen.getList());
            // Only the first plan's pal_channel list feeds the channel grid; with plans [A, B],
            // the channels shown are A's.
            channelList.addAll(payBeen.getList().get(0).pal_channel);
        }
        // These two notifications run even when the plan list is empty, so a reload with no plans
        // clears both grids.
        payItemsBeanAdapter.notifyDataSetChanged();
        rechargeChannelAdapter.notifyDataSetChanged();

        // Tips go to the host activity, which must be a RechargeActivity or the cast throws a
        // ClassCastException.
        if (payBeen.tips != null && !payBeen.tips.isEmpty()) {
            ((RechargeActivity) activity).refreshTips(payBeen.tips);
        }

        // setRechargeInfo is inherited; it receives the about data and the notes layout emptied
        // above.
        setRechargeInfo(activity, payBeen.getAbout(), activity_recharge_instructions);
    }

    private void bindUiData(VipPayBeen.UserBean userBean) {
        activityUserName.setText(userBean.getVip_desc());
        activityVipTime.setText(userBean.getDisplay_date());
        // A baoyue_status of 0 takes the non-subscriber branch; any other value, negatives
        // included, takes the subscriber branch.
        if (userBean.getBaoyue_status() == 0) {
            activityVipTime.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
            Constant.USER_IS_VIP = false;
            activityRechargeHeadLayout.setBackgroundResource(R.mipmap.vip_top_no);
        } else {
            activityVipTime.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            activityRechargeHeadLayout.setBackgroundResource(R.mipmap.vip_top_yes);
            // Only this branch posts RefreshVipStatus; the status-0 branch changes the global flag
            // without notifying other screens.
            Constant.USER_IS_VIP = true;
            //通知其他界面刷新
            EventBus.getDefault().post(new RefreshVipStatus(true));
        }
    }

    @Override
    public void initView() {
        // super.initView runs first; initRecycler then attaches payItemsBeanAdapter and
        // rechargeChannelAdapter, which are inherited fields.
        super.initView();
        // Each panel gets a rounded background from MyShape, built with argument 8 and the
        // main_color_a8 colour.
        activityHeadBarRcy.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.main_color_a8)));
        activity_recharge_instructions.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.main_color_a8)));
        framgentTequanRcy.setBackground(MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.main_color_a8)));
        initRecycler();
    }

    private void initRecycler() {
        iconList = new ArrayList<>();
        // Plans and channels lay out three per row and privileges four per row, so seven
        // privileges fill two rows (4 + 3).
        activityHeadBarRcy.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        activityHeadBarRcy.setAdapter(payItemsBeanAdapter);
        activityPayChannelRcy.setLayoutManager(new GridLayoutManager(activity, 3));
        activityPayChannelRcy.setAdapter(rechargeChannelAdapter);

        rechargePrivilegeAdapter = new RechargePrivilegeAdapter(iconList, activity);
        framgentTequanRcy.setLayoutManager(new GridLayoutManager(activity, 4));
        framgentTequanRcy.setAdapter(rechargePrivilegeAdapter);
    }

    @Override
    public void onThemeChanged() {
        // Each title is recoloured for the current theme, and then the adapters are notified so
        // their rows redraw with it too.
        textViews.get(0).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(1).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(2).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        payItemsBeanAdapter.notifyDataSetChanged();
        rechargeChannelAdapter.notifyDataSetChanged();
        rechargePrivilegeAdapter.notifyDataSetChanged();
    }


    // 设置过期时间
    private void setExpire_time(VipPayBeen payBeen) {
        // A non-positive expire_time leaves the label and countdown views untouched.
        if (payBeen.getExpire_time() > 0) {
            fragment_recharge_vip_daojishi_title.setText(payBeen.getLabel());
            fragment_recharge_vip_daojishi_title.setVisibility(View.VISIBLE);
            adapterCountTime.setVisibility(View.VISIBLE);
            adapterCountTime.start(activity, payBeen.getExpire_time());
            // When the countdown finishes, the label and the countdown are hidden and the
            // countdown is cancelled.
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

    /**
     * The framework uses the no-argument constructor when it recreates the fragment, so it must
     * stay public.
     */
    public RechargeVipFragment() {
    }

    /**
     * Passes the dialog title view and the type string to the base class.
     */
    public RechargeVipFragment(TextView chargeDialogTitle, String type) {
        super(chargeDialogTitle, type);
    }

    /**
     * 刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPay(RefreshMine refresList) {
        // Type 2 adds a payment-success toast; every RefreshMine event, whatever its type,
        // schedules the reload below.
        if (refresList.type == 2) {
            MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.PayActivity_zhifuok));
        }

        // The reload waits 1000 ms through MyToast.setDelayedHandle. It is skipped if the activity
        // is null, finishing or destroyed by then, since its views may no longer exist.
        MyToast.setDelayedHandle(1000, new MyToast.DelayedHandle() {
            @Override
            public void handle() {
                if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                initData();//重新刷新数据
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown stops with the page. Its view is detached by now, so it is not shown.
        adapterCountTime.cancel();
    }
}
