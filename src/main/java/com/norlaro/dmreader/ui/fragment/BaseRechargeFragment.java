/*
 * Base for recharge screens: it keeps a list of pay items and a list of pay channels, each with
 * its own adapter, and tracks the selected item and channel. initView must run first, since it
 * creates both empty lists and adapters and then wires their click listeners. initData(url) posts
 * the request whose reply goes to responseListener, after which choosePayBeenItem shows the
 * selected item's price. An item tap selects it and, after the login check, opens PayStyleDialog
 * with the vip flag taken from rechargeType. setRechargeInfo turns tip strings into rows with
 * bold, colored, clickable titles.
 */
package com.norlaro.dmreader.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.model.PayBeen;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.RechargeChannelAdapter;
import com.norlaro.dmreader.ui.adapter.RechargeGoldAdapter;
import com.norlaro.dmreader.ui.dialog.PayStyleDialog;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.PublicCallBackSpan;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值基类
 */
public class BaseRechargeFragment extends BaseFragment {

    /**
     * Looked up in the host activity's view tree in initView, not in the fragment's own layout.
     */
    public SizeColorClickTextview pay_recharge_tv_dis;
    public RechargeChannelAdapter rechargeChannelAdapter;
    public TextView pay_recharge_tv;
    public BaseRecAdapter payItemsBeanAdapter;
    public PayBeen.ItemsBean payItemsBean;
    public List<PayBeen.ItemsBean> payListBeanList;
    public List<PayBeen.ItemsBean.PalChannelBean> channelList;
    public PayBeen.ItemsBean.PalChannelBean palChannelBean;
    public String mGoodsId;
    /**
     * Compared with "vip" on each item tap, so it must be non-null; the no-argument constructor
     * leaves it null.
     */
    String rechargeType;  //充值类别

    /**
     * The price TextView belongs to the caller; choosePayBeenItem writes the selected item's price
     * into it.
     */
    public BaseRechargeFragment(TextView pay_recharge_tv, String rechargeType) {
        this.pay_recharge_tv = pay_recharge_tv;
        this.rechargeType = rechargeType;
    }

    public BaseRechargeFragment() {
    }

