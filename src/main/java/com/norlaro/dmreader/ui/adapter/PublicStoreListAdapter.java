/*
 * Binds a list of BaseBookComic items into store cards whose layout and cover size depend on an
 * integer style fixed at construction. The constructor turns the screen width into a cover width
 * and height once, and every bind reuses them. onCreateHolder inflates one of four layouts for the
 * style, and onHolder loads the cover, sizes the image container and hands the row to a per-style
 * setter. Ad rows (ad_type other than 0) only swap the card for the ad container. Taps on the card
 * or cover go through setClick, which opens ComicInfoActivity and notifies the optional item
 * listener; the static addTags fills a LinearLayout with tag chips and is also used by the
 * setters.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.constant.Constant;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.model.BaseTag;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

public class PublicStoreListAdapter extends BaseRecAdapter<BaseBookComic, PublicStoreListAdapter.ViewHolder> {
    private             long    ClickTime;
    /**
     * Chosen once in the constructor; it picks both the cover size there and the layout in
     * onCreateHolder and the setter in onHolder, so it must not change after construction.
     */
    private             int     style;
    /**
     * Cover size in pixels, derived from the screen width in the constructor and applied to the
     * image container on every bind (and to itemLayout for style 6).
     */
    private             int     imgWidth, imgHeight;
    private             int     dp10;
    /**
     * Read only by setStyle47; false unless the four-argument constructor is used.
     */
    private             boolean isMargin;

    /**
     * Delegates first so the sizes are computed, then records whether style 4/7 cards get side
     * margins.
     */
    public PublicStoreListAdapter(Activity activity, int style, List<BaseBookComic> data, boolean isMargin) {
        this(activity, style, data);
        this.isMargin = isMargin;
    }

    /**
     * Widths are computed as int arithmetic before being stored in the float w, so the division by
     * 2, 3, 5 or 6 truncates. Example for style 3 on a 1080 px screen where dp2px(30) gives 90: w
     * = (1080 - 90) / 2 = 495, height = 495 * 2 / 3 = 330.
     */
    public PublicStoreListAdapter(Activity activity, int style, List<BaseBookComic> data) {
        super(data, activity);
        this.style = style;
        dp10 = ImageUtil.dp2px(activity, 10);
        int     mScreenWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        float w;
        switch (style) {
            case 2:// 一行一个图片
                // Style 2 keeps a 9:5 landscape ratio, e.g. w = 990 gives height 990 * 5 / 9 =
                // 550.
                w = mScreenWidth - ImageUtil.dp2px(activity, 30);
                imgHeight = (int) (w * 5 / 9);
                imgWidth = (int) w;
                break;
            case 3:// 一行两个图片
                w = (mScreenWidth - ImageUtil.dp2px(activity, 30)) / 2;
                imgHeight = (int) (w * 2 / 3);
                imgWidth = (int) w;
                break;
            case 4:
                w = (mScreenWidth - ImageUtil.dp2px(activity, 70)) / 3;
                imgHeight = (int) (w * 4 / 3);
                imgWidth = (int) w;
                break;
            case 7:
                w = (mScreenWidth - ImageUtil.dp2px(activity, 120)) / 3;
                imgHeight = (int) (w * 4 / 3);
                imgWidth = (int) w;
                break;
            case 5: // 排行榜
                // Ranking covers are a sixth of the screen with no padding subtracted, e.g. 1080 /
                // 6 = 180 wide and 240 high.
                w = mScreenWidth / 6;
                imgHeight = (int) (w * 4 / 3);
                imgWidth = (int) w;
                break;
            case 6:// 人气榜
                w = mScreenWidth / 5;
                imgHeight = (int) (w * 4 / 3);
                imgWidth = (int) w;
                break;
            case 1: // 一行3个图片+标题
            default:
                // Style 1 and any unrecognised style share this 3:4 portrait size.
                w = (mScreenWidth - ImageUtil.dp2px(activity, 30)) / 3;
                imgHeight = (int) (w * 4 / 3);
                imgWidth = (int) w;
                break;
        }

    }

    /**
     * Fixes the style to 1 and stores the listener in the inherited BasescOnItemClickListener,
     * which setClick calls after each accepted tap.
     */
    public PublicStoreListAdapter(Activity activity, List<BaseBookComic> data, SCOnItemClickListener listener) {
        this(activity, 1, data);
        BasescOnItemClickListener = listener;
    }

    /**
     * @return 是否显示
     */
    public static boolean addTags(Activity activity, LinearLayout layout, BaseBookComic data, boolean isDark) {
        if (null != layout) {
            // Cleared first because recycled rows keep chips from the item they showed before.
            layout.removeAllViews();
            int dp8 = ImageUtil.dp2px(activity, 8);
            int dp2 = ImageUtil.dp2px(activity, 2);
            if (isDark) {
                if (null != data.tag && !data.tag.isEmpty()) {
                    layout.setVisibility(View.VISIBLE);
                    for (BaseTag k : data.tag) {
                        TextView view = new TextView(activity);
                        view.setText(k.getTab());
                        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        view.setLines(1);
                        view.setGravity(Gravity.CENTER);
                        view.setPadding(dp8, dp2, dp8, dp2);
                        GradientDrawable myGrad = new GradientDrawable();
                        myGrad.setCornerRadius(ImageUtil.dp2px(activity, 30));
                        // If either colour string fails to parse, the exception is dropped and the
                        // chip keeps whatever was set before the failure, so a bad background
                        // colour leaves a coloured label with no rounded background.
                        try {
                            view.setTextColor(Color.parseColor(k.getColor()));
                            myGrad.setColor(Color.parseColor(k.getBg_color()));
                            view.setBackground(myGrad);
                        } catch (Exception e1) {
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.rightMargin = ImageUtil.dp2px(activity, 10);
                        params.gravity = Gravity.CENTER_VERTICAL;
                        layout.addView(view, params);
                    }
                    return true;
                } else {
                    layout.setVisibility(View.GONE);
                    return false;
                }
            } else {
                if (null != data.sorts_title && data.sorts_title.length > 0) {
                    layout.setVisibility(View.VISIBLE);
                    for (String tag : data.sorts_title) {
                        TextView view = new TextView(activity);
                        view.setText(tag);
                        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        view.setLines(1);
                        view.setGravity(Gravity.CENTER);
                        view.setPadding(dp2 * 2, 0, dp2 * 2, 0);
                        GradientDrawable myGrad = new GradientDrawable();
                        myGrad.setCornerRadius(ImageUtil.dp2px(activity, 9));
                        view.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
                        // This branch follows the app's dark mode for the chip background,
                        // independent of the isDark argument.
                        boolean isAppDarkMode = SystemUtil.isAppDarkMode(activity);
                        myGrad.setColor(isAppDarkMode ? ContextCompat.getColor(activity, R.color.C2A2A2A) : ContextCompat.getColor(activity, R.color.F6F6F6));
                        view.setBackground(myGrad);

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        params.rightMargin = ImageUtil.dp2px(activity, 4);
                        params.gravity = Gravity.CENTER_VERTICAL;
                        layout.addView(view, params);
                    }
                } else {
                    layout.setVisibility(View.GONE);
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 点击封面
     */
    private void setClick(BaseBookComic data) {
        if (Constant.CanOnClick()) {
            Intent intent = new Intent();
            if ((data.comic_id != 0)) {
                intent.setClass(activity, ComicInfoActivity.class);
                intent.putExtra("comic_id", data.comic_id);
                activity.startActivity(intent);
            }
            if (null != BasescOnItemClickListener) {
                BasescOnItemClickListener.OnItemClickListener(0, 0, null);
            }

        }
    }

    /**
     * Set on every bind so the listeners capture the item now shown in a recycled row rather than
     * the one it held before.
     */
    private void setItemClickListeners(ViewHolder holder, final BaseBookComic data) {
        holder.itemStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(data);
            }
        });
        holder.shelfitemImgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick(data);
            }
        });
    }

    /**
     * The card's layout params are cast to FrameLayout.LayoutParams, so item_store_horizontal must
     * place item_store_layout inside a FrameLayout or the cast throws. Margins are only ever
     * added, never cleared, which relies on isMargin being fixed for the adapter's life.
     */
    private void setStyle47(ViewHolder holder, BaseBookComic data, int i) {
        ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) holder.itemStoreLayout.getLayoutParams();
        if (isMargin) {
            layoutParams.setMargins(ImageUtil.dp2px(activity, 10), 0, ImageUtil.dp2px(activity, 10), 0);
        }
        holder.itemStoreLayout.setLayoutParams(layoutParams);

        holder.itemStoreLabelMaleHorizontalDescription.setText(data.description);
        // Passes false, so the chips come from sorts_title.
        addTags(activity, holder.itemStoreLabelMaleHorizontalTag, data, false);
    }

    /**
     * 排行榜 样式
     */
    private void setStyle5(ViewHolder holder, BaseBookComic data, int i) {
        // Positions are zero-based, so the first row shows "1"; the same number is written to
        // itemStoreText2.
        holder.itemStoreRankTitle.setText("" + (i + 1));
        // Only the first three positions (0, 1, 2) get the top-rank mark image.
        if (i < 3) {
            holder.itemStoreRankImage.setImageResource(R.mipmap.store_ranking_mark);
        } else {
            holder.itemStoreRankImage.setImageResource(R.mipmap.store_ranking_mark_low);
        }
        if (SystemUtil.isAppDarkMode(activity)) {
            ImageUtil.setSaturationDrawable(holder.itemStoreRankImage);
        }

        holder.itemStoreText2.setText("" + (i + 1));
        // Falls back to the author when no heat number is provided.
        if (!TextUtils.isEmpty(data.heat_number)) {
            holder.itemStoreLabelMaleHorizontalDescription.setText(data.heat_number);
        } else {
            holder.itemStoreLabelMaleHorizontalDescription.setText(data.author);
        }


    }

    /**
     * 人气榜 样式
     */
    private void setStyle6(ViewHolder holder, BaseBookComic data, int i) {

        ViewGroup.LayoutParams layoutParams = holder.itemStoreLayout.getLayoutParams();
        // The card takes four sevenths of the screen in integer pixels, e.g. 1080 * 4 / 7 = 617.
        layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() * 4 / 7;
        holder.itemStoreLayout.setLayoutParams(layoutParams);
        holder.itemStoreLayout.setBackground(MyShape.setMyShape(activity, 4, ColorsUtil.getAppBackGroundColor(activity)));
        if (SystemUtil.isAppDarkMode(activity)) {
            ImageUtil.setSaturationDrawable(holder.itemStoreRankImage);
        }
        holder.itemStoreRankTitle.setText("No." + (i + 1));
        // The flag layout is shown exactly when UiUtils.setTextVisibility reports that the heat
        // number was shown.
        if (UiUtils.setTextVisibility(holder.itemStoreText2, data.heat_number)) {
            holder.itemStoreLabelComicFlagLayout.setVisibility(View.VISIBLE);
        } else {
            holder.itemStoreLabelComicFlagLayout.setVisibility(View.GONE);
        }


        // Only this style sizes itemLayout, to the same width and height as the cover container.
        ViewGroup.LayoutParams layoutParams2 = holder.itemLayout.getLayoutParams();
        layoutParams2.width = imgWidth;
        layoutParams2.height = imgHeight;
        holder.itemLayout.setLayoutParams(layoutParams2);

    }

    private void setStyleOther(ViewHolder holder, BaseBookComic data) {
        // Short-circuit order matters: data.mark is only dereferenced for style 1, so items for
        // other styles may have no mark, while style 1 items need one.
        if (style == 1 && !TextUtils.isEmpty(data.mark.tab)) {
            holder.itemStoreType.setVisibility(View.VISIBLE);
            holder.itemStoreType.setText(data.mark.tab);
        } else {
            holder.itemStoreType.setVisibility(View.GONE);
        }
        if (style == 2 || style == 3) {
            //样式2、3 显示描述
            holder.itemStoreText2.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            // A right padding of 10 dp keeps the description off the card's right edge.
            holder.itemStoreText2.setPadding(0, 0, dp10, 0);
            holder.itemStoreText2.setVisibility(View.VISIBLE);
            holder.itemStoreText2Li.setVisibility(View.GONE);
            holder.itemStoreText2.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
            // An empty description leaves the previous text in place.
            if (!TextUtils.isEmpty(data.description)) {
                holder.itemStoreText2.setText(data.description);
            }
        } else {
            //在标题旁边 的 标签
            addTags(activity, holder.itemStoreText2Li, data, false);
            holder.itemStoreText2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.flag)) {
            //角标
            holder.itemStoreLabelComicFlagLayout.setVisibility(View.VISIBLE);
            // Style 2 pads the flag text with two trailing spaces.
            holder.itemStoreLabelComicFlagText.setText(
                    data.flag + (style == 2 ? "  " : "")
            );
        } else {
            holder.itemStoreLabelComicFlagLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public PublicStoreListAdapter.ViewHolder onCreateHolder() {
        if (style == 2) {
            return new PublicStoreListAdapter.ViewHolder(getViewByRes(R.layout.item_store_vertical));
        } else if (style == 3) {
            return new PublicStoreListAdapter.ViewHolder(getViewByRes(R.layout.item_store_vertical));
        } else if (style == 4 || style == 7
        ) {
            return new PublicStoreListAdapter.ViewHolder(getViewByRes(R.layout.item_store_horizontal));
        } else if (style == 5) {
            return new PublicStoreListAdapter.ViewHolder(getViewByRes(R.layout.item_store_label_ranking));
        } else if (style == 6) {
            return new PublicStoreListAdapter.ViewHolder(getViewByRes(R.layout.item_store_label_popularity));
        } else if (style == 1) {
            return new PublicStoreListAdapter.ViewHolder(getViewByRes(R.layout.item_store_vertical));
        }
        return new PublicStoreListAdapter.ViewHolder(getViewByRes(R.layout.item_store_vertical));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onHolder(PublicStoreListAdapter.ViewHolder holder, BaseBookComic data, int i) {
        // A null item is skipped without resetting the row, so a recycled view keeps its earlier
        // content.
        if (data == null) {
            return;
        }

        // Both containers' visibility is set on every bind because a recycled row may have shown
        // an ad or a card before.
        if (data.ad_type == 0) {
            holder.itemStoreLayout.setVisibility(View.VISIBLE);
            holder.adViewLayout.setVisibility(View.GONE);
            //样式2、3 有横版图片时显示横版图片
            if ((style == 2 || style == 3)
                    && !TextUtils.isEmpty(data.horizontal_cover)) {
                // Horizontal covers are used only for styles 2 and 3 when one exists; every other
                // case loads vertical_cover. Both use rounded corners of 8.
                MyGlide.GlideImageRoundedCornersNoSize(8, activity, data.horizontal_cover, holder.itemStoreImg);
            } else {
                //其他情况显示竖版图片
                MyGlide.GlideImageRoundedCornersNoSize(8, activity, data.vertical_cover, holder.itemStoreImg);
            }
            // Name and author are only written when non-empty, so a blank value leaves the
            // recycled text.
            if (!TextUtils.isEmpty(data.name)) {
                holder.itemStoreName.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
                holder.itemStoreName.setText(data.name);
            }
            // Checked because not every inflated layout has an author view.
            if (null != holder.itemStoreLabelMaleHorizontalAuthor) {
                if (!TextUtils.isEmpty(data.author)) {
                    holder.itemStoreLabelMaleHorizontalAuthor.setText(data.author);
                }
            }

            //图片尺寸
            ViewGroup.LayoutParams layoutParams1 = holder.shelfitemImgContainer.getLayoutParams();
            layoutParams1.width = imgWidth;
            layoutParams1.height = imgHeight;
            holder.shelfitemImgContainer.setLayoutParams(layoutParams1);

            // Dispatch follows the same style grouping as onCreateHolder, so each setter only
            // touches views its layout provides.
            if (style == 4
                    || style == 7
            ) {
                setStyle47(holder, data, i);
            } else if (style == 5) {
                //排行榜 样式
                setStyle5(holder, data, i);
            } else if (style == 6) {
                //人气榜 样式
                setStyle6(holder, data, i);
            } else {
                //其他样式
                setStyleOther(holder, data);
            }
            // Click listeners are attached only to content rows; ad rows get none here.
            setItemClickListeners(holder, data);
        } else {
            holder.itemStoreLayout.setVisibility(View.GONE);
            // The ad container is only made visible here; nothing in this adapter fills it.
            holder.adViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    public class ViewHolder extends BaseRecViewHolder {

        View public_list_line_id;
        TextView itemStoreType;//类型显示
        /**
         * Used only by setStyle6, which sizes it to the cover dimensions.
         */
        private View          itemLayout;
        private LinearLayout  itemStoreLayout;
        /**
         * Receives both the computed cover size and a click listener, so every layout used must
         * define it.
         */
        private View          shelfitemImgContainer;
        private ImageView     itemStoreImg;
        private TextView      itemStoreLabelComicFlagText;
        private FrameLayout   itemStoreLabelComicFlagLayout;
        private TextView      itemStoreName;
        private TextView      itemStoreText2;
        /**
         * Chip container filled by addTags for styles other than 2 and 3.
         */
        private LinearLayout  itemStoreText2Li;
        private FrameLayout   adViewLayout;
        private LinearLayout  LinearLayout;
        private TextView      itemStoreLabelMaleHorizontalDescription;//标题下面的描述文本
        private TextView      itemStoreLabelMaleHorizontalAuthor;//作者
        private LinearLayout  itemStoreLabelMaleHorizontalTag;//标签
        //排行榜 或 人气榜的
        private TextView      itemStoreRankTitle;//排行榜 的名次 数字
        private ImageView     itemStoreRankImage;//排行榜 的底图 样式


        ViewHolder(View itemView) {
            super(itemView, false);
            public_list_line_id = itemView.findViewById(R.id.public_list_line_id);
            adViewLayout = itemView.findViewById(R.id.list_ad_view_layout);
            itemStoreType = itemView.findViewById(R.id.item_store_type);
            itemLayout = itemView.findViewById(R.id.item_layout);
            itemStoreLayout = itemView.findViewById(R.id.item_store_layout);
            shelfitemImgContainer = itemView.findViewById(R.id.shelfitem_img_container);
            itemStoreImg = itemView.findViewById(R.id.item_store_img);
            itemStoreLabelComicFlagLayout = itemView.findViewById(R.id.item_store_label_comic_flag_layout);
            itemStoreLabelComicFlagText = itemView.findViewById(R.id.item_store_label_comic_flag_text);
            itemStoreName = itemView.findViewById(R.id.item_store_name);
            itemStoreText2 = itemView.findViewById(R.id.item_store_text2);
            itemStoreText2Li = itemView.findViewById(R.id.item_store_text2_li);
            itemStoreLabelMaleHorizontalDescription = itemView.findViewById(R.id.item_store_label_male_horizontal_description);
            itemStoreLabelMaleHorizontalAuthor = itemView.findViewById(R.id.item_store_label_male_horizontal_author);
            itemStoreLabelMaleHorizontalTag = itemView.findViewById(R.id.item_store_label_male_horizontal_tag);
            itemStoreRankTitle = itemView.findViewById(R.id.item_store_rank_title);
            itemStoreRankImage = itemView.findViewById(R.id.item_store_rank_image);
            LinearLayout = itemView.findViewById(R.id.LinearLayout);
        }
    }



}
