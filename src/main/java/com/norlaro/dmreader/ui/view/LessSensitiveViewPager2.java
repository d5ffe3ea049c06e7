package com.norlaro.dmreader.ui.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;

/**
 * Makes a ViewPager2 start paging only after a longer sideways drag, so slanted scrolls of the
 * lists inside it do not turn the page.
 */
public class LessSensitiveViewPager2 {

    public static void setLessSensitive(ViewPager2 viewPager2) {
        try {
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager2);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            touchSlopField.setInt(recyclerView, touchSlopField.getInt(recyclerView) * 3);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // Without these fields the pager keeps its normal slop
        }
    }
}
