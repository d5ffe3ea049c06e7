/*
 * Binds the sections of the welfare screen. Each WelfareTasksBean row shows a title, an optional
 * tips label and a nested RecyclerView of its tasks. On every bind, onHolder sets the nested
 * list's layout manager and margins by section type. It then creates a new WelfareAdapter over
 * bean.list with isRead true only for type 2, so a recycled row never keeps another section's
 * adapter.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.WelfareTasksBean;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.SizeColorClickTextview;
import com.norlaro.dmreader.ui.view.screcyclerview.MyContentLinearLayoutManager;
import com.norlaro.dmreader.utils.ScreenSizeUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

public class WelfareTopAdapter extends BaseRecAdapter<WelfareTasksBean, WelfareTopAdapter.ViewHolder> {

    public WelfareTopAdapter(List<WelfareTasksBean> list, Activity activity) {
        super(list, activity);
        // Inherited Width is the screen width less 50·dp1; with dp1 of 3 on a 1080 px screen that
        // is 1080 - 150 = 930 px. onHolder here does not read it.
        Width = (int) (ScreenSizeUtils.getInstance(activity).getScreenWidth() - dp1 * 50);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_top_welfare));
    }

    @Override
    public void onHolder(ViewHolder holder, WelfareTasksBean bean, int i) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.item_top_recycle.getLayoutParams();
        // A type 2 section becomes a horizontal strip of read cards on a rounded card with 15·dp1
        // side margins. Every other type is a vertical list with no background and no side
        // margins.
        if (bean.type == 2) {
            holder.itemWelfareLayout.setBackground(MyShape.setMyShape(activity, 16, Color.parseColor(SystemUtil.isAppDarkMode(activity) ? "#2A2A2A" : "#ffffff")));
            // Horizontal orientation lays out the read cards side by side, matching the
            // row-sharing width WelfareAdapter gives them.
            holder.item_top_recycle.setLayoutManager(new MyContentLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false, false));
            layoutParams.leftMargin = (int) (dp1 * 15);
            layoutParams.rightMargin = (int) (dp1 * 15);
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            holder.item_top_recycle.setLayoutManager(new LinearLayoutManager(activity));
            // Colour 0 removes the rounded card a type 2 section set, in case the holder is reused
            // for another type.
            holder.itemWelfareLayout.setBackgroundColor(0);
        }
        holder.item_top_recycle.setLayoutParams(layoutParams);
        holder.itemTopWelfareTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        holder.itemTopWelfareTitle.setText(bean.title);
        // tips must not be null, since isEmpty is called on it directly.
        if (!bean.tips.isEmpty()) {
            holder.itemTopWelfareRightTitle.setVisibility(View.VISIBLE);
            holder.itemTopWelfareRightTitle.setMyText(activity, bean.tips, 1.2f, Color.WHITE, 0);
        } else {
            holder.itemTopWelfareRightTitle.setVisibility(View.GONE);
        }
        // The adapter's isRead comes from the same type test as the layout manager, so horizontal
        // lists always get read cards and vertical lists plain ones.
        WelfareAdapter adapter = new WelfareAdapter(bean.type == 2, bean.list, activity);
        holder.item_top_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The constructor looks up nothing; every field is filled by
     * WelfareTopAdapter$ViewHolder_ViewBinding.
     */
    @SuppressLint("NonConstantResourceId")
    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_top_welfare_layout)
        LinearLayout itemWelfareLayout;
        @BindView(R.id.item_top_welfare_title)
        TextView itemTopWelfareTitle;
        @BindView(R.id.item_top_welfare_right_title)
        SizeColorClickTextview itemTopWelfareRightTitle;
        @BindView(R.id.item_top_recycle)
        RecyclerView item_top_recycle;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
