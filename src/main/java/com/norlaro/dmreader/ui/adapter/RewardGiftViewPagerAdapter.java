/*
 * Shows a list of GridView pages in a ViewPager, where each page object is the GridView itself.
 * The GridView is added to the container when the pager needs it and removed when the pager drops
 * it.
 */
package com.norlaro.dmreader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class RewardGiftViewPagerAdapter extends PagerAdapter {

   private final List<GridView> gridList;

   public RewardGiftViewPagerAdapter(List<GridView> gridview) {
      super();
      gridList = gridview;
   }

   @Override
   public int getCount() {
      return gridList.size();
   }

   @Override
   public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
   }

   @Override
   public int getItemPosition(@NonNull Object object) {
      // POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged, so
      // changes to the list show up.
      return POSITION_NONE;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      container.addView(gridList.get(position));
      return gridList.get(position);
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
   }

}