    /**
     * description：事件监听
     */
    private void initListener() {
        rechargeChannelAdapter.setOnRechargeClick(new RechargeChannelAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int currentPosition) {
                // Stores the tapped position and channel, then redraws every row so the selection
                // highlight moves.
                rechargeChannelAdapter.currentPosition = currentPosition;
                palChannelBean = channelList.get(currentPosition);
                rechargeChannelAdapter.notifyDataSetChanged();


            }
        });


        payItemsBeanAdapter.setOnRechargeClick(new BaseRecAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int currentPosition) {
                payItemsBeanAdapter.currentPosition = currentPosition;
                choosePayBeenItem();

                // The pay dialog opens only when goToLogin returns true; the selection above is
                // kept either way.
                if (LoginUtils.goToLogin(activity)){
                    PayStyleDialog dialog = new PayStyleDialog(payItemsBean, rechargeType.equals("vip"), activity, null);
                    dialog.showAllowingStateLoss();
                }
            }
        });

    }

    /**
     * description：支付金额计算
     */
    public void choosePayBeenItem() {
        // Clamps a stale position after the list shrinks: position 5 with 3 items becomes 2; an
        // empty list gives -1, which is raised to 0, and the isEmpty check below then skips the
        // read.
        if (payItemsBeanAdapter.currentPosition >= payListBeanList.size()) {
            payItemsBeanAdapter.currentPosition = payListBeanList.size() - 1;
            if (payItemsBeanAdapter.currentPosition < 0) {
                payItemsBeanAdapter.currentPosition = 0;
            }
        }

        if (!payListBeanList.isEmpty()) {
            payItemsBean = payListBeanList.get(payItemsBeanAdapter.currentPosition);
            pay_recharge_tv.setText(payItemsBean.getPrice());

            // Shows the item's discount text in white through the custom text view.
            pay_recharge_tv_dis.setMyText(activity,payItemsBean.getDiscount_show_new(),0,Color.WHITE, 0);
            // goods_id is turned into a String by concatenation.
            mGoodsId = payItemsBean.goods_id + "";
        }


    }

    @Override
    public int initContentView() {
        return 0;
    }

    @Override
    public void initInfo(String simpleName) {

    }

    @Override
    public void initData() {

    }

    public void initData(String url) {
        params = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity,url, params.generateParamsJson(),responseListener);

    }

    @Override
    public void initView() {

        // Must exist in the activity layout; choosePayBeenItem dereferences it without a null
        // check.
        pay_recharge_tv_dis = activity.findViewById(R.id.pay_recharge_tv_dis);

        payListBeanList = new ArrayList<>();
        channelList = new ArrayList<>();

        // The gold adapter is told whether this screen is the VIP recharge subclass.
        payItemsBeanAdapter = new RechargeGoldAdapter(this instanceof RechargeVipFragment, payListBeanList, activity);
        rechargeChannelAdapter = new RechargeChannelAdapter(channelList, activity);

        // Listeners are attached only after both adapters exist, since initListener dereferences
        // them.
        initListener();
    }


    /**
     * description：注释样式
     */
    public void setRechargeInfo(Activity activity, List<String> listInfo, LinearLayout recharge_tips_layout) {
        try {
            // An empty list returns early and leaves any rows from an earlier call in place.
            if (listInfo.isEmpty()) {
                return;
            }

            //重新加载清除原数据
            if (recharge_tips_layout.getChildCount() > 0) {
                recharge_tips_layout.removeAllViews();
            }

            // The same 5 dp value serves as extra line spacing and as the gap between rows.
            int defaultSpace = ImageUtil.dp2px(activity, 5f);
            for (int i = 0; i < listInfo.size(); i++) {

                String tips = listInfo.get(i);

                TextView textView = new TextView(activity);

                textView.setLineSpacing(defaultSpace, 1f);
                textView.setHighlightColor(ContextCompat.getColor(activity, R.color.transparent));
                textView.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f);

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(tips);

                // Each character is checked together with the one after it; a title is found by an
                // opening bracket followed by a specific character.
                for (int p = 0; p < tips.length(); p++) {

                    char currentChar = tips.charAt(p);

                    char nextChar;

                    if (p + 1 < tips.length()) {
                        nextChar = tips.charAt(p + 1);
                    } else {
                        // At the last character, '1' stands in as the next character and matches
                        // none of the tested characters, so no span starts there.
                        nextChar = '1';
                    }


                    // Styles the six characters from the bracket. If fewer remain, setSpan throws,
                    // the outer catch ends the method, and this and later tips are not added.
                    if (String.valueOf(currentChar).equals("《") && String.valueOf(nextChar).equals("用")) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main_color));
                        // Each title kind passes its own code to PublicCallBackSpan, which decides
                        // what a tap does.
                        PublicCallBackSpan callBackSpan = new PublicCallBackSpan(activity, 5, false);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannableStringBuilder.setSpan(styleSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(callBackSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(colorSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }

                    if (String.valueOf(currentChar).equals("《") && String.valueOf(nextChar).equals("隐")) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main_color));
                        PublicCallBackSpan callBackSpan = new PublicCallBackSpan(activity, 2, false);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannableStringBuilder.setSpan(styleSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(callBackSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(colorSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }


                    if (String.valueOf(currentChar).equals("《") && String.valueOf(nextChar).equals("会")) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main_color));
                        PublicCallBackSpan callBackSpan = new PublicCallBackSpan(activity, 4, false);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannableStringBuilder.setSpan(styleSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // For this title the bold span covers six characters, but the click and
                        // color spans cover eight.
                        spannableStringBuilder.setSpan(callBackSpan, p, p + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(colorSpan, p, p + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }


                    if (String.valueOf(currentChar).equals("【") && String.valueOf(nextChar).equals("意")) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main_color));
                        PublicCallBackSpan callBackSpan = new PublicCallBackSpan(activity, 3, false);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannableStringBuilder.setSpan(styleSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(callBackSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(colorSpan, p, p + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }

                }

                // Clickable spans receive taps only with LinkMovementMethod; the transparent
                // highlight set above hides the tap background.
                textView.setMovementMethod(LinkMovementMethod.getInstance());


                textView.setText(spannableStringBuilder);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // The first row gets no top margin; later rows are separated by the 5 dp gap.
                layoutParams.topMargin = i == 0 ? 0 : defaultSpace;

                recharge_tips_layout.addView(textView, layoutParams);

            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onThemeChanged() {

    }
}
