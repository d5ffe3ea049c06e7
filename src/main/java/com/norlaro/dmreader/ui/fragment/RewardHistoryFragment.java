/*
 * Shows one paged list of account records, with the endpoint picked by option in getPath. When
 * logged in, initData posts page_num from current_page; initInfo parses each reply into
 * recordList, which RecordAdapter draws. Page 1 replaces the rows and later pages append to them.
 * setNoResult swaps the list for the empty panel, which offers login when logged out. RefreshMine
 * events of types 1 to 3 reset to page 1 and reload.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.eventbus.RefreshMine;
import com.norlaro.dmreader.model.PayGoldDetail;
import com.norlaro.dmreader.model.RewardHistoryBean;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.utils.LoginTypeJudge;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged money records of the kind given by option: 25 tipping history, 45 gold detail,
 * 46 money detail, 104 recharge records, 65 the wallet's gold records, 42 monthly tickets voted.
 * Logged out, it shows the login prompt.
 */
@SuppressLint("NonConstantResourceId")
public class RewardHistoryFragment extends BaseFragment {

    RelativeLayout layout;
    SCRecyclerView publicRecycleview;
    LinearLayout fragmentReadhistoryPop;
    TextView fragmentHistoryNoResult;
    TextView fragmentHistoryGoLogin;

    /**
     * Selects the server path in getPath; any value that no case there matches falls to
     * /reward/history.
     */
    protected int option;
    /**
     * The list handed to RecordAdapter in initView; initInfo only clears and appends to this same
     * object, then notifies the adapter.
     */
    private List<PayGoldDetail> recordList;
    private RecordAdapter recordAdapter;

    public RewardHistoryFragment() {
        this(IntentClickSkipUtils.ACTION_REWARD_HISTORY);
    }

    public RewardHistoryFragment(int option) {
        this.option = option;
    }

    /**
     * Maps option to the endpoint initData posts to; for example ACTION_MONEY_DETAIL gives
     * /withdraw/money-log, and an option with no case gives /reward/history.
     */
    private String getPath() {
        switch (option) {
            case IntentClickSkipUtils.ACTION_ACTION_GOLD_DETAIL:
                return "/user/gold-log";
            case IntentClickSkipUtils.ACTION_MONEY_DETAIL:
                return "/withdraw/money-log";
            case IntentClickSkipUtils.RECHARGE_LOG:
                return "/pay/recharge-log";
            case IntentClickSkipUtils.ACTION_WALLET:
                return "/user/wallet";
            case IntentClickSkipUtils.ACTION_MONTHLY_TICKET:
                return "/ticket/history";
            default:
                return "/reward/history";
        }
    }

    @Override
    public int initContentView() {
        // Turned on here alongside the @Subscribe handler below that listens for RefreshMine.
        eventBusEnabled = true;
        return R.layout.fragment_readhistory;
    }

    @Override
    public void initView() {
        initRecyclerView(publicRecycleview, LinearLayoutManager.VERTICAL, 0);
        // The list must exist before RecordAdapter is built on it, since initInfo later fills this
        // same object.
        recordList = new ArrayList<>();
        recordAdapter = new RecordAdapter(recordList, activity);
        publicRecycleview.setAdapter(recordAdapter, true);
        fragmentHistoryGoLogin.setText(LanguageUtil.getString(activity, R.string.app_login_now));
        fragmentHistoryGoLogin.setBackground(MyShape.setMyshapeStroke(activity, 2, 1, ContextCompat.getColor(activity, R.color.main_color)));
    }

    @Override
    public void initData() {
        // Logged out there is nothing to load
        if (UserUtils.isLogin(activity)) {
            // A fresh ReaderParams on each call, so page_num is its only extra and carries
            // current_page at send time; after a reset to 1 the first page is fetched again.
            params = new ReaderParams(activity);
            params.putExtraParams("page_num", current_page);
            httpUtils.sendRequestRequestParams(activity, getPath(), params.generateParamsJson(), responseListener);
        } else {
            // Reset so that a reload after login starts from the first page; setNoResult then
            // shows the login prompt because isLogin is false.
            current_page = 1;
            setNoResult(true);
        }
    }

