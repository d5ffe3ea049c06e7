/*
 * Shows the gift-reward panel for one book and sends the chosen gift. initData requests the gift
 * options for book_id, and initInfo turns the reply into a selectable grid, an announcement
 * marquee and the user's balance, keeping the picked gift in gift_id. A tap on the send button
 * must pass a time check and LoginUtils.goToLogin before rewardGift posts gift_id and book_id. On
 * success the host dialog is dismissed and a BookBottomTabRefresh is posted, while error code
 * "802" opens RechargeActivity. A RefreshMine event of type 1 or 2 reruns initData.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.BookBottomTabRefresh;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.Announce;
import com.norlaro.dmreader.model.GiftListBean;
import com.norlaro.dmreader.model.RewardDateBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.RechargeActivity;
import com.norlaro.dmreader.ui.adapter.DialogRewardAdapter;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.MyToast;
import com.norlaro.dmreader.ui.utils.TextStyleUtils;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.ui.view.MarqueeTextView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打赏
 */
@SuppressLint("NonConstantResourceId")
public class RewardFragment extends BaseFragment {

    /**
     * Book the gifts are for; stays 0 when the no-argument constructor is used.
     */
    private long book_id;
    /**
     * Dialog hosting this fragment, dismissed after a successful send; it may be null, which the
     * success path checks.
     */
    private DialogFragment dialogFragment;

    @BindView(R.id.dialog_total_month_ticket)
    TextView dialogTotalMonthTicket;
    @BindView(R.id.dialog_directions_img)
    ImageView dialogDirectionsImg;
    @BindView(R.id.dialog_month_ticket_content)
    TextView dialogMonthTicketContent;
    @BindView(R.id.fragment_reward_mqTV)
    MarqueeTextView fragmentRewardMqTV;
    @BindView(R.id.fragment_reward_Indicator)
    LinearLayout fragmentRewardIndicator;
    @BindView(R.id.fragment_reward_viewpager)
    GridView fragmentRewardViewpager;
    @BindView(R.id.dialog_month_foot_layout)
    LinearLayout dialog_month_foot_layout;
    @BindView(R.id.dialog_month_yue_money)
    TextView dialog_month_yue_money;
    @BindView(R.id.dialog_month_yue_money_layout)
    LinearLayout dialog_month_yue_money_layout;
    @BindView(R.id.fragment_reward_mqlayout)
    RelativeLayout fragment_reward_mqlayout;
    @BindView(R.id.dialog_month_ticket_btn)
    TextView dialog_month_ticket_btn;
    @BindView(R.id.dialog_videoinfo_buydialog)
    View dialog_videoinfo_buydialog;

    public RewardFragment() {
    }

