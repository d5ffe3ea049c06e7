/*
 * Loads one paged list of works into PublicStoreListAdapter. initData picks the endpoint and
 * parameters from OPTION, and initInfo merges each reply page into comicList and switches the
 * empty view. For the category list, the first reply also builds a header of label rows; their
 * chosen positions are then sent as labels on every later request. For the monthly list, page 1
 * puts a privilege grid into the same header container. The download-record option never goes to
 * the network and lists the comics kept on the device.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.Comic;
import com.norlaro.dmreader.model.OptionItem;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.model.SearchBox;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.MonthlyHeadMemberAdapter;
import com.norlaro.dmreader.ui.adapter.PublicStoreListAdapter;
import com.norlaro.dmreader.ui.adapter.SortNameAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.view.AdaptionGridViewNoMargin;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnOneItemClickListener;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.ObjectBoxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品列表：分类(7, 带筛选标签)、标签(5)、栏目与专题的"更多"(8、1005)、包月(74, 带会员权益)和菜单书单
 * (71、72、75、77)。In BaseOptionActivity the list is chosen by the extras of the activity's intent
 * (cat, tag_id, recommend_id, is_free); as a store tab of MainFragment it waits to be visible.
 */
@SuppressLint("NonConstantResourceId")
public class BaseListFragment extends BaseFragment<BaseBookComic> {

    FrameLayout layout;
    SCRecyclerView recyclerView;
    FrameLayout fragment_base_list_head_sortLay;
    LinearLayout fragment_base_list_head_sort;
    LinearLayout fragment_base_list_head_sortSubList;
    LinearLayout noResultLayout;
    TextView noResultText;

    /**
     * An IntentClickSkipUtils constant; any value that no case matches goes to /comic/menu-list as
     * the option parameter.
     */
    private int OPTION;
    private List<BaseBookComic> comicList;
    private PublicStoreListAdapter adapter;
    // 分类页：每一行筛选标签选中的位置，null 表示标签还没有返回
    private int[] labelChoose;
    /**
     * Label groups from the first category reply; labelChoose[i] indexes into
     * searchBoxes.get(i).list.
     */
    private List<SearchBox> searchBoxes;
    // How far the list is scrolled from its top
    private int scrollY;

    /**
     * Leaves OPTION at 0.
     */
    public BaseListFragment() {
    }

    /**
     * shouldLoad true (a store tab) holds the reply back until the tab is visible.
     */
    public BaseListFragment(int OPTION, boolean shouldLoad) {
        this.OPTION = OPTION;
        this.shouldLoad = shouldLoad;
    }