    @Override
    public void initInfo(String response) {
        RewardHistoryBean page = gson.fromJson(response, RewardHistoryBean.class);
        // Page 1 means a fresh load: old rows go, NoLinePosition returns to -1 so no row hides its
        // divider, and load-more is re-enabled in case an earlier last page turned it off.
        if (current_page == 1) {
            recordAdapter.NoLinePosition = -1;
            publicRecycleview.setLoadingMoreEnabled(true);
            recordList.clear();
        }
        // A reply with no list adds nothing but still goes through the last-page check below,
        // which uses the page numbers from the reply, not this fragment's counter.
        if (page.list != null) {
            recordList.addAll(page.list);
        }
        // The last page ends load-more and drops the last row's divider
        if (page.current_page >= page.total_page) {
            // With 23 rows loaded when page 3 of 3 arrives, NoLinePosition becomes 22; if the list
            // is empty it becomes -1.
            recordAdapter.NoLinePosition = recordList.size() - 1;
            publicRecycleview.setLoadingMoreEnabled(false);
        }
        recordAdapter.notifyDataSetChanged();
        // Checked after every page, so an empty first page shows the no-records panel and a
        // non-empty list keeps the recycler visible.
        setNoResult(recordList.isEmpty());
    }

    /**
     * The panel's text and login button are only updated when it is shown, using the login state
     * at that moment.
     */
    private void setNoResult(boolean show) {
        publicRecycleview.setVisibility(show ? View.GONE : View.VISIBLE);
        fragmentReadhistoryPop.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            boolean login = UserUtils.isLogin(activity);
            fragmentHistoryGoLogin.setVisibility(login ? View.GONE : View.VISIBLE);
            fragmentHistoryNoResult.setText(LanguageUtil.getString(activity, login ? R.string.app_record_no_result : R.string.app_record_no_login));
        }
    }

    /**
     * Ignores which view was clicked and always starts the login flow.
     */
    public void onClick(View view) {
        new LoginTypeJudge().gotoLogin(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshMine refresh) {
        // 1 login or account change, 2 a payment, 3 a reward
        if (refresh.type == 1 || refresh.type == 2 || refresh.type == 3) {
            // Reset before initData so initInfo clears the old rows instead of appending to them.
            current_page = 1;
            initData();
        }
    }

    @Override
    public void onThemeChanged() {
        // Both backgrounds follow the theme; notifying the adapter reruns onHolder so the title
        // and divider colours are read again.
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        fragmentReadhistoryPop.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * One record a row: title and date on the left, amount and note on the right.
     */
    static class RecordAdapter extends BaseRecAdapter<PayGoldDetail, BaseRecViewHolder> {

        RecordAdapter(List<PayGoldDetail> list, Activity activity) {
            super(list, activity);
        }

        @Override
        public BaseRecViewHolder onCreateHolder() {
            return new BaseRecViewHolder(getViewByRes(R.layout.item_pay_gold_detail), false);
        }

        @Override
        public void onHolder(BaseRecViewHolder holder, PayGoldDetail item, int position) {
            View view = holder.itemView;
            // Only the title and the divider are recoloured per theme; the other three texts keep
            // the colours from the layout.
            TextView title = view.findViewById(R.id.item_pay_gold_detail_title);
            title.setText(item.getTitle());
            title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            ((TextView) view.findViewById(R.id.item_pay_gold_detail_date)).setText(item.getDate());
            ((TextView) view.findViewById(R.id.item_pay_gold_detail_detail)).setText(item.getDetail());
            ((TextView) view.findViewById(R.id.item_pay_gold_detail_article)).setText(item.getDesc());
            View line = view.findViewById(R.id.public_list_line_id);
            // NoLinePosition stays -1 until the last page arrives, so before then every row shows
            // its divider.
            line.setVisibility(position == NoLinePosition ? View.GONE : View.VISIBLE);
            line.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        }
    }
}
