/*
 * Lays out each home-page section as one RecyclerView row, which is either an ad slot or a titled
 * block of nested grids with action buttons. onHolder picks the kind of row, then fills a block
 * through setTitle, bindList and setLordMore, in that order. Each bean's style value picks the
 * grid shapes and which buttons appear. The constructor flags isChange and isMore choose between
 * buttons in the title bar and a bar below the grids. A "change" tap fetches a new list from the
 * server, stores it in the bean, and rebuilds the grids only while the holder still shows that
 * bean.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.eventbus.DiscoverExpierTimeEnd;
import com.norlaro.dmreader.model.BaseLabelBean;
import com.norlaro.dmreader.net.HttpUtils;
import com.norlaro.dmreader.net.ReaderParams;
import com.norlaro.dmreader.ui.activity.BaseOptionActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.CountDownView;
import com.norlaro.dmreader.ui.view.screcyclerview.MyGridLayoutManager;
import com.norlaro.dmreader.ui.view.screcyclerview.MyScrollRecyclerView;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页 栏目 适配器
 */

public class PublicMainAdapter extends BaseRecAdapter<BaseLabelBean, PublicMainAdapter.ViewHolder> {

    /**
     * When true, every style except 5 and 6 shows its "more" or "change" button in the title bar
     * instead of the bottom bar.
     */
    private boolean isChange = false;

    /**
     * Only read when isChange applies: true shows the title-bar "more" button, false shows the
     * title-bar "change" button.
     */
    private boolean isMore = false; // 更多按钮

    /**
     * One pool is shared by the inner grids of every row, so item views that scroll off in one
     * section can be reused by the grid of another section.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Passed as an extra to each BaseOptionActivity screen launched from this adapter.
     */
    final int productType;
    private int channelId;

    public PublicMainAdapter(List<BaseLabelBean> list, int productType, Activity activity, boolean isChange, boolean isMore) {
        super(list, activity);
        this.productType = productType;
        this.isChange = isChange;
        this.isMore = isMore;
    }

    public PublicMainAdapter(List<BaseLabelBean> list, int productType, int channelId, Activity activity, boolean isChange, boolean isMore) {
        this(list, productType, activity, isChange, isMore);
        this.channelId = channelId;
    }

    /**
     * A single field shared by all rows; every change tap overwrites it with the first item's
     * comic_id before sending the request.
     */
    long bookId;

    @Override
    public ViewHolder onCreateHolder() {
        // Every row uses the same layout; the ad frame and the content block are both inflated and
        // toggled later by visibility.
        return new ViewHolder(getViewByRes(R.layout.item_main_stoare));
    }

