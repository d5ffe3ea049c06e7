/*
 * Shows the daily sign-in center. It requests sign data from the server, then fills a horizontal
 * list of extra awards and a calendar grid from the parsed response. It also lets the user make up
 * a missed day. initView must run before data arrives, because it creates the three lists that the
 * adapters hold and that initInfo refills in place. initInfo parses the JSON, sets the headline
 * texts, may pop a reward dialog and notifies both adapters. Tapping a repairable calendar day
 * opens a repair dialog whose callback calls initData again, so the whole screen reloads after a
 * repair.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.model.SignBean;
import com.norlaro.dmreader.model.SignCalendarBean;
import com.norlaro.dmreader.model.SignExtraAwardBean;
import com.norlaro.dmreader.model.SignExtraAwardListBean;
import com.norlaro.dmreader.model.SignPopBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.SignCalendarAdapter;
import com.norlaro.dmreader.ui.adapter.SignExtraAwardAdapter;
import com.norlaro.dmreader.ui.dialog.RepairSignDialogFragment;
import com.norlaro.dmreader.ui.dialog.SignRewardDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.bwad.EventReportUtils;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.GridViewForScrollView;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SignCenterFragment extends BaseFragment {
    /**
     * Public so other code can read the sign rules; on each load it is refilled in place rather
     * than replaced.
     */
    public List<String> rule_list;
    private SignExtraAwardAdapter adapter;
    private SignCalendarAdapter calendarAdapter;
    private List<SignExtraAwardListBean> awardList;
    private List<SignCalendarBean> calendarList;
    @BindView(R.id.sign_extra_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_sign_gift)
    SizeColorClickTextview fragmentSignGift;
    @BindView(R.id.fragment_sign_layou)
    LinearLayout fragmentSignLayou;
    @BindView(R.id.fragment_sign_day_title)
    SizeColorClickTextview fragmentSignDayTitle;
    @BindView(R.id.fragment_sign_calean_gridview)
    GridViewForScrollView fragmentSignCaleanGridview;
    @BindView(R.id.        fragment_sign_reward_tv)
    SizeColorClickTextview fragmentSignRewardTv;
    @BindView(R.id.fragment_sign_calean_layout)
    LinearLayout fragmentSignCaleanLayout;
    @BindView(R.id.fragment_sign_lay)
    View fragment_sign_lay;
    /**
     * Repair details from the latest response, passed to every repair dialog; it stays null until
     * the first response has been parsed.
     */
    private SignExtraAwardBean signExtraAwardBean;

    @Override
    public int initContentView() {
        return R.layout.fragment_sign;
    }

    @Override
    public void initData() {
        // Parameters are rebuilt on every call because this method also reruns after each
        // successful repair.
        params = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/welfare/sign-center", params.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {
        SignBean signBean = gson.fromJson(result, SignBean.class);

        fragmentSignDayTitle.setMyText(activity,signBean.sign.sign_word,1.75f,-1,0);
        fragmentSignRewardTv.setMyText(activity,signBean.sign.sign_tips,0f,0,0);

        fragmentSignGift.setMyText(activity,signBean.sign_extra_award.desc,0f,-1,0);

        SignPopBean signPopBean = signBean.sign_pop;
        // Only a need_pop of exactly 1 shows the reward dialog; any other value skips it.
        if (signPopBean.need_pop == 1) {
            SignRewardDialogFragment dialogFragment1 = new SignRewardDialogFragment(activity, signPopBean);
            dialogFragment1.show(activity.getSupportFragmentManager(), "SignRewardDialogFragment");
        }
        signExtraAwardBean = signBean.repair_info;

        // The lists are cleared and refilled rather than reassigned because each adapter keeps the
        // list reference it was built with, so a new list would leave the adapters showing stale
        // data. The lists are created in initView, so addAll throws a NullPointerException if a
        // response arrives before that.
        if (awardList != null && !awardList.isEmpty())
            awardList.clear();
        awardList.addAll(signBean.sign_extra_award.items);

        if (calendarList != null && !calendarList.isEmpty())
            calendarList.clear();
        calendarList.addAll(signBean.sign_calendar);

        if (rule_list != null && !rule_list.isEmpty())
            rule_list.clear();
        rule_list.addAll(signBean.sign_rule);

        // Both adapters must be notified after the refill, or the recycler and grid keep drawing
        // the old rows.
        adapter.notifyDataSetChanged();
        calendarAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        rule_list = new ArrayList<>();
        awardList = new ArrayList<>();
        calendarList = new ArrayList<>();

        // Calendar area keeps a 1380:1613 aspect ratio across the screen width minus 30dp
        ViewGroup.LayoutParams layoutParams = fragmentSignCaleanLayout.getLayoutParams();
        layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 30);
        // Integer division truncates, for example a 1080px screen at density 3 gives width 1080 -
        // 90 = 990 and height 990 * 1613 / 1380 = 1157.
        layoutParams.height = (layoutParams.width * 1613) / 1380;
        fragmentSignCaleanLayout.setLayoutParams(layoutParams);

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // Extra awards scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new SignExtraAwardAdapter(awardList, activity);
        recyclerView.setAdapter(adapter);

        calendarAdapter = new SignCalendarAdapter(activity, calendarList);
        fragmentSignCaleanGridview.setAdapter(calendarAdapter);

        fragmentSignCaleanGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Status 2: the day can be repaired (make-up sign-in)
                if (calendarList.get(position).sign_status == 2) {
                    // The tapped day's title and date, plus the stored repair info, feed the
                    // dialog, and its result callback reruns initData so the calendar shows the
                    // repaired day.
                    RepairSignDialogFragment repairSignDialogFragment = new RepairSignDialogFragment(activity,
                            calendarList.get(position).repair_sign_title,
                            calendarList.get(position).date, signExtraAwardBean, new RepairSignDialogFragment.SignResultListener() {
                        @Override
                        public void result() {
                            initData();
                        }
                    });
                    repairSignDialogFragment.show(activity.getSupportFragmentManager(), "RepairSignDialogFragment");
                }
            }
        });
        // Reports a "sign" event each time the view is set up, not each time data loads.
        EventReportUtils.EventReport(activity,"sign");
    }

    @Override
    public void onThemeChanged() {
        // Rebuilds the rounded calendar background in the current theme colour and redraws both
        // adapters so their cells pick up the new theme.
        fragmentSignCaleanLayout.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        adapter.notifyDataSetChanged();
        calendarAdapter.notifyDataSetChanged();
    }
}
