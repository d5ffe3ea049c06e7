/*
 * Builds one tab per pager page and keeps the strip in step with the pager through a page-change
 * callback. follow stores the current page and offset, scrolls the strip to centre that spot, and
 * asks for a redraw. dispatchDraw reads the same two fields to place the indicator, and onLayout
 * repeats follow once real tab positions exist. setViewPager must come after the pager has its
 * adapter, since the tab count and titles are read from the adapter at that point.
 */
package com.norlaro.dmreader.ui.view.smart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.adapter.ViewPage2Adapter;

import java.util.List;

/**
 * Scrollable tab strip over a ViewPager2: one item_tab_layout tab per page, titled from the
 * ViewPage2Adapter's page titles. A tap on a tab selects its page; the indicator under the tabs
 * and the scroll position follow the pager.
 */
public class SmartTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicator = new RectF();
    private final float indicatorWidth, indicatorHeight;
    private ViewPager2 viewPager;
    private int position;
    /**
     * The fraction of the way from tab position to the next tab, as onPageScrolled reports it.
     */
    private float positionOffset;

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            follow(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
            // While the pager is idle, no scroll callbacks are coming, so the indicator snaps to
            // the page here. During a drag or settle, onPageScrolled moves it instead.
            if (viewPager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                follow(position, 0);
            }
        }
    };

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower than the view.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        indicatorWidth = 16 * density;
        indicatorHeight = 3 * density;
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
    }

    public void setViewPager(final ViewPager2 viewPager) {
        if (this.viewPager != null) {
            // Unregistering stops the previous pager from moving this strip.
            this.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        // Pages without a title, and adapters of any other type, get empty tab text.
        List<String> titles = adapter instanceof ViewPage2Adapter ? ((ViewPage2Adapter) adapter).getPageTitle() : null;
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View tab = LayoutInflater.from(getContext()).inflate(R.layout.item_tab_layout, tabStrip, false);
            TextView text = tab.findViewById(R.id.item_tab_layout_text);
            text.setText(titles != null && i < titles.size() ? titles.get(i) : "");
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the default setCurrentItem, which scrolls smoothly; the callback then
                    // moves the indicator.
                    viewPager.setCurrentItem(page);
                }
            });
            tab.setSelected(i == viewPager.getCurrentItem());
            tabStrip.addView(tab);
        }
        // Before the first layout, every tab reports left 0, so this scroll is redone in onLayout.
        follow(viewPager.getCurrentItem(), 0);
        // The callback is registered after the tabs exist, so callbacks always find them.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    // Moves the indicator between tab position and the next one, and keeps that spot centred
    private void follow(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            View next = tabStrip.getChildAt(position + 1);
            // Example: with tabs at left 0 and 120, an offset of 0.5 gives a shift of 60.
            float shift = next == null ? 0 : positionOffset * (next.getLeft() - tab.getLeft());
            // Puts the spot in the middle: tab left 300, tab width 100 and view width 400 give
            // scrollTo(150). HorizontalScrollView clamps values beyond the scroll range.
            scrollTo((int) (tab.getLeft() + shift - (getWidth() - tab.getWidth()) / 2f), 0);
        }
        // The indicator is drawn in dispatchDraw, so each move needs a redraw.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Runs only on a changed layout, which includes the first layout after setViewPager.
            follow(position, positionOffset);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after the tabs, so it sits over them.
        super.dispatchDraw(canvas);
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabStrip.getChildAt(position + 1);
        if (next != null) {
            // Moves the centre part way toward the next tab's centre: centres 50 and 150 with
            // offset 0.4 give 90.
            center += positionOffset * ((next.getLeft() + next.getRight()) / 2f - center);
        }
        // The indicator is 16dp wide and 3dp tall, with its bottom edge one indicator height above
        // the bottom of the view.
        indicator.set(center - indicatorWidth / 2, getHeight() - indicatorHeight * 2, center + indicatorWidth / 2, getHeight() - indicatorHeight);
        canvas.drawRoundRect(indicator, indicatorHeight / 2, indicatorHeight / 2, indicatorPaint);
    }
}
