/*
 * Connects the main screen's bottom RadioGroup to a ViewPager2 of four fragments. The constructor
 * fills the caller's list, turns off swiping so pages change only through radio checks, and uses a
 * page callback to tell BaseFragments when they become visible or hidden. Which of the first two
 * pages was chosen last is stored under "MainCurrentPosition" and restored at startup. The list
 * order fixes the indices used by onCheckedChanged and onRestart.
 */
package com.norlaro.dmreader.ui.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseFragment;
import com.norlaro.dmreader.model.ReadHistory;
import com.norlaro.dmreader.ui.activity.MainActivity;
import com.norlaro.dmreader.ui.adapter.ViewPage2Adapter;
import com.norlaro.dmreader.ui.fragment.MainFragment;
import com.norlaro.dmreader.ui.fragment.MineFragment;
import com.norlaro.dmreader.ui.fragment.WelfareCenterFragment;
import com.norlaro.dmreader.ui.view.RadioButton;
import com.norlaro.dmreader.utils.SharedUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainFragmentTabUtils implements RadioGroup.OnCheckedChangeListener {

    /**
     * Index of the selected page, starting at 0. onPageSelected reads it as the previous page
     * before overwriting it.
     */
    public int currentPosition;
    public static boolean UserCenterRefarsh;
    private final MainActivity mainActivity;
    private MainFragment shelfMainFragment;
    private WelfareCenterFragment welfareCenterFragment;
    private final List<Fragment> fragments;
    private final ViewPager2 customScrollViewPager;

    public MainFragmentTabUtils(MainActivity mainActivity, List<Fragment> fragmentList, ViewPager2 customScrollViewPager, RadioGroup radioGroup, RadioButton radioButton) {
        this.mainActivity = mainActivity;
        // Must run before the adapter is built so the list already holds all four fragments; the
        // fragments field refers to that same list.
        initFragmentList(fragmentList);
        this.fragments = fragmentList;
        this.customScrollViewPager = customScrollViewPager;
        radioGroup.setOnCheckedChangeListener(this);
        customScrollViewPager.setUserInputEnabled(false);
        customScrollViewPager.setAdapter(new ViewPage2Adapter(fragmentList, mainActivity));
        customScrollViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips the visibility swap only when both the old and new index are 0, as on the
                // first selection. For example, going from 1 to 3 calls onVisible(false) on index
                // 1 and onVisible(true) on index 3. Every page must be a BaseFragment.
                if (!(currentPosition == 0 && position == 0)) {
                    ((BaseFragment) fragmentList.get(currentPosition)).onVisible(false);
                    ((BaseFragment) fragmentList.get(position)).onVisible(true);
                }
                currentPosition = position;
            }
        });
        // Defaults to 1 when nothing is stored. Checking the store button also fires
        // onCheckedChanged, which selects page 1 again.
        int i = SharedUtils.getInt(mainActivity, "MainCurrentPosition", 1);
        if (i == 1) {
            IntentFragment(1);
            android.widget.RadioButton checkRadioBtn = radioGroup.findViewById(R.id.activity_main_Bookstore);
            checkRadioBtn.setChecked(true);

        } else {
            // Page 0 stays current, and the guard above skips its first selection, so its
            // visibility is set here directly.
            shelfMainFragment.onVisible(true);
        }

        customScrollViewPager.post(new Runnable() {
            @Override
            public void run() {
                // Set after layout to the list size, 4, so every page stays alive once created.
                customScrollViewPager.setOffscreenPageLimit(fragmentList.size());
            }
        });
        setBounds(mainActivity);

    }


    private void IntentFragment(int position) {
        // Switches without a scroll animation. Only positions 0 and 1 are stored, so the welfare
        // and mine pages are never restored at startup.
        customScrollViewPager.setCurrentItem(position, false);
        if (position == 0 || position == 1) {
            SharedUtils.putInt(mainActivity, "MainCurrentPosition", position);
        }
    }

    private void setBounds(MainActivity mainActivity) {
        // Each tab icon is 23 dp square and placed above its label. setCompoundDrawables draws
        // nothing without the bounds set here.
        int size = ImageUtil.dp2px(mainActivity, 23);
        Drawable drawableBookShelf = ContextCompat.getDrawable(this.mainActivity, R.drawable.selector_home_1);
        drawableBookShelf.setBounds(0, 0, size, size);
        this.mainActivity.activity_main_Bookshelf.setCompoundDrawables(null, drawableBookShelf, null, null);

        Drawable drawableReader = ContextCompat.getDrawable(this.mainActivity, R.drawable.selector_home_2);
        drawableReader.setBounds(0, 0, size, size);
        this.mainActivity.activity_main_Bookstore.setCompoundDrawables(null, drawableReader, null, null);

        Drawable drawableWelfare = ContextCompat.getDrawable(this.mainActivity, R.drawable.selector_home_5);
        drawableWelfare.setBounds(0, 0, size, size);
        this.mainActivity.activity_main_Welfare.setCompoundDrawables(null, drawableWelfare, null, null);


        Drawable drawableMine = ContextCompat.getDrawable(this.mainActivity, R.drawable.selector_home_4);
        drawableMine.setBounds(0, 0, size, size);
        this.mainActivity.activity_main_mine.setCompoundDrawables(null, drawableMine, null, null);
    }

    /**
     * 初始化fragment
     */
    public void initFragmentList(List<Fragment> fragmentList) {
        // The indices matter: 0 is MainFragment(1), 1 is MainFragment(2), 2 is the welfare center
        // and 3 is the mine page.
        shelfMainFragment = new MainFragment(1);
        fragmentList.add(shelfMainFragment);

        MainFragment mainFragment = new MainFragment(2);
        fragmentList.add(mainFragment);

        welfareCenterFragment = new WelfareCenterFragment();
        fragmentList.add(welfareCenterFragment);

        MineFragment mineFragment = new MineFragment();
        fragmentList.add(mineFragment);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every branch plays the same shake animation on the button just checked.
        Animation loadAnimation = AnimationUtils.loadAnimation(mainActivity, R.anim.shake);
        switch (checkedId) {
            case R.id.activity_main_Bookshelf:
                StatusBarUtil.setStatusWithTheme(this.mainActivity);
                IntentFragment(0);
                refreshShelf();
                mainActivity.activity_main_Bookshelf.startAnimation(loadAnimation);
                break;
            case R.id.activity_main_Bookstore:
                IntentFragment(1);
                StatusBarUtil.setStatusWithTheme(this.mainActivity);
                mainActivity.activity_main_Bookstore.startAnimation(loadAnimation);
                break;
            case R.id.activity_main_Welfare:
                // In dark mode the welfare tab gets a white status bar. Otherwise the colour
                // follows the fragment's isDark, and the fragment is fetched from index 2 if the
                // field is null.
                if (SystemUtil.isAppDarkMode(mainActivity)) {
                    StatusBarUtil.setWhiteStatus(mainActivity);
                } else {
                    if (welfareCenterFragment == null) {
                        welfareCenterFragment = (WelfareCenterFragment) fragments.get(2);
                    }
                    StatusBarUtil.setStatusStoreColor(mainActivity, welfareCenterFragment.isDark);
                }
                IntentFragment(2);
                mainActivity.activity_main_Welfare.startAnimation(loadAnimation);
                break;
            case R.id.activity_main_mine:
                StatusBarUtil.setStatusWithTheme(mainActivity);
                IntentFragment(3);
                mainActivity.activity_main_mine.startAnimation(loadAnimation);
                break;

            default:
                break;
        }
    }

    private void refreshShelf() {
    }

    /**
     * Posts a ReadHistory event and reloads the welfare and mine pages by index, so they must stay
     * at positions 2 and 3.
     */
    public void onRestart() {
        EventBus.getDefault().post(new ReadHistory());

        ((BaseFragment) fragments.get(2)).initData();
        ((BaseFragment) fragments.get(3)).initData();
    }
}
