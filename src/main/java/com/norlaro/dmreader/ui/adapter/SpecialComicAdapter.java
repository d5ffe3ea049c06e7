/*
 * Shows comic cover cards in a grid whose column count is passed in as style. The constructor
 * computes one card width from the screen width and the column count. onHolder applies that width
 * to each card, sizes the cover to a 3:4 portrait box inside it and loads the cover with rounded
 * corners. It then fills the name, status and category texts and makes a tap open
 * ComicInfoActivity with the comic's comic_id.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.ui.activity.ComicInfoActivity;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.lihang.ShadowLayout;

import java.util.List;

public class SpecialComicAdapter extends BaseRecAdapter<BaseBookComic, SpecialComicAdapter.ViewHolder> {

    /**
     * Pixel width of every card. It is computed once in the constructor and read again on every
     * bind.
     */
    public int WIDTH;
    /**
     * Number of grid columns. It also picks the horizontal margin used in the width calculation.
     */
    public int style;

    public SpecialComicAdapter(List<BaseBookComic> list, Activity activity,int style) {
        super(list, activity);
        this.style = style;

        // Style is the divisor, so it must be nonzero. Three columns reserve 50 dp of margin and
        // any other count reserves 40 dp. For example, on a 1080 px screen where dp2px returns 150
        // for 50, each card is (1080 - 150) / 3 = 310 px, and integer division drops any
        // remainder.
        WIDTH = (ScreenSizeUtils.getInstance(activity).getScreenWidth()- ImageUtil.dp2px(activity,style==3?50:40))/style;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_special_comic));
    }

    @Override
    public void onHolder(ViewHolder holder, BaseBookComic comic, int position) {
        // This cast requires the card layout to sit directly inside a FrameLayout in
        // item_special_comic. Any other parent type throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.itemSpecialComicLay.getLayoutParams();
        layoutParams.width = WIDTH;
        holder.itemSpecialComicLay.setLayoutParams(layoutParams);

        // The cover has the same FrameLayout parent requirement as the card.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) holder.itemSpecialComicCover.getLayoutParams();
        //4/3
        layoutParams1.width = WIDTH - ImageUtil.dp2px(activity,6);;
        layoutParams1.height = layoutParams1.width*4/3;
        holder.itemSpecialComicCover.setLayoutParams(layoutParams1);

        MyGlide.GlideImageRoundedCornersNoSize(10,activity,comic.vertical_cover,holder.itemSpecialComicCover);

        holder.itemSpecialComicName.setText(comic.name);
        // The finished status and the flag are joined into one line with two spaces between them.
        holder.itemSpecialComicFlag.setText(comic.finished+"  "+comic.flag);
        holder.itemSpecialComicTag.setText(comic.sorts_name);

        // The whole item and the shadow layout get identical listeners, so a tap on either one
        // opens the same detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ComicInfoActivity.class).putExtra("comic_id",comic.comic_id));
            }
        });

        holder.itemSpecialComicShadowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ComicInfoActivity.class).putExtra("comic_id",comic.comic_id));
            }
        });
    }

    class ViewHolder extends BaseRecViewHolder{


        private TextView itemSpecialComicFlag;
        private FrameLayout itemSpecialComicL;
        private LinearLayout itemSpecialComicLay;
        private ShadowLayout itemSpecialComicShadowLayout;
        private ImageView itemSpecialComicCover;
        private TextView itemSpecialComicName;
        private TextView itemSpecialComicTag;

        public ViewHolder(View itemView) {
            super(itemView);
            itemSpecialComicFlag = itemView.findViewById(R.id.item_special_comic_flag);
            itemSpecialComicL = itemView.findViewById(R.id.item_special_comic_l);
            itemSpecialComicLay = itemView.findViewById(R.id.item_special_comic_lay);
            itemSpecialComicShadowLayout = itemView.findViewById(R.id.item_special_comic_ShadowLayout);
            itemSpecialComicCover = itemView.findViewById(R.id.item_special_comic_cover);
            itemSpecialComicName = itemView.findViewById(R.id.item_special_comic_name);
            itemSpecialComicTag = itemView.findViewById(R.id.item_special_comic_tag);
        }
    }
}
