/*
 * Binds invite reward packs in one of two layouts, chosen by isFirst. The first layout gives each
 * card a third of the screen and fills title, subtitle and description. The second fills only the
 * description and, for entries with an icon, picks a step image and a connecting line by position.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.WelfareInviteBean;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

public class WelfareInviteAdapter extends BaseRecAdapter<WelfareInviteBean.PackList, WelfareInviteAdapter.ViewHolder> {
    private final boolean isFirst;
    /**
     * Read once at construction; onHolder derives the card width from it.
     */
    private final int width;

    public WelfareInviteAdapter(List<WelfareInviteBean.PackList> list, Activity activity, boolean isFirst) {
        super(list, activity);
        this.isFirst = isFirst;
        width = ScreenSizeUtils.getInstance(activity).getScreenWidth();
    }


    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(isFirst ? R.layout.item_welfare_invite : R.layout.item_welfare_invite_2));
    }

    @Override
    public void onHolder(ViewHolder holder, WelfareInviteBean.PackList bean, int position) {
        // A null entry leaves the holder exactly as its last bind left it.
        if (bean == null) {
            return;
        }
        if (isFirst) {
            ViewGroup.LayoutParams lp = holder.item_welfare_invite_layout.getLayoutParams();

            // Three cards share what is left after 86 dp is taken off. On a 1080 px screen where
            // dp2px(86) is 258, each card is (1080 - 258) / 3 = 274 px, with integer division
            // dropping any remainder.
            lp.width = (width - ImageUtil.dp2px(activity, 86)) / 3;

            holder.item_welfare_invite_layout.setLayoutParams(lp);
            // Indices follow the @BindViews order: 0 is num, 1 is time, 2 is tv.
            holder.textViews.get(2).setText(bean.getDesc());
            holder.textViews.get(0).setText(bean.getTitle());
            holder.textViews.get(1).setText(bean.getSub_title());
        } else {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.line.getLayoutParams();

            holder.textViews.get(2).setText(bean.getDesc());
            // Without an icon, the line and image keep whatever state the holder last had.
            if (!TextUtils.isEmpty(bean.getIcon())) {
                // Positions 0 and 1 show the line with their own margins and images w1 and w2;
                // position 2 hides it and shows w3. A larger position matches no case, so only the
                // unchanged params are reapplied.
                switch (position) {
                    case 0:
                        layoutParams.leftMargin = ImageUtil.dp2px(activity, 16);
                        layoutParams.rightMargin = ImageUtil.dp2px(activity, 21);
                        holder.line.setVisibility(View.VISIBLE);
                        holder.imageView.setImageResource(R.mipmap.w1);
                        break;
                    case 1:
                        layoutParams.leftMargin = ImageUtil.dp2px(activity, 11);
                        layoutParams.rightMargin = ImageUtil.dp2px(activity, 25);
                        holder.line.setVisibility(View.VISIBLE);
                        holder.imageView.setImageResource(R.mipmap.w2);
                        break;
                    case 2:
                        holder.line.setVisibility(View.GONE);
                        holder.imageView.setImageResource(R.mipmap.w3);
                        break;
                }

                holder.line.setLayoutParams(layoutParams);

            }


        }
    }


    /**
     * Static, so holders keep no reference to the adapter. Every view comes from the annotations;
     * the constructor looks up none itself.
     */
    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends BaseRecViewHolder {
        @BindViews({R.id.item_welfare_invite_num, R.id.item_welfare_invite_time, R.id.item_welfare_invite_tv})
        List<TextView> textViews;
        @BindView(R.id.item_welfare_invite_layout)
        View item_welfare_invite_layout;
        @BindView(R.id.item_welfare_invite_line)
        ImageView line;
        @BindView(R.id.item_welfare_invite_image)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
