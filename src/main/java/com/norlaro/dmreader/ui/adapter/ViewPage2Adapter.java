/*
 * Backs a ViewPager2 with a prepared list of Fragment instances. createFragment returns the
 * instance stored at each position, and getItemCount is the list size. Page titles are only held
 * for callers through getPageTitle; the paging methods never read them.
 */
package com.norlaro.dmreader.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class ViewPage2Adapter extends FragmentStateAdapter {

    private List<Fragment> fragmentList;
    private List<String> pageTitle;

    public ViewPage2Adapter(List<Fragment> fragmentList, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // The list is kept by reference, so outside changes to it show up in later calls. With
        // this constructor, pageTitle stays null until setPageTitle is called.
        this.fragmentList = fragmentList;
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public void setPageTitle(List<String> pageTitle) {
        this.pageTitle = pageTitle;
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public List<String> getPageTitle() {
        return pageTitle;
    }

    public ViewPage2Adapter(List<Fragment> fragmentList, List<String> pageTitle, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragmentList = fragmentList;
        this.pageTitle = pageTitle;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position must be within the fragment list's bounds. The same stored instance is
        // returned for a position each time.
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }

}
