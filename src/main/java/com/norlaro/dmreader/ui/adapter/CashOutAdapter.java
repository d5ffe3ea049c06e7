/*
 * Shows a list of CashOutBean.CashBean options as cards, with one of them marked as chosen.
 * onHolder styles each row from the item's isChoose flag and shows an orange tips badge when the
 * item has tips. It shows the sub-name line only when the adapter was built with isGold. A click
 * on a row clears isChoose on every item in the shared list and sets it on the clicked item. It
 * then redraws all rows and passes the position and item to the click listener.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.CashOutBean;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

public class CashOutAdapter extends BaseRecAdapter<CashOutBean.CashBean, CashOutAdapter.ViewHolder> {
    /**
     * Set once in the constructor; when false, the second text view is hidden in every row.
     */
    private final boolean isGold;

    public CashOutAdapter(List<CashOutBean.CashBean> list, Activity activity, boolean isGold, SCOnItemClickListener itemClickListener) {
        super(list, activity, itemClickListener);
        this.isGold = isGold;
    }

    @Override
    public ViewHolder onCreateHolder() {
        // Every row uses item_cash_out, which must contain all ids bound in ViewHolder.
        return new ViewHolder(getViewByRes(R.layout.item_cash_out));
    }

    @Override
    public void onHolder(ViewHolder holder, CashOutBean.CashBean item, int position) {
        // For a null item, the recycled row keeps the styling and click listener from its last
        // bind.
        if (item != null) {
            // Each branch sets the background, both text colors and the image visibility, so a
            // reused holder carries no state over from its previous item.
            if (item.isChoose) {
                holder.relativeLayout.setBackground(MyShape.
                        setMyshapeStroke(activity, 5, 1, ContextCompat.getColor(activity, R.color.main_color)));
                holder.textViews.get(0).setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                holder.textViews.get(1).setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.relativeLayout.setBackground(MyShape.
                        setMyshapeStroke(activity, 5, 1, ColorsUtil.getAppBackGroundColor(activity)));
                holder.textViews.get(0).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
                holder.textViews.get(1).setTextColor(ContextCompat.getColor(activity, R.color.gray_b0));
                holder.imageView.setVisibility(View.GONE);
            }

            // Null or empty tips hide the whole badge.
            if (item.getTips() != null && !TextUtils.isEmpty(item.getTips())) {
                holder.tipsLayout.setVisibility(View.VISIBLE);
                holder.tipsLayout.setBackground(MyShape.setGradient(activity,
                        Color.parseColor("#ff8c52"), Color.parseColor("#ff7e3e"), 0, 5, 0, 5, 0));
                holder.textViews.get(2).setText(item.getTips());
            } else {
                holder.tipsLayout.setVisibility(View.GONE);
            }

            holder.textViews.get(0).setText(item.getName());
            // Visibility depends only on the adapter-wide isGold flag, not on whether the item has
            // a sub-name.
            if (isGold) {
                holder.textViews.get(1).setVisibility(View.VISIBLE);
                holder.textViews.get(1).setText(item.getSub_name());
            } else {
                holder.textViews.get(1).setVisibility(View.GONE);
            }

            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is single-choice. Every item is reset before the clicked one is
                    // set, and notifyDataSetChanged rebinds all rows so the old card loses its
                    // highlight.
                    for (CashOutBean.CashBean cashBean : list) {
                        cashBean.isChoose = false;
                    }
                    item.isChoose = true;
                    notifyDataSetChanged();
                    if (BasescOnItemClickListener != null) {
                        // position and item are the values captured at this bind; the listener
                        // always receives 0 as its first argument.
                        BasescOnItemClickListener.OnItemClickListener(0, position, item);
                    }
                }
            });
        }
    }

    @SuppressLint("NonConstantResourceId")
    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_get_cash_layout)
        RelativeLayout relativeLayout;
        @BindView(R.id.item_get_cash_tips_layout)
        LinearLayout tipsLayout;
        @BindView(R.id.item_get_cash_image)
        ImageView imageView;
        @BindViews({R.id.item_get_cash_num, R.id.item_get_cash_need_num, R.id.item_get_cash_tips})
        List<TextView> textViews;

        public ViewHolder(View inflate) {
            super(inflate);
        }
    }
}
