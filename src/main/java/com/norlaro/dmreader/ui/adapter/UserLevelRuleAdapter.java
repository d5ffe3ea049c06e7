/*
 * Lists level rule entries as cards, each either a text description or an image whose address is
 * held in the same desc field. The constructor stores the image width in the inherited Width: the
 * screen width minus 120 dp. onHolder scales each image's height from its reported size and gives
 * the card the screen width minus 30 dp.
 */
package com.norlaro.dmreader.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.UserLevelRule;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyGlide;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.utils.ScreenSizeUtils;

import java.util.List;

public class UserLevelRuleAdapter extends BaseRecAdapter<UserLevelRule, UserLevelRuleAdapter.ViewHolder> {

    public UserLevelRuleAdapter(List<UserLevelRule> list, Activity activity) {
        super(list, activity);

        // 60 dp is reserved on each side, so the image sits inside the card with room to spare.
        Width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 60 * 2);

    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_level_tips));
    }

    @Override
    public void onHolder(ViewHolder holder, UserLevelRule model, int position) {

        holder.itemLevelTipsTitle.setText(model.getTitle());

        // Type 1 shows desc as text. Every other type treats desc as an image address and hides
        // the text view instead.
        if (model.getType() == 1) {

            holder.itemLevelTipsDesc.setVisibility(View.VISIBLE);
            holder.itemLevelTipsImg.setVisibility(View.GONE);

            holder.itemLevelTipsDesc.setText(model.getDesc());
        } else {
            holder.itemLevelTipsDesc.setVisibility(View.GONE);
            holder.itemLevelTipsImg.setVisibility(View.VISIBLE);

            MyGlide.GlideImageNoSize(activity, model.getDesc(), holder.itemLevelTipsImg);

            // The zero checks guard the division. When either dimension is 0, the image keeps its
            // current layout params. For example, Width 720 and an image reported as 600 × 300
            // gives 720 * 300 / 600 = 360 px tall.
            if (model.getWidth() != 0 && model.getHeight() != 0) {
                ViewGroup.LayoutParams layoutParams = holder.itemLevelTipsImg.getLayoutParams();
                layoutParams.width = Width;
                layoutParams.height = Width * model.getHeight() / model.getWidth();
                holder.itemLevelTipsImg.setLayoutParams(layoutParams);
            }
        }


        // The background and card width are reapplied on every bind, whatever the entry type.
        holder.item_level_tips_lay.setBackground(MyShape.setMyShape(activity, 10, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));

        ViewGroup.LayoutParams layoutParams = holder.item_level_tips_lay.getLayoutParams();
        layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 30);
        holder.item_level_tips_lay.setLayoutParams(layoutParams);
    }

    class ViewHolder extends BaseRecViewHolder {

        private View item_level_tips_lay;
        private TextView itemLevelTipsTitle;
        private TextView itemLevelTipsDesc;
        private ImageView itemLevelTipsImg;

        public ViewHolder(View itemView) {
            super(itemView);

            item_level_tips_lay = itemView.findViewById(R.id.item_level_tips_lay);
            itemLevelTipsTitle = itemView.findViewById(R.id.item_level_tips_title);
            itemLevelTipsDesc = itemView.findViewById(R.id.item_level_tips_desc);
            itemLevelTipsImg = itemView.findViewById(R.id.item_level_tips_img);
        }
    }
}
