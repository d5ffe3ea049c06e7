/*
 * Builds the welfare page from one /welfare/task-center response: the header balances and tips,
 * the sign-in card, and a task list backed by a RecyclerView. initData sends the request and
 * initInfo fills every view, reusing one task list that the adapter shares. The sign button either
 * opens SignCenterActivity or signs in and then calls initData again. Scrolling past the header
 * flips isDark and updates the status bar. Theme changes recolour the page, and RefreshMine or
 * AnswerRefresh events reload it on the main thread.
 */
package com.norlaro.dmreader.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.AnswerRefresh;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.WelfareBean;
import com.norlaro.dmreader.model.WelfareTasksBean;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.activity.SignCenterActivity;
import com.norlaro.dmreader.ui.adapter.WelfareTopAdapter;
import com.norlaro.dmreader.ui.dialog.RepairSignDialogFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.LoginUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Welfare centre (main tab 2, and PublicFragmentActivity OPTION 15): balances, today's sign-in
 * and the task sections from /welfare/task-center. It draws its own coloured header; isDark tells
 * whether that header is under the status bar.
 */
public class WelfareCenterFragment extends BaseFragment {

    /**
     * Starts true because the page opens at the top with the header under the status bar. From
     * then on only the scroll listener changes it.
     */
    public boolean isDark = true;

    private View head, signLayout;
    private TextView title, remain, goldRemain, tips, signBtn;
    private SizeColorClickTextview signWord, signTips;
    private List<WelfareTasksBean> taskList;
    private WelfareTopAdapter welfareTopAdapter;
    private WelfareBean welfareBean;

    @Override
    public int initContentView() {
        // The flag is set here, before the layout id is returned, for the two @Subscribe methods
        // at the end of the class.
        eventBusEnabled = true;
        return R.layout.fragment_welfare_center;
    }

