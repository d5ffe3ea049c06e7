/*
 * Shows a ranking screen with rank tabs in a left ListView and a paged item list on the right,
 * fetched from the server for one product type and channel. initView must run before any response
 * arrives, because it creates the lists and adapters that initInfo fills. initData picks an
 * endpoint from productType and pageSize and sends the request. initInfo parses the reply: while
 * pageSize is 0 it expects an index reply with tabs and the first page, and after that a plain
 * list page. Tapping a tab resets paging and reloads, and in MainActivity a reply that arrives
 * while the page is hidden is replayed by onVisible.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.NewRankingBean;
import com.norlaro.dmreader.model.OptionItem;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.adapter.NewRankingAdapter;
import com.norlaro.dmreader.ui.adapter.NewRankingListAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行界面
 */
@SuppressLint({"ValidFragment", "NonConstantResourceId"})
public class NewRankingFragment extends BaseFragment {

    @BindView(R.id.fragment_fenglei_layout)
    RelativeLayout layout;

    @BindView(R.id.fragment_option_noresult)
    LinearLayout noResult;

    @BindView(R.id.fragment_fenglei_right)
    SCRecyclerView recyclerView;

    private NewRankingAdapter newRankingAdapter;
    // Key of the selected tab, sent as "rank_type". It stays null until the first index reply
    // picks the first tab.
    private String rank_type;
    @BindView(R.id.fragment_fenglei_left)
    ListView fragment_fenglei_left;

    @BindView(R.id.public_list_line_id)
    View headLine;

    @BindView(R.id.fragment_fenglei_right_head)
    RelativeLayout fragment_fenglei_right_head;

    @BindView(R.id.fragment_fenglei_right_head_tips)
    TextView fragment_fenglei_right_head_tips;

    @BindView(R.id.fragment_fenglei_right_head_time)
    TextView fragment_fenglei_right_head_time;

    private NewRankingListAdapter optionAdapter;

    // Chooses the endpoint family (0, 1 or 2). Any other value makes initData send nothing.
    private int productType;
    // Sent to the server as "channel_id".
    private int sex;

    // The same list instance backs optionAdapter, so it is changed in place and then notified,
    // never replaced.
    private List<BaseBookComic> optionBeenList;
    // Tab labels kept parallel to cank_tabs: index i in one matches index i in the other, which
    // the tab click relies on.
    private List<String> stringList;
    private List<NewRankingBean.Cank_tab> cank_tabs;

    // Used when the page is recreated; productType and sex come back from the saved state.
    public NewRankingFragment() {
    }

