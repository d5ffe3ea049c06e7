/*
 * Shows a paged list of topic entries loaded from the server. initView builds the list view, the
 * adapter and the compact top bar. initData requests the current page, and initInfo merges the
 * parsed reply into the list the adapter reads. page, readerParams, httpUtils, responseListener
 * and gson come from the base activity.
 */
package com.norlaro.dmreader.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.SpecialHisIndex;
import com.norlaro.dmreader.model.SpecialModel;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.SpecialHisAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialListActivity extends BaseActivity {

    private ImageView activitySpecialListBgImg;
    private LinearLayout activitySpecialListLay;
    private SCRecyclerView activitySpecialListList;
    private SpecialHisAdapter specialHisAdapter;
    /**
     * Backing list handed to the adapter by reference, so edits here appear after
     * notifyDataSetChanged.
     */
    private List<SpecialModel> specialModelList;

    @Override
    public int initContentView() {
        // Base-class flags read when the screen is built; the title comes from a string resource.
        showTopBar = true;
        isFullScreen = true;
        titleResId = R.string.special_title;
        return R.layout.activity_special_list;
    }

    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        // The current page number is sent as the "page" parameter.
        readerParams.putExtraParams("page", page);
        httpUtils.sendRequestRequestParams(activity, "/topic/topic-list", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String info) {
        SpecialHisIndex specialHisIndex = gson.fromJson(info, SpecialHisIndex.class);
        // A missing or empty list leaves the current items as they are, but the last-page check
        // below still runs.
        if (specialHisIndex.list != null && !specialHisIndex.list.isEmpty()) {
            // On the first page the line marker is reset, load-more is re-enabled and old items
            // are dropped, so a refresh replaces the items instead of appending.
            if (page == 1) {
                specialHisAdapter.NoLinePosition = -1;
                activitySpecialListList.setLoadingMoreEnabled(true);
                specialModelList.clear();
            }
            specialModelList.addAll(specialHisIndex.list);
        }
        // On the last page, NoLinePosition points at the final item (12 items gives 11, none gives
        // -1) and load-more is turned off.
        if (specialHisIndex.current_page >= specialHisIndex.total_page) {
            specialHisAdapter.NoLinePosition = specialModelList.size() - 1;
            activitySpecialListList.setLoadingMoreEnabled(false);
        }
        specialHisAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public void initView() {
        activitySpecialListBgImg = findViewById(R.id.activity_special_list_bgImg);
        activitySpecialListLay = findViewById(R.id.activity_special_list_lay);
        activitySpecialListList = findViewById(R.id.activity_special_list_list);
        // Top padding is the notch height minus 10dp, which pulls the content up by 10dp.
        activitySpecialListLay.setPadding(0, notchHeight - ImageUtil.dp2px(activity, 10), 0, 0);
        specialModelList = new ArrayList<>();
        specialHisAdapter = new SpecialHisAdapter(null, false, specialModelList, activity);
        setupRecyclerView(activitySpecialListList, 1, 0);
        activitySpecialListList.setAdapter(specialHisAdapter, false);

        // Shrinks the top bar to 30dp and removes the inner bar's top and bottom margins.
        topbarLayout.getLayoutParams().height = ImageUtil.dp2px(activity, 30);
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) findViewById(R.id.public_sns_topbar_lay).getLayoutParams());
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;

        // In light mode the bar is transparent over the background image; in dark mode the image
        // is hidden and the theme background color is used.
        if (!SystemUtil.isAppDarkMode(activity)) {
            topbarLayout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            activitySpecialListBgImg.setVisibility(View.GONE);
            contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        }
    }

}
