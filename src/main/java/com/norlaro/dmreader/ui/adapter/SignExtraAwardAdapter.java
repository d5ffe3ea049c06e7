/*
 * Renders each entry of the extra award list in a RecyclerView. onCreateHolder inflates the item
 * layout and wraps it in a holder whose fields are bound by id. onHolder then sets the tip, award
 * and day text, picks the icon from icon_type and the styling from receive_status, and passes the
 * two divider views with the position to UiUtils.setCenterVisibility. Because holders are reused,
 * both sides of each choice reset the visibility and styles that the other side changes.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.SignExtraAwardListBean;
import com.norlaro.dmreader.ui.utils.ImageUtil;
import com.norlaro.dmreader.ui.utils.MyShape;
import com.norlaro.dmreader.ui.utils.UiUtils;
import com.norlaro.dmreader.utils.SystemUtil;

import java.util.List;

public class SignExtraAwardAdapter extends BaseRecAdapter<SignExtraAwardListBean, SignExtraAwardAdapter.ViewHolder> {
    public SignExtraAwardAdapter(List<SignExtraAwardListBean> dataList, Activity ctx) {
        super(dataList, ctx);
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_sign_extra_award));
    }

    @Override
    public void onHolder(ViewHolder ViewHolder, SignExtraAwardListBean listBean, int position) {
        if (!TextUtils.isEmpty(listBean.sign_tips)) {
            ViewHolder.tipsLayout.setVisibility(View.VISIBLE);
            ViewHolder.itemConsecutiveSignDay.setText(listBean.sign_tips);
        } else {
            // An empty tip makes the layout INVISIBLE, not GONE, so it keeps its space, and the
            // previous tip text stays set but is not seen.
            ViewHolder.tipsLayout.setVisibility(View.INVISIBLE);
        }
        ViewHolder.itemSignAwardTv.setText(listBean.award);
        ViewHolder.item_sign_extar_award_day.setText(listBean.days);

        switch (listBean.icon_type) {
            case 1:
                ViewHolder.signStatusImage.setImageResource(R.mipmap.img_sign_gift);
                break;
            // Case 2 falls into default, so only icon_type 1 gets the gift image; 2 and every
            // other value get the reward image.
            case 2:
            default:
                ViewHolder.signStatusImage.setImageResource(R.mipmap.img_sign_reward);
                break;
        }
        // Only 0 keeps the plain tile and main-colour text. Any other receive_status shows the
        // tick mark, white text and a gradient background.
        if (listBean.receive_status == 0) {
            ViewHolder.item_sign_award_yes.setVisibility(View.GONE);
            ViewHolder.itemSignAwardTv.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
            ViewHolder.item_sign_award_bg.setBackground(MyShape.setMyShape(activity, 8, Color.parseColor(SystemUtil.isAppDarkMode(activity) ? "#242231" : "#F1EFFF")));
        } else {
            ViewHolder.item_sign_award_yes.setVisibility(View.VISIBLE);
            ViewHolder.itemSignAwardTv.setTextColor(0xffffffff);
            ViewHolder.item_sign_award_bg.setBackground(MyShape.setGradient(Color.parseColor("#CE9FFC"), Color.parseColor("#7367F0"), ImageUtil.dp2px(activity, 8), 270));
        }
        // This relies on line holding exactly two views, as bound from the two ids. The constant 3
        // and the position are passed through unchanged.
        UiUtils.setCenterVisibility(ViewHolder.line.get(0), ViewHolder.line.get(1), 3, position);

    }


    @SuppressLint("NonConstantResourceId")
    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_sign_award_image)
        ImageView signStatusImage;
        @BindView(R.id.item_sign_award_tv)
        TextView itemSignAwardTv;
        @BindView(R.id.item_sign_extar_award_day)
        TextView item_sign_extar_award_day;
        @BindView(R.id.item_sign_award_bg)
        View item_sign_award_bg;
        @BindView(R.id.item_sign_award_yes)
        ImageView item_sign_award_yes;
        @BindView(R.id.item_consecutive_sign_day)
        TextView itemConsecutiveSignDay;
        @BindView(R.id.item_consecutive_sign_tips_layout)
        RelativeLayout tipsLayout;
        @BindViews({R.id.item_sign_award_first_view, R.id.item_sign_award_second_view})
        List<View> line;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }
}
