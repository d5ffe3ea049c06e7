/*
 * Supplies the pages of the bookshelf banner. createView inflates one page per position and keeps
 * its view holder, and UpdateUI later fills that holder from a PublicIntent. Both calls share the
 * shelfViewHolders map, so UpdateUI works for a position only after createView has run for it. The
 * type given at construction decides, for every page, whether the audio mark shows.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.model.PublicIntent;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.banner.holder.Holder;

/**
 * Description: 书架Banner适配器
 */
public class ShelfBannerHolderView implements Holder<PublicIntent> {

    /**
     * Only the value 2 is tested: it shows the audio mark on every page, and any other value hides
     * it.
     */
    private final int type;
    // One holder per created page, by position
    private final SparseArray<ShelfViewHolder> shelfViewHolders = new SparseArray<>();

    public ShelfBannerHolderView(int type) {
        this.type = type;
    }

    @Override
    public View createView(Context context, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookshelfbannerholderview, null);
        // A later createView for the same position replaces the stored holder, so later updates go
        // to the newest view.
        shelfViewHolders.put(position, new ShelfViewHolder(view));
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, PublicIntent data) {
        // 更新UI
        ShelfViewHolder shelfViewHolder = shelfViewHolders.get(position);
        // get returns null for a position never passed to createView, which makes this call throw.
        shelfViewHolder.shelfBannerLayout.setBackground(MyShape.setMyshape(20, ColorsUtil.getAppBackGroundColor(context)));
        // The context is cast here, so it must be an Activity.
        MyGlide.GlideImageNoSize((Activity) context, data.image, shelfViewHolder.shelfBannerCover);
        if (type == 2) {
            shelfViewHolder.shelfBannerAudioMark.setVisibility(View.VISIBLE);
        } else {
            shelfViewHolder.shelfBannerAudioMark.setVisibility(View.GONE);
        }

        shelfViewHolder.shelfBannerTitle.setText(data.title);
        shelfViewHolder.shelfBannerDes.setText(data.desc);
        shelfViewHolder.shelfBannerTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(context));
    }

    @SuppressLint("NonConstantResourceId")
    public class ShelfViewHolder {
        @BindView(R.id.shelf_banner_layout)
        LinearLayout shelfBannerLayout;
        @BindView(R.id.item_BookShelfBannerHolderView_img)
        ImageView shelfBannerCover;
        @BindView(R.id.item_BookShelfBannerHolderView_audio_img)
        ImageView shelfBannerAudioMark;
        @BindView(R.id.item_BookShelfBannerHolderView_title)
        TextView shelfBannerTitle;
        @BindView(R.id.item_BookShelfBannerHolderView_des)
        TextView shelfBannerDes;

        /**
         * Resolves the five annotated fields from the page view; a missing id throws.
         */
        public ShelfViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
