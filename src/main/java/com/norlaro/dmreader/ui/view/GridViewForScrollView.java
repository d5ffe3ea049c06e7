/*
 * A GridView that sizes itself to show all of its rows, for placing inside a scrolling parent.
 */
package com.norlaro.dmreader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView{
    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算高度，使其包含所有的子项目
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        // The top two bits of a MeasureSpec hold the mode, so the largest size is shifted right by
        // two. AT_MOST with that size lets the grid grow to its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
