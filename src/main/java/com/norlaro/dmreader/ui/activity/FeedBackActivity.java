/*
 * Fetches the FAQ from /feedback/help and builds one question-and-answer view per entry into
 * faqLayout. initData starts the request, and initInfo parses a bare JSON array and rebuilds the
 * layout from it. onClick maps the tapped button to an IntentClickSkipUtils action and starts
 * whatever intent that returns.
 */
package com.norlaro.dmreader.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.model.TitleContent;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

/**
 * 帮助与反馈：常见问题，以及"我的反馈"和"提交反馈"两个入口（均需登录）
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Filled from the server in initInfo.
     */
    private LinearLayout faqLayout;
    private TextView myFeedback, postFeedback;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.FeedBackActivity_title;
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        faqLayout = findViewById(R.id.activity_feed_back_faq);
        myFeedback = findViewById(R.id.activity_feed_back_mine);
        postFeedback = findViewById(R.id.activity_feed_back_post);
        // Same main colour on both buttons: one outlined, one filled.
        myFeedback.setBackground(MyShape.setMyshapeStroke(activity, 20, 1, ContextCompat.getColor(activity, R.color.main_color)));
        postFeedback.setBackground(MyShape.setMyShape(activity, 20, ContextCompat.getColor(activity, R.color.main_color)));
        setOnClickListener(myFeedback, postFeedback);
        onThemeChanged();
    }

    @Override
    public void initData() {
        // The reply is handled by initInfo.
        startHttp("/feedback/help");
    }

    /**
     * One question (title) and its answer (content) per entry.
     */
    @Override
    public void initInfo(String json) {
        // A TypeToken is needed because the reply is a generic List of TitleContent, not a single
        // object.
        List<TitleContent> faqs = gson.fromJson(json, new TypeToken<List<TitleContent>>() {
        }.getType());
        // Old entries are cleared first, so a repeated reply does not list the questions twice.
        faqLayout.removeAllViews();
        for (TitleContent faq : faqs) {
            View item = inflater.inflate(R.layout.item_feed_back_faq, faqLayout, false);
            TextView question = item.findViewById(R.id.item_feed_back_faq_title);
            TextView answer = item.findViewById(R.id.item_feed_back_faq_content);
            question.setText(faq.title);
            // The question colour is set when the item is built; the answer keeps the colour from
            // the item layout.
            question.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            answer.setText(faq.content);
            faqLayout.addView(item);
        }
    }

    @Override
    public void onClick(View view) {
        // Both entries go through the server-link routes, which ask for login first
        int type = view == myFeedback ? IntentClickSkipUtils.ACTION_FEED_MINE : IntentClickSkipUtils.ACTION_FEED_POST;
        // The tapped button's own text is passed along with the chosen action.
        Intent intent = IntentClickSkipUtils.BannerPushSkip(activity, type, "", 1, ((TextView) view).getText().toString());
        // A null intent starts nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onThemeChanged() {
        // Fits system windows in light mode and not in dark mode.
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(findViewById(R.id.public_sns_topbar_back_img), ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}
