/*
 * Wraps the caller's adapter in a ConcatAdapter between two fixed-view adapters: one holds the
 * refresh header followed by any added header views, and the other holds the footer. Touch
 * handling resizes the refresh header while the list is at the top and starts a refresh on
 * release, and onScrolled starts a load once the last data row shows. The refreshing and
 * loadingMore flags block new pulls and loads until the caller's complete methods clear them, and
 * updateFoot redraws the footer from those flags. Adapter positions count the header views first,
 * which both the span lookup and the load check rely on.
 */
package com.norlaro.dmreader.ui.view.screcyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.ui.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with a pull-to-refresh header, header views above the rows and a load-more footer.
 * Pulling down at the top past the header height and letting go calls onRefresh; scrolling to the
 * last row calls onLoadMore. The caller ends both with refreshComplete / loadMoreComplete.
 */
public class SCRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    // Claims vertical drags from a parent that pages sideways
    public boolean USE_Vertical;

    /**
     * The header grows by half the finger travel, so a 120px pull adds 60px.
     */
    private static final float DRAG_RATE = 2f;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true;
    /**
     * While either flag is set, onScrolled starts no load; refreshing also stops further pulls.
     */
    private boolean refreshing, loadingMore;
    // setAdapter(adapter, true): the foot text shows once there is nothing more to load
    private boolean showFoot;
    private String footText;
    /**
     * lastY is -1 between gestures. downX and downY hold where the current gesture began, for
     * USE_Vertical.
     */
    private float lastY = -1, downX, downY;
    /**
     * 60dp in pixels, e.g. 180px at density 3, so the finger must travel 360px before a release
     * refreshes.
     */
    private final int refreshHeight;
    private final View refreshHeader, refreshProgress, footLayout, footProgress;
    private final TextView refreshText, footTextView;
    private final List<View> headViews = new ArrayList<>();
    private final ViewsAdapter headAdapter, footAdapter;
    private Adapter<?> dataAdapter;

    public SCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // The header is inflated without a parent, so its layout params are set by hand. Height 0
        // hides it until it is pulled.
        refreshHeader = LayoutInflater.from(context).inflate(R.layout.sc_refresh_header, null);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshText = refreshHeader.findViewById(R.id.sc_refresh_header_text);
        refreshProgress = refreshHeader.findViewById(R.id.sc_refresh_header_progress);
        View foot = LayoutInflater.from(context).inflate(R.layout.sc_load_footer, null);
        foot.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footLayout = foot.findViewById(R.id.sc_load_footer_layout);
        footTextView = foot.findViewById(R.id.sc_load_footer_text);
        footProgress = foot.findViewById(R.id.sc_load_footer_progress);
        footText = context.getString(R.string.app_no_more);
        // It is added first to headViews, so the refresh header is always position 0 of the list.
        headViews.add(refreshHeader);
        headAdapter = new ViewsAdapter(headViews);
        List<View> footViews = new ArrayList<>();
        footViews.add(foot);
        footAdapter = new ViewsAdapter(footViews);
        // This hides the footer until a load or the end text needs it.
        updateFoot();
    }

    // A paged list whose last row keeps bottomSpace dp free below it (e.g. over a floating button)
    public void setAdapter(Adapter adapter, int bottomSpace) {
        // Rows scroll through the bottom padding instead of being cut off above it.
        setClipToPadding(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), ImageUtil.dp2px(getContext(), bottomSpace));
        setAdapter(adapter, true);
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            // Collapses a header left open by a pull or a refresh.
            setHeaderHeight(0);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        updateFoot();
    }

    public void setFootViewText(String text) {
        footText = text;
        updateFoot();
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The view is appended after the refresh header and any earlier header views. Its index in
        // headViews is also its position in the head adapter.
        headViews.add(view);
        headAdapter.notifyItemInserted(headViews.size() - 1);
    }

    public void refreshComplete() {
        // This also ends a load, so one call resets both states.
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
        updateFoot();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFoot();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, false);
    }

    public void setAdapter(Adapter adapter, boolean showFoot) {
        this.showFoot = showFoot;
        dataAdapter = adapter;
        // Each call builds a new ConcatAdapter that reuses the same head and footer adapters.
        super.setAdapter(new ConcatAdapter(headAdapter, adapter, footAdapter));
        updateFoot();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            // Headers and the footer take a whole row
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example with the refresh header, one added view, 10 rows and 3 spans:
                    // positions 0–1 and 12 (the footer) span 3, and positions 2–11 span 1.
                    int head = headViews.size();
                    boolean isRow = position >= head && dataAdapter != null && position < head + dataAdapter.getItemCount();
                    return isRow ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (USE_Vertical && getParent() != null) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // The check runs on each move against the gesture's starting point. A mostly
                // vertical move keeps the parent from taking the gesture; a mostly sideways one
                // lets the parent take over again.
                getParent().requestDisallowInterceptTouchEvent(Math.abs(e.getY() - downY) > Math.abs(e.getX() - downX));
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Covers a gesture whose DOWN this method did not receive, so the first dy is 0 instead of
        // being measured from -1.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                // A move with dy < 0 still resizes an open header, so pushing back up shrinks the
                // header before the list itself scrolls.
                if (pullRefreshEnabled && !refreshing && isOnTop() && (dy > 0 || headerHeight() > 0)) {
                    setHeaderHeight((int) (headerHeight() + dy / DRAG_RATE));
                    refreshText.setText(headerHeight() >= refreshHeight ? R.string.SCRecyclerView_release : R.string.SCRecyclerView_pull);
                    if (headerHeight() > 0) {
                        // Consuming the move keeps the list from scrolling while the header is
                        // open.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A release while refreshing leaves the header at its refresh height.
                if (!refreshing && headerHeight() > 0) {
                    // Without a listener, the pull always collapses, since nothing would handle
                    // the refresh.
                    if (headerHeight() >= refreshHeight && loadingListener != null) {
                        refreshing = true;
                        // The header snaps back to exactly the trigger height, e.g. from 250px to
                        // 180px, until refreshComplete is called.
                        setHeaderHeight(refreshHeight);
                        refreshText.setText(R.string.SCRecyclerView_refreshing);
                        refreshProgress.setVisibility(VISIBLE);
                        loadingListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LayoutManager layout = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are covered; other layout
        // managers never load more.
        if (loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing
                || dataAdapter == null || dataAdapter.getItemCount() == 0 || !(layout instanceof LinearLayoutManager)) {
            return;
        }
        // The last row is in sight, also when the rows do not fill the screen
        int last = ((LinearLayoutManager) layout).findLastVisibleItemPosition();
        // This is the position of the last data row; the footer comes after it. With only the
        // refresh header and 20 rows, the footer is at 21, and the load starts when position 20
        // shows.
        if (last >= headViews.size() + dataAdapter.getItemCount() - 1) {
            // The flag is set at once, so further scroll calls made before the posted task runs
            // start no second load.
            loadingMore = true;
            // Posted so the footer change, the scroll and the callback run after the current
            // scroll pass.
            post(new Runnable() {
                @Override
                public void run() {
                    updateFoot();
                    // Brings the "loading" footer into sight
                    scrollToPosition(getAdapter().getItemCount() - 1);
                    loadingListener.onLoadMore();
                }
            });
        }
    }

    // The refresh header is laid out at the top of the list
    private boolean isOnTop() {
        // A header that has been recycled away or scrolled up fails one of these tests, so pulls
        // only open it at the very top.
        return refreshHeader.getParent() != null && refreshHeader.getTop() >= getPaddingTop();
    }

    private int headerHeight() {
        // The height is read from the layout params rather than the measured size, so a new value
        // reads back at once, before the next layout pass.
        return refreshHeader.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        refreshHeader.getLayoutParams().height = Math.max(0, height);
        refreshHeader.requestLayout();
        if (height <= 0) {
            // The progress is hidden only at 0; at other heights it stays as it was.
            refreshProgress.setVisibility(GONE);
        }
    }

    private void updateFoot() {
        // Loading takes priority over the end text. The footer row itself always stays in the
        // list; only its inner layout hides.
        if (loadingMore) {
            footLayout.setVisibility(VISIBLE);
            footProgress.setVisibility(VISIBLE);
            footTextView.setText(R.string.SCRecyclerView_loading);
        } else if (showFoot && !loadingMoreEnabled && !TextUtils.isEmpty(footText)) {
            footLayout.setVisibility(VISIBLE);
            footProgress.setVisibility(GONE);
            footTextView.setText(footText);
        } else {
            footLayout.setVisibility(GONE);
        }
    }

    /**
     * Fixed views, one view type each: the refresh header and header views, or the footer.
     */
    private static class ViewsAdapter extends Adapter<ViewHolder> {
        private final List<View> views;

        ViewsAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position has its own view type, so onCreateViewHolder can hand back the stored
            // view for that position. ConcatAdapter's default config keeps these types apart from
            // the data adapter's.
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The holder wraps the stored view itself, so each view lives in a single holder for
            // its position.
            return new ViewHolder(views.get(viewType)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }
}