    public NewRankingFragment(int productType, int sex) {
        this.productType = productType;
        this.sex = sex;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the constructor values when the keys are absent.
        if (savedInstanceState != null) {
            productType = savedInstanceState.getInt("productType", productType);
            sex = savedInstanceState.getInt("sex", sex);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("productType", productType);
        outState.putInt("sex", sex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_fenglei;
    }

    @Override
    public void initData() {
        // Example: productType 1 with pageSize 0 requests "/rank/comic-index". Once initInfo sets
        // pageSize to 1, later calls request "/rank/comic-list".
        String path = "";
        if (productType == 0) {
            if (pageSize == 0) {
                path = "/rank/index";
            } else {
                path = "/rank/book-list";
            }
        } else if (productType == 1) {
            if (pageSize == 0) {
                path = "/rank/comic-index";
            } else {
                path = "/rank/comic-list";
            }
        } else if (productType == 2) {
            if (pageSize == 0) {
                path = "/audio/top-index";
            } else {
                path = "/audio/top-list";
            }
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        params = new ReaderParams(activity);
        // Left out on the first index request, because no tab has been chosen yet.
        if (!TextUtils.isEmpty(rank_type)) {
            params.putExtraParams("rank_type", rank_type);
        }
        params.putExtraParams("channel_id", "" + sex);
        params.putExtraParams("page_num", "" + current_page);
        HttpUtils.getInstance()
                .sendRequestRequestParams(activity, path, params.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String response) {
        // Inside MainActivity, a reply that comes while shouldLoad is set and the page is hidden
        // is dropped here. onVisible later feeds lastResponse back in.
        if (activity instanceof MainActivity) {
            if (shouldLoad) {
                if (!isVisibleToUser) {
                    return;
                }
            }
        }
        shouldLoad = false;
        // 底部默认显示：已全部加载完毕
        recyclerView.setFootViewText(LanguageUtil.getString(activity, R.string.app_no_more));

        if (pageSize == 0) {
            NewRankingBean rankingBean = HttpUtils.getGson().fromJson(response, NewRankingBean.class);
            if (rankingBean == null) {
                return;
            }
            List<NewRankingBean.Cank_tab> rank_tab = rankingBean.rank_tab;
            if (rank_tab != null && !rank_tab.isEmpty()) {
                // Tabs are filled only once, so repeated index replies never add duplicate labels.
                // The first tab becomes the selected rank_type.
                if (stringList.isEmpty()) {
                    cank_tabs.addAll(rankingBean.rank_tab);
                    rank_type = cank_tabs.get(0).rank_type;
                    for (NewRankingBean.Cank_tab cank_tab : cank_tabs) {
                        stringList.add(cank_tab.label);
                    }
                    newRankingAdapter.notifyDataSetChanged();
                }

                // The header starts with the first tab's tips and update time, matching the tab
                // chosen above.
                fragment_fenglei_right_head_tips.setText(rankingBean.rank_tab.get(0).tips);
                fragment_fenglei_right_head_time.setText(rankingBean.rank_tab.get(0).update_time);
            }

            // From here on, initData uses the list endpoint. Tab clicks depend on this because
            // tabs only exist after this reply.
            pageSize = 1;
            CommonData(rankingBean.list);
        } else {
            // A list reply parses straight into OptionItem, which is the same shape as the index
            // reply's list.
            OptionItem optionItem = HttpUtils.getGson().fromJson(response, OptionItem.class);

            CommonData(optionItem);
        }
    }

    @Override
    public void initView() {
        stringList = new ArrayList<>();
        cank_tabs = new ArrayList<>();
        newRankingAdapter = new NewRankingAdapter(activity, stringList);
        fragment_fenglei_left.setAdapter(newRankingAdapter);
        optionBeenList = new ArrayList<>();
        fragment_fenglei_right_head.setVisibility(View.VISIBLE);
        // Only after this do the recycler's helpers exist, so setAdapter must follow it.
        initRecyclerView(recyclerView, 1, 0);
        // Clicks are routed to itemClickListener2, which opens details only for comics.
        optionAdapter = new NewRankingListAdapter(activity, optionBeenList, productType,itemClickListener2);
        recyclerView.setAdapter(optionAdapter, true);

        fragment_fenglei_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int choosepossition, long l) {
                // Example: tapping row 2 reads cank_tabs.get(2), whose label is stringList.get(2).
                rank_type = cank_tabs.get(choosepossition).rank_type;
                fragment_fenglei_right_head_tips.setText(cank_tabs.get(choosepossition).tips);
                fragment_fenglei_right_head_time.setText(cank_tabs.get(choosepossition).update_time);

                // Resets to page 1 and empties the list before the request, so the old tab's items
                // and footer do not stay on screen while the new ones load.
                current_page = 1;
                optionBeenList.clear();
                recyclerView.setFootViewText("");
                optionAdapter.notifyDataSetChanged();
                // pageSize is already 1 here, so this request goes to the list endpoint with the
                // new rank_type.
                initData();
                // Records the tapped row so the tab adapter can highlight it on redraw.
                newRankingAdapter.choosepossition=choosepossition;
                newRankingAdapter.notifyDataSetChanged();
            }
        });

    }

    private NewRankingListAdapter.OnItemClick itemClickListener2 = new NewRankingListAdapter.OnItemClick() {
        @Override
        public void OnItemClick(int position, BaseBookComic bookComic) {

            if (bookComic == null) {
                return;
            }

            Intent intent = new Intent();
            // Only comics have a details page here; other product types open nothing.
            if (productType == 1) {
                intent.setClass(activity, ComicInfoActivity.class);        // 漫画详情
                intent.putExtra("comic_id", bookComic.comic_id);
                startActivity(intent);
            }
        }
    };

    // 当前数据处理
    private void CommonData(OptionItem optionItem) {

        // A page is added only when its list is non-empty and current_page is not past total_page.
        // For example, current_page 3 with total_page 2 adds nothing.
        if (optionItem != null && optionItem.list != null && optionItem.current_page <= optionItem.total_page && !optionItem.list.isEmpty()) {

            // Page 1 replaces the old items and turns loading more back on, since the previous tab
            // may have turned it off.
            if (current_page == 1) {
                recyclerView.setLoadingMoreEnabled(true);
                optionBeenList.clear();
            }
            optionBeenList.addAll(optionItem.list);
        }

        // An empty result, or a failed parse while the list is still empty, shows the no-result
        // view.
        if (optionBeenList.isEmpty()) {
            setNoResult(true);
        } else {
            // Example: current_page 2 with total_page 2 is the last page, so loading more is
            // turned off and the footer keeps its "no more" text.
            if (optionItem != null && optionItem.current_page >= optionItem.total_page) {
                recyclerView.setLoadingMoreEnabled(false);
            }
            setNoResult(false);
            optionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        noResult.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        fragment_fenglei_left.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        headLine.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        // Notifying both adapters makes their rows redraw in the new theme colours.
        newRankingAdapter.notifyDataSetChanged();
        optionAdapter.notifyDataSetChanged();
    }

    //展示无结果界面
    private void setNoResult(boolean isSHow) {
        // Exactly one of the two views is visible at a time.
        if (isSHow) {
            recyclerView.setVisibility(View.GONE);
            noResult.setVisibility(View.VISIBLE);
        } else {
            noResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        //是首页的子fragment,请求数据
        if (activity instanceof MainActivity) {
            // Replays the reply that initInfo skipped while the page was hidden, clearing
            // shouldLoad first so it is not skipped again.
            if (isVisible && shouldLoad) {
                if (lastResponse != null) {
                    //取消加载
                    shouldLoad = false;
                    //加载数据
                    initInfo(lastResponse);
                }
            }
        }
    }
}
