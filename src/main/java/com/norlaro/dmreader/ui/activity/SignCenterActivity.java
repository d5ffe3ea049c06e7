/*
 * Shows the daily sign-in center. initData posts the reader parameters to the
 * "/welfare/sign-center" path, and initInfo turns a JSON string into a SignBean that fills the
 * headline texts, the extra-award grid and the calendar grid. initView must run before initInfo,
 * because it creates the two lists and adapters that initInfo refills in place. bindTitle and
 * onThemeChanged both pick the theme images from the app's dark-mode flag. A repair-sign dialog
 * result and any RefreshMine event delivered to this subscriber both call initData again to reload
 * the page.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.SignBean;
import com.norlaro.dmreader.model.SignCalendarBean;
import com.norlaro.dmreader.model.SignExtraAwardBean;
import com.norlaro.dmreader.model.SignExtraAwardListBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.SignCalendarAdapter;
import com.norlaro.dmreader.ui.adapter.SignExtraAwardAdapter;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.dialog.RepairSignDialogFragment;
import com.norlaro.dmreader.ui.dialog.SignRewardDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.GridViewForScrollView;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class SignCenterActivity extends BaseActivity {
    @BindView(R.id.public_sns_topbar_right_img)
    ImageView public_sns_topbar_right_img;

    @BindView(R.id.fragment_sign_day_title)
    SizeColorClickTextview fragmentSignDayTitle;
    @BindView(R.id.fragment_sign_reward_tv)
    SizeColorClickTextview fragmentSignRewardTv;
    @BindView(R.id.fragment_sign_gift)
    SizeColorClickTextview fragmentSignGift;
    @BindView(R.id.fragment_sign_calean_gridview)
    GridViewForScrollView fragmentSignCaleanGridview;
    @BindView(R.id.fragment_sign_layou)
    LinearLayout fragmentSignLayou;
    @BindView(R.id.sign_extra_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_sign_calean_top)
    LinearLayout fragment_sign_calean_top;
    @BindView(R.id.fragment_sign_calean_layout)
    LinearLayout fragmentSignCaleanLayout;
    @BindView(R.id.fragment_sign_calean_lay)
    View fragment_sign_calean_lay;
    @BindView(R.id.fragment_sign_calean_topBg)
    ImageView fragment_sign_calean_topBg;

    @BindView(R.id.fragment_sign_calean_watchTvDesc)
    TextView fragment_sign_calean_watchTvDesc;
    @BindView(R.id.fragment_sign_calean_watchTv)
    View fragment_sign_calean_watchTv;

    /**
     * Repair details from the last parsed response, handed to the repair-sign dialog. It is null
     * until initInfo has run once, so an early tap passes null.
     */
    private SignExtraAwardBean signExtraAwardBean;


    /**
     * The same list instance the award adapter reads. It is refilled in place rather than
     * replaced, so the adapter keeps seeing current data.
     */
    private List<SignExtraAwardListBean> awardList;
    private SignExtraAwardAdapter signExtraAwardAdapter;
    private SignCalendarAdapter signCalendarAdapter;

    @Override
    public int initContentView() {
        // Flags inherited from the base class are set here, before the layout id is returned.
        isFullScreen = true;
        USE_WHITE_STATUS = 1;
        useNotchPadding = false;
        return R.layout.fragment_sign;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        // Nothing is returned; the reply goes to responseListener. The repair dialog callback and
        // welfareTask simply call this again to refresh.
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/welfare/sign-center", readerParams.generateParamsJson(), responseListener);
    }

    /**
     * 日历列表
     */
    private List<SignCalendarBean> calendarList;

    private void bindTitle() {
        contentLayout.setBackgroundResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.sign_center_bg_b : R.mipmap.sign_center_bg_w);
        fragmentSignCaleanLayout.setBackgroundResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.sign_center_bot_b : R.mipmap.sign_center_bot_w);
        fragment_sign_calean_topBg.setImageResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.sign_center_top_b : R.mipmap.sign_center_top_w);
        // The calendar panel gets a drawn shape whose last two radius arguments are dp1 * 20,
        // filled with the app's white-or-dark background colour.
        fragment_sign_calean_lay.setBackground(MyShape.setMyshape(0, 0, dp1 * 20, dp1 * 20, ColorsUtil.getAppBgWhiteOr24(activity)));
        fragment_sign_calean_watchTv.setBackground(MyShape.setMyShape(activity, 4, Color.parseColor("#0AF0677C")));
        public_sns_topbar_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rules page opens only after a response has arrived with at least one rule
                // line; before that, taps do nothing.
                if (signBean != null && signBean.sign_rule != null && !signBean.sign_rule.isEmpty()) {
                    Intent intent = new Intent(activity, AnnounceActivity.class);
                    intent.putExtra("title", LanguageUtil.getString(activity, R.string.SigninActivity_sign_info));
                    String skip_content = "";
                    try {
                        // Each rule line gets a trailing newline, so the lines A and B become
                        // "A\nB\n".
                        for (String str : signBean.sign_rule) {
                            skip_content = skip_content + str + "\n";
                        }
                    } catch (Exception ignored) {
                    }
                    intent.putExtra("skip_content", skip_content);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initView() {
        bindTitle();
        findViewById(R.id.fragment_relative_black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fragment_sign_calean_watchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentClickSkipUtils.lordVideoAd(6);
            }
        });

        awardList = new ArrayList<>();
        calendarList = new ArrayList<>();
        // Extra awards are laid out three per row in a vertical grid.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        signExtraAwardAdapter = new SignExtraAwardAdapter(awardList, activity);
        recyclerView.setAdapter(signExtraAwardAdapter);
        signCalendarAdapter = new SignCalendarAdapter(activity, calendarList);
        fragmentSignCaleanGridview.setAdapter(signCalendarAdapter);
        fragmentSignCaleanGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes calendarList directly, so the grid must be backed by this same
                // list. Only cells with sign_status 2 open the repair dialog; other taps are
                // ignored.
                if (calendarList.get(position).sign_status == 2) {
                    new RepairSignDialogFragment(activity, calendarList.get(position).repair_sign_title, calendarList.get(position).date, signExtraAwardBean, new RepairSignDialogFragment.SignResultListener() {
                        @Override
                        public void result() {
                            // When the dialog reports a result, the whole page is requested again
                            // so the calendar and awards reflect the change.
                            initData();
                        }
                    }).show(activity.getSupportFragmentManager(), "RepairSignDialogFragment");
                }
            }
        });
        EventReportUtils.EventReport(activity, "sign");
    }

    @Override
    public void onThemeChanged() {
        // Repeats bindTitle's dark/light image choices. The watch button background and the rules
        // listener are left alone because neither varies with the theme.
        contentLayout.setBackgroundResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.sign_center_bg_b : R.mipmap.sign_center_bg_w);
        fragmentSignCaleanLayout.setBackgroundResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.sign_center_bot_b : R.mipmap.sign_center_bot_w);
        fragment_sign_calean_topBg.setImageResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.sign_center_top_b : R.mipmap.sign_center_top_w);
        fragment_sign_calean_lay.setBackground(MyShape.setMyshape(0, 0, dp1 * 20, dp1 * 20, ColorsUtil.getAppBgWhiteOr24(activity)));
        // Adapters are notified so visible rows are bound again under the new theme.
        signExtraAwardAdapter.notifyDataSetChanged();
        signCalendarAdapter.notifyDataSetChanged();
    }


    private SignBean signBean;

    @Override
    public void initInfo(String tipsStr) {
        // Gson parse. The lines below dereference sign, sign_extra_award and sign_pop directly, so
        // the response must contain all three objects.
        signBean = gson.fromJson(tipsStr, SignBean.class);
        fragmentSignDayTitle.setMyText(activity, signBean.sign.sign_word, 1.75f, Color.WHITE, 0);
        fragmentSignRewardTv.setMyText(activity, signBean.sign.sign_tips, 0, Color.TRANSPARENT, 0);
        fragmentSignGift.setMyText(activity, signBean.sign_extra_award.desc, 0, Color.WHITE, 0);
        // Empty or null tips hide the watch-video button entirely; otherwise only its description
        // text is replaced.
        if (TextUtils.isEmpty(signBean.sign.sign_extra_tips)) {
            fragment_sign_calean_watchTv.setVisibility(View.GONE);
        } else {
            fragment_sign_calean_watchTvDesc.setText(signBean.sign.sign_extra_tips);
        }
        // The reward dialog is shown only when need_pop is exactly 1.
        if (signBean.sign_pop.need_pop == 1) {
            SignRewardDialogFragment rewardDialogFragment = new SignRewardDialogFragment(activity, signBean.sign_pop);
            rewardDialogFragment.showAllowingStateLoss();
        }
        signExtraAwardBean = signBean.repair_info;
        // Clearing before addAll keeps a refresh from appending duplicates to the list the adapter
        // shares.
        if (awardList != null && !awardList.isEmpty()) {
            awardList.clear();
        }
        awardList.addAll(signBean.sign_extra_award.items);
        if (calendarList != null && !calendarList.isEmpty()) {
            calendarList.clear();
        }
        calendarList.addAll(signBean.sign_calendar);
        // Both adapters are notified only after both lists have been refilled.
        signExtraAwardAdapter.notifyDataSetChanged();
        signCalendarAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void welfareTask(RefreshMine event) {
        initData();
    }

}
