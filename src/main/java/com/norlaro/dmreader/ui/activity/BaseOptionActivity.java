/*
 * Hosts one screen, chosen by the OPTION extra, inside a ViewPager2. setPages fills the page and
 * title lists, and initView hands both lists to the adapter. Only ACTION_MENUS_RANK gives two
 * pages; in that case the top bar is hidden and the tab strip, with its own back button, takes its
 * place. The top-right button opens search on list pages and clears the history on the
 * reading-history page. onThemeChanged recolours both bars and forwards the theme to every page
 * whose view exists.
 */
package com.norlaro.dmreader.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseActivity;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.ui.adapter.ViewPage2Adapter;
import com.norlaro.dmreader.ui.fragment.BaseListFragment;
import com.norlaro.dmreader.ui.fragment.CashOutFragment;
import com.norlaro.dmreader.ui.fragment.NewRankingFragment;
import com.norlaro.dmreader.ui.fragment.ReadHistoryFragment;
import com.norlaro.dmreader.ui.fragment.RewardHistoryFragment;
import com.norlaro.dmreader.ui.fragment.WalletFragment;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.view.smart.SmartTabLayout;
import com.norlaro.dmreader.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用页面：按 OPTION 显示一个页面，或一组带标签栏的页面(此时顶栏换成标签栏和它自己的返回键)。
 * Fields are package-private because BaseOptionActivity_ViewBinding assigns them directly.
 */
@SuppressLint("NonConstantResourceId")
public class BaseOptionActivity extends BaseActivity {

    ImageView backImg;
    View public_sns_topbar_right_other;
    TextView public_sns_topbar_right_tv;
    ImageView public_sns_topbar_right_img;
    TextView public_sns_topbar_title;
    RelativeLayout selectionLayout;
    SmartTabLayout smartTabLayout;
    ViewPager2 viewPager;
    TextView baseOptionFriends;
    RelativeLayout selectionBack;
    ImageView selectionBackImg;

