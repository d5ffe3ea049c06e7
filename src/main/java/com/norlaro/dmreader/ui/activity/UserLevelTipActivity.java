/*
 * Shows the level rules screen, reusing the level screen's layout: it requests "/level/desc",
 * parses the reply into a UserLevelRuleList and adds its rules to the list shown by the adapter.
 * initView must create the list and adapter before initInfo fills them.
 */
package com.norlaro.dmreader.ui.activity;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.UserLevelRule;
import com.norlaro.dmreader.model.UserLevelRuleList;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.UserLevelRuleAdapter;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户等级说明
 */
public class UserLevelTipActivity extends BaseActivity {

    @Override
    public int initContentView() {
        showTopBar = true;
        isFullScreen = true;
        // The title uses the same string as the level screen's top-bar label that opens this
        // activity.
        titleResId = R.string.level_1;
        // Reuses activity_user_level, which contains the activity_level_list view looked up in
        // initView.
        return R.layout.activity_user_level;
    }

    @Override
    public void onThemeChanged() {

    }


    @Override
    public void initData() {
        readerParams = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/level/desc", readerParams.generateParamsJson(),
                responseListener);
    }

    @Override
    public void initInfo(String responses) {
        UserLevelRuleList userLevelRuleList = new Gson().fromJson(responses,UserLevelRuleList.class);
        // A null result or null/empty rules leaves the list untouched, and rules are appended
        // without clearing first.
        if (userLevelRuleList != null && userLevelRuleList.rules != null && !userLevelRuleList.rules.isEmpty()) {
            this.userLevelRuleList.addAll(userLevelRuleList.rules);
        }
        userLevelRuleAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        activityLevelList = findViewById(R.id.activity_level_list);
        userLevelRuleList = new ArrayList<>();
        userLevelRuleAdapter = new UserLevelRuleAdapter(userLevelRuleList,activity);
        setupRecyclerView(activityLevelList, 1, 0);
        // Pull-refresh and load-more are both off because the rules arrive in a single response.
        activityLevelList.setPullRefreshEnabled(false);
        activityLevelList.setLoadingMoreEnabled(false);
        activityLevelList.setAdapter(userLevelRuleAdapter);
    }

    private UserLevelRuleAdapter userLevelRuleAdapter;
    private SCRecyclerView activityLevelList;
    /**
     * The same instance is handed to userLevelRuleAdapter, so initInfo fills it in place.
     */
    private List<UserLevelRule> userLevelRuleList;

}
