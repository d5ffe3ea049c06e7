/*
 * Lists the user's past feedback one page at a time from /feedback/list, with load-more. FeedBack
 * and FeedBackPage define the reply's shape, and FeedBackPage takes current_page and total_page
 * from PublicPage. initData sends page_num, and initInfo clears on page 1, appends rows, turns off
 * load-more on the last page and updates the empty state. FeedBackAdapter draws each entry and
 * hides the reply line when there is no reply.
 */
package com.norlaro.dmreader.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.PublicPage;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.ui.view.screcyclerview.SCRecyclerView;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈：分页列出提交过的反馈和客服回复
 */
public class FeedBackListActivity extends BaseActivity {

    /**
     * One feedback as the server lists it; reply is empty until answered.
     */
    public static class FeedBack {
        /**
         * The text the user submitted.
         */
        public String content;
        public String reply;
        public String time;
    }

    /**
     * One page of the reply; list may be null and is then skipped.
     */
    public static class FeedBackPage extends PublicPage {
        public List<FeedBack> list;
    }

    /**
     * Final and shared with the adapter, so initInfo changes it in place.
     */
    private final List<FeedBack> list = new ArrayList<>();
    private SCRecyclerView recyclerView;
    private LinearLayout noResultLayout;
    private FeedBackAdapter adapter;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.FeedBackListActivity_title;
        return R.layout.public_title_recyclerview;
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.public_recycleview);
        noResultLayout = findViewById(R.id.fragment_option_noresult);
        TextView noResultTv = findViewById(R.id.fragment_option_noresult_text);
        noResultTv.setText(LanguageUtil.getString(activity, R.string.FeedBackListActivity_no_data));
        setupRecyclerView(recyclerView, 1, 0);
        adapter = new FeedBackAdapter(list, activity);
        recyclerView.setAdapter(adapter, true);
        // Must run after the adapter exists, because onThemeChanged calls
        // adapter.notifyDataSetChanged.
        onThemeChanged();
    }

    @Override
    public void initData() {
        // The page number is sent as a string and added to the existing readerParams before the
        // request.
        readerParams.putExtraParams("page_num", page + "");
        startHttp("/feedback/list");
    }

    @Override
    public void initInfo(String json) {
        FeedBackPage feedBackPage = gson.fromJson(json, FeedBackPage.class);
        // Page 1 starts over: old rows go, and load-more is turned back on in case an earlier last
        // page turned it off.
        if (page == 1) {
            list.clear();
            recyclerView.setLoadingMoreEnabled(true);
        }
        // A null list adds nothing, but the paging check below still runs.
        if (feedBackPage.list != null) {
            list.addAll(feedBackPage.list);
        }
        // On the last page load-more is turned off; for example current_page 3 with total_page 3
        // turns it off.
        if (feedBackPage.current_page >= feedBackPage.total_page) {
            recyclerView.setLoadingMoreEnabled(false);
        }
        // Only the empty-state layout is toggled; the list itself stays visible.
        noResultLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(findViewById(R.id.public_sns_topbar_back_img), ColorsUtil.getFontWhiteOrBlackColor(activity));
        recyclerView.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        // Rebinding every row applies the new colours, which onHolder sets on each bind.
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws the shared feedback list; each row's colours are set at bind time.
     */
    static class FeedBackAdapter extends BaseRecAdapter<FeedBack, FeedBackAdapter.ViewHolder> {

        FeedBackAdapter(List<FeedBack> list, Activity activity) {
            super(list, activity);
        }

        @Override
        public ViewHolder onCreateHolder() {
            return new ViewHolder(getViewByRes(R.layout.item_feed_back));
        }

        @Override
        public void onHolder(ViewHolder holder, FeedBack item, int position) {
            // The background is rebuilt on every bind, so a theme change reaches existing rows
            // when the list is refreshed.
            holder.itemView.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
            holder.content.setText(item.content);
            holder.content.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            holder.time.setText(item.time);
            // The reply line is hidden when reply is null or empty and shown otherwise.
            holder.reply.setVisibility(TextUtils.isEmpty(item.reply) ? View.GONE : View.VISIBLE);
            // The reply text is placed into the localized format string.
            holder.reply.setText(String.format(LanguageUtil.getString(activity, R.string.FeedBackListActivity_reply), item.reply));
        }

        static class ViewHolder extends BaseRecViewHolder {
            TextView content, time, reply;

            ViewHolder(View itemView) {
                super(itemView, false);
                content = itemView.findViewById(R.id.item_feed_back_content);
                time = itemView.findViewById(R.id.item_feed_back_time);
                reply = itemView.findViewById(R.id.item_feed_back_reply);
            }
        }
    }
}
