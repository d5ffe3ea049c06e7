// Stand-in for SmartRefreshLayout v1's SmartRefreshLayout: a pull-to-refresh container. Pulling its
// content down while the content is at its top shows the header; letting go past the header's
// height starts a refresh, which finishRefresh ends.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** The content follows the finger at half speed. */
    private static final float DRAG_RATE = 0.5f;

    private final int headerHeight;
    private final int touchSlop;
    private ClassicsHeader header;
    private OnRefreshListener onRefreshListener;
    private ValueAnimator animator;
    private boolean refreshing;
    private boolean dragging;
    private float startY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Like setEnableLoadMore, this returns nothing, where the library's setters return the layout
     * so calls can be chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** The header sits above the top edge and slides in as the content is pulled down. */
    public void setRefreshHeader(ClassicsHeader refreshHeader) {
        // Only a ClassicsHeader is accepted here, where the library takes any RefreshHeader.
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        moveTo(offset);
    }

    /** This layout has no load-more footer, so load-more stays off whatever is asked. */
    public void setEnableLoadMore(boolean enabled) {
    }

    @Override
    public void finishRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (header != null) {
            header.onStateChanged(ClassicsHeader.STATE_FINISHED);
        }
        animateTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev.getY())) {
                    moveTo(Math.max(0, (ev.getY() - startY) * DRAG_RATE));
                    if (header != null) {
                        header.onStateChanged(offset >= headerHeight ? ClassicsHeader.STATE_RELEASE : ClassicsHeader.STATE_PULL);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) {
                        startRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A drag starts on a downward move past the touch slop while the content is at its top. */
    private boolean startDrag(float y) {
        View content = getContent();
        if (!refreshing && y - startY > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            dragging = true;
            startY = y;
            if (animator != null) {
                animator.cancel();
            }
        }
        return dragging;
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) {
            header.onStateChanged(ClassicsHeader.STATE_REFRESHING);
        }
        animateTo(headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(float value) {
        offset = value;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset - headerHeight);
        }
    }

    /** The content is the child from the layout file: the last child that is not the header. */
    private View getContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