    /**
     * Read from the intent in initContentView. It picks the title, the pages and the top-right
     * action; a value that no case matches leaves the pager with no pages.
     */
    public int OPTION;
    /**
     * Defaults to 1 when the intent has none. It is passed to the ranking pages, the history page
     * and search.
     */
    private int productType;
    /**
     * Pages and their tab titles match by index; titles are only added for the two ranking pages.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    @Override
    public int initContentView() {
        // Read first, because the switch below needs it to choose titleResId.
        OPTION = intent.getIntExtra("OPTION", 0);
        productType = intent.getIntExtra("productType", 1);
        showTopBar = true;
        // Pages opened without a "title" extra
        switch (OPTION) {
            case IntentClickSkipUtils.ACTION_CATEGORY:
                titleResId = R.string.storeFragment_fenlei;
                break;
            case IntentClickSkipUtils.ACTION_RECOMMEND:
                titleResId = R.string.BaseOptionActivity_recommend;
                break;
            case IntentClickSkipUtils.ACTION_MENUS_RANK:
                titleResId = R.string.storeFragment_paihang;
                break;
            case IntentClickSkipUtils.ACTION_MENUS_VIP:
                titleResId = R.string.storeFragment_baoyue;
                break;
        }
        return R.layout.activity_base_option;
    }

    @Override
    public void initView() {
        // Must run before setAdapter so the adapter starts with the pages.
        setPages();
        viewPager.setAdapter(new ViewPage2Adapter(fragmentList, titleList, activity));
        // For example, ACTION_MENUS_RANK gives two pages, so the tab strip replaces the top bar;
        // every other OPTION gives one page or none and keeps the top bar.
        if (fragmentList.size() > 1) {
            topbarLayout.setVisibility(View.GONE);
            selectionLayout.setVisibility(View.VISIBLE);
            smartTabLayout.setViewPager(viewPager);
        }
        // 作品列表页右上角可进入搜索
        if (!fragmentList.isEmpty() && fragmentList.get(0) instanceof BaseListFragment) {
            public_sns_topbar_right_other.setVisibility(View.VISIBLE);
            public_sns_topbar_right_img.setImageResource(R.mipmap.store_search);
        }
        // 阅读历史右上角可清空
        if (OPTION == IntentClickSkipUtils.ACTION_READ_HISTORY) {
            public_sns_topbar_right_other.setVisibility(View.VISIBLE);
            public_sns_topbar_right_img.setImageResource(R.mipmap.clear_message_b);
        }
        onThemeChanged();
    }

    // The page (or pages, with titles) of this OPTION
    private void setPages() {
        switch (OPTION) {
            case IntentClickSkipUtils.ACTION_CATEGORY:
            case IntentClickSkipUtils.ACTION_TAG:
            case IntentClickSkipUtils.ACTION_RECOMMEND:
            case IntentClickSkipUtils.SPECIAL_RECOMMEND_MORE:
            case IntentClickSkipUtils.ACTION_MENUS_FREE:
            case IntentClickSkipUtils.ACTION_MENUS_FINISHED:
            case IntentClickSkipUtils.ACTION_MENUS_VIP:
            case IntentClickSkipUtils.ACTION_MENUS_FRESH:
            case IntentClickSkipUtils.ACTION_MENUS_VIP_BOOK_LIST:
            case IntentClickSkipUtils.ACTION_DOWN_RECORD:
                // Each of these list screens uses BaseListFragment and passes it the OPTION it is
                // showing.
                fragmentList.add(new BaseListFragment(OPTION, false));
                break;
            case IntentClickSkipUtils.ACTION_MENUS_RANK:
                // 男生、女生两个频道的排行
                titleList.add(LanguageUtil.getString(activity, R.string.BaseOptionActivity_rank_boy));
                // The second argument is 1 for the boy channel and 2 for the girl channel,
                // matching the titles added just before each page, so tab i names page i.
                fragmentList.add(new NewRankingFragment(productType, 1));
                titleList.add(LanguageUtil.getString(activity, R.string.BaseOptionActivity_rank_girl));
                fragmentList.add(new NewRankingFragment(productType, 2));
                break;
            case IntentClickSkipUtils.ACTION_READ_HISTORY:
                ReadHistoryFragment history = new ReadHistoryFragment(productType);
                // The only page is on screen: the history shows its reply only once told so
                history.onVisible(true);
                fragmentList.add(history);
                break;
            case IntentClickSkipUtils.ACTION_REWARD_HISTORY:
            case IntentClickSkipUtils.ACTION_ACTION_GOLD_DETAIL:
            case IntentClickSkipUtils.ACTION_MONEY_DETAIL:
            case IntentClickSkipUtils.RECHARGE_LOG:
            case IntentClickSkipUtils.ACTION_MONTHLY_TICKET:
                // The record screens share one fragment, which receives OPTION to tell which
                // record to load.
                fragmentList.add(new RewardHistoryFragment(OPTION));
                break;
            case IntentClickSkipUtils.ACTION_WALLET:
                fragmentList.add(new WalletFragment());
                break;
            case IntentClickSkipUtils.ACTION_WITHDRAWAL:
                fragmentList.add(new CashOutFragment());
                break;
        }
    }

    /**
     * Both back buttons, the top bar's and the tab strip's, finish the activity; the top-right
     * button acts per screen.
     */
    public void getEvent(View view) {
        switch (view.getId()) {
            case R.id.public_sns_topbar_back:
            case R.id.public_sns_topbar_selection_back:
                finish();
                break;
            case R.id.public_sns_topbar_right_other:
                // On reading history the button clears the history, and the break keeps the tap
                // from also opening search.
                if (OPTION == IntentClickSkipUtils.ACTION_READ_HISTORY) {
                    ((ReadHistoryFragment) fragmentList.get(0)).clean();
                    break;
                }
                // Every other screen that shows the right button has a list page, so the tap opens
                // search for the same productType.
                startActivity(new Intent(activity, SearchActivity.class).putExtra("productType", productType));
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onThemeChanged() {
        // Both colours are read once and reused for every view below.
        int bg = ColorsUtil.getAppBgWhiteOrBlackColor(activity);
        int font = ColorsUtil.getFontWhiteOrBlackColor(activity);
        topbarLayout.setBackgroundColor(bg);
        // Both bars are recoloured whichever one is visible.
        selectionLayout.setBackgroundColor(bg);
        public_sns_topbar_title.setTextColor(font);
        ColorsUtil.setTintColor(backImg, font);
        ColorsUtil.setTintColor(selectionBackImg, font);
        ColorsUtil.setTintColor(public_sns_topbar_right_img, font);
        for (Fragment fragment : fragmentList) {
            // A page with no view yet is skipped, since it has nothing to recolour.
            if (fragment.getView() != null) {
                ((BaseFragment) fragment).onThemeChanged();
            }
        }
    }
}
