/*
 * Shows a bottom-sheet checkout for one recharge item: the item's price and discount text, its
 * payment channels, and a pay button that starts payment with the chosen channel. The first
 * channel is preselected, and tapping another row updates both palChannelBean and the adapter's
 * highlighted row. When Constant.isCheck_status is true, an agreement row is shown, and the pay
 * button proceeds only once getEvent has toggled AGREE on. startPay hands the item and channel to
 * RechargeActivity.payGood, then after a delay closes this sheet and any SevenDayRechargeDialog
 * passed in.
 */
package com.norlaro.dmreader.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseDialogFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.activity.WebViewActivity;
import com.norlaro.dmreader.ui.adapter.RechargeChannelAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.PublicCallBackSpan;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayStyleDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_pay_style)
    LinearLayout dialog_pay_style;
    @BindView(R.id.activity_pay_channel_rcy)
    RecyclerView activity_pay_channel_rcy;
    @BindView(R.id.activity_pay_tv)
    TextView activity_pay_tv;
    @BindView(R.id.pay_recharge_tv_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.pay_recharge_tv)
    TextView pay_recharge_tv;
    @BindView(R.id.pay_recharge_tv_dis)
    SizeColorClickTextview pay_recharge_tv_dis;
    @BindView(R.id.dialog_pay_style_close)
    View dialog_pay_style_close;
    private PayBeen.ItemsBean payItemsBean;

    @Override
    public int initContentView() {
        return R.layout.dialog_pay_style;
    }

    @Override
    public void initData() {

    }

    private SevenDayRechargeDialog sevenDayRechargeDialog;
    private boolean isVip;

    /**
     * Anchors the sheet at the bottom. sevenDayRechargeDialog may be null. isVip switches the
     * button text, the unticked-box toast and whether the member-agreement views show.
     */
    public PayStyleDialog(PayBeen.ItemsBean payItemsBean, boolean isVip, FragmentActivity context, SevenDayRechargeDialog sevenDayRechargeDialog) {
        super(Gravity.BOTTOM, context);
        this.payItemsBean = payItemsBean;
        this.sevenDayRechargeDialog = sevenDayRechargeDialog;
        this.isVip = isVip;
    }

    boolean checkStatus;

    /**
     * 判断是否同意隐私协议
     */
    private boolean agreePrivacy() {
        // Shows an error toast only when the box is unticked, naming the member agreement as well
        // for VIP items. Returns the current tick state either way.
        if (!AGREE) {
            MyToast.ToastError(activity, isVip ?
                    "请先勾选同意《用户协议》\n《隐私协议》,《会员协议》" : LanguageUtil.getString(activity, R.string.LoginActivity_no_agree_authority));
        }
        return AGREE;
    }

    private void startPay() {
        Map<String, Object> map = null;
        // Inside RechargeActivity the call reuses that activity's parameter map and sets isNowPay
        // false. From any other host isNowPay becomes true, and an empty map is used, as it also
        // is when the activity's map is null.
        if (activity instanceof RechargeActivity) {
            isNowPay = false;
            map = ((RechargeActivity) activity).map;
        } else {
            isNowPay = true;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        // palChannelBean is the last channel tapped, the first channel by default, or null when
        // the item has no channels.
        RechargeActivity.payGood(activity, map, palChannelBean, payItemsBean);
        // Dismissal is deferred by 1500 ms instead of done at once; the seven-day dialog, when
        // present, is closed first.
        MyToast.setDelayedHandle(1500, new MyToast.DelayedHandle() {
            @Override
            public void handle() {
                if (sevenDayRechargeDialog != null) {
                    sevenDayRechargeDialog.dismissAllowingStateLoss();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    private PayBeen.ItemsBean.PalChannelBean palChannelBean;
    private RechargeChannelAdapter rechargeChannelAdapter;

    @Override
    public void initView() {
        activity_pay_tv.setBackground(MyShape.setMyShape(activity, 40, ContextCompat.getColor(activity, R.color.main_color)));
        if (isVip) {
            activity_pay_tv.setText(LanguageUtil.getString(activity, R.string.BaoyueActivity_kaitong));
        } else {
            activity_pay_tv.setText(LanguageUtil.getString(activity, R.string.BaoyueActivity_now_pay));
        }
        if (!SystemUtil.isAppDarkMode(activity)) {
            bottomLayout.setBackgroundColor(Color.parseColor("#F9F8FD"));
        } else {
            bottomLayout.setBackgroundColor(Color.parseColor("#333333"));
        }
        pay_recharge_tv.setText(payItemsBean.getFat_price());
        pay_recharge_tv_dis.setMyText(activity, payItemsBean.getDiscount_show_new(), 0, -1, 0);
        activity_pay_channel_rcy.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        dialog_pay_style.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), ImageUtil.dp2px(activity, 10), 0, 0,
                ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        List<PayBeen.ItemsBean.PalChannelBean> palChannels = payItemsBean.pal_channel;
        // With a null or empty channel list the RecyclerView gets no adapter and palChannelBean
        // stays null.
        if (palChannels != null && !palChannels.isEmpty()) {
            // Index 0 is the default, so paying without touching the list uses the first channel.
            palChannelBean = payItemsBean.pal_channel.get(0);
            rechargeChannelAdapter = new RechargeChannelAdapter(payItemsBean.pal_channel, activity);
            activity_pay_channel_rcy.setAdapter(rechargeChannelAdapter);
            rechargeChannelAdapter.setOnRechargeClick(new RechargeChannelAdapter.onRechargeClick() {
                @Override
                public void onRecharge(int position) {
                    // The stored channel and the adapter's highlight must change together;
                    // notifyDataSetChanged redraws every row so the old highlight clears.
                    palChannelBean = payItemsBean.pal_channel.get(position);
                    rechargeChannelAdapter.currentPosition = position;
                    rechargeChannelAdapter.notifyDataSetChanged();
                }
            });
        }
        dialog_pay_style_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Read once per dialog, and it must be set before initContract below, which decides from
        // it whether the agreement row becomes visible. Later changes to the setting do not affect
        // an open sheet.
        checkStatus = Constant.isCheck_status(activity);
        activity_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the check off, payment starts without looking at AGREE.
                if (checkStatus) {
                    if (agreePrivacy()) {
                        startPay();
                    }
                } else {
                    startPay();
                }
            }
        });
        initContract();
    }

    /**
     * Finds the agreement views with findViewById on contentView. The row is made visible only
     * when checkStatus is true, and the two member-agreement views only for VIP items; otherwise
     * the layout's own visibility stands.
     */
    private void initContract() {
        //*****下面是隐私协议
        activityRechXieyiLay = contentView.findViewById(R.id.activity_rech_xieyiLay);
        activityLoginAuthorityLayout = contentView.findViewById(R.id.activity_login_authority_layout);
        activityLoginAuthorityImage = contentView.findViewById(R.id.activity_login_authority_image);
        activityLoginAuthorityInfoLayout = contentView.findViewById(R.id.activity_login_authority_info_layout);
        activityLoginAuthorityInfoText = contentView.findViewById(R.id.activity_login_authority_info_text);
        activityLoginContract = contentView.findViewById(R.id.activity_login_contract);
        activityLoginPrivacy = contentView.findViewById(R.id.activity_login_privacy);
        activityLoginVip1 = contentView.findViewById(R.id.activity_login_vip1);
        activityLoginVip = contentView.findViewById(R.id.activity_login_vip);
        // The sentence embeds the app name read from the application's resources.
        activityLoginAuthorityInfoText.setText("点击购买即表示已同意「" +
                BWNApplication.applicationContext.getMyResources().getString(R.string.appName) + "」");
        if (checkStatus) {
            activityRechXieyiLay.setVisibility(View.VISIBLE);
            if (isVip) {
                activityLoginVip1.setVisibility(View.VISIBLE);
                activityLoginVip.setVisibility(View.VISIBLE);
            }
        }
    }

    private TextView activityLoginAuthorityInfoText, activityLoginContract, activityLoginPrivacy, activityLoginVip1, activityLoginVip;
    private LinearLayout activityLoginAuthorityInfoLayout, activityRechXieyiLay;
    private RelativeLayout activityLoginAuthorityLayout;
    private ImageView activityLoginAuthorityImage;
    /**
     * Starts false in each new dialog, so the box begins unticked; only getEvent changes it.
     */
    private boolean AGREE;
    /**
     * Static, so its value is shared by every instance and outlives this dialog; startPay sets it
     * before calling payGood.
     */
    public static boolean isNowPay;

    /**
     * The agreement row and its text share one case, so a tap on either flips AGREE and swaps the
     * tick image to match.
     */
    @OnClick({R.id.activity_login_authority_info_layout, R.id.activity_login_authority_layout,
            R.id.activity_login_contract, R.id.activity_login_privacy, R.id.activity_login_vip})
    public void getEvent(View view) {
        switch (view.getId()) {
            case R.id.activity_login_authority_info_layout://协议相关
            case R.id.activity_login_authority_layout:
                AGREE = !AGREE;
                if (AGREE) {
                    activityLoginAuthorityImage.setImageResource(R.mipmap.pay_selected);
                } else {
                    activityLoginAuthorityImage.setImageResource(R.mipmap.cancel_unselected);
                }
                break;
            case R.id.activity_login_contract:
                // The user and privacy agreement URLs are read from SharedUtils under app_user and
                // app_privacy, with PublicCallBackSpan values passed as defaults. The member
                // agreement below always uses its constant.
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", SharedUtils.getString(activity, "app_user", PublicCallBackSpan.USER))
                        .putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_xieyi))
                        .putExtra("isCanUseDarkMode", true));
                break;
            case R.id.activity_login_privacy:
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", SharedUtils.getString(activity, "app_privacy", PublicCallBackSpan.PRIVACY))
                        .putExtra("title", LanguageUtil.getString(activity, R.string.AboutActivity_PRIVACY))
                        .putExtra("isCanUseDarkMode", true));
                break;
            case R.id.activity_login_vip:
                startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", PublicCallBackSpan.VIP_SERVICE)
                        .putExtra("title", "会员协议")
                        .putExtra("isCanUseDarkMode", true));
                break;
        }
    }

    @Override
    public void initInfo(String resultStr) {

    }


}