    public RewardFragment(long book_id, DialogFragment dialogFragment) {
        this.book_id = book_id;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public int initContentView() {
        // Turns on the inherited eventBusEnabled flag; refresh below only receives RefreshMine
        // events while this fragment is registered with EventBus.
        eventBusEnabled = true;
        return R.layout.fragment_reward;
    }

    /**
     * Runs on the main thread; only RefreshMine types 1 and 2 reload the gift options, and any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refresh) {
        if (refresh.type == 1 || refresh.type == 2) {
            initData();
        }
    }


    @Override
    public void initData() {
        // Assigns the inherited params field; the reply goes to the inherited responseListener.
        params = new ReaderParams(activity);
        params.putExtraParams("book_id", book_id);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/reward/gift-option",
                params.generateParamsJson(),
                responseListener);
    }

    @Override
    public void initView() {
        dialog_month_ticket_btn.setText(LanguageUtil.getString(activity, R.string.dialog_Reward));
        // The panel background follows the app's dark mode: #333333 when dark, #F9F8FD otherwise.
        dialog_videoinfo_buydialog.setBackgroundColor(Color.parseColor(SystemUtil.isAppDarkMode(activity) ? "#333333" : "#F9F8FD"));
        UiUtils.setMainDrawable(dialog_month_ticket_btn, 60);
        // The marquee strip background is built by MyShape with 40 and the dark-mode-dependent
        // colour, #333333 or #EFEEF3.
        fragment_reward_mqlayout.setBackground(MyShape.setMyShape(activity, 40, Color.parseColor(SystemUtil.isAppDarkMode(activity) ? "#333333" : "#EFEEF3")));
    }

    @Override
    public void initInfo(String result) {
        // initInfo needs gift_option to hold at least one entry, because get(0) below throws
        // IndexOutOfBoundsException on an empty list.
        RewardDateBean data = HttpUtils.getGson().fromJson(result, RewardDateBean.class);
        DialogRewardAdapter adapter = new DialogRewardAdapter(activity, data.gift_option);
        fragmentRewardViewpager.setAdapter(adapter);
        // The first option is preselected, both as gift_id and through its chose flag, so sending
        // without tapping the grid rewards option 0.
        gift_id = data.gift_option.get(0).getGift_id();
        data.gift_option.get(0).chose = true;
        fragmentRewardViewpager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single selection: every chose flag is cleared and only position i is set. For
                // example, tapping the third cell sets gift_id to the id of gift_option.get(2) and
                // leaves only that item marked, and notifyDataSetChanged then redraws the grid.
                gift_id = data.gift_option.get(i).getGift_id();
                for (GiftListBean giftListBean : data.gift_option) {
                    giftListBean.chose = false;
                }
                data.gift_option.get(i).chose = true;
                adapter.notifyDataSetChanged();
            }
        });
        // The marquee is filled only when the broadcast list has entries; otherwise it keeps
        // whatever it already showed.
        if (data.broadcast_list != null && !data.broadcast_list.isEmpty()) {
            List<Announce> announces = new ArrayList<>();
            for (String content : data.broadcast_list) {
                announces.add(new Announce(content));
            }
            fragmentRewardMqTV.setTextArraysAndClickListener(announces, ContextCompat.getColor(activity, R.color.gray_a9), Gravity.CENTER, null);
        }
        if (data.user.getRemain() != null) {
            // Colours only the balance digits. With remain "150" and the currency unit appended,
            // the span runs from 0 to 3, so the unit keeps the default colour.
            String str = data.user.getRemain() + Constant.getCurrencyUnit(activity);
            int start = 0;
            int end = data.user.getRemain().length();
            new TextStyleUtils(activity, str, dialog_month_yue_money).setColorSpan(ContextCompat.getColor(activity, R.color.main_color), start, end).setSpanner();
        }
    }

    /**
     * Gift chosen in the grid; it is 0 until initInfo has run.
     */
    private int gift_id;


    @OnClick(R.id.dialog_month_ticket_btn)
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Clicks within Constant.AgainTime milliseconds of the last accepted click are dropped,
        // and ClickTime moves only when a click is accepted.
        if ((currentTime - ClickTime) <= Constant.AgainTime) {
            return;
        }
        ClickTime = currentTime;
        // rewardGift runs only when goToLogin returns true.
        if (LoginUtils.goToLogin(activity))
            rewardGift();
    }
    /**
     * Because this is static, the click interval is shared by every RewardFragment instance
     * instead of being kept per fragment.
     */
    public static long ClickTime;

    //打赏礼物
    public void rewardGift() {
        // Local params, separate from the inherited params field used by initData.
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("gift_id", gift_id);
        params.putExtraParams("book_id", book_id);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/reward/gift-send",
                params.generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String s) {
                        // Only the "802" error with recharging enabled opens RechargeActivity as a
                        // gold recharge; any other error string does nothing here.
                        if (!TextUtils.isEmpty(s) && s.equals("802") && Constant.USE_Recharge()) {
                            activity.startActivity(new Intent(activity, RechargeActivity.class)
                                            .putExtra("RechargeTitle", Constant.getCurrencyUnit(activity) + LanguageUtil.getString(activity, R.string.MineNewFragment_chongzhi))
                                            .putExtra("RechargeRightTitle", LanguageUtil.getString(activity, R.string.BaoyueActivity_chongzhijilu))
                                            .putExtra("RechargeType", "gold")
                            );
                        }
                    }

                    @Override
                    public void onResponse(String s) {
                        MyToast.ToastSuccess(activity, LanguageUtil.getString(activity, R.string.dialog_reward_success));
                        if (dialogFragment != null) {
                            // dismissAllowingStateLoss does not throw if the callback lands after
                            // the host's state has been saved.
                            dialogFragment.dismissAllowingStateLoss();
                        }
                        if (!TextUtils.isEmpty(s)) {
                            try {
                                JSONObject object = new JSONObject(s);
                                // A missing key leaves its count as an empty string, and the event
                                // is still posted with that value.
                                String reward_num = "";
                                String ticket_num = "";
                                if (object.has("reward_num")) {
                                    reward_num = object.getString("reward_num");
                                }
                                if (object.has("ticket_num")) {
                                    ticket_num = object.getString("ticket_num");
                                }
                                // Posts a type 1 refresh carrying the new reward and ticket
                                // counts. A reply that is not valid JSON skips this post, although
                                // the toast and the dismissal above have already happened.
                                EventBus.getDefault().post(new BookBottomTabRefresh(1, reward_num, ticket_num));
                            } catch (JSONException e) {
                            }
                        }
                    }
                });
    }
}
