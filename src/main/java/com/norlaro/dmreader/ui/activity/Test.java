/*
 * Shows a vertical list of store labels: the recycler view is set up with refresh and load-more
 * off, an adapter is bound to an empty list, then "StoreComicMan" data is requested, and its
 * callback parses the result, adds the labels to that same list and refreshes the adapter.
 */
package com.norlaro.dmreader.ui.activity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.BaseLabelBean;
import com.norlaro.dmreader.model.BookComicStoare;
import com.norlaro.dmreader.net.MainHttpTask;
import com.norlaro.dmreader.ui.adapter.PublicMainAdapter;
import com.norlaro.dmreader.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Test extends BaseActivity{

    private SCRecyclerView activityTest;
    private List<BaseLabelBean> list;
    private PublicMainAdapter publicMainAdapter;
    /**
     * Not set anywhere in this class, so it stays 0 and the request passes false as its second
     * argument.
     */
    private int cacheFlag;


    @Override
    public int initContentView() {
        return R.layout.activity_test;
    }

    @Override
    public void initView() {
        activityTest = this.findViewById(R.id.activity_test);
        activityTest.USE_Vertical=true;
        /*设置上下拉刷新*/
        activityTest.setLoadingMoreEnabled(false);
        activityTest.setPullRefreshEnabled(false);
        activityTest.setHasFixedSize(true);
        activityTest.setNestedScrollingEnabled(false);
        activityTest.setItemViewCacheSize(600);
        MyContentLinearLayoutManager layoutManager = new MyContentLinearLayoutManager(activity);
        activityTest.setLayoutManager(layoutManager);
        // The adapter keeps this list, so anything later added to it appears once the adapter is
        // notified.
        list = new ArrayList<>();
        publicMainAdapter = new PublicMainAdapter(list,1,1,activity,false,false);
        activityTest.setAdapter(publicMainAdapter);

        MainHttpTask.getInstance().getResultString(activity,cacheFlag != 0, "StoreComicMan",
                new MainHttpTask.GetHttpData() {
            @Override
            public void getHttpData(String result) {
                // Expects the result to parse into an object whose label list is not null, since
                // that list goes straight into addAll.
                BookComicStoare bookComicStoares = gson.fromJson(result, BookComicStoare.class);
                list.addAll(bookComicStoares.label);
                publicMainAdapter.notifyDataSetChanged();


            }
        });

    }

    @Override
    public void initData() {

    }


    @Override
    public void onThemeChanged() {

    }

    @Override
    public void initInfo(String message) {

    }
}