    @Override
    public void initView() {
        head = mView.findViewById(R.id.fragment_welfare_head);
        // notchHeight is added to the existing top padding. The gradient background reaches under
        // the status bar while the header text sits below it.
        head.setPadding(head.getPaddingLeft(), head.getPaddingTop() + notchHeight, head.getPaddingRight(), head.getPaddingBottom());
        head.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_start), ContextCompat.getColor(activity, R.color.main_color_end), 0, 270));
        title = mView.findViewById(R.id.fragment_welfare_title);
        remain = mView.findViewById(R.id.fragment_welfare_remain);
        goldRemain = mView.findViewById(R.id.fragment_welfare_gold_remain);
        ((TextView) mView.findViewById(R.id.fragment_welfare_remain_unit)).setText(Constant.getCurrencyUnit(activity));
        ((TextView) mView.findViewById(R.id.fragment_welfare_gold_remain_unit)).setText(Constant.getGoldUnit(activity));
        tips = mView.findViewById(R.id.fragment_welfare_tips);
        signLayout = mView.findViewById(R.id.fragment_welfare_sign_layout);
        signWord = mView.findViewById(R.id.fragment_welfare_sign_word);
        signTips = mView.findViewById(R.id.fragment_welfare_sign_tips);
        signBtn = mView.findViewById(R.id.fragment_welfare_sign_btn);
        signBtn.setBackground(MyShape.setGradient(ContextCompat.getColor(activity, R.color.FEED9B), ContextCompat.getColor(activity, R.color.F6C164), 50, 0));
        // sign() does its own login and loaded-data checks, so the listener needs none.
        signBtn.setOnClickListener(v -> sign());
        mView.findViewById(R.id.fragment_welfare_sign_center).setOnClickListener(v -> {
            // The sign-in centre opens only when goToLogin returns true, which is the same gate
            // sign() uses.
            if (LoginUtils.goToLogin(activity)) {
                startActivity(new Intent(activity, SignCenterActivity.class));
            }
        });

        RecyclerView recyclerView = mView.findViewById(R.id.fragment_welfare_tasks);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // initInfo clears and refills this same list instance. The adapter holds this reference
        // and never gets a new one.
        taskList = new ArrayList<>();
        welfareTopAdapter = new WelfareTopAdapter(taskList, activity);
        recyclerView.setAdapter(welfareTopAdapter);

        NestedScrollView scrollView = mView.findViewById(R.id.fragment_welfare_scroll);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The header is dark; once it has scrolled away the light page is under the status bar
            boolean dark = scrollY < head.getHeight();
            // The status bar is only touched when the state changes, not on every scroll event.
            if (dark != isDark) {
                isDark = dark;
                setStatusBar();
            }
        });
        // This runs last because onThemeChanged uses signLayout, signTips and welfareTopAdapter,
        // which are all assigned above.
        onThemeChanged();
    }

    @Override
    public void initData() {
        // MainFragmentTabUtils reloads the tab on return to the app, even before it was shown
        if (activity == null) {
            return;
        }
        // The response comes back through the base class's responseListener.
        httpUtils.sendRequestRequestParams(activity, "/welfare/task-center", params.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String response) {
        // The response must contain user, sign and tasks, because each is dereferenced below
        // without a null check.
        welfareBean = gson.fromJson(response, WelfareBean.class);
        title.setText(welfareBean.user.title);
        remain.setText(welfareBean.user.remain);
        goldRemain.setText(welfareBean.user.goldRemain);
        tips.setText(welfareBean.user.tips);
        signWord.setMyText(activity, welfareBean.sign.sign_word, 1.3f, ContextCompat.getColor(activity, R.color.main_color), 0);
        signTips.setMyText(activity, welfareBean.sign.sign_tips, 0, ContextCompat.getColor(activity, R.color.main_color), 0);
        signBtn.setText(welfareBean.sign.s_title);
        // The list is cleared before refilling, so a reload replaces the tasks instead of
        // appending duplicates.
        taskList.clear();
        taskList.addAll(welfareBean.tasks);
        welfareTopAdapter.notifyDataSetChanged();
    }

    // Today's plain sign-in; once signed, the button opens the sign-in centre
    private void sign() {
        // Taps before the first response are ignored, as are taps that do not pass the login gate.
        if (welfareBean == null || !LoginUtils.goToLogin(activity)) {
            return;
        }
        // Status 1 opens the sign-in centre; any other value signs in now.
        if (welfareBean.sign.sign_status == 1) {
            startActivity(new Intent(activity, SignCenterActivity.class));
        } else {
            // this::initData is passed as the callback, so after signing the whole page reloads
            // with the new balances and sign state.
            RepairSignDialogFragment.Sign(activity, null, null, this::initData);
        }
    }

    private void setStatusBar() {
        // Outside MainActivity the page always counts as shown. Inside it, only the visible tab
        // may set the status bar colour.
        boolean shown = !(activity instanceof MainActivity) || isVisibleToUser;
        // In app dark mode the status bar is left as it is, whatever isDark says.
        if (shown && !SystemUtil.isAppDarkMode(activity)) {
            StatusBarUtil.setStatusStoreColor(activity, isDark);
        }
    }

    @Override
    public void onThemeChanged() {
        // MainActivity passes theme changes to every tab, shown or not
        if (mView == null) {
            return;
        }
        int bg = ColorsUtil.getAppBackGroundColor(activity);
        mView.setBackgroundColor(bg);
        // The sign card is white by day and #2A2A2A by night.
        signLayout.setBackground(MyShape.setMyShape(activity, 16, SystemUtil.isAppDarkMode(activity) ? Color.parseColor("#2A2A2A") : Color.WHITE));
        signTips.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Rebinds the task rows so they pick up the current theme colours.
        welfareTopAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refreshMine) {
        // Reloads the whole page from the server.
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AnswerRefresh answerRefresh) {
        // Same reload as for RefreshMine.
        initData();
    }
}
