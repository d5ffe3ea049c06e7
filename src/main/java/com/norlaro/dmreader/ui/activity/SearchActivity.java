/*
 * Runs the search screen in two modes keyed on the keyword field. While keyword is null, initData
 * loads hot words and hot works into the default page. search() sets keyword, saves the text to
 * the ObjectBox history, resets to page 1 and calls initData again, which then posts
 * /search/result; initInfo appends each page of results. Clearing the input sets keyword back to
 * null and shows the default page again. hotBookList feeds two adapters, the default grid and the
 * no-result recommendations, so both are refreshed together.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BWNApplication;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.OptionItem;
import com.norlaro.dmreader.model.SearchHis;
import com.norlaro.dmreader.model.SerachItem;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.PublicStoreListAdapter;
import com.norlaro.dmreader.ui.adapter.SearchHisAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.view.AdaptionGridViewNoMargin;
import com.norlaro.dmreader.ui.view.HorizontalLinearLayout;
import com.norlaro.dmreader.ui.view.Input;
import com.norlaro.dmreader.ui.view.MyTextWatcher;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.objectbox.Box;

/**
 * 搜索：打开时显示搜索历史、热门搜索词和热门作品；搜索后分页显示结果，没有结果时显示推荐。每次搜索存为
 * SearchHis(同样的文字只留最新一条)。Fields are package-private because SearchActivity_ViewBinding
 * assigns them directly.
 */
@SuppressLint("NonConstantResourceId")
public class SearchActivity extends BaseActivity {

    LinearLayout searchLayout;
    EditText activity_search_keywords;
    ImageView activity_search_delete;
    TextView hotTitle;
    SCRecyclerView recyclerView;
    AdaptionGridViewNoMargin gridView;
    RecyclerView activity_search_book_grid;
    LinearLayout noLayout;
    RecyclerView activity_search_noresult_list;
    TextView hotBookTv;
    NestedScrollView nestedScrollView;
    View activity_search_his_lay;
    ImageView activity_search_his_clear;
    HorizontalLinearLayout activity_search_his_grid;

    // The keyword being shown; null while the default page (history, hot words) is shown
    private String keyword;
    /**
     * The ObjectBox store behind the history. setHistory rebuilds searchHisList from it after
     * every change.
     */
    private Box<SearchHis> searchHisBox;
    /**
     * Sorted copy of the stored history; the history view's positions index into it.
     */
    private final List<SearchHis> searchHisList = new ArrayList<>();
    // Hot words use the history rows (item_hot_words), so they are held as SearchHis too
    private final List<SearchHis> hotWordList = new ArrayList<>();
    private final List<BaseBookComic> hotBookList = new ArrayList<>();
    private final List<BaseBookComic> resultList = new ArrayList<>();
    private SearchHisAdapter hotWordAdapter;
    private PublicStoreListAdapter hotBookAdapter, recommendAdapter, resultAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        searchHisBox = BWNApplication.applicationContext.getBoxStore().boxFor(SearchHis.class);
        setHistory();
        // newPos indexes searchHisList, the same list that setHistory hands to the view.
        activity_search_his_grid.setOnclickListener((oldPos, newPos, view) -> search(searchHisList.get(newPos).SearchText));

