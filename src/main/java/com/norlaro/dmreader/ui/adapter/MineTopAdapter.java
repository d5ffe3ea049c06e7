/*
 * Builds the tiles in the top row of the "mine" screen from a list of MineModel entries. The
 * constructor computes one tile width, a quarter of the screen minus 40dp, and one spacing unit of
 * 10dp. onHolder uses them for each bound tile. It sets the title, icon and width, then shows,
 * styles or hides a small description badge. A tap calls the model's intentBannerTo. The view
 * holder's fields are filled by ButterKnife when it is constructed.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.MineModel;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.IntentClickSkipUtils;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

public class MineTopAdapter extends BaseRecAdapter<MineModel, MineTopAdapter.ViewHolder> {

    /**
     * Fixed tile width in pixels, so four tiles share the screen width.
     */
    private int itemWidth;
    /**
     * 10dp in pixels, the unit from which the badge's size, padding and background values are
     * scaled.
     */
    private int itemSpacing;


    public MineTopAdapter(Activity activity, List<MineModel> list) {
        super(list, activity);
        itemSpacing = ImageUtil.dp2px(activity, 10);
        // Example: with a 1080px screen and dp2px(activity, 40) returning 120, itemWidth = (1080 -
        // 120) / 4 = 240; integer division drops any remainder.
        itemWidth = (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 40)) / 4;
    }


    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_mine_top,false));
    }

    @Override
    public void onHolder(ViewHolder holder, MineModel model, int postion) {
        holder.mItemStoreBannerBottomText.setText(model.getTitle());
        holder.mItemStoreBannerBottomText.setTextColor(ColorsUtil.getFontWhiteOrBlackColor33(activity));
        MyGlide.GlideImageNoSize(activity,model.getIcon(),holder.mItemStoreBannerBottomImg);

        // The width is reapplied on every bind, so each tile gets the same width whatever the
        // layout file declares.
        ViewGroup.LayoutParams layoutParams = holder.item_mine_top_l.getLayoutParams();
        layoutParams.width = itemWidth;
        holder.item_mine_top_l.setLayoutParams(layoutParams);
        // A badge is shown only for a non-empty description; null and "" both hide it.
        if (!TextUtils.isEmpty(model.getDesc())){
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) holder.item_mine_top_des.getLayoutParams();
            // The messages row shows a round badge of 2 × itemSpacing (20dp) on each side. Padding is
            // cleared because the other branch sets it.
            if (model.skip_type==IntentClickSkipUtils.ACTION_MESSAGE_LIST) {
                holder.item_mine_top_des.setPadding(0,0,0,0);
                holder.item_mine_top_des.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
                holder.item_mine_top_des.setBackground(MyShape.setMyshapeOVAL(ContextCompat.getColor(activity,R.color.main_FC9F9F),ContextCompat.getColor(activity, R.color.main_FF5757)));

                layoutParams1.width=layoutParams1.height=(int) (itemSpacing*2f);
                layoutParams1.rightMargin=ImageUtil.dp2px(activity,18);
            }else {
                // Holders are recycled, so this branch undoes the oval branch's fixed 20dp size by
                // restoring WRAP_CONTENT and sets its own text size, padding and margin.
                holder.item_mine_top_des.setTextSize(TypedValue.COMPLEX_UNIT_DIP,7);
                // Example: with itemSpacing 30, the horizontal padding is (int)(30 * 0.6f) = 18
                // and the vertical padding is (int)(30 * 0.2f) = 6.
                holder.item_mine_top_des.setPadding((int) (itemSpacing*0.6f),(int) (itemSpacing*0.2f), (int) (itemSpacing*0.6f), (int) (itemSpacing*0.2f));
                layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams1.rightMargin = ImageUtil.dp2px(activity,5);
                holder.item_mine_top_des.setBackground(MyShape.setMyshape(itemSpacing,itemSpacing,itemSpacing,0,ContextCompat.getColor(activity,R.color.main_FC9F9F),ContextCompat.getColor(activity, R.color.main_FF5757)));
            }
            holder.item_mine_top_des.setText(model.getDesc());
            holder.item_mine_top_des.setVisibility(View.VISIBLE);
        }else {
            // Hiding is needed because a recycled holder may still show the badge of an earlier
            // model.
            holder.item_mine_top_des.setVisibility(View.GONE);
        }
        // A new listener is set on every bind. It captures this call's model, so a recycled row
        // always acts on the model it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.intentBannerTo(activity);
            }
        });
    }

    /**
     * Each field is assigned in the constructor through ButterKnife.bind. The ids must exist in
     * item_mine_top, otherwise binding throws.
     */
    @SuppressLint("NonConstantResourceId")
    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_store_banner_bottom_img)
        ImageView mItemStoreBannerBottomImg;
        @BindView(R.id.item_store_banner_bottom_text)
        TextView mItemStoreBannerBottomText;
        @BindView(R.id.item_mine_top_des)
        TextView item_mine_top_des;
        @BindView(R.id.item_mine_top_l)
        View item_mine_top_l;
        @BindView(R.id.item_mine_top_layout)
        View item_mine_top_layout;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
