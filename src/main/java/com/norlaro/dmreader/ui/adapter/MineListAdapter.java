/*
 * Binds the entries of the 'mine' page. Each MineModel supplies an icon, a title, a description
 * and its own navigation, which a row tap triggers through intentBannerTo. The showLine flag and
 * the row's position together decide which rows draw a divider, and the arrow is tinted with the
 * theme font colour.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.MineModel;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.UiUtils;

import java.util.List;

/**
 * 我的 - 列表入口：图标、标题、说明，点击按 skip_type 跳转
 */
public class MineListAdapter extends BaseRecAdapter<MineModel, MineListAdapter.ViewHolder> {

    /**
     * True draws a divider between rows.
     */
    private final boolean showLine;

    public MineListAdapter(Activity activity, List<MineModel> list, boolean showLine) {
        super(list, activity);
        this.showLine = showLine;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_mine_list));
    }

    @Override
    public void onHolder(ViewHolder holder, MineModel model, int position) {
        MyGlide.GlideImageNoSize(activity, model.getIcon(), holder.icon);
        holder.title.setText(model.getTitle());
        holder.title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        UiUtils.setTextVisibility(holder.desc, model.getDesc());
        ColorsUtil.setTintColor(holder.arrow, ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.line.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        // The last row never draws a divider. With four entries and showLine true, rows 0 to 2
        // show it and row 3 hides it; with showLine false, every row hides it. The list size is
        // read at bind time, so after adding an entry the previous last row must be rebound to
        // gain its line.
        holder.line.setVisibility(showLine && position < list.size() - 1 ? View.VISIBLE : View.GONE);
        // Navigation is delegated to the model, so where a tap leads depends on that entry's data,
        // not on this adapter.
        holder.itemView.setOnClickListener(v -> model.intentBannerTo(activity));
    }

    public static class ViewHolder extends BaseRecViewHolder {
        ImageView icon;
        TextView title;
        TextView desc;
        ImageView arrow;
        View line;

        public ViewHolder(View itemView) {
            super(itemView, false);
            icon = itemView.findViewById(R.id.item_mine_list_icon);
            title = itemView.findViewById(R.id.item_mine_list_title);
            desc = itemView.findViewById(R.id.item_mine_list_desc);
            arrow = itemView.findViewById(R.id.item_mine_list_arrow);
            line = itemView.findViewById(R.id.item_mine_list_line);
        }
    }
}