    /**
     * Same as the other constructor, with the two arguments in the opposite order.
     */
    public BaseListFragment(boolean shouldLoad, int OPTION) {
        this(OPTION, shouldLoad);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView() {
        // The list is created before the adapter, which is given this same list and is notified
        // after every change to it.
        comicList = new ArrayList<>();
        initRecyclerView(recyclerView, RecyclerView.VERTICAL, 0);
        adapter = new PublicStoreListAdapter(activity, 7, comicList, true);
        recyclerView.setAdapter(adapter, true);
        if (OPTION == IntentClickSkipUtils.ACTION_CATEGORY) {
            // 列表滑离顶部后收起筛选行，只显示一行已选标签；点它回到顶部
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // Each dy is added to a running offset, clamped at 0. For example, scrolling
                    // 120 down and then 150 up gives max(0, -30) = 0, so the label rows expand
                    // again.
                    scrollY = Math.max(0, scrollY + dy);
                    setSortCollapsed(scrollY > 0);
                }
            });
            fragment_base_list_head_sortSubList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // scrollY is reset by hand so that the next onScrolled counts from the top
                    // again.
                    recyclerView.scrollToPosition(0);
                    scrollY = 0;
                    setSortCollapsed(false);
                }
            });
        }
        // Runs last because onThemeChanged notifies the adapter, which must already exist.
        onThemeChanged();
    }

    @Override
    public void initData() {
        Intent intent = activity.getIntent();
        // A new ReaderParams on each call, so cat or labels from an earlier request are not
        // carried over.
        params = new ReaderParams(activity);
        // current_page is read here, so callers set it before calling initData; the label tap sets
        // it to 1.
        params.putExtraParams("page_num", current_page);
        switch (OPTION) {
            case IntentClickSkipUtils.ACTION_CATEGORY:
                url = "/comic/category";
                if (labelChoose == null) {
                    // 第一次请求：链接带来的分类(cat)就是第一行的位置
                    params.putExtraParams("cat", intent.getIntExtra("cat", 0));
                } else {
                    // Once the labels exist, every request sends all rows' chosen positions, as
                    // built by chosenLabels, instead of cat.
                    params.putExtraParams("labels", chosenLabels());
                }
                break;
            case IntentClickSkipUtils.ACTION_TAG:
                url = "/comic/tag-list";
                params.putExtraParams("tag_id", intent.getStringExtra("tag_id"));
                break;
            case IntentClickSkipUtils.ACTION_RECOMMEND:
            case IntentClickSkipUtils.SPECIAL_RECOMMEND_MORE:
                url = "/comic/recommend-list";
                params.putExtraParams("recommend_id", intent.getStringExtra("recommend_id"));
                // The boolean extra is sent as 1 or 0.
                params.putExtraParams("is_free", intent.getBooleanExtra("is_free", false) ? 1 : 0);
                break;
            case IntentClickSkipUtils.ACTION_DOWN_RECORD:
                // 下载记录：设备上下载过章节的作品，不请求服务器
                showDownRecords();
                // Returns before startHttp, so this list never makes a request.
                return;
            default:
                url = "/comic/menu-list";
                params.putExtraParams("option", OPTION);
                break;
        }
        startHttp();
    }

    @Override
    public void initInfo(String json) {
        // 首页的标签页在可见之前不展示，onVisible 时再用 lastResponse
        if (shouldLoad && !isVisibleToUser) {
            // Returns before shouldLoad is cleared, so onVisible still finds it set and can replay
            // the reply.
            return;
        }
        // Cleared so that onVisible does not apply the same reply a second time.
        shouldLoad = false;
        OptionItem optionItem = gson.fromJson(json, OptionItem.class);
        // Page 1 replaces the list and turns loading more back on, in case an earlier last page
        // turned it off.
        if (current_page == 1) {
            comicList.clear();
            recyclerView.setLoadingMoreEnabled(true);
        }
        // A missing list adds nothing, so an empty page 1 shows the no-result layout.
        if (optionItem.list != null) {
            comicList.addAll(optionItem.list);
        }
        // Loading more stops on the last page, for example current_page 3 of total_page 3; a reply
        // with total_page 0 also stops it.
        if (optionItem.current_page >= optionItem.total_page) {
            recyclerView.setLoadingMoreEnabled(false);
        }
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(comicList.isEmpty() ? View.GONE : View.VISIBLE);
        noResultLayout.setVisibility(comicList.isEmpty() ? View.VISIBLE : View.GONE);
        // The reply is parsed again as a tree to read the search_box and privilege keys.
        JsonObject object = gson.fromJson(json, JsonObject.class);
        // The label header is built only once; after setSortHead, labelChoose is no longer null,
        // so later pages and label changes keep the header as it is.
        if (OPTION == IntentClickSkipUtils.ACTION_CATEGORY && labelChoose == null && object.has("search_box")) {
            searchBoxes = gson.fromJson(object.get("search_box"), new TypeToken<List<SearchBox>>() {
            }.getType());
            setSortHead();
        } else if (OPTION == IntentClickSkipUtils.ACTION_MENUS_VIP && current_page == 1 && object.has("privilege")) {
            // Read only on page 1, so loading more pages does not rebuild the privilege grid.
            List<PublicIntent> privilege = gson.fromJson(object.get("privilege"), new TypeToken<List<PublicIntent>>() {
            }.getType());
            setPrivilegeHead(privilege);
        }
    }

    /**
     * Copies each downloaded Comic into a BaseBookComic that the adapter can show; all records
     * arrive at once, so loading more is turned off.
     */
    private void showDownRecords() {
        comicList.clear();
        for (Comic comic : ObjectBoxUtils.getDownComics()) {
            BaseBookComic book = new BaseBookComic();
            book.comic_id = comic.comic_id;
            book.name = comic.getName();
            book.author = comic.getAuthor();
            book.description = comic.getDescription();
            book.vertical_cover = comic.getVertical_cover();
            book.flag = comic.getFlag();
            book.total_chapters = comic.getTotal_chapters();
            comicList.add(book);
        }
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.refreshComplete();
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(comicList.isEmpty() ? View.GONE : View.VISIBLE);
        noResultLayout.setVisibility(comicList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    // 分类筛选：每组标签一行，点选后从第一页重新加载
    private void setSortHead() {
        // One entry per label group; Java zero-fills the array, so row 0 starts at the cat extra
        // and every other row starts at position 0.
        labelChoose = new int[searchBoxes.size()];
        if (labelChoose.length > 0) {
            labelChoose[0] = activity.getIntent().getIntExtra("cat", 0);
        }
        fragment_base_list_head_sort.removeAllViews();
        for (int i = 0; i < searchBoxes.size(); i++) {
            final int row = i;
            final AdaptionGridViewNoMargin gridView = new AdaptionGridViewNoMargin(activity, null);
            gridView.setNumColumns(5);
            SortNameAdapter sortNameAdapter = new SortNameAdapter(activity, searchBoxes.get(i).list, new SCOnOneItemClickListener<SearchBox.SearchBoxLabe>() {
                @Override
                public void OnItemClickListener(int viewType, int position, SearchBox.SearchBoxLabe label) {
                    // Tapping the label that is already chosen does not reload.
                    if (labelChoose[row] == position) {
                        return;
                    }
                    labelChoose[row] = position;
                    // sortNameAdapter cannot be referenced inside its own initializer, so the
                    // row's adapter is taken back from the grid.
                    SortNameAdapter rowAdapter = (SortNameAdapter) gridView.getAdapter();
                    rowAdapter.oldPosition = position;
                    rowAdapter.notifyDataSetChanged();
                    setSortSubText();
                    // Page 1, so initInfo clears the list before adding the new results.
                    current_page = 1;
                    initData();
                }
            });
            sortNameAdapter.oldPosition = labelChoose[i];
            gridView.setAdapter(sortNameAdapter);
            fragment_base_list_head_sort.addView(gridView);
        }
        fragment_base_list_head_sortLay.setVisibility(View.VISIBLE);
        setSortSubText();
    }

    private void setSortCollapsed(boolean collapsed) {
        // Before the labels arrive there is no header to collapse.
        if (labelChoose != null) {
            fragment_base_list_head_sort.setVisibility(collapsed ? View.GONE : View.VISIBLE);
            fragment_base_list_head_sortSubList.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        }
    }

    // 收起时显示的已选标签，如 "冒险 · 连载 · 人气"
    private void setSortSubText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < labelChoose.length; i++) {
            // labelChoose[i] must be a valid index into row i's list, and that includes the cat
            // extra used for row 0.
            builder.append(i > 0 ? " · " : "").append(searchBoxes.get(i).list.get(labelChoose[i]).getDisplay());
        }
        ((TextView) fragment_base_list_head_sortSubList.getChildAt(0)).setText(builder);
    }

    // 各行选中的位置，如 "3,0,1"
    private String chosenLabels() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < labelChoose.length; i++) {
            builder.append(i > 0 ? "," : "").append(labelChoose[i]);
        }
        return builder.toString();
    }

    // 包月：会员权益宫格，点按进入各自的链接(如开通会员)
    private void setPrivilegeHead(final List<PublicIntent> privilege) {
        // A null or empty privilege list leaves the header hidden.
        if (privilege == null || privilege.isEmpty()) {
            return;
        }
        // Cleared first, so a second page-1 reply replaces the grid instead of stacking another
        // one under it.
        fragment_base_list_head_sort.removeAllViews();
        AdaptionGridViewNoMargin gridView = new AdaptionGridViewNoMargin(activity, null);
        gridView.setNumColumns(4);
        gridView.setAdapter(new MonthlyHeadMemberAdapter(activity, privilege));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                privilege.get(position).intentBannerTo(activity);
            }
        });
        fragment_base_list_head_sort.addView(gridView);
        fragment_base_list_head_sortLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void onThemeChanged() {
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        fragment_base_list_head_sortLay.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        noResultText.setTextColor(ColorsUtil.getFontWhiteOrBlackColor66(activity));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // Applies the held reply once, the first time the tab becomes visible after that reply
        // arrived.
        if (isVisible && shouldLoad && lastResponse != null) {
            shouldLoad = false;
            initInfo(lastResponse);
        }
    }
}
