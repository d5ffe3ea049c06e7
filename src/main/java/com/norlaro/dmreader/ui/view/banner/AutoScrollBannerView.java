/*
 * Shows a horizontally paged banner of BaseBookComic items in a ViewPager2 with a row of indicator
 * dots, and advances it on a timer. startBanner sets the style, the activity and the list, sizes
 * the view, rebuilds the dots and starts the Handler loop. The loop advances only while
 * onResume(), onVisible(true) and no touch are all in effect, and it stops once the activity is
 * destroyed. Touch handling marks the banner as touched and asks up to three ancestors not to
 * intercept, so swipes reach the pager. onPageSelected moves the focused dot and counts returns to
 * page 0, which the adapter uses to reload ads.
 */
package com.norlaro.dmreader.ui.view.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.activity.SetAvatarNameActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Style 1 shows a shelf card (cover, title, description) with small dots at the right; any other
 * style shows a full image with bars centred at the bottom.
 */
public class AutoScrollBannerView extends RelativeLayout {
    public ViewPager2 viewPager2;
    public RecyclerView.Adapter<ViewHolder> adapter;
    /**
     * Index of the selected page, kept in step with the pager by onPageSelected.
     */
    public int currentPosition;
    public int totalCount;
    public boolean isVisibleToUser;
    public boolean onResume;
    /**
     * Set by touch down or move, cleared by up, cancel or an idle scroll state; it pauses the
     * timer.
     */
    public boolean onTouchIng;//是否触摸
    /**
     * Ancestors one, two and three levels up, cached on first use and not looked up again once
     * found.
     */
    public ViewParent viewParent, viewParentRoot, viewParentRootMax;
    public List<BaseBookComic> modelList = new ArrayList();//轮播的数据
    public LinearLayout loPageTurningPoint;
    /**
     * Counts each selection of page 0; starts at 0, so the first binds load ads.
     */
    public int refreshAD;
    private Activity activity;
    private List<ImageView> mPointViews = new ArrayList<>();
    private boolean canLoop = true;
    private int style;
    /**
     * Index 0 is the unselected image and index 1 the selected one; bannerIndicatorImages follows
     * the same order.
     */
    int[] shelfIndicatorImages = new int[]{R.mipmap.ic_shelf_no, R.mipmap.ic_shelf_yes};
    int[] bannerIndicatorImages = new int[]{R.mipmap.banner_indicator, R.mipmap.banner_indicator_focused};
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The page is gone: the chain ends, so it no longer holds this view and its activity.
            if (activity != null && activity.isDestroyed()) {
                return;
            }
            // canLoop is false for fewer than two items, so no new message is sent and the loop
            // ends.
            if (canLoop) {
                if (isVisibleToUser && onResume && !onTouchIng) {//可见且不在操作时候才翻页
                    // After the last page it jumps to 0 without animation; e.g. with 3 items and
                    // currentPosition 2, 2 + 1 >= 3 gives page 0.
                    if (currentPosition + 1 >= totalCount) {
                        viewPager2.setCurrentItem(0, false);
                    } else {
                        viewPager2.setCurrentItem(currentPosition + 1, true);
                    }
                }
                // Rescheduled even when paused, so the loop keeps polling every 4 seconds until
                // the flags allow a turn.
                handler.sendEmptyMessageDelayed(0, 4000);//继续发送，死循环
            }
        }
    };

    /**
     * Adds one indicator view; only position 0 starts focused, matching the page that startBanner
     * selects.
     */
    private void addCount(int position, int[] shelfIndicatorImages) {
        ImageView point = new ImageView(getContext());
        point.setImageResource(position == 0 ? shelfIndicatorImages[1] : shelfIndicatorImages[0]);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Style 1 draws 4x4 dp dots, other styles 10x4 dp bars, each with a 4 dp gap at the right.
        if (style == 1) {
            lp.width = lp.height = ImageUtil.dp2px(4);
            lp.rightMargin = ImageUtil.dp2px(4);
        } else {
            lp.rightMargin = ImageUtil.dp2px(4);
            lp.width = ImageUtil.dp2px(10);
            lp.height = ImageUtil.dp2px(4);
        }
        mPointViews.add(point);
        loPageTurningPoint.addView(point, lp);
    }

    public AutoScrollBannerView(Context context) {
        this(context, null);
    }

    public AutoScrollBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // initView runs here, so the one- and two-argument constructors build the pager and
        // adapter; the three-argument constructor only sets up the RelativeLayout.
        initView(context);
    }

    public AutoScrollBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        // 初始化
        viewPager2 = new ViewPager2(context);
        loPageTurningPoint = new LinearLayout(context);
        loPageTurningPoint.setOrientation(LinearLayout.HORIZONTAL);

        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the pager, so the dots are drawn on top of it.
        addView(loPageTurningPoint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        adapter = new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return modelList.size();
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                final BaseBookComic comic = modelList.get(position);
                // ad_type 0 is a content item; any other value is shown as an ad in the item's ad
                // container.
                if (comic.ad_type == 0) {
                    if (style == 1) {
                        // Views are set VISIBLE here because a recycled holder may have had them
                        // hidden by the ad branch.
                        holder.itemMyBannerShelfLayout.setVisibility(VISIBLE);
                        holder.itemMyBannerShelfTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(context));
                        // activity comes from startBanner, so binding needs startBanner to have
                        // run first.
                        MyGlide.GlideImageNoSize(activity, comic.cover, holder.itemMyBannerShelfCover);
                        holder.itemMyBannerShelfTitle.setText(comic.name);
                        holder.itemMyBannerShelfDesc.setText(comic.description);
                    } else {
                        holder.itemMyBannerImage.setVisibility(VISIBLE);

                        MyGlide.GlideImageNoSize(activity, comic.getImage(), holder.itemMyBannerImage);
                    }
                    holder.itemMyBannerShadowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In SetAvatarNameActivity a tap calls that activity instead of
                            // opening a page.
                            if (activity instanceof SetAvatarNameActivity) {
                                ((SetAvatarNameActivity) activity).SetAvatarName();//设置一个头像
                            } else if (comic.ad_type == 0) {
                                if (style == 1) {
                                    Intent intent = new Intent(activity, ComicInfoActivity.class);
                                    intent.putExtra("comic_id", comic.comic_id);
                                    activity.startActivity(intent);
                                } else {
                                    comic.intentBannerTo(activity);
                                }
                            }

                        }
                    });
                } else {
                    if (style == 2) {
                        holder.itemMyBannerImage.setVisibility(GONE);
                    } else {
                        holder.itemMyBannerShelfLayout.setVisibility(GONE);
                    }
                    // Loads the ad when the container is empty, or every 20th return to page 0;
                    // e.g. refreshAD 1 to 19 keeps the loaded ad, 20 reloads it.
                    if (holder.itemMyBannerAD.getChildCount() == 0 || refreshAD % 20 == 0) {//20个轮播刷新一次广告
                        comic.setAd(activity, holder.itemMyBannerAD, style == 1 ? 6 : 5);
                    }
                    // An empty listener replaces any content click handler left on a recycled
                    // holder.
                    holder.itemMyBannerShadowLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(activity).inflate(R.layout.item_my_banner, parent, false);
                return new ViewHolder(v);
            }
        };
        viewPager2.setAdapter(adapter);
        registerOnPageChangeCallback();
    }

    private void registerOnPageChangeCallback() {
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Idle ends the gesture: the timer may resume and the ancestors may intercept
                // again.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    onTouchIng = false;
                    AutoScrollBannerView.this.myRequestDisallowInterceptTouchEvent(false);
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Skips only the first selection of page 0, when dot 0 is already focused; e.g.
                // currentPosition 2 and position 3 focuses dot 3, clears dot 2 and stores 3.
                if (currentPosition != 0 || position != 0) {
                    mPointViews.get(position).setImageResource(style == 1 ? shelfIndicatorImages[1] : bannerIndicatorImages[1]);
                    mPointViews.get(currentPosition).setImageResource(style == 1 ? shelfIndicatorImages[0] : bannerIndicatorImages[0]);
                    currentPosition = position;
                }

                if (position == 0) {
                    refreshAD++;
                }
            }
        });
    }

    /**
     * 请求上级父布局（最多三级）是否拦截触摸事件
     */
    public void myRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // A missing parent leaves the cache null, so the lookup is retried on the next call.
        if (viewParent == null) {
            viewParent = getParent();
        }
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(disallowIntercept);
            if (viewParentRoot == null) {
                viewParentRoot = viewParent.getParent();
            }
            if (viewParentRoot != null) {
                viewParentRoot.requestDisallowInterceptTouchEvent(disallowIntercept);
                if (viewParentRootMax == null) {
                    viewParentRootMax = viewParentRoot.getParent();
                }
                if (viewParentRootMax != null) {
                    viewParentRootMax.requestDisallowInterceptTouchEvent(disallowIntercept);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any other action leaves the flag as it was.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                onTouchIng = true;
                break;
            case MotionEvent.ACTION_DOWN:
                onTouchIng = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchIng = false;
                break;
            case MotionEvent.ACTION_UP:
                onTouchIng = false;
                break;
        }
        // While touched, ancestors are told not to intercept, so a scrolling parent does not take
        // the horizontal swipe.
        myRequestDisallowInterceptTouchEvent(onTouchIng);
        // The super call decides interception, so events still reach the pager.
        return super.onInterceptTouchEvent(ev);
    }

    public void onPause() {
        this.onResume = false;
    }

    public void onResume() {
        this.onResume = true;
    }

    public void onVisible(boolean setUserVisibleHint) {
        this.isVisibleToUser = setUserVisibleHint;
    }

    /**
     * Rules are added to the existing params, so this relies on the indicator having
     * RelativeLayout params from initView.
     */
    public void setPageIndicatorAlign() {
        LayoutParams pointParams = (LayoutParams) loPageTurningPoint.getLayoutParams();
        // Style 1: right aligned with 14 dp margin and 7 dp bottom margin; other styles: centred
        // with 10 dp bottom margin.
        pointParams.addRule(style == 1 ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        if (style == 1) {
            pointParams.rightMargin = ImageUtil.dp2px(14);
        }
        pointParams.bottomMargin = ImageUtil.dp2px(style == 1 ? 7 : 10);
        loPageTurningPoint.setLayoutParams(pointParams);
    }

    public void startBanner(Activity activity, int style, List<BaseBookComic> list) {
        // Needs existing layout params, so the view must already be inflated into a parent.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Height is the screen width less 20 dp, scaled by 75/300 or 130/300; e.g. width 1080 px,
        // 20 dp = 60 px: 1020 * 75 / 300 = 255 px, or 1020 * 130 / 300 = 442 px.
        layoutParams.height = (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(20)) * (style == 1 ? 75 : 130) / 300;
        setLayoutParams(layoutParams);
        this.style = style;
        this.activity = activity;
        modelList.clear();
        modelList.addAll(list);
        adapter.notifyDataSetChanged();
        totalCount = modelList.size();//总数量
        currentPosition = 0;
        viewPager2.setCurrentItem(0, false);
        // An empty or single-item list disables swiping, hides the dots and stops the timer.
        canLoop = totalCount > 1;
        if (canLoop) {//可以轮播
            viewPager2.setUserInputEnabled(true);
            loPageTurningPoint.setVisibility(VISIBLE);
            setPageIndicatorAlign();
            // Dots are rebuilt so their count matches the new list and mPointViews indexes line up
            // with pages.
            mPointViews.clear();
            loPageTurningPoint.removeAllViews();
            for (int i = 0; i < totalCount; i++) {
                addCount(i, style == 1 ? shelfIndicatorImages : bannerIndicatorImages);
            }
        } else {//非轮播
            viewPager2.setUserInputEnabled(false);
            loPageTurningPoint.setVisibility(GONE);
        }
        // Clearing pending messages first keeps repeated startBanner calls from running two loops
        // at once.
        handler.removeMessages(0);
        if (canLoop) {
            // The first turn waits 10 seconds; later turns come every 4 seconds from
            // handleMessage.
            handler.sendEmptyMessageDelayed(0, 10000);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout itemMyBannerAD;
        private ImageView itemMyBannerImage, itemMyBannerShelfCover;
        private LinearLayout itemMyBannerShelfLayout;
        private TextView itemMyBannerShelfTitle, itemMyBannerShelfDesc;
        private ShadowLayout itemMyBannerShadowLayout;

        public ViewHolder(@NonNull View rootView) {
            super(rootView);
            itemMyBannerAD = rootView.findViewById(R.id.item_my_banner_ad);
            itemMyBannerShadowLayout = rootView.findViewById(R.id.item_my_banner_ShadowLayout);
            itemMyBannerImage = rootView.findViewById(R.id.item_my_banner_image);
            itemMyBannerShelfLayout = rootView.findViewById(R.id.item_my_banner_Shelf_layout);
            itemMyBannerShelfCover = rootView.findViewById(R.id.item_my_banner_Shelf_cover);
            itemMyBannerShelfTitle = rootView.findViewById(R.id.item_my_banner_Shelf_title);
            itemMyBannerShelfDesc = rootView.findViewById(R.id.item_my_banner_Shelf_desc);
            // Cover height is the style 1 banner height less 18 dp, and width keeps a 43:59 ratio;
            // e.g. 255 - 54 = 201 px high, 201 * 43 / 59 = 146 px wide. Uses the outer activity,
            // so startBanner must have run before holders are created.
            int myHeight = (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(20)) * 75 / 300 - ImageUtil.dp2px(18);
            ViewGroup.LayoutParams layoutParams = itemMyBannerShelfCover.getLayoutParams();
            layoutParams.width = myHeight * 43 / 59;
            layoutParams.height = myHeight;
            itemMyBannerShelfCover.setLayoutParams(layoutParams);
        }
    }
}
