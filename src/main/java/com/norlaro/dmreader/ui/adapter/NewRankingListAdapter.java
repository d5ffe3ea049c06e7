/*
 * Binds the ranked works list. Each row shows a rank derived from its position, a cover picked by
 * productType, the name and description, tags built by PublicStoreListAdapter.addTags, and the
 * heat number. The handler passed to the constructor receives the position and the work on each
 * tap.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.BaseBookComic;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;

import java.util.List;

/**
 * 排行榜右侧的作品列表：名次、封面、书名、标签和人气
 */
public class NewRankingListAdapter extends BaseRecAdapter<BaseBookComic, NewRankingListAdapter.ViewHolder> {

    // productType picks the cover: comics (1) use the vertical cover
    private final int productType;
    /**
     * Required, because it is called without a null check on every row tap.
     */
    private final OnItemClick onItemClick;

    public interface OnItemClick {
        void OnItemClick(int position, BaseBookComic bookComic);
    }

    public NewRankingListAdapter(Activity activity, List<BaseBookComic> list, int productType, OnItemClick onItemClick) {
        super(list, activity);
        this.productType = productType;
        this.onItemClick = onItemClick;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_new_ranking_list));
    }

    @Override
    public void onHolder(ViewHolder holder, BaseBookComic comic, int position) {
        // 前三名用主色标出
        holder.rank.setText(String.valueOf(position + 1));
        // position is zero based, so position < 3 covers ranks 1 to 3. Position 3 shows '4' in the
        // secondary font colour.
        holder.rank.setTextColor(position < 3 ? ContextCompat.getColor(activity, R.color.main_color) : ColorsUtil.getFontWhiteOrBlackColor66(activity));
        // Any productType other than 1 uses the plain cover field.
        MyGlide.GlideImageRoundedCornersNoSize(6, activity, productType == 1 ? comic.vertical_cover : comic.cover, holder.cover);
        holder.name.setText(comic.name);
        holder.name.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.description.setText(comic.description);
        // Tags are built into the tags layout by PublicStoreListAdapter's static helper, so tag
        // styling is shared with that adapter.
        PublicStoreListAdapter.addTags(activity, holder.tags, comic, false);
        holder.heat.setText(comic.heat_number);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so after the list changes the rows must be
                // rebound for the reported position to match the list.
                onItemClick.OnItemClick(position, comic);
            }
        });
    }

    class ViewHolder extends BaseRecViewHolder {
        TextView rank, name, description, heat;
        ImageView cover;
        LinearLayout tags;

        ViewHolder(View itemView) {
            super(itemView, false);
            rank = itemView.findViewById(R.id.item_new_ranking_list_rank);
            cover = itemView.findViewById(R.id.item_new_ranking_list_cover);
            name = itemView.findViewById(R.id.item_new_ranking_list_name);
            description = itemView.findViewById(R.id.item_new_ranking_list_description);
            tags = itemView.findViewById(R.id.item_new_ranking_list_tags);
            heat = itemView.findViewById(R.id.item_new_ranking_list_heat);
        }
    }
}
