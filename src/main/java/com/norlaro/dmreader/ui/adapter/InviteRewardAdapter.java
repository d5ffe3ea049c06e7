/*
 * Binds InviteReward items into RecyclerView rows using one of two row layouts, chosen once by the
 * constructor's isInvite flag. onCreateHolder inflates the chosen layout through the base class's
 * getViewByRes, the ViewHolder caches the row's views, and onHolder fills them for each position.
 * In invite mode only the date and the title are shown, and the title goes into the article view.
 * Otherwise the title, detail, description and date are all set. A divider is hidden at the
 * inherited NoLinePosition and shown on every other row.
 */
package com.norlaro.dmreader.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlaro.dmreader.R;
import com.norlaro.dmreader.base.BaseRecAdapter;
import com.norlaro.dmreader.base.BaseRecViewHolder;
import com.norlaro.dmreader.model.InviteReward;
import com.norlaro.dmreader.ui.utils.ColorsUtil;
import com.norlaro.dmreader.ui.utils.MyToast;

import java.util.List;

public class InviteRewardAdapter extends BaseRecAdapter<InviteReward, InviteRewardAdapter.ViewHolder> {

    /**
     * Fixed at construction; it picks both the inflated layout and which fields onHolder fills, so
     * it must match the data the adapter is given.
     */
    private final boolean isInvite;

    public InviteRewardAdapter(boolean isInvite, List<InviteReward> list, Activity activity) {
        super(list, activity);
        this.isInvite = isInvite;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(isInvite ? R.layout.item_invite_man : R.layout.item_invite_reward));
    }

    @Override
    public void onHolder(ViewHolder holder, InviteReward inviteReward, int i) {
        MyToast.Log("inviteReward",NoLinePosition+"  "+i);
        // The divider is set on every bind rather than only hidden, because recycled rows must get
        // VISIBLE back after they have been shown at NoLinePosition.
        holder.public_list_line_id.setVisibility(i == NoLinePosition?View.GONE:View.VISIBLE);
        holder.public_list_line_id.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        holder.itemPayGoldDetailDate.setText(inviteReward.getDate());
        if (!isInvite) {
            holder.itemPayGoldDetailArticle.setText(inviteReward.getDetail());
            holder.itemPayGoldDetailDetail.setText(inviteReward.getDesc());
            holder.itemPayGoldDetailTitle.setText(inviteReward.getTitle());
        } else {
            // This branch never touches the title or detail views, so invite rows only need the
            // article, date and divider views to be present.
            holder.itemPayGoldDetailArticle.setText(inviteReward.getTitle());
        }
    }

    @SuppressLint("NonConstantResourceId")
    public static class ViewHolder extends BaseRecViewHolder {

        private TextView itemPayGoldDetailTitle;
        private TextView itemPayGoldDetailArticle;
        private    TextView itemPayGoldDetailDate; // 日期
        private    TextView itemPayGoldDetailDetail; // 说明

        private RelativeLayout itemPayGoldDetailLayout;

        private View public_list_line_id;


        /**
         * Each child is looked up by id once per inflated row so onHolder can reuse it; an id
         * absent from the inflated layout leaves its field null.
         */
        public ViewHolder(View view) {
            super(view);

            public_list_line_id = view.findViewById(R.id.public_list_line_id);
            itemPayGoldDetailLayout = view.findViewById(R.id.item_pay_gold_detail_layout);
            itemPayGoldDetailTitle = view.findViewById(R.id.item_pay_gold_detail_title);
            itemPayGoldDetailArticle = view.findViewById(R.id.item_pay_gold_detail_article);
            itemPayGoldDetailDate = view.findViewById(R.id.item_pay_gold_detail_date);
            itemPayGoldDetailDetail = view.findViewById(R.id.item_pay_gold_detail_detail);

        }
    }

}
