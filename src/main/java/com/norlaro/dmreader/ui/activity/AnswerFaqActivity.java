/*
 * Shows an answer FAQ page. initData posts fresh request parameters to the FAQ endpoint, and
 * initInfo fills a banner image, a note and a list of FAQ entries from the JSON result. A button
 * opens the answer pager screen. faqList is created in initView and handed to the adapter, then
 * refilled in place by initInfo, so initView must run first. An AnswerRefresh event closes the
 * page.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.eventbus.AnswerRefresh;
import com.norlaro.dmreader.model.AnswerFaqBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.adapter.AnswerFaqAdapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.StatusBarUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class AnswerFaqActivity extends BaseActivity {

    @BindView(R.id.activity_answer_faq_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.answer_faq_banner)
    ImageView imageView;
    @BindView(R.id.answer_faq_title)
    TextView title;
    @BindView(R.id.answer_faq_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.answer_faq_btn)
    TextView answerFapBtn;

    private AnswerFaqAdapter answerFaqAdapter;
    /**
     * Created in initView; replaced only when a response carries at least one FAQ entry.
     */
    private List<AnswerFaqBean.Faq> faqList;

    @Override
    public int initContentView() {
        showTopBar = true;
        isLoaded = true;
        titleResId = R.string.Answer_title;
        return R.layout.activity_answer_faq;
    }

    @Override
    public void initData() {
        // Builds new parameters on every call rather than reusing the base class's instance.
        readerParams = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/answer/faq", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {

        // An empty result is ignored, and the page keeps whatever it showed before.
        if (!TextUtils.isEmpty(result)) {
            AnswerFaqBean data = gson.fromJson(result, AnswerFaqBean.class);
            Glide.with(activity).load(data.getBanner()).centerCrop().into(imageView);
            title.setText(data.getNote());
            // A null or empty FAQ list leaves the previous entries on screen, while the banner and
            // note are still updated.
            if (data.getFaq() != null && !data.getFaq().isEmpty()) {
                faqList.clear();
                faqList.addAll(data.getFaq());
                answerFaqAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void initView() {
        faqList = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Banner height is screen width times 21 / 75. With integer math, a 1080-pixel width gives
        // 1080 * 21 / 75 = 302.
        layoutParams.height = ScreenSizeUtils.getInstance(activity).getScreenWidth() * 21 / 75;
        imageView.setLayoutParams(layoutParams);
        // The button background is a gradient between the two given colors, with 30 dp converted
        // to pixels for the shape.
        answerFapBtn.setBackground(MyShape.setGradient(Color.parseColor("#ff8c52"), Color.parseColor("#ff7e3e"), ImageUtil.dp2px(activity, 30f), 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        answerFaqAdapter = new AnswerFaqAdapter(faqList, activity);
        recyclerView.setAdapter(answerFaqAdapter);
        initListener();

    }

    /**
     * Closes this page when another screen posts AnswerRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh(AnswerRefresh answerRefresh) {
        finish();
    }

    private void initListener() {
        answerFapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the pager without a request code, so nothing is reloaded when it returns.
                activity.startActivity(new Intent(activity, AnswerPagerActivity.class));
            }
        });
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(activity));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        contentLayout.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        topbarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        titleView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Besides the bars, the scroll view is recolored and the adapter notified so list rows
        // pick up the new theme.
        nestedScrollView.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        answerFaqAdapter.notifyDataSetChanged();
    }
}