        hotWordAdapter = new SearchHisAdapter(activity, hotWordList);
        gridView.setAdapter(hotWordAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(hotWordList.get(position).SearchText);
            }
        });
        hotBookAdapter = new PublicStoreListAdapter(activity, 1, hotBookList);
        activity_search_book_grid.setLayoutManager(new GridLayoutManager(activity, 3));
        activity_search_book_grid.setAdapter(hotBookAdapter);
        // 无结果时推荐热门作品
        recommendAdapter = new PublicStoreListAdapter(activity, 1, hotBookList);
        activity_search_noresult_list.setLayoutManager(new GridLayoutManager(activity, 3));
        activity_search_noresult_list.setAdapter(recommendAdapter);

        setupRecyclerView(recyclerView, RecyclerView.VERTICAL, 0);
        recyclerView.setPullRefreshEnabled(false);
        resultAdapter = new PublicStoreListAdapter(activity, 7, resultList, true);
        recyclerView.setAdapter(resultAdapter, true);

        activity_search_keywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is trimmed, so a search of spaces alone does nothing in search().
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        activity_search_keywords.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activity_search_delete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // 清空输入后回到默认页
                if (s.length() == 0 && keyword != null) {
                    // Only search() gives keyword a value, so typing alone never leaves the
                    // default page.
                    keyword = null;
                    recyclerView.setVisibility(View.GONE);
                    noLayout.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                }
            }
        });
        onThemeChanged();
    }

    @Override
    public void initData() {
        if (keyword == null) {
            // 热门搜索词和热门作品
            httpUtils.sendRequestRequestParams(activity, "/search/index", new ReaderParams(activity).generateParamsJson(), new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String response) {
                    SerachItem serachItem = gson.fromJson(response, SerachItem.class);
                    hotWordList.clear();
                    if (serachItem.hot_word != null) {
                        for (String word : serachItem.hot_word) {
                            // These entries get time 0 because they are never put in the box.
                            hotWordList.add(new SearchHis(0, word));
                        }
                    }
                    hotWordAdapter.notifyDataSetChanged();
                    hotTitle.setVisibility(hotWordList.isEmpty() ? View.GONE : View.VISIBLE);
                    hotBookList.clear();
                    if (serachItem.list != null) {
                        hotBookList.addAll(serachItem.list);
                    }
                    hotBookAdapter.notifyDataSetChanged();
                    // Both adapters share hotBookList, so both are notified.
                    recommendAdapter.notifyDataSetChanged();
                    hotBookTv.setVisibility(hotBookList.isEmpty() ? View.GONE : View.VISIBLE);
                }

                // On failure, the default page keeps whatever lists it already had.
                @Override
                public void onErrorResponse(String error) {
                }
            });
            return;
        }
        // page comes from BaseActivity, and search() sets it to 1 before calling here.
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("keyword", keyword);
        readerParams.putExtraParams("page_num", page);
        startHttp("/search/result");
    }

    // 搜索一个词：存入历史，从第一页请求结果
    private void search(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Set first, so the initData call at the end takes the result branch.
        keyword = text;
        // Text typed into the field already matches and is left alone, cursor included. History
        // and hot-word taps copy their text in, with the cursor at the end. The watcher fires on
        // that copy, but non-empty text changes nothing there.
        if (!text.equals(activity_search_keywords.getText().toString())) {
            activity_search_keywords.setText(text);
            activity_search_keywords.setSelection(text.length());
        }
        SearchHis searchHis = new SearchHis(System.currentTimeMillis(), text);
        // Any stored entry equal to the new one is deleted by its time_id, so the same text is
        // kept once, with the new timestamp.
        for (SearchHis old : searchHisList) {
            if (old.equals(searchHis)) {
                searchHisBox.remove(old.time_id);
            }
        }
        searchHisBox.put(searchHis);
        setHistory();
        Input.getInstance().hindInput(activity_search_keywords, activity);
        nestedScrollView.setVisibility(View.GONE);
        noLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Old results are cleared now, so the previous keyword's list never shows under the new
        // one while page 1 loads.
        resultList.clear();
        resultAdapter.notifyDataSetChanged();
        page = 1;
        initData();
    }

    // 历史按时间倒序显示，没有历史时隐藏整块
    private void setHistory() {
        searchHisList.clear();
        searchHisList.addAll(searchHisBox.getAll());
        Collections.sort(searchHisList);
        activity_search_his_lay.setVisibility(searchHisList.isEmpty() ? View.GONE : View.VISIBLE);
        activity_search_his_grid.setStatusView(activity, searchHisList);
    }

    @Override
    public void initInfo(String json) {
        // A reply that arrives after the field was cleared is dropped
        if (keyword == null) {
            return;
        }
        OptionItem optionItem = gson.fromJson(json, OptionItem.class);
        // Page 1 replaces the list and turns load-more back on, since the last page of an earlier
        // search may have turned it off.
        if (page == 1) {
            resultList.clear();
            recyclerView.setLoadingMoreEnabled(true);
        }
        if (optionItem.list != null) {
            resultList.addAll(optionItem.list);
        }
        // With total_page 3, replies for pages 1 and 2 leave load-more on and page 3 turns it off.
        // A page-1 reply with total_page 0 or 1 turns it off at once.
        if (optionItem.current_page >= optionItem.total_page) {
            recyclerView.setLoadingMoreEnabled(false);
        }
        resultAdapter.notifyDataSetChanged();
        // An empty list swaps in noLayout, whose grid shows the hot works as recommendations.
        recyclerView.setVisibility(resultList.isEmpty() ? View.GONE : View.VISIBLE);
        noLayout.setVisibility(resultList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onSearchClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_delete:
                // The watcher then sees empty text and returns to the default page if a keyword is
                // shown.
                activity_search_keywords.setText("");
                break;
            case R.id.activity_search_his_clear:
                // Empties the box; setHistory then finds nothing and hides the whole history
                // block.
                searchHisBox.removeAll();
                setHistory();
                break;
            case R.id.activity_search_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onThemeChanged() {
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        searchLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activity_search_keywords.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        hotTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        hotBookTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Redraws the hot words and rebuilds the history view under the current theme.
        hotWordAdapter.notifyDataSetChanged();
        activity_search_his_grid.setStatusView(activity, searchHisList);
    }
}
