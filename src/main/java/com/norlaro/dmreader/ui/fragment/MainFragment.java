/*
 * Hosts a tabbed set of pages chosen by pageType: shelf and reading history (1), a store with
 * three or six tabs (2), or a single discover page (3). initView builds the tab titles and pages
 * through setFragmentType, hands them to a ViewPager2 adapter, links the SmartTabLayout, caches
 * each tab's TextView by index, and then registers a page callback. That callback and
 * onThemeChanged share currentPagePosition and the cached TextViews to restyle tabs, pass
 * visibility to the child pages and toggle the special background on store page 5. pageType and
 * notchHeight survive recreation through the saved-instance Bundle.
 */
package com.norlaro.dmreader.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.eventbus.ShelfDeleteRefresh;
import com.norlaro.dmreader.eventbus.ToStore;
import com.norlaro.dmreader.ui.activity.SearchActivity;
import com.norlaro.dmreader.ui.adapter.ViewPage2Adapter;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.view.LessSensitiveViewPager2;
import com.norlaro.dmreader.ui.view.smart.SmartTabLayout;
import com.norlaro.dmreader.utils.LanguageUtil;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class MainFragment extends BaseFragment {
    @BindView(R.id.fragment_pubic_main_layout)
    FrameLayout frameLayout;//主要布局
    @BindView(R.id.fragment_store_XTabLayout)
    SmartTabLayout publicSelectionXTabLayout;//顶部导航栏
    @BindView(R.id.fragment_pubic_main_ViewPager)
    ViewPager2 fragmentPubicMainViewPager;//页面布局
    @BindView(R.id.fragment_store_search_img)
    ImageView mFragmentStoreSearchImg;//搜索
    @BindView(R.id.fragment_store_top)
    View fragment_store_top;
    @BindView(R.id.fragment_pubic_main_sp_bg)
    View fragment_pubic_main_sp_bg;
    // 当前的Fragment page adapter是根据不同界面data 区分的 如 1:书架，2：漫画商城 ,3.发现
    public int pageType;
    public int pageSize;//当前page长度
    public int currentPagePosition;//当前page位置
    /**
     * Pages and titles are appended in pairs by setFragmentType, so page i matches tab i; case 3
     * with visible true adds a page without a title.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> stringList = new ArrayList<>();
    /**
     * Maps a tab index to its title TextView, filled in initView and created only when at least
     * one tab exists; the page callback, setMainFragmentUi and onThemeChanged read it.
     */
    private Map<Integer, TextView> smartTabTextViewMap;

    /**
     * No-argument form used when the system recreates the fragment; pageType then stays 0 until
     * onCreate restores it from the saved Bundle.
     */
    public MainFragment() {
    }

    /**
     * pageType 1, 2 or 3 picks the tab set in setFragmentType; any other value adds no tabs.
     */
    public MainFragment(int pageType) {
        this.pageType = pageType;

    }

    @Override
    public int initContentView() {
        eventBusEnabled = true;//开启EventBus
        return R.layout.fragment_public_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String data) {
    }

    @Override
    public void initView() {
        LessSensitiveViewPager2.setLessSensitive(fragmentPubicMainViewPager);//滑动
        int sex = SharedUtils.getInt(activity, "sex", 1);
        //根据PageType区分不同的Fragment
        if (notchHeight!=0){
            // With a notch the bar is 50 dp converted to pixels plus notchHeight, so content
            // clears the notch; without one it is a flat 70 dp.
            setTopBarHeight(ImageUtil.dp2px(activity,50f)+notchHeight);
        }else {
            setTopBarHeight(ImageUtil.dp2px(activity,70));
        }
        // Fills fragmentList and stringList before the adapter is created; the literal "1" becomes
        // productType 1 for every page built, and false makes case 3 add its title.
        setFragmentType(false, "1", sex);

        fragmentPubicMainViewPager.setAdapter(new ViewPage2Adapter(fragmentList, stringList, activity));


        publicSelectionXTabLayout.setViewPager(fragmentPubicMainViewPager);
        pageSize = stringList.size();
        // Tab 0 starts selected, so it gets the main color, bold and 20 dp; the others get
        // monospace at 18 dp, the same pair of styles the page callback swaps between.
        if (pageSize > 0) {
            smartTabTextViewMap = new HashMap<>();
            for (int i = 0; i < pageSize; i++) {
                TextView textView = publicSelectionXTabLayout.getTabAt(i).findViewById(R.id.item_tab_layout_text);
                if (i == 0) {
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                } else {
                    textView.setTypeface(Typeface.MONOSPACE);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }
                smartTabTextViewMap.put(i, textView);
            }
        }
        // The limit equals the tab count, for example 6 for the full store set, so every page is
        // kept alive off screen.
        fragmentPubicMainViewPager.setOffscreenPageLimit(pageSize);
        initListener();
    }

    /**
     * Sets the bar's height and gives the pager the same top margin so pages start just below the
     * bar; the cast requires the pager's layout params to be FrameLayout.LayoutParams.
     */
    private void setTopBarHeight(int height) {
        ViewGroup.LayoutParams layoutParams = fragment_store_top.getLayoutParams();
        layoutParams.height = height;
        fragment_store_top.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragmentPubicMainViewPager.getLayoutParams();
        params.topMargin = height;
        fragmentPubicMainViewPager.setLayoutParams(params);
    }

    private void initListener() {
        fragmentPubicMainViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting page 0 while page 0 is current changes nothing, so styles and
                // visibility are left untouched.
                if (currentPagePosition == 0 && position == 0) {
                    return;
                }
                ((BaseFragment) fragmentList.get(currentPagePosition)).onVisible(false);
                ((BaseFragment) fragmentList.get(position)).onVisible(true);
                // By here the old page has been told it is hidden and the new one that it is
                // visible, both found by index in fragmentList.
                TextView oldTextView = smartTabTextViewMap.get(currentPagePosition);
                TextView textView = smartTabTextViewMap.get(position);
                oldTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                oldTextView.setTypeface(Typeface.MONOSPACE);
                // Runs while the field still holds the old page. setMainFragmentUi reads that
                // value to detect leaving the special page, so the field update below must stay
                // after this call.
                setMainFragmentUi(position, oldTextView, textView);
                // On the shelf tab set, every switch posts ShelfDeleteRefresh to the EventBus.
                if (pageType == 1) {
                    EventBus.getDefault().post(new ShelfDeleteRefresh());
                }
                currentPagePosition = position;
            }


        });
    }

    /**
     * Each case appends a title and its page together so tab i and page i line up; in store mode
     * the last three tabs are added only when Constant.isCheck_status is false, giving 6 tabs with
     * SpecialFragment at index 5, the index that setMainFragmentUi and onThemeChanged test.
     */
    private void setFragmentType(boolean visible, String data, int sex) {
        // data must be a numeric string or parseInt throws NumberFormatException; initView passes
        // "1".
        int productType = Integer.parseInt(data);
        switch (pageType) {
            case 1://书架
                stringList.add(LanguageUtil.getString(activity, R.string.activity_main1));
                fragmentList.add(new ShelfFragment(productType, 0));
                stringList.add(LanguageUtil.getString(activity, R.string.noverfragment_yuedulishi));
                fragmentList.add(new ReadHistoryFragment(1));
                // The page callback ignores a selection of page 0 while on page 0, so the first
                // shelf page is made visible here when this fragment is already shown.
                if (isVisibleToUser) {
                    ((ShelfFragment)fragmentList.get(0)).onVisible(true);
                }

                break;
            case 2://广场
                stringList.add(LanguageUtil.getString(activity, R.string.storyFragment_jingxuan));
                fragmentList.add(new StoreFragment(productType, 1));
                stringList.add(LanguageUtil.getString(activity, R.string.storyFragment_update));
                fragmentList.add(new StoreFragment(productType, StoreFragment.STORE_UPDATE));
                stringList.add(LanguageUtil.getString(activity, R.string.storeFragment_fenlei));
                fragmentList.add(new BaseListFragment(7, true));
                if (!Constant.isCheck_status(activity)) {
                    stringList.add(LanguageUtil.getString(activity, R.string.storeFragment_paihang));
                    fragmentList.add(new NewRankingFragment( 1,1));
                    stringList.add(LanguageUtil.getString(activity, R.string.storeFragment_baoyue));
                    fragmentList.add(new BaseListFragment(true, 74));
                    stringList.add(LanguageUtil.getString(activity, R.string.storeFragment_special));
                    fragmentList.add(new SpecialFragment());
                }
                break;
            case 3://发现
                // With visible true, case 3 adds a page but no title, which leaves stringList one
                // shorter than fragmentList.
                if (!visible) {
                    stringList.add(LanguageUtil.getString(activity, R.string.activity_main3));
                }
                fragmentList.add(new DiscoverFragment(productType, 0));
                break;
        }
    }

    /**
     * The parameter shadows the field: the parameter is the new page, while
     * this.currentPagePosition still holds the old one. On pageType 2, entering page 5 (the special
     * tab, the last) shows the special background and sets every other tab to white. Leaving it
     * hides the background, restores the colors and highlights the new tab again.
     */
    private void setMainFragmentUi(int currentPagePosition, TextView oldTextView, TextView textView) {
        // Recoloring applied on every switch: the new tab gets the main color and the old tab the
        // getFontWhiteOrBlackColor66 color.
        textView.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
        oldTextView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor66(activity));
        if (pageType == 2) {
            if (currentPagePosition == 5) {
                fragment_pubic_main_sp_bg.setVisibility(View.VISIBLE);
                // pageSize - 1 stops before the last tab; with 6 store tabs it recolors indices 0
                // to 4 and leaves tab 5 with the main color set above.
                for (int i = 0; i < pageSize - 1; i++) {
                    smartTabTextViewMap.get(i).setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
            } else if (this.currentPagePosition == 5 && currentPagePosition != 5) {
                fragment_pubic_main_sp_bg.setVisibility(View.GONE);
                for (int i = 0; i < pageSize - 1; i++) {
                    smartTabTextViewMap.get(i).setTextColor(ColorsUtil.getFontWhiteOrBlackColor66(activity));
                }
                textView.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            }
        }
    }


    @OnClick({R.id.fragment_store_search_img, R.id.fragment_store_top})
    public void onClick(View v) {
        // The top bar is bound to this handler too but matches no case, so a click on it does
        // nothing here; the search icon opens SearchActivity with productType 1.
        switch (v.getId()) {
            case R.id.fragment_store_search_img:
                Intent intent = new Intent();
                intent.putExtra("productType", 1);
                intent.setClass(activity, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    //当切换为夜或日间模式时
    @Override
    public void onThemeChanged() {
        // On page 5 (special) of the store, light mode uses an image background with dark tab text
        // and dark mode uses plain colors. In every other case all tabs are recolored.
        if (pageType == 2 && currentPagePosition == 5) {
            if (!SystemUtil.isAppDarkMode(activity)) {
                frameLayout.setBackgroundResource(R.mipmap.special_bg);
                // Light mode puts the special_bg image behind tabs 0 to 4 and colors them black_6;
                // the last tab keeps its current color.
                for (int i = 0; i < pageSize - 1; i++) {
                    smartTabTextViewMap.get(i).setTextColor(ContextCompat.getColor(activity, R.color.black_6));
                }
            } else {
                frameLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
                for (int i = 0; i < pageSize - 1; i++) {
                    smartTabTextViewMap.get(i).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
                }
            }
        } else {
            frameLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
            // The map is null when no tabs were built, so this branch checks it before recoloring
            // every tab.
            if (smartTabTextViewMap != null && !smartTabTextViewMap.isEmpty()) {
                for (TextView textView : smartTabTextViewMap.values()) {
                    if (textView != null) {
                        textView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
                    }
                }
            }

        }
        // Every page receives the theme change, which requires each entry in fragmentList to be a
        // BaseFragment.
        for (Fragment fragment : fragmentList) {
            ((BaseFragment) fragment).onThemeChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ToStore(ToStore toStore) {
        // Only the store set reacts: a PRODUCT other than 3 or -1 jumps back to page 0 unless
        // already there, and that jump runs onPageSelected, which restyles the tabs and swaps
        // visibility. Example: PRODUCT 1 while on page 3 selects page 0.
        if (pageType == 2) {
            if (toStore.PRODUCT != 3 && toStore.PRODUCT != -1 && currentPagePosition!=0) {
                fragmentPubicMainViewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved pageType of 0 restores nothing, and notchHeight is overwritten only by a
            // nonzero saved value; the keys match those written in onSaveInstanceState.
            if (savedInstanceState.getInt("pageType", 0) != 0) {
                pageType = savedInstanceState.getInt("pageType", 0);
                int notchHeight=savedInstanceState.getInt("NotchHeight",0);
                if (notchHeight!=0){
                    this.notchHeight=notchHeight;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // onCreate reads these keys back when the fragment is recreated.
        outState.putInt("pageType", pageType);
        outState.putInt("NotchHeight", notchHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onVisible(boolean visible) {
        super.onVisible(visible);
        // Passes visibility only to the selected page, found through currentPagePosition; the
        // empty check covers a call made before initView has built the pages.
        if (!fragmentList.isEmpty()){
            ((BaseFragment) fragmentList.get(currentPagePosition)).onVisible(visible);
        }
    }
}
