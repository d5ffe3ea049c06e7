/*
 * Shows a store tab in one of two modes chosen by storeType: a paged update list, or a banner
 * header above section labels. initView builds the matching adapter, initData picks the endpoint,
 * and initInfo parses the reply with the matching model. Update pages replace the list on page 1
 * and append after that, while the section page replaces banner and labels on every reply.
 * productType and storeType are saved and restored, so a recreated fragment returns to its mode
 * before initView runs.
 */
package com.norlaro.dmreader.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.BaseLabelBean;
import com.norlaro.dmreader.model.BookComicStoare;
import com.norlaro.dmreader.model.OptionItem;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.PublicMainAdapter;
import com.norlaro.dmreader.ui.adapter.PublicStoreListAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.view.banner.AutoScrollBannerView;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城页。storeType 7：更新，按更新时间分页的作品列表；其它：轮播加各栏目(精选)。
 */
public class StoreFragment extends BaseFragment {

    /**
     * The only storeType that selects the paged update list; any other value gives the section
     * page.
     */
    public static final int STORE_UPDATE = 7;

    /**
     * Passed to PublicMainAdapter; 0 for a fragment built through the empty constructor and not
     * restored.
     */
    protected int productType;
    protected int storeType;
    private SCRecyclerView recyclerView;
    private AutoScrollBannerView bannerView;
    private List<BaseLabelBean> labelList;
    private PublicMainAdapter mainAdapter;
    private List<BaseBookComic> comicList;
    private PublicStoreListAdapter listAdapter;

    public StoreFragment() {
    }

    public StoreFragment(int productType, int storeType) {
        this.productType = productType;
        this.storeType = storeType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page recreated through the empty constructor gets its kind back from the saved state.
        if (savedInstanceState != null) {
            // A missing key keeps the value the constructor set.
            productType = savedInstanceState.getInt("productType", productType);
            storeType = savedInstanceState.getInt("storeType", storeType);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Read back in onCreate; storeType decides which adapter initView builds, so it must
        // survive recreation.
        outState.putInt("productType", productType);
        outState.putInt("storeType", storeType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_store;
    }

    // The page of banner and sections
    protected String storePath() {
        // Protected so a subclass can point the section page at another endpoint; used only when
        // storeType is not STORE_UPDATE.
        return "/comic/store";
    }

    @Override
    public void initView() {
        recyclerView = mView.findViewById(R.id.fragment_store_recyclerView);
        initRecyclerView(recyclerView, RecyclerView.VERTICAL, 0);
        if (storeType == STORE_UPDATE) {
            comicList = new ArrayList<>();
            listAdapter = new PublicStoreListAdapter(activity, 7, comicList, true);
            recyclerView.setAdapter(listAdapter, true);
        } else {
            // 轮播作为列表头，随列表滚动
            bannerView = new AutoScrollBannerView(activity);
            // Hidden until initInfo receives a non-empty banner list.
            bannerView.setVisibility(View.GONE);
            recyclerView.addHeaderView(bannerView);
            // The section page comes in a single reply, so load-more stays off.
            recyclerView.setLoadingMoreEnabled(false);
            labelList = new ArrayList<>();
            mainAdapter = new PublicMainAdapter(labelList, productType, activity, false, false);
            recyclerView.setAdapter(mainAdapter);
        }
        // Applies the theme colours at once; it needs the adapter built above.
        onThemeChanged();
    }

    @Override
    public void initData() {
        // url and params are base-class fields that startHttp sends; only the update list adds
        // page_num.
        params = new ReaderParams(activity);
        if (storeType == STORE_UPDATE) {
            url = "/comic/update-list";
            params.putExtraParams("page_num", current_page);
        } else {
            url = storePath();
        }
        startHttp();
    }

    @Override
    public void initInfo(String json) {
        if (storeType == STORE_UPDATE) {
            OptionItem optionItem = gson.fromJson(json, OptionItem.class);
            // Page 1 clears the list and re-enables load-more, so a refresh after the last page
            // can page again.
            if (current_page == 1) {
                comicList.clear();
                recyclerView.setLoadingMoreEnabled(true);
            }
            if (optionItem.list != null) {
                comicList.addAll(optionItem.list);
            }
            // For example, current_page 3 of total_page 3 turns load-more off.
            if (optionItem.current_page >= optionItem.total_page) {
                recyclerView.setLoadingMoreEnabled(false);
            }
            listAdapter.notifyDataSetChanged();
            return;
        }
        // Section page: each reply replaces the banner and the labels whole.
        BookComicStoare storeData = gson.fromJson(json, BookComicStoare.class);
        if (storeData.banner != null && !storeData.banner.isEmpty()) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.startBanner(activity, 2, storeData.banner);
            // ViewPager2 resumes only its current page, so a resumed store tab is the one shown;
            // the others wait for onVisible
            bannerView.onVisible(isVisibleToUser || isResumed());
        } else {
            bannerView.setVisibility(View.GONE);
        }
        labelList.clear();
        // A null label list leaves the page without sections instead of keeping the old ones.
        if (storeData.label != null) {
            labelList.addAll(storeData.label);
        }
        mainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {
        recyclerView.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        if (storeType == STORE_UPDATE) {
            listAdapter.notifyDataSetChanged();
        } else {
            mainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // bannerView is null in update mode, hence this check and the same check in onResume and
        // onPause.
        if (bannerView != null) {
            bannerView.onVisible(isVisible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.onPause();
        }
    }
}