    @Override
    public void onHolder(ViewHolder holder, BaseLabelBean bean, int position) {
        // Recorded on every bind, including hidden rows, so a late network callback can tell
        // whether this holder has since been rebound to another bean.
        holder.boundBean = bean;
        // A null bean, or a content row with no items, collapses the row entirely; an ad row
        // (ad_type other than 0) is shown even with an empty list.
        if (bean == null || (bean.ad_type == 0 && (bean.getList() == null || bean.getList().isEmpty()))) {
            holder.publicAdapterContentLayout.setVisibility(View.GONE);
            holder.listAdViewLayout.setVisibility(View.GONE);
        } else {
            // Set on each bind because holders are recycled; the pool itself is the same object
            // each time.
            holder.publicAdapterTopRecyclerView.setRecycledViewPool(viewPool);
            holder.publicAdapterBottomRecyclerView.setRecycledViewPool(viewPool);
            // Hidden by default; only style 3 with at least two items makes it visible again in
            // bindList.
            holder.publicAdapterBottomRecyclerView.setVisibility(View.GONE);
            holder.publicAdapterLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
            if (bean.ad_type == 0) {
                holder.publicAdapterContentLayout.setVisibility(View.VISIBLE);
                holder.listAdViewLayout.setVisibility(View.GONE);
                setTitle(holder, bean);
                bindList(position, holder.publicAdapterTopRecyclerView, holder.publicAdapterBottomRecyclerView, bean);
                setLordMore(holder, bean, position);
            } else {
                // Nothing in this adapter fills the ad frame; it is only made visible here.
                holder.publicAdapterContentLayout.setVisibility(View.GONE);
                holder.listAdViewLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 按栏目风格绑定上下两个列表
     *
     * @param i                               index
     * @param publicAdapterTopRecyclerView    上面一行
     * @param publicAdapterBottomRecyclerView 下面一行
     * @param bean                            bean
     */
    final void bindList(int i, RecyclerView publicAdapterTopRecyclerView, RecyclerView publicAdapterBottomRecyclerView, BaseLabelBean bean) {
        // Picks the grid shape by style: style 1 is 2 columns with up to 4 items, style 2 is 3
        // columns with up to 6 items, and style 3 is one wide first item plus a 3-column row.
        // Other styles bind no list here.
        final int listSize = bean.getList().size();
        int style = bean.getStyle();
        // Worked example: style 2 with 5 items gives a 3-column grid, Math.min(5, 6) = 5 items,
        // and item style 1.
        if (style == 1 || style == 2) {
            bindList(i, style == 1 ? 2 : 3, Math.min(listSize, style == 1 ? 4 : 6), style == 1 ? 3 : 1, bean, publicAdapterTopRecyclerView, true);
        } else if (style == 3) {
            // The top grid gets exactly the first item in a single column, shown with item style
            // 2.
            bindList(i, 1, 1, 2, bean, publicAdapterTopRecyclerView, true);
            if (listSize > 1) {
                publicAdapterBottomRecyclerView.setVisibility(View.VISIBLE);
                // The bottom grid takes items from index 1 up to Math.min(size, 4). With 6 items
                // that is indices 1 to 3, so three items fill the 3 columns.
                bindList(i, 3, Math.min(listSize, 4), 1, bean, publicAdapterBottomRecyclerView, false);
            } else {
                publicAdapterBottomRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * style1 is the column count, size is the exclusive end index into bean.list, and style2 is
     * handed to PublicStoreListAdapter. The list starts at 0 when isFirst is true and at 1
     * otherwise.
     */
    private void bindList(int i, int style1, int size, int style2, BaseLabelBean bean, RecyclerView publicAdapterTopRecyclerView, boolean isFirst) {
        publicAdapterTopRecyclerView.setLayoutManager(new MyGridLayoutManager(activity, style1, RecyclerView.VERTICAL, false, false));
        // A new layout manager and adapter are created on each call. The subList view is copied
        // into a fresh ArrayList, so the inner adapter keeps its own list even after bean.list is
        // replaced.
        publicAdapterTopRecyclerView.setAdapter(new PublicStoreListAdapter(activity, style2, new ArrayList<>(bean.list.subList(isFirst ? 0 : 1, size))));
    }

    /**
     * 内部更多处理
     *
     * @param holder ViewHolder
     * @param bean   bean
     * @param i      index
     */
    private void setLordMore(ViewHolder holder, BaseLabelBean bean, int i) {
        // Style 5 shows only the ranking button and hides the bottom more/change bar. The
        // title-bar buttons are not touched on this path.
        if (bean.getStyle() == 5) {
            holder.publicAdapterBottomLayout.setVisibility(View.GONE);
            holder.publicAdapterBottomRankingTv.setVisibility(View.VISIBLE);
            holder.publicAdapterBottomRankingTv.setBackground(MyShape.setMyShape(activity, 20, ColorsUtil.getAppBackGroundColor(activity)));
            // 去往排行
            holder.publicAdapterBottomRankingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(activity, BaseOptionActivity.class);
                    // OPTION selects which screen BaseOptionActivity shows. 73 is used for the
                    // ranking button and 8 for the "more" buttons below.
                    intent.putExtra("OPTION", 73);
                    intent.putExtra("productType", productType);
                    activity.startActivity(intent);
                }
            });
        } else {
            holder.publicAdapterBottomRankingTv.setVisibility(View.GONE);
            // Style 6 is excluded here, so it always uses the bottom bar, where it is forced to
            // show only "more".
            if (isChange && bean.getStyle() != 6) {
                // 设置更多换一换位置
                holder.publicAdapterBottomLayout.setVisibility(View.GONE);
                // Exactly one title-bar button can appear: isMore picks which one, and the bean's
                // can_more or can_refresh flag decides whether it is visible.
                if (isMore) {
                    //取消换一换
                    holder.publicAdapterTopChangeLayout.setVisibility(View.GONE);
                    //判断是否显示更多
                    if (bean.isCan_more()){
                        holder.publicAdapterTopMoreLayout.setVisibility(View.VISIBLE);
                    }else{
                        holder.publicAdapterTopMoreLayout.setVisibility(View.GONE);
                    }
                    // The listener is attached even when the button is hidden. The bean is
                    // captured, so the launched screen gets this row's recommend_id as a string.
                    holder.publicAdapterTopMoreLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, BaseOptionActivity.class)
                                    .putExtra("OPTION", 8)
                                    .putExtra("productType", productType)
                                    .putExtra("recommend_id", bean.getRecommend_id() + "");
                            activity.startActivity(intent);
                        }
                    });
                } else {
                    //取消更多
                    holder.publicAdapterTopMoreLayout.setVisibility(View.GONE);
                    //判断是否显示换一换
                    if (bean.isCan_refresh()){
                        holder.publicAdapterTopChangeLayout.setVisibility(View.VISIBLE);
                    }else{
                        holder.publicAdapterTopChangeLayout.setVisibility(View.GONE);
                    }
                    // Rebinding the holder replaces this listener, so each tap always acts on the
                    // bean bound most recently.
                    holder.publicAdapterTopChangeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //创建并设置执行的动画
                            Animation mRotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            // The spin is a full turn around the image's centre, lasting 800 ms.
                            mRotateAnimation.setDuration(800);//设置动画时间（旋转一圈的时间）
                            holder.publicAdapterTopChangeImg.startAnimation(mRotateAnimation);
                            // The spin has already started, so a tap still animates when no
                            // request is sent. The guess starts from the row's first comic.
                            bookId = bean.getList().get(0).comic_id;
                            // A comic_id of 0 sends no request; the spin started above still
                            // plays.
                            if (bookId == 0){
                                return;
                            }
                            ReaderParams params = new ReaderParams(activity);
                            params.putExtraParams("book_id", bookId);
                            // Failures are ignored, so the row keeps its current items and no
                            // error is shown.
                            HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/guess-like", params.generateParamsJson(), new HttpUtils.ResponseListener() {
                                @Override
                                public void onErrorResponse(String error) {

                                }
                                @Override
                                public void onResponse(String results) {
                                    BaseLabelBean tempBean = HttpUtils.getGson().fromJson(results, BaseLabelBean.class);
                                    // An empty or unparsable response leaves bean.list unchanged.
                                    if (tempBean == null || tempBean.list == null || tempBean.list.isEmpty()) {
                                        return;
                                    }
                                    // Replaces the bean's items in place, then rebuilds only the
                                    // two lists if the holder still shows this row; the title and
                                    // buttons are not rebound.
                                    bean.list = tempBean.list;
                                    // A reference check rather than a position check. If the
                                    // holder was recycled to another section before the response
                                    // arrived, only the bean is updated, and the new items appear
                                    // the next time that section is bound.
                                    if (holder.boundBean == bean) {
                                        bindList(i,holder.publicAdapterTopRecyclerView,holder.publicAdapterBottomRecyclerView,bean);
                                    }
                                }
                            });
                        }
                    });
                }
            } else {
                // Both title-bar buttons are hidden here. The bottom bar shows "more", "change",
                // both, or neither.
                holder.publicAdapterTopMoreLayout.setVisibility(View.GONE);
                holder.publicAdapterTopChangeLayout.setVisibility(View.GONE);
                holder.publicAdapterBottomLayout.setVisibility(View.VISIBLE);
                // The bar's parent is assumed to be a LinearLayout, since the cast fails for any
                // other parent type.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.publicAdapterBottomLayout.getLayoutParams();
                //风格 6 只显示更多
                if (bean.getStyle() == 6){
                    // This writes the flags back into the bean, so later binds and other readers
                    // of this bean also see can_more true and can_refresh false.
                    bean.setCan_more(true);
                    bean.setCan_refresh(false);
                }
                //如果显示更多和换一换则整块全显示
                if (bean.isCan_more() && bean.isCan_refresh()) {
                    // With both buttons visible, the bar spans the full screen width.
                    holder.publicAdapterBottomMoreLayout.setVisibility(View.VISIBLE);
                    holder.publicAdapterBottomChangeLayout.setVisibility(View.VISIBLE);
                    layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
                } else {
                    //显示更多和(或)显示换一换
                    if (bean.isCan_more()) {
                        holder.publicAdapterBottomMoreLayout.setVisibility(View.VISIBLE);
                        holder.publicAdapterBottomChangeLayout.setVisibility(View.GONE);
                    } else if (bean.isCan_refresh()) {
                        holder.publicAdapterBottomChangeLayout.setVisibility(View.VISIBLE);
                        holder.publicAdapterBottomMoreLayout.setVisibility(View.GONE);
                    }else{
                        // With neither flag set, the bar hides itself. The width below is still
                        // computed and applied.
                        holder.publicAdapterBottomLayout.setVisibility(View.GONE);
                    }
                    // With one button, the bar is 20 dp narrower than the screen. On a 1080 px
                    // screen at density 3, that is 1080 - 60 = 1020 px.
                    layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 20);
                }
                // Applied again on each bind because a recycled holder may still carry the other
                // width.
                holder.publicAdapterBottomLayout.setLayoutParams(layoutParams);
                // Both buttons get the same rounded background, radius argument 20, in the theme's
                // change colour.
                holder.publicAdapterBottomMoreLayout.setBackground(MyShape.setMyShape(activity, 20, ColorsUtil.getChangeBgColor(activity)));
                holder.publicAdapterBottomChangeLayout.setBackground(MyShape.setMyShape(activity, 20, ColorsUtil.getChangeBgColor(activity)));
                //向下更多
                holder.publicAdapterBottomMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same launch as the title-bar "more" button: OPTION 8 with this
                        // section's recommend_id.
                        Intent intent = new Intent(activity, BaseOptionActivity.class)
                                .putExtra("OPTION", 8)
                                .putExtra("productType", productType)
                                .putExtra("recommend_id", bean.getRecommend_id() + "");
                        activity.startActivity(intent);
                    }
                });
                //换一换
                holder.publicAdapterBottomChangeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //创建并设置执行的动画
                        Animation mRotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        // Animates the bottom bar's icon, not the title-bar icon, but uses the
                        // same 800 ms full turn.
                        mRotateAnimation.setDuration(800);//设置动画时间（旋转一圈的时间）
                        holder.publicAdapterBottomChangeImg.startAnimation(mRotateAnimation);
                        // As in the title-bar handler, the guess request is keyed on the first
                        // item's comic_id, and 0 skips it.
                        bookId = bean.getList().get(0).comic_id;
                        if (bookId == 0){
                            return;
                        }
                        ReaderParams params = new ReaderParams(activity);
                        params.putExtraParams("book_id", bookId);
                        HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/guess-like", params.generateParamsJson(), new HttpUtils.ResponseListener() {
                            @Override
                            public void onErrorResponse(String error) {

                            }

                            @Override
                            public void onResponse(String results) {
                                BaseLabelBean tempBean = HttpUtils.getGson().fromJson(results, BaseLabelBean.class);
                                if (tempBean == null || tempBean.list == null || tempBean.list.isEmpty()) {
                                    return;
                                }
                                // The same replacement as the title-bar path: the bean's list is
                                // swapped in place and the title is left as it was.
                                bean.list = tempBean.list;
                                // Rebuilds the grids only while this holder still shows the same
                                // bean object.
                                if (holder.boundBean == bean) {
                                    bindList(i,holder.publicAdapterTopRecyclerView,holder.publicAdapterBottomRecyclerView,bean);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 设置 是否显示计时
     *
     * @param title holder
     * @param bean  bean
     */
    private void setTitle(ViewHolder title, BaseLabelBean bean) {
        // Text colour is reapplied on each bind so rows follow the current light or dark colour
        // choice.
        title.publicAdapterTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        title.publicAdapterTitle.setText(bean.getLabel());
        // Only a positive expire_time shows the countdown; zero or negative hides it.
        if (bean.getExpire_time() > 0) {
            title.publicAdapterCountTime.setVisibility(View.VISIBLE);
            title.publicAdapterCountTime.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            // start is called on every bind, so a recycled holder is restarted with the new bean's
            // expire_time.
            title.publicAdapterCountTime.start(activity, bean.getExpire_time());
            title.publicAdapterCountTime.setCountDownListener(new CountDownView.OnCountDownListener() {
                @Override
                public void onEnd() {
                    // When the countdown ends, a DiscoverExpierTimeEnd event is posted on the
                    // default EventBus. The view is then cancelled and hidden, and the row stays
                    // bound to the same bean.
                    EventBus.getDefault().post(new DiscoverExpierTimeEnd());
                    title.publicAdapterCountTime.cancel();
                    title.publicAdapterCountTime.setVisibility(View.GONE);
                }
            });
        } else
            title.publicAdapterCountTime.setVisibility(View.GONE);
    }

    @SuppressLint("NonConstantResourceId")
    public class ViewHolder extends BaseRecViewHolder {
        /**
         * title layout
         */
        private View publicAdapterLayout;
        /**
         * Shown only for content rows. onHolder toggles it against listAdViewLayout, so at most
         * one of the two is visible.
         */
        private LinearLayout publicAdapterContentLayout; // 整个可见才是 布局
        private ImageView publicAdapterLabel;
        private TextView publicAdapterTitle;
        private CountDownView publicAdapterCountTime;
        private LinearLayout publicAdapterTopMoreLayout;
        private LinearLayout publicAdapterTopChangeLayout;
        /**
         * Target of the rotate animation on title-bar "change" taps.
         */
        ImageView publicAdapterTopChangeImg;
        /**
         * center layout
         */
        MyScrollRecyclerView publicAdapterTopRecyclerView; // 上面一行
        MyScrollRecyclerView publicAdapterBottomRecyclerView; // 下面一行
        /**
         * The bottom bar holding the "more" and "change" buttons. setLordMore sets its width on
         * each bind.
         */
        private LinearLayout publicAdapterBottomLayout;
        private LinearLayout publicAdapterBottomMoreLayout, publicAdapterBottomChangeLayout;
        private TextView publicAdapterBottomRankingTv;
        ImageView publicAdapterBottomChangeImg;
        /**
         * AD布局文件
         */
        FrameLayout listAdViewLayout;
        /**
         * The row this holder was last bound to.
         */
        BaseLabelBean boundBean;

        /**
         * Looks up every child view once, when the holder is created, so binds only change
         * visibility, text, listeners and adapters.
         */
        public ViewHolder(View viewByRes) {
            super(viewByRes, false);
            listAdViewLayout = viewByRes.findViewById(R.id.list_ad_view_layout);
            publicAdapterLayout = viewByRes.findViewById(R.id.public_adapter_layout);
            publicAdapterContentLayout = viewByRes.findViewById(R.id.public_adapter_content_layout);
            publicAdapterLabel = viewByRes.findViewById(R.id.public_adapter_label);
            publicAdapterTitle = viewByRes.findViewById(R.id.public_adapter_title);
            publicAdapterCountTime = viewByRes.findViewById(R.id.public_adapter_countTime);
            publicAdapterTopMoreLayout = viewByRes.findViewById(R.id.public_adapter_top_more_layout);
            publicAdapterTopChangeLayout = viewByRes.findViewById(R.id.public_adapter_top_change_layout);
            publicAdapterTopChangeImg = viewByRes.findViewById(R.id.public_adapter_top_change_img);
            publicAdapterTopRecyclerView = viewByRes.findViewById(R.id.public_adapter_top_recyclerView);
            publicAdapterBottomRecyclerView = viewByRes.findViewById(R.id.public_adapter_bottom_recyclerView);
            publicAdapterBottomLayout = viewByRes.findViewById(R.id.public_adapter_bottom_layout);
            publicAdapterBottomMoreLayout = viewByRes.findViewById(R.id.public_adapter_bottom_more_layout);
            publicAdapterBottomChangeLayout = viewByRes.findViewById(R.id.public_adapter_bottom_change_layout);
            publicAdapterBottomChangeImg = viewByRes.findViewById(R.id.public_adapter_bottom_change_img);
            publicAdapterBottomRankingTv = viewByRes.findViewById(R.id.public_adapter_bottom_ranking_tv);
        }
    }
}
